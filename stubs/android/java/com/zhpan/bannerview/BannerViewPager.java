// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): a banner of
// pages made by the holder creator from the list given to create(), turning by itself every
// interval, looping, with a page click listener and an indicator of sliders at the bottom.
// Built on androidx ViewPager.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.constants.IndicatorGravity;
import com.zhpan.bannerview.constants.IndicatorSlideMode;
import com.zhpan.bannerview.constants.IndicatorStyle;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item, repeating the items ROUNDS times when there are at least two and
 * starting in the middle round, so swiping can go either way. A main-thread handler turns one page
 * each interval while the view is attached, untouched and holding at least two items. The
 * indicator follows the scroll, using the page index modulo the item count.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    /** Told the item index of a clicked page. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    /** With more than one item, the pager holds this many rounds of them, to loop. */
    private static final int ROUNDS = 400;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = this::turnPage;
    private final ViewPager mViewPager;
    private final IndicatorView mIndicator;
    private List<T> mData = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mClickListener;
    private int mInterval = 3000;
    private int mScrollDuration = 800;
    private boolean mAttached;
    private boolean mTouching;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    /**
     * The attributes are passed to FrameLayout only: no banner settings are read from XML here,
     * unlike the library's view, which takes its interval and indicator settings from its own
     * styled attributes.
     */
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int size = mData.size();
                if (size > 0) {
                    mIndicator.onPageScrolled(position % size, positionOffset);
                }
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        mIndicator.mStyle = style;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mIndicator.mNormalColor = normalColor;
        mIndicator.mCheckedColor = checkedColor;
        mIndicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        mIndicator.mGravity = gravity;
        mIndicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        mIndicator.mSlideMode = slideMode;
        mIndicator.invalidate();
        return this;
    }

    /** Milliseconds between two automatic page turns. */
    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        startLoop();
        return this;
    }

    /**
     * Milliseconds one automatic page turn should take. Kept only: the androidx ViewPager inside
     * picks its own time for a page turn (at most 600 ms) and has no public way to change it.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /** Shows one page per item, starting from the first, and starts turning. */
    public void create(List<T> data) {
        if (mHolderCreator == null) {
            throw new NullPointerException("BannerViewPager: setHolderCreator first");
        }
        stopLoop();
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        int size = mData.size();
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setCurrentItem(size > 1 ? size * (ROUNDS / 2) : 0, false);
        mIndicator.setPageCount(size);
        startLoop();
    }

    // ---- automatic turning ----

    private void startLoop() {
        mHandler.removeCallbacks(mTurn);
        if (mAttached && !mTouching && mInterval > 0 && mData.size() > 1) {
            mHandler.postDelayed(mTurn, mInterval);
        }
    }

    private void stopLoop() {
        mHandler.removeCallbacks(mTurn);
    }

    private void turnPage() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null || mData.size() < 2) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // The end of all rounds: back to the same item in the middle round, unseen.
            int size = mData.size();
            mViewPager.setCurrentItem(size * (ROUNDS / 2) + (next - 1) % size, false);
            next = mViewPager.getCurrentItem() + 1;
        }
        mViewPager.setCurrentItem(next, true);
        startLoop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        stopLoop();
        super.onDetachedFromWindow();
    }

    // ---- pages ----

    private final class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = mData.size();
            return size > 1 ? size * ROUNDS : size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int size = mData.size();
            final int index = position % size;
            VH holder = mHolderCreator.createViewHolder();
            View page = LayoutInflater.from(container.getContext())
                    .inflate(holder.getLayoutId(), container, false);
            holder.onBind(page, mData.get(index), index, size);
            page.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onPageClick(index);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // ---- indicator ----

    /** A row of sliders, one per item; the selected one drawn in the checked colour. */
    private static final class IndicatorView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private final float mDensity;
        private int mStyle = IndicatorStyle.CIRCLE;
        private int mGravity = IndicatorGravity.CENTER;
        private int mSlideMode = IndicatorSlideMode.NORMAL;
        private int mNormalColor = 0x88ffffff;
        private int mCheckedColor = 0xffffffff;
        private int mCount;
        private int mPosition;
        private float mOffset;

        IndicatorView(Context context) {
            super(context);
            mDensity = context.getResources().getDisplayMetrics().density;
        }

        void setPageCount(int count) {
            mCount = count;
            mPosition = 0;
            mOffset = 0;
            setVisibility(count > 1 ? VISIBLE : GONE);
            invalidate();
        }

        void onPageScrolled(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        private float sliderWidth() {
            return 8 * mDensity;
        }

        private float sliderHeight() {
            return mStyle == IndicatorStyle.CIRCLE ? sliderWidth() : sliderWidth() / 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (sliderWidth() + 2 * 10 * mDensity);
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount < 2) {
                return;
            }
            float width = sliderWidth();
            float gap = width;
            float total = mCount * width + (mCount - 1) * gap;
            float margin = 16 * mDensity;
            float start;
            if (mGravity == IndicatorGravity.START) {
                start = margin;
            } else if (mGravity == IndicatorGravity.END) {
                start = getWidth() - margin - total;
            } else {
                start = (getWidth() - total) / 2;
            }
            float top = (getHeight() - sliderHeight()) / 2;
            mPaint.setColor(mNormalColor);
            for (int i = 0; i < mCount; i++) {
                drawSlider(canvas, start + i * (width + gap), top);
            }
            float selected = mPosition;
            if (mSlideMode == IndicatorSlideMode.SMOOTH && mPosition < mCount - 1) {
                selected += mOffset;
            } else if (mOffset > 0.5f) {
                selected = (mPosition + 1) % mCount;
            }
            mPaint.setColor(mCheckedColor);
            drawSlider(canvas, start + selected * (width + gap), top);
        }

        private void drawSlider(Canvas canvas, float left, float top) {
            mRect.set(left, top, left + sliderWidth(), top + sliderHeight());
            float radius;
            if (mStyle == IndicatorStyle.CIRCLE || mStyle == IndicatorStyle.ROUND_RECT) {
                radius = sliderHeight() / 2;
            } else {
                radius = 0;
            }
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
