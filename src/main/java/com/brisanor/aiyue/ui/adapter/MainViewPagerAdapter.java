/*
 * Serves a ViewPager2 from a fixed list of fragments. Position n returns the nth element, and the
 * page count is the list's size.
 */
package com.brisanor.aiyue.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The main screen's pages: one fragment per bottom navigation item, in the list's order.
 */
public class MainViewPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> mFragments;

    public MainViewPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        // The list is kept by reference rather than copied, so later changes to the caller's list
        // change the pages.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
