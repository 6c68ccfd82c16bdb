package com.brisanor.aiyue.widget.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brisanor.aiyue.model.resp.NovelDetailResp;

/**
 * The reading surface. It hands touches to the page animation of the current PageMode, reports a
 * tap in the centre to its TouchListener, and shows the pages the PageLoader draws.
 */
public class PageView extends View {

    /**
     * What the reader does with touches on the page.
     */
    public interface TouchListener {
        /** false ignores the touch. */
        boolean onTouch();

        /** A tap in the centre of the page. */
        void center();

        void prePage();

        void nextPage();

        void cancel();
    }

    private int mViewWidth;
    private int mViewHeight;

    private float mStartX;
    private float mStartY;
    private boolean isMove;
    private boolean canTouch = true;
    private boolean isPrepare;

    private PageMode mPageMode = PageMode.SIMULATION;
    private PageAnimation mPageAnim;
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private Activity mActivity;
    private View mBannerAdView;
    private int mBottomAdHeight;

    private final PageAnimation.OnPageChangeListener mPageAnimListener = new PageAnimation.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            if (mTouchListener != null) {
                mTouchListener.prePage();
            }
            return mPageLoader != null && mPageLoader.prev();
        }

        @Override
        public boolean hasNext() {
            if (mTouchListener != null) {
                mTouchListener.nextPage();
            }
            return mPageLoader != null && mPageLoader.next();
        }

        @Override
        public void pageCancel() {
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
            if (mPageLoader != null) {
                mPageLoader.pageCancel();
            }
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * The banner slot over the bottom of the page; its height is kept free of text until a banner
     * ad reports its own height through setBottomAdHeight.
     */
    public void setBannerAdView(View bannerAdView) {
        mBannerAdView = bannerAdView;
    }

    public void setBottomAdHeight(int height) {
        mBottomAdHeight = height;
        if (mPageLoader != null) {
            mPageLoader.setBottomInset(getBottomInset());
        }
    }

    /**
     * The height kept free at the bottom: the banner ad's height, else the banner slot's height or
     * the height its placeholder asks for.
     */
    public int getBottomInset() {
        if (mBottomAdHeight > 0) {
            return mBottomAdHeight;
        }
        if (mBannerAdView == null) {
            return 0;
        }
        int height = mBannerAdView.getHeight();
        if (mBannerAdView instanceof ViewGroup && ((ViewGroup) mBannerAdView).getChildCount() > 0) {
            ViewGroup.LayoutParams params = ((ViewGroup) mBannerAdView).getChildAt(0).getLayoutParams();
            if (params != null && params.height > height) {
                height = params.height;
            }
        }
        return height;
    }

    /**
     * The one loader of this view; collBook may be null, the first chapter then comes later.
     */
    public PageLoader getPageLoader(NovelDetailResp collBook) {
        if (mPageLoader == null) {
            mPageLoader = new NetPageLoader(this, collBook);
            if (mViewWidth > 0 && mViewHeight > 0) {
                mPageLoader.prepareDisplay(mViewWidth, mViewHeight, getBottomInset());
            }
        }
        return mPageLoader;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        isPrepare = w > 0 && h > 0;
        if (!isPrepare) {
            return;
        }
        setPageMode(mPageMode);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h, getBottomInset());
        }
    }

    /**
     * Builds the animation of the mode. SCROLL has no button and no effect of its own; it falls
     * back to the slide effect.
     */
    public void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
        if (mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        switch (mPageMode) {
            case SIMULATION:
                mPageAnim = new SimulationPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case COVER:
                mPageAnim = new CoverPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case NONE:
                mPageAnim = new NonePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            case SLIDE:
            case SCROLL:
            default:
                mPageAnim = new SlidePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
        }
    }

    /**
     * Where the loader draws the shown page.
     */
    public android.graphics.Bitmap getNextBitmap() {
        return mPageAnim == null ? null : mPageAnim.getNextBitmap();
    }

    /**
     * Repaints the shown page (isUpdate: only the battery and time changed).
     */
    public void drawCurPage(boolean isUpdate) {
        if (!isPrepare || mPageLoader == null) {
            return;
        }
        if (!isUpdate) {
            mPageLoader.setBottomInset(getBottomInset());
        }
        if (mPageAnim instanceof HorizonPageAnim && mPageAnim.isRunning()) {
            // The turn in progress is ended first, so the drawing lands in the shown buffer.
            mPageAnim.abortAnim();
        }
        mPageLoader.drawPage(getNextBitmap(), isUpdate);
        invalidate();
    }

    /**
     * A turn has begun: the page being left moves aside and the new page is drawn.
     */
    public void drawNextPage() {
        if (!isPrepare || mPageLoader == null) {
            return;
        }
        if (mPageAnim instanceof HorizonPageAnim) {
            ((HorizonPageAnim) mPageAnim).changePage();
        }
        mPageLoader.drawPage(getNextBitmap(), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageAnim != null) {
            mPageAnim.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (mPageAnim != null) {
            mPageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!isPrepare || mPageAnim == null) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                if (canTouch) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    return true;
                }
                int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > slop || Math.abs(mStartY - y) > slop;
                }
                if (isMove) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) {
                    return true;
                }
                if (!isMove && isInCenter(x, y)) {
                    // The centre third of the page toggles the tools; the sides turn pages.
                    if (mTouchListener != null) {
                        mTouchListener.center();
                    }
                    return true;
                }
                mPageAnim.onTouchEvent(event);
                break;
        }
        return true;
    }

    private boolean isInCenter(int x, int y) {
        return x > mViewWidth / 3 && x < mViewWidth * 2 / 3 && y > mViewHeight / 3 && y < mViewHeight * 2 / 3;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPageAnim != null) {
            mPageAnim.abortAnim();
        }
    }
}
