package com.brisanor.aiyue.widget.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿真翻页: a flat page curl. Turning on, the corner nearest the touch (bottom or top right) is
 * folded over along the perpendicular bisector of the corner and the touch point; the part past
 * the fold shows the next page, and the folded flap shows the mirrored back of the current page,
 * dimmed. Turning back uses a cover slide of the previous page, which keeps the effect modest.
 */
public class SimulationPageAnim extends HorizonPageAnim {

    private final Paint mBackPaint = new Paint();
    private final Paint mFoldPaint = new Paint();
    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private float mCornerY;

    public SimulationPageAnim(int viewWidth, int viewHeight, View view, PageAnimation.OnPageChangeListener listener) {
        super(viewWidth, viewHeight, view, listener);
        mBackPaint.setColor(Color.argb(90, 255, 255, 255));
        mFoldPaint.setColor(Color.argb(80, 0, 0, 0));
        mFoldPaint.setStrokeWidth(3);
        mFoldPaint.setAntiAlias(true);
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        mCornerY = y < mViewHeight / 2f ? 0 : mViewHeight;
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (!isNext) {
            float dis = Math.min(mViewWidth, Math.max(0, mTouchX - mStartX));
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, dis - mViewWidth, 0, null);
            return;
        }
        float cx = mViewWidth;
        float cy = mCornerY;
        float tx = Math.min(mTouchX, mViewWidth - 1);
        float ty = mTouchY;
        float vx = cx - tx;
        float vy = cy - ty;
        float len = (float) Math.hypot(vx, vy);
        if (len < 1) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        // The fold line passes through the midpoint M, with normal n pointing to the corner.
        float mx = (cx + tx) / 2f;
        float my = (cy + ty) / 2f;
        float nx = vx / len;
        float ny = vy / len;

        float[][] page = {{0, 0}, {mViewWidth, 0}, {mViewWidth, mViewHeight}, {0, mViewHeight}};
        List<float[]> kept = clip(page, mx, my, -nx, -ny);
        List<float[]> folded = clip(page, mx, my, nx, ny);

        canvas.drawBitmap(mNextBitmap, 0, 0, null);
        if (!kept.isEmpty()) {
            canvas.save();
            canvas.clipPath(toPath(kept));
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.restore();
        }
        if (!folded.isEmpty()) {
            // Reflection across the fold line: R = I - 2 n n^T, about M.
            float a = 1 - 2 * nx * nx;
            float b = -2 * nx * ny;
            float d = 1 - 2 * ny * ny;
            mValues[0] = a;
            mValues[1] = b;
            mValues[2] = mx - (a * mx + b * my);
            mValues[3] = b;
            mValues[4] = d;
            mValues[5] = my - (b * mx + d * my);
            mValues[6] = 0;
            mValues[7] = 0;
            mValues[8] = 1;
            mMatrix.setValues(mValues);
            List<float[]> flap = new ArrayList<>();
            for (float[] p : folded) {
                float[] q = {p[0], p[1]};
                mMatrix.mapPoints(q);
                flap.add(q);
            }
            Path flapPath = toPath(flap);
            canvas.save();
            canvas.clipPath(flapPath);
            canvas.drawBitmap(mCurBitmap, mMatrix, null);
            canvas.drawPaint(mBackPaint);
            canvas.restore();
            // A shadow along the fold.
            float fx = -ny * mViewWidth * 2;
            float fy = nx * mViewWidth * 2;
            canvas.drawLine(mx - fx, my - fy, mx + fx, my + fy, mFoldPaint);
        }
    }

    /**
     * Sutherland-Hodgman: the part of the polygon on the side of the line through (px, py) that
     * the normal (nx, ny) points to.
     */
    private static List<float[]> clip(float[][] polygon, float px, float py, float nx, float ny) {
        List<float[]> out = new ArrayList<>();
        int n = polygon.length;
        for (int i = 0; i < n; i++) {
            float[] s = polygon[i];
            float[] e = polygon[(i + 1) % n];
            float ds = (s[0] - px) * nx + (s[1] - py) * ny;
            float de = (e[0] - px) * nx + (e[1] - py) * ny;
            if (ds >= 0) {
                out.add(s);
            }
            if ((ds >= 0) != (de >= 0)) {
                float t = ds / (ds - de);
                out.add(new float[]{s[0] + t * (e[0] - s[0]), s[1] + t * (e[1] - s[1])});
            }
        }
        return out;
    }

    private static Path toPath(List<float[]> points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            float[] p = points.get(i);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        path.close();
        return path;
    }

    @Override
    public void startAnim() {
        if (!isNext) {
            super.startAnim();
            return;
        }
        // The touch point runs to the far left edge at the corner's height, or back to the corner.
        if (isCancel) {
            startScroll(mViewWidth, mCornerY);
        } else {
            startScroll(-mViewWidth, mCornerY);
        }
    }
}
