// Stand-in for MagicIndicator (not served by any registry): the mark a
// CommonNavigator draws for the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in page order; the indicator reads their bounds when it draws. */
    void onTitleViewsProvided(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
