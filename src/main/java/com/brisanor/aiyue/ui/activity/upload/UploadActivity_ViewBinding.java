/*
 * ButterKnife binding for UploadActivity: the constructor finds the four views in the source view
 * by id and assigns them to the activity's fields, and unbind sets those fields back to null.
 */
package com.brisanor.aiyue.ui.activity.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jinwen.azyfc.R;

public class UploadActivity_ViewBinding implements Unbinder {
    public UploadActivity target;

    @UiThread
    public UploadActivity_ViewBinding(UploadActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.upload_back, "field 'mImgBack'", ImageView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'mActionButton'", FloatingActionButton.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.upload_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.bookshelf_empty, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UploadActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBack = null;
        target.mActionButton = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
