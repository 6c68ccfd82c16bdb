/*
 * Presenter for the upload screen. It creates its own model, forwards fetch requests to it, and
 * passes the returned list to the view. A click on a book opens its detail page. The back button
 * closes the view, and the floating button opens the chooser screen.
 */
package com.brisanor.aiyue.ui.activity.upload;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.ui.activity.choose.ChooseActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class UploadPresenter implements IUploadMVP$Presenter {
    public final IUploadMVP$View mView;
    public final IUploadMVP$Model mModel;

    public UploadPresenter(IUploadMVP$View view) {
        mView = view;
        mModel = new UploadModel(this);
    }

    @Override
    public void selectTextChange(String select) {

    }

    @Override
    public void onBookRemove(int novelId) {

    }

    @Override
    public void onBookClick(ReadParamsBean paramsBean) {
        Context context = GlobalContext.getInstance().getContext();
        Intent intent = new Intent(context, DetailActivity.class);
        // The start uses the context from GlobalContext, not the view; NEW_TASK lets it work when
        // that context is not an activity, and SINGLE_TOP reuses a detail screen already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("novelId", paramsBean.getNovelId());
        context.startActivity(intent);
    }

    @Override
    public void startFetchNovels() {
        mModel.fetchNovelList();
    }

    @Override
    public void notifyNovelListChange(List list) {
        // An empty list leaves the placeholder's state unchanged; the list is passed to the view
        // in either case.
        if (!list.isEmpty()) { //不为空
            mView.hideEmptyView();
        }
        mView.inflateAdapter(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_back:
                mView.closeActivity();
                break;
            case R.id.upload_btn:
                Context context = GlobalContext.getInstance().getContext();
                Intent intent = new Intent(context, ChooseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }
}
