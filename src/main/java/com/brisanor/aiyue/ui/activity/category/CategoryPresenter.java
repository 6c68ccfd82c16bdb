/*
 * Sits between CategoryActivity and CategoryModel. It passes model replies on to the view and
 * turns taps on the filter rows, books, back icon and refresh layout into model calls or
 * navigation. It also gives the view the status texts and the index of the first status. It
 * creates the model in its constructor and has it parse the intent there, so the filters are set
 * before the view's first refresh.
 */
package com.brisanor.aiyue.ui.activity.category;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.Arrays;
import java.util.List;

public class CategoryPresenter implements ICategoryMVP$Presenter {
    /**
     * Row types given to CategoryItemAdapter; both have an "all" row first.
     */
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_STATUS = 3;

    public final ICategoryMVP$View mView;
    public final CategoryModel mModel;

    /**
     * The model reads the "serial" extra at once, so getIntentInfo must already work.
     */
    public CategoryPresenter(ICategoryMVP$View view) {
        mView = view;
        mModel = new CategoryModel(this);
        mModel.parseIntent(view.getIntentInfo());
    }

    @Override
    public void startFetchCategory() {
        mModel.fetchCategory();
    }

    @Override
    public List getStatusList() {
        // A fixed-size list over the model's array, in the same order the serial extra indexes.
        return Arrays.asList(CategoryModel.STATUS);
    }

    @Override
    public int getDefaultStatus() {
        // The raw serial, 0 to 2, is the status row's position, while setStatus was given serial
        // minus one.
        return mModel.mSerial;
    }

    @Override
    public void notifyCategoryChange(List names) {
        mView.updateCategoryList(names);
    }

    @Override
    public void notifyBookChange(List list, boolean isLoadMore) {
        mView.updateBookList(list, isLoadMore);
    }

    @Override
    public void notifyLoadFail() {
        mView.finishLoading();
    }

    @Override
    public void onItemSelected(int order, int type) {
        if (type == TYPE_CATEGORY) {
            mModel.setCategory(order);
        } else if (type == TYPE_STATUS) {
            mModel.setStatus(order);
        }
        // A new filter reloads the list from its first page, at once even while a refresh runs.
        mModel.fetchBookList(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.category_back) {
            mView.onRelease();
        }
    }

    @Override
    public void onBookSelect(int novelId) {
        Intent intent = new Intent();
        // The activity is started by class name from the application context, which is why the
        // new-task flag is set.
        intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.detail.DetailActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("novelId", novelId);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps the current filters; only the page restarts.
        mModel.fetchBookList(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mModel.fetchBookList(true);
    }
}
