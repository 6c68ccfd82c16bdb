package com.brisanor.aiyue.ui.activity.choose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class ChooseActivity_ViewBinding implements Unbinder {

    public ChooseActivity target;

    @UiThread
    public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
        this.target = target;
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.choose_back, "field 'mImageBack'", ImageView.class);
        target.mTextFile = Utils.findRequiredViewAsType(source, R.id.choose_file, "field 'mTextFile'", TextView.class);
        target.mButtonPick = Utils.findRequiredViewAsType(source, R.id.choose_pick, "field 'mButtonPick'", Button.class);
        target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.choose_title, "field 'mEditTitle'", EditText.class);
        target.mEditDes = Utils.findRequiredViewAsType(source, R.id.choose_des, "field 'mEditDes'", EditText.class);
        target.mButtonUpload = Utils.findRequiredViewAsType(source, R.id.choose_upload, "field 'mButtonUpload'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw.
        ChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageBack = null;
        target.mTextFile = null;
        target.mButtonPick = null;
        target.mEditTitle = null;
        target.mEditDes = null;
        target.mButtonUpload = null;
    }
}
