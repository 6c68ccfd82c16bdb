/*
 * Gives every RecyclerView item 5dp of space on the left and right and 8dp below, with the top
 * left untouched; the offsets do not depend on position.
 */
package com.brisanor.aiyue.ui.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.utils.ScreenUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int mCount = 2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = ScreenUtils.dpToPx(5);
        outRect.bottom = ScreenUtils.dpToPx(8);
        outRect.right = ScreenUtils.dpToPx(5);

        parent.getChildLayoutPosition(view);
    }

}
