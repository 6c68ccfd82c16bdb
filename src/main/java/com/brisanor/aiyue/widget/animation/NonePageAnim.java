/*
 * A page turn with no visible motion. The static and moving frames both draw one full bitmap at
 * the origin: the current page if the turn was cancelled, else the next page. The switch is
 * therefore instant, and startAnim has nothing to run.
 */
package com.brisanor.aiyue.widget.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 *
 * 无动画效果
 */

public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int viewWidth, int viewHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(viewWidth, viewHeight, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // isCancel chooses which page ends up shown.
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void startAnim() {
    }
}
