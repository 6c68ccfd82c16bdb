/*
 * Binds FeedbackActivity's seven annotated view fields to the views with matching ids inside a
 * source view, and sets them back to null on unbind.
 */
package com.brisanor.aiyue.ui.activity.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type; the quoted field name only appears in that error message.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.feedback_back, "field 'mImageBack'", ImageView.class);
    target.mButtonCommit = Utils.findRequiredViewAsType(source, R.id.feedback_commit, "field 'mButtonCommit'", Button.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mEditContent'", EditText.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.feedback_mobile, "field 'mEditMobile'", EditText.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.feedback_word_num, "field 'mTextNum'", TextView.class);
    target.mTextTolist = Utils.findRequiredViewAsType(source, R.id.feedback_tolist, "field 'mTextTolist'", TextView.class);
    target.mTextNoCount = Utils.findRequiredViewAsType(source, R.id.noCount, "field 'mTextNoCount'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // The first unbind sets target to null, so any second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mButtonCommit = null;
    target.mEditContent = null;
    target.mEditMobile = null;
    target.mTextNum = null;
    target.mTextTolist = null;
    target.mTextNoCount = null;
  }
}
