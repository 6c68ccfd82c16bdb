package com.brisanor.aiyue.ui.activity.category;

import android.content.Intent;

import com.brisanor.aiyue.model.resp.NovelCategoryResp;
import com.brisanor.aiyue.model.resp.NovelContentResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.httputils.CategoryRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chosen category and status and the paging state of the filtered list. Replies of type
 * 1 are the categories, type 2 a page of books.
 */
public class CategoryModel implements IHttpRequestCallBack {
    /**
     * Status rows; the "serial" extra indexes them, so 0 is every book and 2 the serialising ones.
     * The text itself is sent as update_status, and the first row sends nothing.
     */
    public static final String[] STATUS = {"全部", "完结", "连载"};
    public final int REQUEST_SIZE = 10;

    public final ICategoryMVP$Presenter mPresenter;
    public final CategoryRequest mRequest;
    /**
     * Category codes in row order, without the "all" row.
     */
    public final List<String> mCategoryCodes = new ArrayList<>();
    public String mType = "";
    public String mStatus = "";
    public int mSerial;
    public int mPageIndex = 0;
    public boolean isLoadMore;

    public CategoryModel(ICategoryMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new CategoryRequest();
        mRequest.setRequestCallback(this);
    }

    public void parseIntent(Intent intent) {
        mSerial = intent.getIntExtra("serial", 0);
        if (mSerial < 0 || mSerial >= STATUS.length) mSerial = 0;
        setStatus(mSerial - 1);
    }

    /**
     * order is as CategoryItemAdapter reports it: the row index less one, so -1 is the "all" row.
     */
    public void setCategory(int order) {
        mType = order < 0 || order >= mCategoryCodes.size() ? "" : mCategoryCodes.get(order);
    }

    public void setStatus(int order) {
        mStatus = order < 0 ? "" : STATUS[order + 1];
    }

    public void fetchCategory() {
        mRequest.fetchNovelCategory();
    }

    public void fetchBookList(boolean loadMore) {
        isLoadMore = loadMore;
        // A refresh restarts from page 0; a load-more moves on before it asks.
        mPageIndex = loadMore ? mPageIndex + 1 : 0;
        mRequest.fetchNovelContent(mType, "", mStatus, mPageIndex, REQUEST_SIZE);
    }

    @Override
    public void onSuccess(Object data, int type) {
        if (type == 1) {
            formatterCategory((NovelCategoryResp) data);
        } else if (type == 2) {
            formatterBookList((NovelContentResp) data);
        }
    }

    public final void formatterCategory(NovelCategoryResp resp) {
        List<String> names = new ArrayList<>();
        names.add("全部");
        mCategoryCodes.clear();
        for (NovelCategoryResp.DataBean bean : resp.getData()) {
            mCategoryCodes.add(bean.getCode());
            // The app's own names for the codes come first; the server's name covers new codes.
            Object name = Constant.bookType.get(bean.getCode());
            names.add(name != null ? (String) name : bean.getName());
        }
        mPresenter.notifyCategoryChange(names);
    }

    public final void formatterBookList(NovelContentResp resp) {
        List list = resp.getData().getList();
        // An empty load-more page steps the index back so the next pull asks for it again.
        if (isLoadMore && list.isEmpty()) {
            mPageIndex--;
            Constant.toastMessage(GlobalContext.getInstance().getContext(), "已经没有更多数据了");
        }
        mPresenter.notifyBookChange(list, isLoadMore);
    }

    @Override
    public void onFail(String msg, int type) {
        if (type == 2) {
            // The failed page is asked for again by the next load-more.
            if (isLoadMore) mPageIndex--;
            mPresenter.notifyLoadFail();
        }
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "获取数据异常");
    }
}
