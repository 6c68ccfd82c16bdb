package com.brisanor.aiyue.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 翻页动画
 * A page-turn effect on two page bitmaps: mCurBitmap holds the page being left and mNextBitmap the
 * page being turned to. At rest the shown page is mNextBitmap.
 */
public abstract class PageAnimation {

    /**
     * What the animation asks of its owner (PageView).
     */
    public interface OnPageChangeListener {
        /** Turns the loader back one page; false when there is no earlier page. */
        boolean hasPrev();

        /** Turns the loader on one page; false when there is no later page. */
        boolean hasNext();

        /** The turn that was started is taken back. */
        void pageCancel();
    }

    public final View mView;
    public final OnPageChangeListener mListener;
    public final Scroller mScroller;

    public int mViewWidth;
    public int mViewHeight;

    public Bitmap mCurBitmap;
    public Bitmap mNextBitmap;

    /** The turn in progress was taken back. */
    public boolean isCancel;
    /** A scroller run is in progress. */
    public boolean isRunning;
    /** The turn in progress goes to the next page (else to the previous one). */
    public boolean isNext;

    public float mStartX;
    public float mStartY;
    public float mTouchX;
    public float mTouchY;

    public PageAnimation(int viewWidth, int viewHeight, View view, OnPageChangeListener listener) {
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext(), new DecelerateInterpolator());
        // Both buffers have the page's size; a zero size (not laid out yet) gets a 1x1 buffer.
        int w = Math.max(1, viewWidth);
        int h = Math.max(1, viewHeight);
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    public void setTouchPoint(float x, float y) {
        mTouchX = x;
        mTouchY = y;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * The buffer the loader draws the page into (the shown page at rest).
     */
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    /** Advances a running scroller; called from View.computeScroll. */
    public abstract void scrollAnim();

    /** Ends a running scroller at once. */
    public abstract void abortAnim();

    /** Starts the scroller from the touch point to the end of the turn. */
    public abstract void startAnim();

    public void clear() {
        mCurBitmap = null;
        mNextBitmap = null;
    }
}
