// Stand-in for SmartRefreshLayout 1.x (not served by any registry): told about every state
// change of the layout (headers and footers implement it).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnStateChangedListener {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
