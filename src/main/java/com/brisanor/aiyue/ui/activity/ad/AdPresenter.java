/*
 * Presenter that creates its own model and handles clicks for the ad screen.
 */
package com.brisanor.aiyue.ui.activity.ad;

import android.view.View;

import com.jinwen.azyfc.R;

public class AdPresenter implements IAdMVP$Presenter {

    public IAdMVP$View mView;

    public AdModel mModel;

    public AdPresenter(IAdMVP$View view) {
        mView = view;
        mModel = new AdModel(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled, and it asks the view to release; clicks on any other id
        // are ignored.
        switch (v.getId()) {
            case R.id.ad_back:
                mView.onRelease();
                break;
        }
    }
}
