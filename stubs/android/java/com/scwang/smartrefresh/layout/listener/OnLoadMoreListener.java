// Stand-in for SmartRefreshLayout 1.x (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when loading more starts (pull up or the content reaching its end). */
    void onLoadMore(RefreshLayout refreshLayout);
}
