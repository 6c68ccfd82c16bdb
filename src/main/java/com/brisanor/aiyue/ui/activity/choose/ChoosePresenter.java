package com.brisanor.aiyue.ui.activity.choose;

import android.net.Uri;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class ChoosePresenter implements IChooseMVP$Presenter {

    public final IChooseMVP$View mView;
    public final ChooseModel mModel;

    public ChoosePresenter(IChooseMVP$View view) {
        mView = view;
        mModel = new ChooseModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_back:
                mView.onRelease();
                break;
            case R.id.choose_pick:
                mView.openFilePicker();
                break;
            case R.id.choose_upload:
                // Checks run in order: file, then title; the first failure shows a toast and
                // nothing is sent. The description may be empty.
                if (mModel.getFileUri() == null) {
                    Constant.toastMessage(GlobalContext.getInstance().getContext(), "请选择要上传的文件");
                    return;
                }
                String title = mView.getTitleText().trim();
                if (title.isEmpty()) {
                    Constant.toastMessage(GlobalContext.getInstance().getContext(), "书名不能为空");
                    return;
                }
                mView.showUploading();
                mModel.uploadNovel(title, mView.getDesText().trim());
                break;
        }
    }

    @Override
    public void onFileChosen(Uri uri) {
        mModel.storeFile(uri);
        mView.showFileName(mModel.getFileName());
    }

    @Override
    public void notifyUploadSuccess() {
        mView.hideUploading();
        Constant.toastMessage(GlobalContext.getInstance().getContext(), "上传成功");
        // UploadActivity refetches its list on this event.
        ((BaseActivity) mView).sendEvent("refresh_upload", null);
        mView.onRelease();
    }

    @Override
    public void notifyUploadFail(String msg) {
        mView.hideUploading();
        Constant.toastMessage(GlobalContext.getInstance().getContext(), msg);
    }
}
