// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the handle a header or
// footer gets in onInitialized to reach its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
