package com.brisanor.aiyue.widget.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 覆盖翻页: the page on top slides over the other one with a shadow at its edge. Turning on, the
 * current page slides off to the left over the next; turning back, the previous page slides in
 * from the left over the current one.
 */
public class CoverPageAnim extends HorizonPageAnim {

    private final Paint mShadowPaint = new Paint();

    public CoverPageAnim(int viewWidth, int viewHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(viewWidth, viewHeight, view, listener);
        mShadowPaint.setColor(Color.argb(60, 0, 0, 0));
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        int dis = (int) (mTouchX - mStartX);
        if (isNext) {
            // The offset runs from 0 to minus the width.
            dis = Math.min(0, dis);
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            drawPart(canvas, mCurBitmap, dis);
            drawShadow(canvas, mViewWidth + dis);
        } else {
            // The previous page enters from the left: its right edge is at dis.
            dis = Math.max(0, dis);
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            drawPart(canvas, mNextBitmap, dis - mViewWidth);
            drawShadow(canvas, dis);
        }
    }

    /** Draws the bitmap shifted by offset along x; the canvas clips it to the view. */
    private void drawPart(Canvas canvas, android.graphics.Bitmap bitmap, int offset) {
        canvas.drawBitmap(bitmap, offset, 0, null);
    }

    private void drawShadow(Canvas canvas, int edge) {
        canvas.drawRect(edge, 0, edge + 12, mViewHeight, mShadowPaint);
    }
}
