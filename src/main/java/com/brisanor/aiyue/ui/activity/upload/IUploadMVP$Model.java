/*
 * Model side of the upload screen: requests the novel list, and answers arrive through the
 * inherited request callbacks.
 */
package com.brisanor.aiyue.ui.activity.upload;

import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;

public interface IUploadMVP$Model extends IHttpRequestCallBack {

	void fetchNovelList();
}
