package com.brisanor.aiyue.ui.activity.choose;

import android.net.Uri;
import android.view.View;

/**
 * One object serves as click listener for every control on the screen and receives the picked
 * file and the upload result.
 */
public interface IChooseMVP$Presenter extends View.OnClickListener {

    void onFileChosen(Uri uri);

    void notifyUploadSuccess();

    void notifyUploadFail(String msg);
}
