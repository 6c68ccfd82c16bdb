/*
 * Pull-to-refresh header for SmartRefreshLayout: a vertical, centred column with a 60 dp frame
 * animation above a small status label. The layout drives it through the RefreshHeader callbacks.
 * State changes switch the label between the pull prompt and the refreshing text, and
 * onStartAnimator starts the frame animation. onFinish stops the animation, shows the result and
 * tells the layout how long to keep it on screen. The callbacks for moving, releasing, colours and
 * horizontal drag are left empty.
 */
package com.brisanor.aiyue.ui.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.brisanor.aiyue.utils.ScreenUtils;

public class BookRefreshView extends LinearLayout implements RefreshHeader {
    public ImageView mImageView;
    public TextView mTextView;
    public AnimationDrawable mAnimationDrawable;

    public BookRefreshView(Context context){
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        mImageView = new ImageView(context);
        mTextView = new TextView(context);
        mTextView.setText("下拉刷新");
        mTextView.setTextColor(getResources().getColor(R.color.loadingColor));
        // setTextSize with a bare float uses sp units.
        mTextView.setTextSize(10);
        mImageView.setImageResource(R.drawable.page_animation);
        // The cast requires page_animation to resolve to an AnimationDrawable; this same instance
        // is started and stopped later.
        mAnimationDrawable = (AnimationDrawable) mImageView.getDrawable();
        LinearLayout.LayoutParams animationLp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(60), ScreenUtils.dpToPx(60));
        LinearLayout.LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mImageView, animationLp);
        addView(mTextView, textLp);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content while the user pulls.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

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
        mAnimationDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mAnimationDrawable.stop();
        // Resetting to frame 0 makes the next refresh start from the first frame.
        mAnimationDrawable.selectDrawable(0);
        if (success) {
            mTextView.setText("加载完毕");
        } else {
            mTextView.setText("加载失败，请稍后重试");
        }
        // The returned 500 is the time in milliseconds the layout keeps the finished header
        // visible before closing it.
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Opening states show the refreshing text and dragging states restore the pull prompt, so
        // a new pull replaces the previous result text.
        if (newState.isOpening) {
            mTextView.setText("刷新中...");
        } else if (newState.isDragging) {
            mTextView.setText("下拉刷新");
        }
    }
}
