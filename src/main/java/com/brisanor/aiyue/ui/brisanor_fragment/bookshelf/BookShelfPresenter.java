/*
 * Mediates between the bookshelf view and BookShelfModel: it creates the model with itself as
 * callback, forwards fetch and delete requests to it, and passes parsed results back to the view.
 * The same object is the click listener for every shelf control, the popup and adapter listener,
 * and the Observer for outside refresh events, so all user input is dispatched here by view id or
 * callback.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookshelf;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;
import java.util.Random;

public class BookShelfPresenter implements IBookShelfMVP$Presenter {


    public IBookShelfMVP$View mView;
    public BookShelfModel mModel;


    public BookShelfPresenter(IBookShelfMVP$View view) {
        mView = view;
        mModel = new BookShelfModel(this);
    }


    @Override
    public void startFetchCollection() {

        mModel.fetchCollection();
    }

    @Override
    public void startFetchRecommend() {
        mModel.fetchRecommend();
    }

    @Override
    public void notifyBookShelfChange(BookShelfResp bookShelfResp) {

        //1.将书架书籍数据修改
        mView.updateBookShelf(bookShelfResp.getData());
    }


    /**
     * 以随机的形式换取一本书
     *
     */
    @Override
    public void notifyRecommendChange(List recommends) {

        // A null or empty answer keeps the current card and the stored book unchanged.
        if (recommends == null || recommends.isEmpty()) {
            return;
        }

        Random random = new Random();

        // Picks uniformly from the list: with 5 recommendations, nextInt(5) gives an index from 0
        // to 4.
        int position = random.nextInt(recommends.size());

        BookStoreResp.DataBean.NovelsBean novelsBean = (BookStoreResp.DataBean.NovelsBean) (recommends.get(position));

        mView.updateRecommend(novelsBean);

        // Stored so a tap on the card opens the same book that is displayed.
        mModel.storeRandomRecommend(novelsBean);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bookshelf_recommend:

                //推荐阅读这块的书籍是跳转到小说详情页
                BookStoreResp.DataBean.NovelsBean novelsBean = mModel.getStoreRecommend();

                // Null until a recommendation response has arrived.
                if (novelsBean == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.detail.DetailActivity");
                intent.putExtra("novelId", novelsBean.getId());
                // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
                // Activity; the search and reading screens are started with the same flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);

                break;

            case R.id.bookshelf_menu:

                mView.showPopupWindow();
                break;

            case R.id.empty_btn:

                mView.goToBookStore();
                break;

            case R.id.bookshelf_refresh:

                // Refresh reloads the shelf and draws a fresh random recommendation.
                mModel.fetchCollection();
                mModel.fetchRecommend();

                break;

            case R.id.bookshelf_search:
                Intent intent1 = new Intent();
                intent1.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.search.SearchActivity");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent1);
                break;

            case R.id.bookshelf_tool_finish:

                mView.exitManageMode();
                break;

            case R.id.bookshelf_tool_all:
                mView.selectAllBook();
                break;

            case R.id.bookshelf_tool_del:
                mView.deleteBook();
                break;
        }
    }




    @Override
    public void onManageClick() {

        mView.enterManageMode();
    }



    @Override
    public void selectTextChange(String text) {
        mView.updateSelectText(text);
    }

    /**
     * 移除的书籍
     */
    @Override
    public void onBookRemove(int novelId) {

        mModel.removeBook(novelId);
    }


    @Override
    public void onBookClick(ReadParamsBean readParamsBean) {

        Intent intent = new Intent(GlobalContext.getInstance().getContext(), ReadPActivity.class);
        intent.putExtra("read_params", readParamsBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }


    /**
     * 来自外部的刷新通知
     */
    @Override
    public void onChanged(Object o) {


        // The event value must be an int: -1 always refetches the shelf, while a novel id
        // refetches only when that novel is on it, e.g. id 42 with shelf ids [7, 42] reloads and
        // id 5 does nothing.
        if (-1 == ((int) o)){
            mModel.fetchCollection();
        }else{
            int novelId = (int)o;

            if (mModel.containNovel(novelId)) {
                mModel.fetchCollection();
            }
        }
    }


}
