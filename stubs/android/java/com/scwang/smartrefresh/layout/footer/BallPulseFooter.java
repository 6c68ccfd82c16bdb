// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a footer of three balls that
// pulse one after another while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Draws three balls that pulse one after another, animating only from onStartAnimator until
 * onFinish, a change to the None state or detaching from the window. Unlike SmartRefreshLayout's
 * own footer, this stub has only a Context constructor, so it cannot be inflated from XML.
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private static final int BALLS = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mNormalColor = 0xffeeeeee;
    private int mAnimatingColor = 0xffe75946;
    private ValueAnimator mAnimator;
    /** Animation progress from 0 to 1, or -1 when not animating. */
    private float mPhase = -1;

    public BallPulseFooter(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
    }

    /** The colour of the balls while loading. */
    public BallPulseFooter setAnimatingColor(int color) {
        mAnimatingColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * mDensity;
        float gap = 6 * mDensity;
        float cx = getWidth() / 2f - 2 * radius - gap;
        float cy = getHeight() / 2f;
        mPaint.setColor(mPhase < 0 ? mNormalColor : mAnimatingColor);
        for (int i = 0; i < BALLS; i++) {
            float scale = 1f;
            if (mPhase >= 0) {
                // Each ball shrinks and grows, a third of a cycle after the one before it.
                float p = (mPhase + 1f - i / (float) BALLS) % 1f;
                scale = 0.4f + 0.6f * Math.abs(1f - 2f * p);
            }
            canvas.drawCircle(cx + i * (2 * radius + gap), cy, radius * scale, mPaint);
        }
    }

    private void startPulse() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mPhase = (Float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stopPulse() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPhase = -1;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 1) {
            mNormalColor = colors[1];
            invalidate();
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        startPulse();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopPulse();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            stopPulse();
        }
    }
}
