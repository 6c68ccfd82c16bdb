// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a footer shown below
// the content when it is pulled up or loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
