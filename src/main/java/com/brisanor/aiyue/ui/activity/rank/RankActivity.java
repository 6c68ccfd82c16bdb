/*
 * Shows two ranking lists in a ViewPager beneath a tab strip. onCreate binds the views and builds
 * a RankPresenter. initView then builds the tab navigator from the presenter's titles and asks the
 * presenter for fragments, which come back through inflateFragments. A tab click goes from the
 * indicator adapter to the presenter's onChange and then to onTabChange, which moves the pager.
 * ViewPagerHelper keeps the strip in step with swipes.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.adapter.CommonIndicatorAdapter;
import com.brisanor.aiyue.ui.adapter.FragmentPagerAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.utils.ScreenUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RankActivity extends BaseActivity implements IRankMVP$View {

    @BindView(R.id.rank_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rank_back)
    ImageView mImgBack;
    @BindView(R.id.rank_indicator)
    MagicIndicator mIndicator;
    public IRankMVP$Presenter mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColorfulStatusBar(R.color.light_gray,true);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        mPresenter = new RankPresenter(this);
        initView();
    }

    private void initView() {

        mImgBack.setOnClickListener(mPresenter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The title at index i labels pager page i, so it must line up with the order of the
        // presenter's fragment list.
        CommonIndicatorAdapter adapter = new CommonIndicatorAdapter(mPresenter.getTitles());

        adapter.setListener(mPresenter);

        commonNavigator.setAdapter(adapter);

        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing, so the divider only adds an empty gap
        // between titles, sized by its intrinsic width.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.getScreenWidth(0.1);
            }
        });
        mPresenter.fetchFragments();

    }

    @Override
    public void inflateFragments(List fragments) {
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs keeps
        // each list and its scroll position.
        mViewPager.setOffscreenPageLimit(3);
        adapter.setFragmentList(fragments);

        mViewPager.setAdapter(adapter);
        // Binds after the adapter is set, so that the indicator follows page changes from then on.
        ViewPagerHelper.bind(mIndicator, mViewPager);


    }

    @Override
    public void onTabChange(int pos) {
        mViewPager.setCurrentItem(pos,true);
    }

    @Override
    public void onRelease() {
        finish();
    }

}
