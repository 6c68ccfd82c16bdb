// Stand-in for MagicIndicator (not served by any registry): a line drawn at the bottom
// under the selected title, sliding along while the pages scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<View> mTitleViews = new ArrayList<>();
    private List<Integer> mColors = new ArrayList<>();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * getResources().getDisplayMetrics().density;
        mLineWidth = 10 * getResources().getDisplayMetrics().density;
    }

    /** The app asks for mode 2 (exactly): the line is setLineWidth wide, centred under the title; the only mode drawn here. */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /** One colour per page, repeating; a single colour serves every page. */
    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleViews.size();
        if (count == 0 || mPosition < 0 || mPosition >= count) {
            return;
        }
        float[] from = lineEdges(mTitleViews.get(mPosition));
        float left = from[0];
        float right = from[1];
        if (mOffset > 0 && mPosition + 1 < count) {
            float[] to = lineEdges(mTitleViews.get(mPosition + 1));
            left += (to[0] - left) * mOffset;
            right += (to[1] - right) * mOffset;
        }
        int page = mOffset > 0.5f ? mPosition + 1 : mPosition;
        mPaint.setColor(mColors.isEmpty() ? 0xff000000 : mColors.get(page % mColors.size()));
        mRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /** Left and right of the line under one title, in this view's coordinates. */
    private float[] lineEdges(View title) {
        float center = (title.getLeft() + title.getRight()) / 2f;
        return new float[] {center - mLineWidth / 2f, center + mLineWidth / 2f};
    }
}
