/*
 * Coordinates one bookstore tab. It owns a BookStoreCommonModel, forwards fetch, refresh and
 * load-more requests to it, and turns the model's results into calls on the tab's view. It also
 * handles the clicks the tab raises, starting activities by class name through the global context
 * with a novel id, category or tag as extras. The category and sex passed at construction decide
 * which store is refreshed, whether the banner is fetched, and which novels load-more requests.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;
import java.util.function.Predicate;

public class BookStoreCommonPresenter implements ICommonMVP$Presenter {

    public final ICommonMVP$View       mView;
    public final BookStoreCommonModel  mModel;
    public final String                mStoreCategory;
    public final int                   mStoreSex;

    public ICommonMVP$View getView(){
        return mView;
    }

    public BookStoreCommonPresenter(ICommonMVP$View view,String category,int sex) {
        mView = view;
        mStoreCategory = category;
        mStoreSex  = sex;
        // The model is created last because its constructor keeps this presenter for callbacks and
        // registers itself on a new request object.
        mModel = new BookStoreCommonModel(this);
    }

    public void startFetchBookStore(String iClass){
        mModel.fetchBookStore(iClass);
    }

    @Override
    public void notifyViewUpdate(BookStoreResp list) {
        // Views are cleared first, so each response replaces the sections rather than appending to
        // them.
        mView.removeAllViews();
        for(BookStoreResp.DataBean bean :list.getData()){
            mView.updateBookStoreContent(bean);
        }
        // Placed after the loop, so loading ends only once every section has been added.
        mView.finishLoading(true);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager(Context context, int viewType) {
        // View type 3 lays items out in two columns, type 1 in three, and any other type as a
        // single vertical list.
        if(viewType== 3){
            return new GridLayoutManager(context,2);
        }else if(viewType ==1){
            return new GridLayoutManager(context, 3);
        }else{
            return new LinearLayoutManager(context);
        }
    }

    @Override
    public void enterOfflineMode() {
        // Unlike showErrorPage, this leaves existing content on screen and only ends loading.
        mView.finishLoading(false);
    }

    @Override
    public void showErrorPage() {
        mView.finishLoading(false);
        mView.showErrorPage();
    }

    public void startFetchBanner(){
        mModel.fetchBannerList();
    }

    @Override
    public void notifyBannerChange(List list) {
        mView.updateBannerList(list);
    }

    @Override
    public void removeBannerItem(Predicate<? super BookStoreResp.DataBean.NovelsBean> condition) {
        mModel.removeBannerItem(condition);
    }

    @Override
    public void startFetchMore() {
        mModel.fetchMoreNovels(mStoreSex);
    }

    @Override
    public void notifyNovelListChange(List list) {
        mView.updateMoreNovelList(list);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        startFetchBookStore(mStoreCategory);
        // Only the category whose name matches the category used by the banner request also
        // refetches the banner.
        if(mStoreCategory.equals("推荐")){
            startFetchBanner();
        }
        // Ends the refresh indicator 5000 ms later, whether or not the requests have returned.
        layout.finishRefresh(5000);
    }

    @Override
    public void onBookSelect(int id) {
        Intent intent = new Intent();
        intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.detail.DetailActivity");
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, which the global context may be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("novelId", id);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.common_category:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.category.CategoryActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The category and serial buttons open the same activity and are told apart by
                // this extra: 0 here, 2 for the serial button.
                intent.putExtra("serial",0);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.common_rank:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),"com.brisanor.aiyue.ui.activity.rank.RankActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.common_serial:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.category.CategoryActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("serial",2);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.common_membership:
            // Both ids share this branch. The tag is sent as text, so a view with no tag sends the
            // string "null".
            case R.id.common_title_more:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),"com.brisanor.aiyue.ui.activity.more.MoreActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("style",mStoreCategory);
                intent.putExtra("tag",String.valueOf(v.getTag()));
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageClick(int position) {
        BookStoreResp.DataBean.NovelsBean bean = mModel.getBannerItem(position);
        // Ad placeholders carry ids at or below zero and have no link or novel behind them, so
        // clicks on them are ignored.
        if(bean.getId() <= 0){
            return;
        }
        Intent intent = new Intent();
        // A non-empty url sends the banner to a web page. Otherwise the banner opens the novel's
        // detail page.
        if(bean.getUrl()!=null && !bean.getUrl().isEmpty()) {
            intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.ad.AdActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title",bean.getNovelname());
            intent.putExtra("url",bean.getUrl());
        }else{
            intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(),"com.brisanor.aiyue.ui.activity.detail.DetailActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("novelId",bean.getId());
        }
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Does the same as startFetchMore, then ends the load-more indicator after 5000 ms.
        mModel.fetchMoreNovels(mStoreSex);
        layout.finishLoadMore(5000);
    }

    @Override
    public int getStyle(int viewType) {
        // Follows the same view types as getLayoutManager: 3 gives style 3, 1 gives style 2, and
        // anything else style 1.
        if(viewType == 3){
            return 3;
        }else if(viewType == 1){
            return 2;
        }else{
            return 1;
        }
    }

}
