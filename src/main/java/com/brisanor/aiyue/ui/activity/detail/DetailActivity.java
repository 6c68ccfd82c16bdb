package com.brisanor.aiyue.ui.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

/**
 * Book detail screen: the book's info, "readers also read" and "guess you like" lists, and the
 * shelf, catalog and read buttons. Every click, book tap and the reader's "refresh_detail" event
 * go to mPresenter.
 */
public class DetailActivity extends BaseActivity implements IDetailMVP$View {

    @BindView(R.id.detail_back)
    ImageView mImageBack;
    @BindView(R.id.detail_cover)
    ImageView mImageCover;
    @BindView(R.id.detail_name)
    TextView mTextName;
    @BindView(R.id.detail_author)
    TextView mTextAuthor;
    @BindView(R.id.detail_chapters)
    TextView mTextChapters;
    @BindView(R.id.detail_desc)
    TextView mTextDesc;
    @BindView(R.id.detail_see_recycler)
    RecyclerView mSeeRecycler;
    @BindView(R.id.detail_like_recycler)
    RecyclerView mLikeRecycler;
    @BindView(R.id.detail_add_book)
    Button mBtnAddBook;
    @BindView(R.id.detail_index)
    Button mBtnIndex;
    @BindView(R.id.detail_read)
    Button mBtnRead;

    public IDetailMVP$Presenter mPresenter;
    public BookStoreAdapter mSeeAdapter;
    public BookStoreAdapter mLikeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.white, true);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // The presenter reads the intent in its constructor through getIntentInfo.
        mPresenter = new DetailPresenter(this);
        initView();
        // The reader posts the chapter it left at; the presenter keeps it for the next read.
        addEventListener("refresh_detail", mPresenter);
        addEventListener("refresh_detail", o -> mBtnRead.setText("继续阅读"));
        mPresenter.startFetchBookDetail();
        mPresenter.startFetchRecommend();
        mPresenter.startFetchGuessLike();
    }

    private void initView() {
        mImageBack.setOnClickListener(mPresenter);
        mBtnAddBook.setOnClickListener(mPresenter);
        mBtnIndex.setOnClickListener(mPresenter);
        mBtnRead.setOnClickListener(mPresenter);

        // "Readers also read": horizontal rows with author and description.
        mSeeAdapter = new BookStoreAdapter(1);
        mSeeAdapter.setOnBookClickListener(mPresenter);
        mSeeRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSeeRecycler.setNestedScrollingEnabled(false);
        mSeeRecycler.setAdapter(mSeeAdapter);

        // "Guess you like": covers, three a row.
        mLikeAdapter = new BookStoreAdapter(2);
        mLikeAdapter.setOnBookClickListener(mPresenter);
        mLikeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mLikeRecycler.setNestedScrollingEnabled(false);
        mLikeRecycler.setAdapter(mLikeAdapter);
    }

    @Override
    public void onRelease() {
        finish();
    }

    @Override
    public void updateBookInfo(BookDetailResp.DataBean data) {
        GlideApp.with(this).load(data.getCoverpath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))))
                .into(mImageCover);
        mTextName.setText(data.getNovelname());
        mTextAuthor.setText(data.getAuthor());
        mTextChapters.setText(String.format("共%d章", data.getChapters()));
        mTextDesc.setText(data.getDes());
        // The presenter changes the button only on clicks, so the first state is set here.
        changeCollectionStatus(data.getInBookRack() == 1);
        mBtnRead.setText(data.getHisChapterId() > 0 ? "继续阅读" : "开始阅读");
    }

    @Override
    public void updateSeeList(List data) {
        if (data != null) {
            mSeeAdapter.setNovelsBeans(data);
        }
    }

    @Override
    public void updateLikeList(List data) {
        if (data != null) {
            mLikeAdapter.setNovelsBeans(data);
        }
    }

    /**
     * Integer -1 makes the shelf reload whatever it holds; a novel id would reload it only when
     * that book was already on it.
     */
    @Override
    public void sendRefreshEvent() {
        sendEvent("refresh_bookshelf", -1);
    }

    @Override
    public void changeCollectionStatus(boolean isCollected) {
        mBtnAddBook.setText(isCollected ? "移出书架" : "加入书架");
    }

    @Override
    public Intent getIntentInfo() {
        return getIntent();
    }
}
