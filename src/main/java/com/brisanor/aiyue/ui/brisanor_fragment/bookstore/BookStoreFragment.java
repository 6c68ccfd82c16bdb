/*
 * Hosts the bookstore screen: a tab indicator above a ViewPager of tab fragments, plus a search
 * bar. Once the view exists it builds a BookStorePresenter, fills the indicator with the
 * presenter's titles and asks the presenter for fragments, which come back through
 * inflateFragments. Tab taps go through the presenter to onTabChange, and the indicator follows
 * pager swipes through ViewPagerHelper.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.CommonIndicatorAdapter;
import com.brisanor.aiyue.ui.adapter.FragmentPagerAdapter;
import com.brisanor.aiyue.ui.base.BaseFragment;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BookStoreFragment extends BaseFragment implements IBookStoreMVP$View {

    @BindView(R.id.bookstore_indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.bookstore_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.bookstore_search_view)
    LinearLayout     mSearchView;

    public   IBookStoreMVP$Presenter mPresenter;

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, which reads titles from it and registers it as
        // a listener.
        mPresenter = new BookStorePresenter(this);
        initView();
    }

    private void initView() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        CommonIndicatorAdapter adapter = new CommonIndicatorAdapter(mPresenter.getTitles());
        adapter.setListener(mPresenter);
        commonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A bare ColorDrawable reports no intrinsic width, so the width is supplied here; without
        // it the divider would take no space.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.getScreenWidth(0.1);
            }
        });
        mSearchView.setOnClickListener(mPresenter);
        // Called last, so the pager is filled and bound only after the indicator has its
        // navigator.
        mPresenter.fetchFragments();
    }

    @Override
    public void onTabChange(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void inflateFragments(List frag) {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
        // With the three tabs the presenter supplies, a limit of 3 keeps every page alive instead
        // of recreating pages on swipe.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter.setFragmentList(frag);
        mViewPager.setAdapter(pagerAdapter);
        ViewPagerHelper.bind(mIndicator, mViewPager);

    }

    @Override
    public int getContentId() {
        return R.layout.frag_bookstore;
    }
}
