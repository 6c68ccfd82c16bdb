package com.brisanor.aiyue.widget.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A page turn along the x axis. A swipe decides its direction on the first move past the touch
 * slop, and is taken back when the finger ends moving the other way; a tap turns by the side it
 * hits. The loader is moved when the direction is decided (the new page is drawn into
 * mNextBitmap), so its state never waits for the scroller; a taken-back turn restores it at once.
 */
public abstract class HorizonPageAnim extends PageAnimation {

    private final int mTouchSlop;
    /** The finger has moved past the slop. */
    public boolean isMove;
    /** The direction of this gesture is decided. */
    public boolean isDecided;
    /** There is no page in the direction of this gesture: the gesture does nothing. */
    public boolean noNext;
    private float mLastX;
    /** A turn has been started and not yet finished (its buffers are swapped). */
    private boolean isTurning;

    public HorizonPageAnim(int viewWidth, int viewHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(viewWidth, viewHeight, view, listener);
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * The page being left moves to mCurBitmap; the loader then draws the new page into
     * mNextBitmap.
     */
    public void changePage() {
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    private boolean decide(boolean next) {
        // Any unfinished turn is ended first, so the buffers hold the shown page.
        abortAnim();
        isNext = next;
        boolean has = next ? mListener.hasNext() : mListener.hasPrev();
        noNext = !has;
        isDecided = true;
        isTurning = has;
        return has;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnim();
                setStartPoint(x, y);
                setTouchPoint(x, y);
                mLastX = x;
                isMove = false;
                isDecided = false;
                noNext = false;
                isCancel = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > mTouchSlop || Math.abs(mStartY - y) > mTouchSlop;
                }
                if (isMove) {
                    if (!isDecided) {
                        // Leftwards is the next page, rightwards the previous one.
                        decide(x < mStartX);
                    }
                    if (noNext) {
                        return true;
                    }
                    // Moving back against the turn since the last event takes it back.
                    isCancel = isNext ? x > mLastX : x < mLastX;
                    mLastX = x;
                    isRunning = true;
                    setTouchPoint(x, y);
                    mView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isMove) {
                    // A tap: the right half turns on, the left half back.
                    if (!decide(x > mViewWidth / 2f)) {
                        return true;
                    }
                    isCancel = false;
                    setStartPoint(x, y);
                    setTouchPoint(x, y);
                } else if (noNext || !isDecided) {
                    return true;
                }
                if (isCancel) {
                    mListener.pageCancel();
                }
                startAnim();
                if (mScroller.isFinished()) {
                    // No scroller run (NonePageAnim): the turn ends now.
                    finishTurn();
                }
                mView.invalidate();
                break;
        }
        return true;
    }

    /**
     * Ends the turn: a taken-back turn gets its buffers swapped back, so the shown page is again
     * in mNextBitmap.
     */
    public void finishTurn() {
        if (isTurning && isCancel) {
            changePage();
        }
        isCancel = false;
        isTurning = false;
        isRunning = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    @Override
    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            setTouchPoint(mScroller.getCurrX(), mScroller.getCurrY());
            if (mScroller.isFinished()) {
                mScrollStarted = false;
                finishTurn();
            }
            mView.postInvalidate();
        }
    }

    /** A scroller run was started and has not been finished through finishTurn. */
    private boolean mScrollStarted;

    @Override
    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (isTurning) {
            finishTurn();
        }
        mScrollStarted = false;
        isRunning = false;
    }

    /**
     * Runs the scroller from the touch point to x (and y) over a time that grows with the way.
     */
    public void startScroll(float toX, float toY) {
        int dx = (int) (toX - mTouchX);
        int dy = (int) (toY - mTouchY);
        int duration = Math.max(100, 400 * Math.abs(dx) / Math.max(1, mViewWidth));
        isRunning = true;
        mScrollStarted = true;
        mScroller.startScroll((int) mTouchX, (int) mTouchY, dx, dy, duration);
    }

    /** The resting page: the shown page, or the page before a taken-back turn. */
    public abstract void drawStatic(Canvas canvas);

    /** A frame of the turn in progress. */
    public abstract void drawMove(Canvas canvas);

    /**
     * Default end of a turn for the sliding effects: the touch point runs a page width on, or back
     * to where the turn started.
     */
    @Override
    public void startAnim() {
        float target;
        if (isCancel) {
            target = mStartX;
        } else {
            target = isNext ? mStartX - mViewWidth : mStartX + mViewWidth;
        }
        startScroll(target, mTouchY);
    }
}
