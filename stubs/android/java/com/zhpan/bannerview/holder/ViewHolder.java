// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): makes one banner page:
// its layout is inflated, then bound to the page's item.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    /** The layout inflated for a page. */
    int getLayoutId();

    /** Fills a page view with its item; position is the item's index among size items. */
    void onBind(View itemView, T data, int position, int size);
}
