package com.brisanor.aiyue.ui.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinwen.azyfc.R;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'mImageBack'", ImageView.class);
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.detail_cover, "field 'mImageCover'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'mTextName'", TextView.class);
    target.mTextAuthor = Utils.findRequiredViewAsType(source, R.id.detail_author, "field 'mTextAuthor'", TextView.class);
    target.mTextChapters = Utils.findRequiredViewAsType(source, R.id.detail_chapters, "field 'mTextChapters'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.detail_desc, "field 'mTextDesc'", TextView.class);
    target.mSeeRecycler = Utils.findRequiredViewAsType(source, R.id.detail_see_recycler, "field 'mSeeRecycler'", RecyclerView.class);
    target.mLikeRecycler = Utils.findRequiredViewAsType(source, R.id.detail_like_recycler, "field 'mLikeRecycler'", RecyclerView.class);
    target.mBtnAddBook = Utils.findRequiredViewAsType(source, R.id.detail_add_book, "field 'mBtnAddBook'", Button.class);
    target.mBtnIndex = Utils.findRequiredViewAsType(source, R.id.detail_index, "field 'mBtnIndex'", Button.class);
    target.mBtnRead = Utils.findRequiredViewAsType(source, R.id.detail_read, "field 'mBtnRead'", Button.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mImageCover = null;
    target.mTextName = null;
    target.mTextAuthor = null;
    target.mTextChapters = null;
    target.mTextDesc = null;
    target.mSeeRecycler = null;
    target.mLikeRecycler = null;
    target.mBtnAddBook = null;
    target.mBtnIndex = null;
    target.mBtnRead = null;
  }
}
