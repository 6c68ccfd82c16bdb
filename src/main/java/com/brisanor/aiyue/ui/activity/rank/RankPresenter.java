/*
 * Fixed two-tab setup for the ranking screen. It supplies titles and fragments for rank types 1
 * and 2 in matching order, forwards tab clicks to the view so the pager moves, and closes the
 * screen on back.
 */
package com.brisanor.aiyue.ui.activity.rank;

import android.view.View;

import com.jinwen.azyfc.R;

import java.util.ArrayList;
import java.util.List;

public class RankPresenter implements IRankMVP$Presenter {
    public IRankMVP$View mView;

    public RankPresenter(IRankMVP$View view) {
        mView = view;
    }

    @Override
    public List getTitles() {
        List titles=new ArrayList();
        titles.add("男生");
        titles.add("女生");
        return titles;
    }

    @Override
    public void fetchFragments() {
        List fragments=new ArrayList<>();
        // Fragment index i must match title index i, so type 1 sits under the first title and type
        // 2 under the second.
        fragments.add(RankCommonFragment.newInstance(1));
        fragments.add(RankCommonFragment.newInstance(2));
        mView.inflateFragments(fragments);
    }

    @Override
    public void onChange(int position) {
        mView.onTabChange(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the back button's id is acted on.
            case R.id.rank_back:
                mView.onRelease();
                break;
        }
    }
}
