/*
 * Loads one bookstore tab's data through BookStoreRequest, which calls back into onSuccess or
 * onFail with a flag naming the finished request: 1 for the store sections, 2 for the banner, 3
 * for a page of extra novels. Each response is reshaped and pushed to the presenter given at
 * construction. The banner list lives in mBannerList and may be interleaved with ad placeholder
 * entries whose ids are zero or negative. isIncludeAd, addAdItems and the presenter's page clicks
 * all rely on that id rule.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.httputils.BookStoreRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class BookStoreCommonModel implements IHttpRequestCallBack {

    public final ICommonMVP$Presenter  mPresenter;
    public final BookStoreRequest      mRequest;
    /**
     * Next page index to request. It is advanced when a request is sent and stepped back when the
     * page comes back empty or the request fails.
     */
    public       int                   mPageIndex =0;
    public       List<BookStoreResp.DataBean> mStoreData;
    public       List<BookStoreResp.DataBean.NovelsBean> mBannerList;


    public BookStoreCommonModel(ICommonMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest   =  new BookStoreRequest();
        // Registering this object as the callback is what routes every response into onSuccess or
        // onFail.
        mRequest.setRequestCallback(this);
    }
    public void fetchBookStore(String iClass){
        mRequest.fetchBookStore(Constant.APP_ID,iClass,"主页");
    }

    public void fetchBannerList(){
        mRequest.fetchBannerList(Constant.APP_ID,"推荐","主页","banner");
    }

    public BookStoreResp.DataBean.NovelsBean getBannerItem(int position){
        return mBannerList.get(position);
    }

    public void fetchMoreNovels(int sex){
        // Ten novels per page. The current index is sent before it is advanced, so from 0 the
        // first call asks for page 0 and leaves the index at 1.
        mRequest.fetchMoreNovels(sex,mPageIndex,10);
        mPageIndex++;
    }

    @Override
    public void onSuccess(Object o, int flag) {
        if(flag==1){
            formatterBookStoreList((BookStoreResp) o);
        }else if(flag == 2){
            formatterBannerList((BookStoreResp) o);
        }else if(flag == 3){
            formatterMoreNovelList((NovelContentResp)o);
        }
    }

    public final void formatterMoreNovelList(NovelContentResp resp){
        // An empty page steps the index back, so the next load-more asks for the same page again
        // instead of skipping past it.
        if(resp.getData().getList().isEmpty()) {
            mPageIndex--;
        }
        mPresenter.notifyNovelListChange(resp.getData().getList());
    }

    public final boolean isIncludeAd() {
        if(mBannerList==null){
            return false;
        }
        // Placeholders built below get ids -1, -2 and so on, so any id at or below zero means the
        // list already holds ads.
        return mBannerList.stream().anyMatch(novelsBean -> novelsBean.getId() <= 0);
    }

    public final void formatterBannerList(BookStoreResp resp){
        boolean dislike = Banner.getInstance().getAdDislike(4);
        List<BookStoreResp.DataBean> dataBeans = resp.getData();
        // Only the first section of the response feeds the banner.
        List<BookStoreResp.DataBean.NovelsBean> beans = dataBeans.get(0).getNovels();
        List<BookStoreResp.DataBean.NovelsBean> temp = new ArrayList<>();
        if(Banner.getInstance().isLoaded(4)){
            //如果已经加载过要追加广告
            for(int i=0;i<beans.size();i++){
                temp.add(beans.get(i));
                if(!dislike) {
                    BookStoreResp.DataBean.NovelsBean bean = new BookStoreResp.DataBean.NovelsBean();
                    // With three banners this yields ids b0, -1, b1, -2, b2, -3, one placeholder
                    // after each banner.
                    bean.setId(-i - 1);
                    temp.add(bean);
                }
            }
        }else{
            //没加载过先填充后加载广告
            temp.addAll(beans);
            if(!dislike) {
                // Assumes the presenter is a BookStoreCommonPresenter whose view is a Fragment;
                // otherwise these casts throw.
                FragmentActivity activity = ((Fragment) ((BookStoreCommonPresenter) mPresenter).getView()).getActivity();
                Banner.getInstance().preloadAd(activity, 4, new Base.LoadCallback() {
                    @Override
                    public void onSuccess() {
                        // Runs once the banner ad has loaded and rebuilds whatever list
                        // mBannerList holds by then.
                        addAdItems();
                    }
                });
            }
        }
        mBannerList = temp;
        mPresenter.notifyBannerChange(temp);
    }

    public final void addAdItems(){
        // The guard keeps a repeated load callback from doubling the placeholders.
        if(!isIncludeAd()) {
            boolean dislike = Banner.getInstance().getAdDislike(4);
            List<BookStoreResp.DataBean.NovelsBean> temp = new ArrayList<>();
            for (int i = 0; i < mBannerList.size(); i++) {
                temp.add(mBannerList.get(i));
                if (!dislike) {
                    BookStoreResp.DataBean.NovelsBean bean = new BookStoreResp.DataBean.NovelsBean();
                    bean.setId(-i - 1);
                    temp.add(bean);
                }
            }
            mBannerList = temp;
            mPresenter.notifyBannerChange(temp);
        }
    }

    public void removeBannerItem(Predicate<? super BookStoreResp.DataBean.NovelsBean> condition){
        // The presenter is notified only when at least one entry was actually removed.
        if(mBannerList.removeIf(condition)){
            mPresenter.notifyBannerChange(mBannerList);
        }
    }

    public final void formatterBookStoreList(BookStoreResp resp){
        mStoreData = resp.getData();
        mPresenter.notifyViewUpdate(resp);
    }


    @Override
    public void onFail(String desc, int flag) {
        // Undoes the advance made by fetchMoreNovels so the failed page is asked for again.
        if(flag == 3) mPageIndex--;
        // With no store data ever loaded there is nothing to show, so the error page replaces the
        // content. Otherwise the old content stays and only loading ends.
        if(mStoreData==null){
            mPresenter.showErrorPage();
        }else {
            mPresenter.enterOfflineMode();
        }
        Constant.toastMessage(GlobalContext.getInstance().getContext(),"获取数据异常");
    }
}
