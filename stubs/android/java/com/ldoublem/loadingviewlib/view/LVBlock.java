// Stand-in for LoadingView's LVBlock (com.ldoublem.loadingviewlib, not served by any registry): a
// loading view of four blocks in a square; one block at a time steps round into the empty corner
// while the animation runs (startAnim .. stopAnim).
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVBlock extends View {

    private static final int DEFAULT_DURATION_MS = 1500;
    /** Corners of a 2 x 2 grid in clockwise order: top left, top right, bottom right, bottom left. */
    private static final int[][] CORNERS = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /** Progress through one round, 0 to 1. */
    private float mProgress;

    public LVBlock(Context context) {
        this(context, null);
    }

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff67b3e8);
    }

    public void startAnim() {
        startAnim(DEFAULT_DURATION_MS);
    }

    /** Runs the animation, one round of the blocks taking time ms, until stopAnim. */
    public void startAnim(int time) {
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(Math.max(1, time));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            mProgress = (Float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cell = size / 2f;
        float gap = cell / 8f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Four steps per round. In each step the block counter-clockwise of the empty corner
        // moves into it, so the empty corner itself goes round counter-clockwise.
        float steps = mProgress * CORNERS.length;
        int step = (int) steps % CORNERS.length;
        float move = steps - (int) steps;
        int empty = (CORNERS.length - step) % CORNERS.length;
        int moving = (empty + CORNERS.length - 1) % CORNERS.length;
        for (int i = 0; i < CORNERS.length; i++) {
            if (i == empty) {
                continue;
            }
            float x = CORNERS[i][0];
            float y = CORNERS[i][1];
            if (i == moving && mAnimator != null) {
                x += (CORNERS[empty][0] - x) * move;
                y += (CORNERS[empty][1] - y) * move;
            }
            float l = left + x * cell + gap / 2;
            float t = top + y * cell + gap / 2;
            canvas.drawRect(l, t, l + cell - gap, t + cell - gap, mPaint);
        }
    }
}
