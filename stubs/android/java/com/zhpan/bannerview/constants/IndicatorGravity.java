// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): where the indicator
// sits along the bottom, as passed to BannerViewPager.setIndicatorGravity.
package com.zhpan.bannerview.constants;

public final class IndicatorGravity {

    public static final int CENTER = 0;
    public static final int START = 2;
    public static final int END = 4;

    private IndicatorGravity() {
    }
}
