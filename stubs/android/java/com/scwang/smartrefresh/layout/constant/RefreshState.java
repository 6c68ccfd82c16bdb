// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the states the layout
// passes through, as given to OnStateChangedListener.onStateChanged.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false),
    PullDownToRefresh(true, false),
    ReleaseToRefresh(true, false),
    Refreshing(false, true),
    RefreshFinish(false, false),
    PullUpToLoad(true, false),
    ReleaseToLoad(true, false),
    Loading(false, true),
    LoadFinish(false, false);

    /** True while a finger drags the header or footer. */
    public final boolean isDragging;
    /** True while refreshing or loading. */
    public final boolean isOpening;

    RefreshState(boolean isDragging, boolean isOpening) {
        this.isDragging = isDragging;
        this.isOpening = isOpening;
    }
}
