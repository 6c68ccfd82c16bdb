/*
 * Presenter contract handling clicks, text edits and the model's login success.
 */
package com.brisanor.aiyue.ui.activity.mobile;

import android.text.TextWatcher;
import android.view.View;

public interface IMobileMVP$Presenter extends View.OnClickListener, TextWatcher {

    void notifyBindingSuccess();
}
