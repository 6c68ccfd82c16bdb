/*
 * Mediates between the mine screen view and MineModel. It builds the model with itself as the
 * callback target and turns refreshes, change notifications and clicks into model fetches or
 * screen navigation. It also forwards model results to the view. Clicks open screens by class name
 * through the global application context, and user icons are picked from four drawables by id.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import android.content.Intent;
import android.view.View;

import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.brisanor.aiyue.model.resp.FeedbackNoReadResp;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.utils.ad.Ad;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

public class MinePresenter implements IMineMVP$Presenter {

    public final IMineMVP$View mView;
    public final MineModel mModel;

    public MinePresenter(IMineMVP$View fragment ){
        mView = fragment;
        mModel = new MineModel(this);
    }

    @Override
    public void startFetchFeedback() {
        mModel.fetchFeedbackNoRead();
    }

    @Override
    public void notifyFeedbackNoRead(FeedbackNoReadResp info) {
        mView.updateFeedBack(info.getData());
    }

    @Override
    public void startFetchUserInfo() {
        mModel.fetchUserInfo();
    }

    @Override
    public void notifyUserInfoChange(UserInfoResp.DataBean data) {
        mView.updateUserInfo(data);
    }

    @Override
    public void notifyStatusChange() {
        mView.updateStatus();
    }

    @Override
    public void startFetchTipInfo() {
        mModel.fetchTipInfo();

    }

    @Override
    public void updateTipInfo(String qq) {
        // The QQ number is embedded into a fixed Chinese notice string before the view shows it.
        mView.updateTip("温馨提示:\n阅读过程中遇到任何问题，请联系客服QQ:" + qq);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Ids not listed here fall through the switch and do nothing.
        switch (view.getId()){
            case R.id.mine_history:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.history.HistoryActivity");
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK;
                // on a fresh Intent, addFlags and setFlags have the same effect.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.mine_setting:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.setting.SettingActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.mine_login:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.mobile.MobileActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.mine_help:
                intent.setClassName(GlobalContext.getInstance().getContext().getPackageName(), "com.brisanor.aiyue.ui.activity.feedback.FeedbackActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GlobalContext.getInstance().getContext().startActivity(intent);
                break;
            case R.id.mine_ad_test:
                // These two use the clicked view's context rather than the global one.
                Ad.getInstance().openTestTools(view.getContext());
                break;
            case R.id.mine_ad_preview:
                Ad.getInstance().openPreview(view.getContext());
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mModel.fetchUserInfo();
        // The refresh indicator is closed after a 5000 ms delay whatever the fetch returns, since
        // nothing here ties it to the response.
        refreshLayout.finishRefresh(5000);
    }

    @Override
    public void onChanged(Object t) {
        // Any observed change, whatever its value, triggers a fresh user info fetch.
        mModel.fetchUserInfo();
    }

    @Override
    public int getUserIcon(int id) {
        // Java's remainder keeps the sign of id: 7 % 4 is 3, giving header_3, while -5 % 4 is -1,
        // which hits default and gives header_0.
        switch (id % 4){
            default:
            case 0:
                return R.drawable.header_0;
            case 1:
                return R.drawable.header_1;
            case 2:
                return R.drawable.header_2;
            case 3:
                return R.drawable.header_3;
        }
    }
}
