package com.brisanor.aiyue.ui.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A page entering from the right is held in place while the current page slides away.
 */
public class CoverPageTransformer implements ViewPager2.PageTransformer{
    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // This page is way off-screen to the left.
            page.setAlpha(1F);
        } else if (position <= 0F){
            page.setTranslationX(0F);
            page.setAlpha(1F);
        } else if (position <= 1F) {
            // Cancels the pager's own offset. For example, position 0.5 on a 1080 px page gives
            // -540 px.
            page.setTranslationX(pageWidth * -position);
            page.setAlpha(1F);
        } else {
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
