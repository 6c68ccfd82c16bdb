package com.brisanor.aiyue.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws text line by line itself instead of using the default text drawing.
 */
public class CustomTextView extends AppCompatTextView {
    public int mViewWidth;
    public int mLineY;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec in every mode; each line takes the step onDraw moves
        // down by. For example, 3 lines at size 40 with multiplier 1.0 and extra 10 give
        // 3 × 50 = 150 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getLayout().getLineCount() * (int)(getTextSize() + getLineSpacingExtra() * getLineSpacingMultiplier()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint p = getPaint();
        p.setColor(getCurrentTextColor());
        p.drawableState = getDrawableState();
        mViewWidth = getMeasuredWidth();
        String text = getText().toString();
        Layout layout = getLayout();
        // The first baseline sits one text size below the top.
        mLineY = (int)getTextSize();

        int textHeight;
        if (layout != null) {
            // For example, size 40 with extra 10 and multiplier 1.0 gives a step of 50, so the
            // baselines fall at 40, 90 and 140.
            textHeight = (int)(getTextSize() + getLineSpacingExtra() * getLineSpacingMultiplier());
            p.getFontMetrics();
            // draw each line of the layout by hand, one line height apart
            for (int i = 0; i < layout.getLineCount(); i++){
                int lineStart= layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                String line = text.substring(lineStart, lineEnd);
                canvas.drawText(line, 0, mLineY, p);
                mLineY += textHeight;
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
