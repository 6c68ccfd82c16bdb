/*
 * Shows the user's bookshelf as a three-column grid, an empty state with a button toward the
 * store, one recommended-book card and two interchangeable tool bars. The fragment is a passive
 * view: every click listener and the adapter's listener is the presenter made in onViewCreated,
 * which answers through the IBookShelfMVP$View methods here. initView must run before the fetches,
 * because their results land in updateBookShelf and updateRecommend, which use the looked-up views
 * and adapter. Manage mode swaps the normal tool bar for the selection bar and puts the adapter
 * into select mode until exitManageMode.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.ui.adapter.BookAdapter;
import com.brisanor.aiyue.ui.base.BaseFragment;
import com.brisanor.aiyue.ui.component.BookShelfPopupWindow;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.Feed;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class BookShelfFragment extends BaseFragment implements IBookShelfMVP$View {

    @BindView(R.id.bookshelf_recycler)
    RecyclerView mBookRecycler;

    @BindView(R.id.bookshelf_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.empty_btn)
    Button mBtnToStore;


    @BindView(R.id.bookshelf_recommend)
    View mRecommendView;


    @BindView(R.id.bookshelf_normal)
    View mNormalTool;

    @BindView(R.id.bookshelf_special)
    View mSpecTool;


    public TextView mRecommendTitle;
    public ImageView mRecommendCover;
    public TextView mRecommendAuthor;
    public TextView mRecommendDesc;


    public IBookShelfMVP$Presenter mPresenter;
    public BookAdapter mBookAdapter;
    /**
     * Tool bar children, found in initView under mNormalTool (refresh, menu, search) and mSpecTool
     * (finish, all, delete).
     */
    public ImageView mRefreshImg;
    public ImageView mMenuImg;

    public Button mBtnFinish;
    public Button mBtnAll;
    public Button mBtnDel;
    public ImageView mImgSearch;

    public BookShelfFragment() {

    }


    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    public int getContentId() {
        return R.layout.frag_bookshelf;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // AndroidX runs this after onViewCreated, so the tool bar fields set by initView already
        // exist when the listeners are applied here.
        super.onViewStateRestored(savedInstanceState);
        initListener();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, which hands it to the adapter and to every
        // click listener.
        mPresenter = new BookShelfPresenter(this);
        initView();
        // Both requests answer asynchronously through the model's callback, and the results reach
        // updateBookShelf and updateRecommend.
        mPresenter.startFetchCollection();
        mPresenter.startFetchRecommend();

        // Registers the presenter, an Observer, under this key so outside shelf changes reach its
        // onChanged.
        addEventListener("refresh_bookshelf", mPresenter);

        //预加载广告
        Feed.getInstance().preloadAd(getActivity(), 1);
    }


    private void initView() {

        mRefreshImg = mNormalTool.findViewById(R.id.bookshelf_refresh);
        mMenuImg = mNormalTool.findViewById(R.id.bookshelf_menu);
        mImgSearch = mNormalTool.findViewById(R.id.bookshelf_search);

        mBtnFinish = mSpecTool.findViewById(R.id.bookshelf_tool_finish);
        mBtnAll = mSpecTool.findViewById(R.id.bookshelf_tool_all);
        mBtnDel = mSpecTool.findViewById(R.id.bookshelf_tool_del);

        mRecommendAuthor = mRecommendView.findViewById(R.id.bookshelf_recommend_author);
        mRecommendCover = mRecommendView.findViewById(R.id.bookshelf_recommend_cover);
        mRecommendTitle = mRecommendView.findViewById(R.id.bookshelf_recommend_title);
        mRecommendAuthor = mRecommendView.findViewById(R.id.bookshelf_recommend_author);
        mRecommendDesc = mRecommendView.findViewById(R.id.bookshelf_recommend_desc);

        mBtnToStore.setVisibility(View.VISIBLE);

        initListener();

        //设置书架的RecyclerView
        mBookAdapter = new BookAdapter(getActivity());
        mBookAdapter.setonBookClickListener(mPresenter);
        mBookRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mBookRecycler.setAdapter(mBookAdapter);
    }


    /**
     * 初始化监听事件
     */
    private void initListener() {

        mRecommendView.setOnClickListener(mPresenter);
        mMenuImg.setOnClickListener(mPresenter);
        mBtnToStore.setOnClickListener(mPresenter);
        mRefreshImg.setOnClickListener(mPresenter);

        mBtnFinish.setOnClickListener(mPresenter);
        mBtnAll.setOnClickListener(mPresenter);
        mBtnDel.setOnClickListener(mPresenter);
        mImgSearch.setOnClickListener(mPresenter);
    }


    /**
     * 更新推荐阅读的数据
     */
    @Override
    public void updateRecommend(BookStoreResp.DataBean.NovelsBean bean) {

        // The recommendation arrives from a network callback, possibly after the fragment was
        // detached; drawing is then skipped.
        if (!isAdded()) {
            return;
        }


        // Loaded with the global context, so the Glide request is not tied to this fragment's
        // lifecycle; corners are rounded by 2dp converted to pixels.
        GlideApp.with(GlobalContext.getInstance().getContext())
                .load(bean.getCoverpath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))))
                .into(mRecommendCover);

        mRecommendTitle.setText(bean.getNovelname());
        mRecommendAuthor.setText(String.format("%s·%s", bean.getAuthor(), bean.getTypeName()));
        mRecommendDesc.setText(bean.getDes());
    }


    @Override
    public void updateBookShelf(BookShelfResp.DataBean data) {

        // mEmptyView is null after the binding's unbind, so this guards late network results as
        // well as detachment.
        if (this.isAdded() && mEmptyView != null) {

            if (!data.getList().isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
                mBookRecycler.setVisibility(View.VISIBLE);
            } else {
                enterEmptyMode();
            }

            // The adapter receives the list even when it is empty, so it never keeps books from an
            // earlier response.
            mBookAdapter.setNovelItemBeans(data.getList());
        }
    }

    /**
     * 进入空状态
     */
    public final void enterEmptyMode() {

        if (isAdded() && mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mBookRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToBookStore() {

        if (!isAdded()) {
            return;
        }

        ((MainXActivity) getActivity()).swiftPager(1);
    }

    @Override
    public void showPopupWindow() {
        BookShelfPopupWindow window = new BookShelfPopupWindow(getContext(), mPresenter);
        // Anchored below the menu icon, shifted 80dp toward the start and 5dp down.
        window.showAsDropDown(mMenuImg, -ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(5), Gravity.START);
    }



    /**
     * 进入管理模式
     */
    @Override
    public void enterManageMode() {

        if (!isAdded()) {
            return;
        }

        // With no books there is nothing to select, so a toast is shown and the tool bars stay as
        // they are.
        if (mBookAdapter == null || mBookAdapter.isEmpty()){
            Constant.toastMessage(getContext(),"当前书架没有书籍，快去书城收藏吧~");
            return;
        }

        mNormalTool.setVisibility(View.GONE);
        mSpecTool.setVisibility(View.VISIBLE);
        mBookAdapter.enterSelectMode();
    }

    @Override
    public void exitManageMode() {

        if (mBookAdapter != null){
            mBookAdapter.exitSelectMode();
        }

        // Resetting the label makes the next select-all tap start by selecting, matching the text
        // test in selectAllBook.
        mBtnAll.setText("全选");

        mNormalTool.setVisibility(View.VISIBLE);
        mSpecTool.setVisibility(View.GONE);

        // Deletions made in manage mode can leave the shelf empty; the empty state is shown only
        // once the mode is left.
        if (mBookAdapter.isEmpty()){
            enterEmptyMode();
        }
    }

    @Override
    public void selectAllBook() {
        // The button's label is the toggle state: "全选" selects every book and switches the label,
        // any other label clears the selection and restores "全选".
        if (mBtnAll.getText().equals("全选")){
            mBookAdapter.selectAllBook();
            mBtnAll.setText("取消全选");
        }else {
            mBookAdapter.disSelectAll();
            mBtnAll.setText("全选");
        }
    }

    @Override
    public void deleteBook() {
        // The adapter drops the selected books; the server delete goes through the presenter's
        // onBookRemove, as the adapter's listener.
        mBookAdapter.removeBook();
    }


    @Override
    public void updateSelectText(String text) {
        // Lets the presenter set the select-all label from selection changes, keeping the text
        // check in selectAllBook in step.
        mBtnAll.setText(text);
    }
}
