// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what a header or a
// footer implements; the layout calls these while the spinner moves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {

    /** The view the layout places above (header) or below (footer) its content. */
    View getView();

    /** How the view moves; Translate moves it along with the content. */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the view has been measured, with its height and the largest drag distance. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** Called whenever the spinner moves; offset is how far the view is shown, in pixels. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the finger is released far enough to refresh or load. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing or loading starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing or loading ends; returns how many ms to wait before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
