/*
 * Text view that reports how much of its laid-out text fits in the visible height. Both getters
 * need a non-null Layout, so they work only after layout has run.
 */
package com.brisanor.aiyue.ui.component;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ReadingTextView extends AppCompatTextView {

    public ReadingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int start, int top, int end, int bottom) {
        super.onLayout(changed, start, top, end, bottom);
    }

    public int getCharNum() {
        int lineNum = getLineNum();
        return getLayout().getLineEnd(lineNum);
    }

    public int getLineNum() {
        Layout layout = getLayout();
        // Content height minus one line height, so the chosen line still fits. For example, height
        // 1000, paddings 20 and 20, and line height 50 give y=910.
        int bottom = getHeight() - getPaddingTop() - getPaddingBottom() - getLineHeight();
        return layout.getLineForVertical(bottom);
    }


}
