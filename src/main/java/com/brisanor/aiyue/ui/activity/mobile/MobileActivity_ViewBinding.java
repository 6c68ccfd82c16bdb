/*
 * Holds the ButterKnife bindings for MobileActivity. The constructor finds each of the six views
 * by id in the source view and stores it in the matching activity field, and unbind sets those
 * fields back to null.
 */
package com.brisanor.aiyue.ui.activity.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class MobileActivity_ViewBinding implements Unbinder {

    public MobileActivity target;

    @UiThread
    public MobileActivity_ViewBinding(MobileActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
        // different type.
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.mobile_back, "field 'mImageBack'", ImageView.class);
        target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mEditMobile'", EditText.class);
        target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.mobile_send, "field 'mButtonSend'", Button.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.mobile_title, "field 'mTextTitle'", TextView.class);
        target.mTextSubTitle = Utils.findRequiredViewAsType(source, R.id.mobile_subtitle, "field 'mTextSubTitle'", TextView.class);
        target.mTextResend = Utils.findRequiredViewAsType(source, R.id.mobile_resend, "field 'mTextResend'", TextView.class);
    }

    @Override
    public void unbind() {
        MobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // repeating.
        this.target = null;

        target.mImageBack = null;
        target.mEditMobile = null;
        target.mButtonSend = null;
        target.mTextTitle = null;
        target.mTextSubTitle = null;
        target.mTextResend = null;
    }
}
