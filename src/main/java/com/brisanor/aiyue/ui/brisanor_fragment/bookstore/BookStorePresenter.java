/*
 * Supplies the bookstore screen's tab titles and tab fragments and reacts to its taps. Tab changes
 * go back to the view, and a tap on the search bar opens the search activity.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.bookstore;

import android.content.Intent;
import android.view.View;

import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.boy.BoyFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.girl.GirlFragment;
import com.brisanor.aiyue.ui.brisanor_fragment.bookstore.recommend.RecommendFragment;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.ArrayList;
import java.util.List;

public class BookStorePresenter implements IBookStoreMVP$Presenter {
    public IBookStoreMVP$View   mView;
    public BookStoreModel mModel;

    public BookStorePresenter(IBookStoreMVP$View view) {
        mView = view;
        mModel = new BookStoreModel();
    }

    @Override
    public List getTitles() {
        // Titles are listed in the same order as the fragments in fetchFragments, so tab position
        // and page index line up.
        List list = new ArrayList();
        list.add("精选");
        list.add("男生");
        list.add("女生");
        return list;
    }

    @Override
    public void fetchFragments() {
        List list = new ArrayList<>();
        list.add(RecommendFragment.newInstance());
        list.add(BoyFragment.newInstance());
        list.add(GirlFragment.newInstance());
        // Each call builds new fragment instances and hands all three to the view at once.
        mView.inflateFragments(list);
    }

    @Override
    public void onChange(int index) {
        mView.onTabChange(index);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.search.SearchActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

}
