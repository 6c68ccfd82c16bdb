/*
 * Fills RecommendDialog's list and loading animation fields by view id, and clears both on unbind.
 * The constructor fails at once if either view is missing or has the wrong type. unbind works only
 * once, and a repeat call throws.
 */
package com.brisanor.aiyue.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;
import com.ldoublem.loadingviewlib.view.LVBlock;

public class RecommendDialog_ViewBinding implements Unbinder {
  public RecommendDialog target;

  @UiThread
  public RecommendDialog_ViewBinding(RecommendDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.recommend_loading_anim, "field 'mLoadingAnim'", LVBlock.class);
  }

  @Override
  public void unbind() {
    RecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingAnim = null;
  }
}
