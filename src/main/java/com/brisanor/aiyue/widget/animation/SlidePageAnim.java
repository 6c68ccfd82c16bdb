/*
 * Draws a horizontal slide where the current page and the neighbouring page move together by the
 * drag distance, clamped to one view width. When the drag ends, drawStatic shows the current page
 * if the turn was cancelled and the new page otherwise.
 */
package com.brisanor.aiyue.widget.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * 滑动翻页: both pages move together, side by side.
 */
public class SlidePageAnim extends HorizonPageAnim {

    public SlidePageAnim(int viewWidth, int viewHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(viewWidth, viewHeight, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float dis = mTouchX - mStartX;
        if (isNext) {
            // Turning on, the offset is held between -width and 0. With width 1080 and a drag of
            // -300, the current page is drawn at -300 and the next page at 780.
            dis = Math.max(-mViewWidth, Math.min(0, dis));
            canvas.drawBitmap(mCurBitmap, dis, 0, null);
            canvas.drawBitmap(mNextBitmap, dis + mViewWidth, 0, null);
        } else {
            // Turning back, the offset is held between 0 and width, and the page in mNextBitmap
            // comes in from the left, just before the current page.
            dis = Math.min(mViewWidth, Math.max(0, dis));
            canvas.drawBitmap(mNextBitmap, dis - mViewWidth, 0, null);
            canvas.drawBitmap(mCurBitmap, dis, 0, null);
        }
    }
}
