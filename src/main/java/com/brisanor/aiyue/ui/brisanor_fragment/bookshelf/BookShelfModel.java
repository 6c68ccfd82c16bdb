/*
 * Sends the shelf, recommendation and delete requests through one BookShelfRequest and receives
 * every answer in onSuccess, where request code 1 is parsed as the shelf and 2 as recommendations
 * before the presenter is notified. It also keeps two pieces of state for the presenter: the ids
 * on the shelf, for containNovel, and the recommendation last picked, which the card's click
 * opens.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import com.brisanor.aiyue.model.resp.BookRecommendResp;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.utils.httputils.BookShelfRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 书架数据：
 A.显示书架
 B.显示推荐
 */
public class BookShelfModel implements IHttpRequestCallBack {


    public IBookShelfMVP$Presenter mPresenter;
    public BookShelfRequest mRequest;


    public BookStoreResp.DataBean.NovelsBean mStoreRecommend; //书架显示一本书更新换
    /**
     * Ids of the novels on the shelf, rebuilt on every shelf response. It is null before the first
     * one, and containNovel then answers false.
     */
    public List mStoreNovelList;




    public BookShelfModel(IBookShelfMVP$Presenter presenter) {

        mPresenter = presenter;

        //创建网络请求
        mRequest = new BookShelfRequest();
        // The model itself is the callback, so all responses come back to onSuccess and onFail.
        mRequest.setRequestCallback(this);
    }


    public void fetchCollection() {
        mRequest.fetchBookCollection();
    }

    public void fetchRecommend(){
        mRequest.fetchBookRecommend();
    }


    /**
     * 移除书架上的书籍，这里需要网络请求
     */
    public void removeBook(int novelId) {
        mRequest.delCollectionBook(novelId);
    }


    public void storeRandomRecommend(BookStoreResp.DataBean.NovelsBean novelsBean) {
        mStoreRecommend = novelsBean;
    }


    public boolean containNovel(int novelId) {
        return mStoreNovelList != null && mStoreNovelList.contains(novelId);
    }


    public BookStoreResp.DataBean.NovelsBean getStoreRecommend() {
        return mStoreRecommend;
    }


    /**
     * 数据请求成功的回调
     */
    @Override
    public void onSuccess(Object object, int requestCode) {

        if (1 == requestCode) {

            formatterBookShelf((BookShelfResp) object);
        } else if (requestCode == 2) {
            formatterRecommend((BookRecommendResp) object);
        }
    }


    /**
     * 数据请求失败的回调
     */
    @Override
    public void onFail(String error, int requestCode) {

    }


    public final void formatterRecommend(BookRecommendResp bookRecommendResp) {

        mPresenter.notifyRecommendChange(bookRecommendResp.getData());
    }


    public final void formatterBookShelf(BookShelfResp bookShelfResp) {

        List<BookShelfResp.DataBean.ListBean> shelfNovel = bookShelfResp.getData().getList();

        // The list is cleared and refilled rather than appended, so ids gone from the server drop
        // out: with [3, 8] stored and a response of [8, 11], the list becomes [8, 11] and
        // containNovel(3) is false.
        if (mStoreNovelList == null) {
            mStoreNovelList = new ArrayList();
        } else {
            mStoreNovelList.clear();
        }

        for (BookShelfResp.DataBean.ListBean novel : shelfNovel) {
            mStoreNovelList.add(novel.getNovelid());
        }

        // Ids are stored before the presenter is told, so a refresh event handled afterwards
        // checks against the new shelf.
        mPresenter.notifyBookShelfChange(bookShelfResp);
    }
}
