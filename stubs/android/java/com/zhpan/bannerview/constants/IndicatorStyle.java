// Stand-in for BannerViewPager (com.zhpan.bannerview, not served by any registry): the shapes of the
// indicator's sliders, as passed to BannerViewPager.setIndicatorStyle.
package com.zhpan.bannerview.constants;

public final class IndicatorStyle {

    public static final int CIRCLE = 0;
    public static final int DASH = 2;
    public static final int ROUND_RECT = 4;

    private IndicatorStyle() {
    }
}
