/*
 * Supplies MagicIndicator's CommonNavigator with a text tab for each string in the title list,
 * plus one rounded line under the selected tab. Tapping a tab reports its index to the
 * addIndicatorOnClickListener if one is set; this adapter changes no page itself. The title list
 * is kept as passed and must be non-null before getCount is called.
 */
package com.brisanor.aiyue.ui.adapter;

import android.content.Context;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CommonIndicatorAdapter extends CommonNavigatorAdapter{

    public List<String> mTitleList;
    public int storeIndex = 0;
    public addIndicatorOnClickListener mListener;

    public CommonIndicatorAdapter(List<String> list){
        mTitleList = list;
    }

    public void setListener(addIndicatorOnClickListener listener){
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mTitleList.get(index));
        // Titles are drawn in textNormalColor and switch to textFocusColor when selected.
        simplePagerTitleView.setTextSize(15);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.textNormalColor));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.textFocusColor));
        // Each tab captures its own index, so a tap reports that tab's position.
        simplePagerTitleView.setOnClickListener(v -> {
            if (mListener != null) mListener.onChange(index);
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicatorPager = new LinePagerIndicator(context);
        linePagerIndicatorPager.setMode(2);
        linePagerIndicatorPager.setLineHeight(ScreenUtils.dpToPx(4));
        // A 2dp radius is half of the 4dp line height, so both ends of the 25dp-wide line are
        // fully rounded.
        linePagerIndicatorPager.setRoundRadius(ScreenUtils.dpToPx(2));
        linePagerIndicatorPager.setColors(context.getResources().getColor(R.color.tabIndicatorColor));
        linePagerIndicatorPager.setLineWidth(ScreenUtils.dpToPx(25));
        return linePagerIndicatorPager;
    }

    public interface addIndicatorOnClickListener{
        void onChange(int index);
    }

}
