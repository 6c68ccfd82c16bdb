/*
 * Wraps an UploadRequest: fetchNovelList forwards to it, and because the model registers itself as
 * the request's callback, a successful type-1 response passes its data on to the presenter.
 */
package com.brisanor.aiyue.ui.activity.upload;

import com.brisanor.aiyue.model.resp.UploadNovelResp;
import com.brisanor.aiyue.utils.httputils.UploadRequest;

public class UploadModel implements IUploadMVP$Model {
    public IUploadMVP$Presenter mPresenter;
    public UploadRequest mRequest;

    public UploadModel(IUploadMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new UploadRequest();
        mRequest.setRequestCallback(this);
    }

    @Override
    public void fetchNovelList() {
        mRequest.fetchNovelList();
    }

    @Override
    public void onSuccess(Object resp, int type) {
        // Only responses tagged with type 1 are read as the novel list; any other type is ignored.
        if (type == 1) {
            UploadNovelResp uploadNovelResp = (UploadNovelResp) resp;
            mPresenter.notifyNovelListChange(uploadNovelResp.getData());
        }
    }

    @Override
    public void onFail(String e, int type) {

    }
}
