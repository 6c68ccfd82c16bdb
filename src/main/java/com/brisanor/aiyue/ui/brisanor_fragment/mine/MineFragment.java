/*
 * Drives the profile screen: avatar, name and user number, a login button, shortcut rows, an
 * unread feedback badge, a tip line and a banner ad card. On view creation it builds a
 * MinePresenter, wires clicks and pull-to-refresh to it, starts the user, tip and feedback
 * fetches, and registers the presenter for "refresh_user" events. The presenter answers through
 * the IMineMVP$View methods, and updateUserInfo is the only place here that ends the refresh
 * animation. The ad is requested separately and placed into the card view when it loads.
 */
package com.brisanor.aiyue.ui.brisanor_fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brisanor.aiyue.model.resp.UserInfoResp;
import com.brisanor.aiyue.ui.base.BaseFragment;
import com.brisanor.aiyue.ui.component.BookRefreshView;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.AdError;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;

public class MineFragment extends BaseFragment implements IMineMVP$View{
    @BindView(R.id.mine_icon) ImageView mImageIcon;
    @BindView(R.id.mine_user) TextView mTextUser;
    @BindView(R.id.mine_history)LinearLayout mLinerHistory;
    @BindView(R.id.mine_help) LinearLayout mLinerHelp;
    @BindView(R.id.mine_setting) LinearLayout mLinerSetting;
    @BindView(R.id.mine_update) LinearLayout mLinerUpdate;
    @BindView(R.id.mine_ad_test) LinearLayout mAdTest;
    @BindView(R.id.mine_ad_preview) LinearLayout mAdPreview;
    @BindView(R.id.mine_refresh)SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mine_version) TextView mTextVersion;
    @BindView(R.id.mine_visitor)TextView mTextName;
    @BindView(R.id.mine_login)Button mButtonLogin;
    @BindView(R.id.mine_tip)TextView mTextTip;
    @BindView(R.id.noCount) TextView mTextNoCount;
    @BindView(R.id.mine_banner_ad) MaterialCardView mBannerAdView;
    public IMineMVP$Presenter mPresenter;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getContentId() {
        return R.layout.frag_minex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built before initView(), which hands mPresenter to every listener
        // setter.
        mPresenter = new MinePresenter(this);
        initView();
        mPresenter.startFetchUserInfo();
        mPresenter.startFetchTipInfo();
        mPresenter.startFetchFeedback();
        // The presenter is an Observer, so it is registered to receive events posted under this
        // key.
        addEventListener("refresh_user", mPresenter);
        // The ad request passes its second argument as it stands; the callback fills the card only
        // on success.
        Banner.getInstance().startShowAd(getActivity(), 2, new Base.ShowAdCallback<TTNativeExpressAd>() {
            @Override
            public void onSuccess(View view, TTNativeExpressAd ad) {
                // Android will not add a view that already has a parent, so the ad view is
                // detached from any old parent first.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) parent.removeView(view);
                // Clearing the card first keeps a single ad view in it if success is reported more
                // than once.
                mBannerAdView.removeAllViews();
                mBannerAdView.addView(view);
                mBannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDislike() {
                Base.ShowAdCallback.super.onDislike();
                // Dismissing the ad hides the whole card.
                mBannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(AdError error) {
                // A failure only runs the interface's default handling; the card keeps whatever
                // visibility it had.
                Base.ShowAdCallback.super.onFail(error);
            }
        });
    }

    private void initView() {
        mLinerHelp.setOnClickListener(mPresenter);
        mLinerSetting.setOnClickListener(mPresenter);
        mLinerHistory.setOnClickListener(mPresenter);
        mLinerUpdate.setOnClickListener(mPresenter);
        mButtonLogin.setOnClickListener(mPresenter);
        // The refresh listener is set before autoRefresh(), so the automatic first refresh reaches
        // the presenter.
        mRefreshLayout.setOnRefreshListener(mPresenter);
        mRefreshLayout.setRefreshHeader(new BookRefreshView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRefreshLayout.autoRefresh();
        mTextVersion.setText(String.format("v%s", "1.1.1"));
    }

    @Override
    public void updateUserInfo(UserInfoResp.DataBean data) {
        if (!isAdded()) return;
        // A non-empty avatar URL is loaded; otherwise the presenter maps the user id to a resource
        // id for a default icon, with the same corner rounding in both cases.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideApp.with(this)
                    .load(data.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(100))))
                    .into(mImageIcon);
        }else {
            GlideApp.with(this)
                    .load(mPresenter.getUserIcon(data.getId()))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(100))))
                    .into(mImageIcon);
        }
        // INVISIBLE, not GONE, hides the login button once a phone number is present while keeping
        // its space in the layout.
        if (!TextUtils.isEmpty(data.getPhone())) {
            mButtonLogin.setVisibility(View.INVISIBLE);
        }else {
            mButtonLogin.setVisibility(View.VISIBLE);
        }
        // The displayed name falls back in order: nickname, then user name, then phone, then a
        // fixed label; with an empty nickname and user name "reader", "reader" is shown.
        String name = data.getNickname();
        if (TextUtils.isEmpty(name)) name = data.getUserName();
        if (TextUtils.isEmpty(name)) name = data.getPhone();
        if (TextUtils.isEmpty(name)) name = "游客";
        mTextName.setText(String.format("用户名: %s", name));
        mTextUser.setText(String.format("用户编号: %s", data.getId()));
        // This is the only place that ends the refresh, so a refresh stays open until user info
        // arrives.
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void updateStatus() {
        if (!isAdded()) return ;
    }

    @Override
    public void updateFeedBack(int count) {
        // Any count above zero shows the badge; zero or a negative count hides it.
        if (count > 0){
            mTextNoCount.setVisibility(View.VISIBLE);
        }else {
            mTextNoCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTip(String tip) {
        mTextTip.setText(tip);
    }

}
