/*
 * Keeps every page of a ViewPager2 fully opaque and gives pages within one page width of the
 * centre zero Z translation. It sets no X offset, so pages simply slide as the pager scrolls.
 */
package com.brisanor.aiyue.ui.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class NormalPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            page.setAlpha(1F);
        } else if (position <= 0) {
            page.setAlpha(1F);
            page.setTranslationZ(0F);
        } else if (position <= 1) {
            page.setAlpha(1F);
            page.setTranslationZ(0F);
        } else {
            page.setAlpha(1F);
        }
    }
}
