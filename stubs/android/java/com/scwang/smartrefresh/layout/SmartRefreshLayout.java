// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a vertical layout holding
// its content (the child from XML), a header above it and a footer below it. A pull down at the
// top refreshes; a pull up at the end, or the content scrolled to its end, loads more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lays the header's view above the content and the footer's below it, and moves every child
 * together by the spinner. A drag past the touch slop is taken from the children when it pulls
 * down with the content at its top, or pulls up with load-more enabled and the content at its end.
 * The spinner then moves half as far as the finger. Releasing beyond the header's or footer's
 * height starts a refresh or load round; otherwise the spinner springs back. A finish call ends
 * only its own round, waits the header's or footer's onFinish time, then animates back to None.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int ANIMATION_MS = 250;
    /** The spinner moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** Height used for a header or footer that has not been measured yet. */
    private static final int DEFAULT_HEIGHT_DP = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RefreshKernel mKernel = () -> SmartRefreshLayout.this;
    private final int mTouchSlop;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mEnableLoadMoreSet;

    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: above 0 shows the header, below 0 the footer. */
    private int mSpinner;
    /** Counts refresh and load rounds, so a delayed finish only ends the round it was asked in. */
    private int mRound;
    private boolean mAutoRefreshPending;
    private ValueAnimator mAnimator;
    private int mHeaderInitHeight = -1;
    private int mFooterInitHeight = -1;

    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPullingDown;
    /** Set by a touch: only content scrolled by the user, not by new data, loads more at its end. */
    private boolean mTouchedSinceLoad;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkReachedEnd;
    /** The content whose own scroll listener is set to checkReachedEnd. */
    private View mWatchedContent;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || mAutoRefreshPending) {
            return false;
        }
        mAutoRefreshPending = true;
        // Posted: callers may set their listener after this call.
        post(() -> {
            mAutoRefreshPending = false;
            if (mState == RefreshState.None && !mDragging) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mEnableLoadMoreSet = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitHeight = -1;
        if (header != null) {
            addView(header.getView(), new LayoutParams(width, height));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterInitHeight = -1;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(width, height));
        }
        return this;
    }

    // ---- refresh and load-more rounds ----

    private boolean isLoadMoreEnabled() {
        // Without an explicit setting, load-more is on once someone listens for it.
        return mEnableLoadMoreSet ? mEnableLoadMore : mLoadMoreListener != null;
    }

    private void startRefresh() {
        mRound++;
        int height = headerHeight();
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDrag(height));
        }
        animateSpinner(height, null);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mRound++;
        int height = footerHeight();
        if (mFooter != null) {
            mFooter.onReleased(this, height, maxDrag(height));
        }
        animateSpinner(-height, null);
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        final int round = mRound;
        runOnMain(() -> {
            if (round != mRound || mState != RefreshState.Refreshing) {
                return;
            }
            setState(RefreshState.RefreshFinish);
            int wait = mHeader != null ? mHeader.onFinish(this, success) : 0;
            closeAfter(wait, RefreshState.RefreshFinish);
        }, delayed);
        return this;
    }

    private RefreshLayout finishLoadMore(int delayed, boolean success) {
        final int round = mRound;
        runOnMain(() -> {
            if (round != mRound || mState != RefreshState.Loading) {
                return;
            }
            setState(RefreshState.LoadFinish);
            int wait = mFooter != null ? mFooter.onFinish(this, success) : 0;
            closeAfter(wait, RefreshState.LoadFinish);
        }, delayed);
        return this;
    }

    /** After the header's or footer's wait, moves the spinner back and returns to None. */
    private void closeAfter(int wait, RefreshState finishState) {
        mHandler.postDelayed(() -> {
            if (mState != finishState) {
                return;
            }
            animateSpinner(0, () -> {
                if (mState == finishState) {
                    setState(RefreshState.None);
                }
            });
        }, Math.max(0, wait));
    }

    private void runOnMain(Runnable action, int delayed) {
        if (delayed > 0) {
            mHandler.postDelayed(action, delayed);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mHandler.post(action);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    /** Loads more when the content has been scrolled by the user to its end. */
    private void checkReachedEnd() {
        View content = getContent();
        if (mTouchedSinceLoad && !mDragging && mState == RefreshState.None && isLoadMoreEnabled()
                && content != null && content.canScrollVertically(-1)
                && !content.canScrollVertically(1)) {
            mTouchedSinceLoad = false;
            startLoadMore();
        }
    }

    // ---- spinner ----

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null) {
            if (spinner >= 0) {
                int height = headerHeight();
                mHeader.onMoving(dragging, spinner / (float) height, spinner, height, maxDrag(height));
            }
        }
        if (mFooter != null) {
            if (spinner <= 0) {
                int height = footerHeight();
                mFooter.onMoving(dragging, -spinner / (float) height, -spinner, height, maxDrag(height));
            }
        }
    }

    /** Header, content and footer all move by the spinner (SpinnerStyle.Translate). */
    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mSpinner);
        }
    }

    private void animateSpinner(int target, Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!mCancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private int headerHeight() {
        int height = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : defaultHeight();
    }

    private int footerHeight() {
        int height = mFooter != null ? mFooter.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : defaultHeight();
    }

    private int defaultHeight() {
        return (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private static int maxDrag(int height) {
        return (int) (height * 2.5f);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getContent();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragging = false;
                mTouchedSinceLoad = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None && content != null) {
                    float dy = y - mDownY;
                    if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
                        startDrag(event, true);
                    } else if (dy < -mTouchSlop && isLoadMoreEnabled()
                            && !content.canScrollVertically(1)) {
                        startDrag(event, false);
                    }
                }
                if (mDragging) {
                    drag(y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startDrag(MotionEvent event, boolean down) {
        mDragging = true;
        mPullingDown = down;
        mDragStartY = event.getY();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The children lose the gesture from here on.
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        setState(down ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    private void drag(float y) {
        int spinner = (int) ((y - mDragStartY) * DRAG_RATE);
        if (mPullingDown) {
            spinner = Math.max(0, spinner);
            setState(spinner >= headerHeight()
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(0, spinner);
            setState(-spinner >= footerHeight()
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(spinner, true);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            mTouchedSinceLoad = false;
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, null);
        }
    }

    // ---- layout ----

    /** The first child that is neither the header nor the footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView())
                    && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        View content = getContent();
        if (content != null) {
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        View content = getContent();
        if (content != null) {
            contentBottom = top + content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), contentBottom);
            if (content != mWatchedContent) {
                // The content's own scroll events (RecyclerView, ScrollView, NestedScrollView
                // all report them) tell when it reaches its end.
                mWatchedContent = content;
                content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> checkReachedEnd());
            }
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            int height = view.getMeasuredHeight();
            view.layout(left, top - height, left + view.getMeasuredWidth(), top);
            if (height > 0 && height != mHeaderInitHeight) {
                mHeaderInitHeight = height;
                mHeader.onInitialized(mKernel, height, maxDrag(height));
            }
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            int height = view.getMeasuredHeight();
            view.layout(left, contentBottom, left + view.getMeasuredWidth(), contentBottom + height);
            if (height > 0 && height != mFooterInitHeight) {
                mFooterInitHeight = height;
                mFooter.onInitialized(mKernel, height, maxDrag(height));
            }
        }
        applySpinner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also told of scrolls deeper inside the content.
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }
}
