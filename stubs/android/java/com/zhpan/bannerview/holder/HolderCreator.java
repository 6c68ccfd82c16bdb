// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): makes a new holder for
// each page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
