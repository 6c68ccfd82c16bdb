/*
 * Mediates between the activity and the model: it owns the model, relays fetched data to the view,
 * closes the screen on the back button and refetches on each observed event.
 */
package com.brisanor.aiyue.ui.activity.feedbacklist;

import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.FeedbackListResp;

public class FeedbacklistPresenter implements IHistoryMVP$Presenter {

    public IHistoryMVP$View mView;
    public FeedbacklistModel mModel;
    public FeedbacklistPresenter(IHistoryMVP$View view) {
        mView = view;
        mModel = new FeedbacklistModel(this);
    }

    @Override
    public void startFetchHistory() {
        mModel.fetchHistoryList();
    }

    @Override
    public void notifyFeedbackListChange(FeedbackListResp resp) {
        // Only the response's data list goes to the view.
        mView.updateFeedbackHistoryList(resp.getData());
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.feed_backlist){
            mView.onRelease();
        }
    }

    @Override
    public void onChanged(Object o) {
        mModel.fetchHistoryList();
    }
}
