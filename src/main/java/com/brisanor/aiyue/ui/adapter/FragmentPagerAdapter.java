/*
 * Pages a ViewPager through a list of fragments given by setFragmentList, and has no pages until
 * one is set. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed. As a
 * FragmentStatePagerAdapter it may destroy off-screen fragments while saving their state.
 */
package com.brisanor.aiyue.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter{

    public List mFragmentList;
    public FragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragmentList(List fragmentList){
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragmentList == null) return null;
        // Elements are cast to Fragment, so the list must hold only fragments.
        return (Fragment) mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        if (mFragmentList == null) return 0;
        return mFragmentList.size();
    }
}
