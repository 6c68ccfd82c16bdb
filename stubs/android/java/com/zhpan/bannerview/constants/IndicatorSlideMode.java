// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): how the selected
// slider moves, as passed to BannerViewPager.setIndicatorSlideMode.
package com.zhpan.bannerview.constants;

public final class IndicatorSlideMode {

    /** The selected slider jumps when the page changes. */
    public static final int NORMAL = 0;
    /** The selected slider follows the page while it scrolls. */
    public static final int SMOOTH = 2;

    private IndicatorSlideMode() {
    }
}
