/*
 * Connects the history screen to its model. It relays fetched lists to the view, opens the reader
 * for a tapped book and forwards shelf additions. It also closes the screen on the back button and
 * refetches on each observed event.
 */
package com.brisanor.aiyue.ui.activity.history;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.HistoryResp;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class HistoryPresenter implements IHistoryMVP$Presenter {

    public IHistoryMVP$View mView;
    public HistoryModel mModel;

    public HistoryPresenter(IHistoryMVP$View view) {
        mView = view;
        mModel = new HistoryModel(this);
    }

    @Override
    public void startFetchHistory() {
        mModel.fetchHistoryList();
    }

    @Override
    public void notifyListChange(HistoryResp resp) {
        // The view gets only the inner list from resp.getData().
        mView.updateHistoryList(resp.getData().getList());
    }

    @Override
    public void onBookClick(ReadParamsBean bookParams) {
        // Starts from the GlobalContext context rather than the activity. That is why
        // FLAG_ACTIVITY_NEW_TASK is added, which Android requires when the starting context is not
        // an Activity. The parameters travel under the key read_params.
        Intent intent = new Intent(GlobalContext.getInstance().getContext(), ReadPActivity.class);
        intent.putExtra("read_params", bookParams);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GlobalContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    public void addBookRack(int bookId) {
        mModel.addBookRack(bookId);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.history_back){
            mView.onRelease();
        }
    }

    @Override
    public void onChanged(Object o) {
        mModel.fetchHistoryList();
    }
}
