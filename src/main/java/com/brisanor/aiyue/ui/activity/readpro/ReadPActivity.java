/*
 * Hosts the novel reading screen: it binds the page view, tool panels, chapter drawer, pay panels
 * and banner ad slot, then hands nearly all input to a presenter built from the "read_params"
 * intent extra. The presenter is the listener for every tool control, the page view's touches and
 * page changes, and it calls back into this activity through the view interface to swap panels,
 * move through chapters, update page counters, change brightness and show dialogs. Setup order
 * matters: views must be bound, then the presenter created, then the page loader configured from
 * the presenter's saved settings. A single-thread scheduler refreshes the bottom banner until the
 * ad is disliked or the activity is destroyed, and onDestroy closes the book and detaches all
 * listeners.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.ui.adapter.ReadXAdapter;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.ui.dialog.AutoCheckInDialog;
import com.brisanor.aiyue.ui.dialog.RecommendDialog;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.ad.RewardVideo;
import com.brisanor.aiyue.widget.animation.PageLoader;
import com.brisanor.aiyue.widget.animation.PageMode;
import com.brisanor.aiyue.widget.animation.PageStyle;
import com.brisanor.aiyue.widget.animation.PageView;
import com.brisanor.aiyue.widget.animation.ReadSettingManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's view contract, so every overridden method here is a command the
 * presenter issues after it handles user input or a network result.
 */
public class ReadPActivity extends BaseActivity implements IReadPMVP$View {

    /**
     * Custom page widget; its page loader does the actual text layout, paging, night mode and
     * chapter switching that this activity drives.
     */
    @BindView(R.id.book_page_view)
    PageView mPageView;

    // tools
    /*Header*/
    @BindView(R.id.tool_view_header_parent)
    LinearLayout mHeaderToolParent;

    /*Navigation*/
    @BindView(R.id.drawer_left_container)
    LinearLayout mNavigationView;

    @BindView(R.id.nav_cover)
    ImageView mNovelCover;

    @BindView(R.id.nav_name)
    TextView mTextNovelName;

    @BindView(R.id.nav_author)
    TextView mTextNovelAuthor;

    @BindView(R.id.nav_all)
    TextView mTextNovelAll;

    @BindView(R.id.nav_rec)
    RecyclerView mChapterRecycler;

    /*Bottom*/
    @BindView(R.id.tool_view_bottom_tools_parent)
    LinearLayout mBottomToolsParent;

    @BindView(R.id.read_header_back)
    MaterialCardView mCardHeaderBack;

    @BindView(R.id.read_tool_catalog)
    TextView mTextToolCatalog;

    @BindView(R.id.read_tool_chapter)
    TextView mTextToolChapter;

    @BindView(R.id.read_tool_night)
    TextView mTextToolNight;

    @BindView(R.id.read_tool_setting)
    TextView mTextToolSetting;

    @BindView(R.id.read_tool_brightness)
    TextView mTextToolBrightness;

    @BindView(R.id.read_tool_page)
    TextView mTextToolPage;

    @BindView(R.id.read_tool_index)
    TextView mTextToolIndex;

    @BindView(R.id.read_tool_right)
    ImageButton mToolBtnNext;

    @BindView(R.id.read_tool_left)
    ImageButton mToolBtnPre;

    /**
     * Page slider inside the current chapter; its progress is the zero-based page index, while the
     * label beside it shows the one-based page number.
     */
    @BindView(R.id.read_tool_progress_bar)
    SeekBar mPageSeekBar;

    /**
     * Drawer holding the chapter catalog; initView locks it closed so it opens only through
     * openDrawer, not by swiping.
     */
    @BindView(R.id.tool_view_bottom_drawer_layout)
    DrawerLayout mDrawerLayout;

    // 打赏布局
    @BindView(R.id.pay_tip)
    ConstraintLayout payTip;
    /**
     * Countdown label for the unlock tip; setPayTipText fills it with the remaining seconds before
     * an ad plays.
     */
    @BindView(R.id.pay_time)
    AppCompatTextView payTime;
    @BindView(R.id.pay_button)
    AppCompatButton payButton;

    /*Brightness*/
    @BindView(R.id.read_brightness_parent)
    LinearLayout mBrightnessToolParent;

    /**
     * Brightness slider; initView sets its range to 0..255, the same scale used by
     * setWindowBrightness.
     */
    @BindView(R.id.read_brightness_seek_bar)
    SeekBar mSeekBrightness;

    /**
     * When checked, window brightness follows the system setting instead of the slider value.
     */
    @BindView(R.id.read_brightness_switch)
    Switch mSwitchFollow;

    /*Setting*/
    @BindView(R.id.read_setting_tool_parent)
    LinearLayout mSettingToolParent;

    @BindView(R.id.read_font_status)
    Button mButtonStatus;

    @BindView(R.id.read_font_in)
    Button mButtonFontIn;

    @BindView(R.id.read_font_de)
    Button mButtonDe;

    @BindView(R.id.read_bg_auraro)
    ImageButton mBgAuraro;

    @BindView(R.id.read_bg_grass)
    ImageButton mBgGrass;

    @BindView(R.id.read_bg_ocean)
    ImageButton mBgOcean;

    @BindView(R.id.read_bg_dark)
    ImageButton mBgDark;

    @BindView(R.id.read_bg_paper)
    ImageButton mBgPaper;

    @BindView(R.id.read_line_spacing_narrow)
    Button mButtonLineCompact;

    @BindView(R.id.read_line_spacing_middle)
    Button mButtonLineNormal;

    @BindView(R.id.read_line_spacing_wide)
    Button mButtonLineSparse;

    @BindView(R.id.read_page_mode_simulate)
    Button mButtonSimulate;

    @BindView(R.id.read_page_mode_cover)
    Button mButtonCover;

    @BindView(R.id.read_page_mode_none)
    Button mButtonNone;

    @BindView(R.id.read_page_mode_slide)
    Button mButtonSlide;

    // 打赏布局
    @BindView(R.id.dialog_pay_parent)
    LinearLayout mDialogPayParent;

    /**
     * Chapter price shown in the pay panel, written by showPayDialog.
     */
    @BindView(R.id.dialog_pay_coin)
    TextView mTextPayCoin;

    @BindView(R.id.dialog_pay_my_coin)
    TextView mTextMyCoin;

    @BindView(R.id.dialog_pay_chapter)
    MaterialButton mButtonRecharge;

    @BindView(R.id.dialog_pay_to_vip)
    MaterialButton mButtonToVip;

    /**
     * Catalog list adapter; it must exist before initTool gives it the presenter as item listener.
     */
    public ReadXAdapter mAdapter;

    /**
     * Created in initView from the page view and set to null in onDestroy, so late callbacks such
     * as updateBatteryLevel must check it first.
     */
    public PageLoader mPageLoader;

    /**
     * Single presenter instance; it is both the data source for settings and the listener for
     * almost every control in the layout.
     */
    public IReadPMVP$Presenter mPresenter;

    /**
     * Container at the bottom of the page for the banner; its measured height is passed to the
     * page view so text layout leaves room for it.
     */
    @BindView(R.id.read_page_bottom_ad)
    FrameLayout mBannerAdView;

    /**
     * One worker thread that runs the repeating banner request; it is shut down when the banner is
     * disliked and again in onDestroy.
     */
    public final ScheduledExecutorService bannerAdScheduler =
            Executors.newScheduledThreadPool(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before the content view is set so the reading layout is
        // inflated into the full-screen window.
        setFullScreen();

        setContentView(R.layout.activity_readp);
        // Binding must come first because every later step reads the annotated view fields; before
        // this call they are all null.
        ButterKnife.bind(this);
        // 注册电池广播
        registerBatteryReceiver(this);

        // The presenter must exist before initView, which reads brightness, night mode, page mode,
        // page style and text size from it.
        initPresenter();

        initView();
        // Runs after initView because the page view only has an activity once initView calls
        // setActivity on it.
        RewardVideo.getInstance().preloadAd(mPageView.getActivity(), 0);

        // The placeholder fills the banner slot at once; showBannerAd swaps in a real ad after its
        // first delay.
        bannerAdInit();
        showBannerAd();

        // Tapping the unlock button stops the page loader's countdown so the ad is not triggered
        // twice, then shows the ad right away.
        payButton.setOnClickListener(v -> {
            mPageLoader.cancelAdTimer();
            mPageLoader.showAd();
        });

        // 拦截返回数据
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
    }


    /**
     * Posted to the UI thread so it can be called off the main thread; for input "5" the label
     * reads "5s后自动观看广告解锁章节".
     */
    public void setPayTipText(String text) {
        runOnUiThread(() -> {
            payTime.setText(text + "s后自动观看广告解锁章节");
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and writes it only when
     * it differs from the current state, so calling it again with the same value does nothing.
     */
    public void togglePayTip(int visible) {
        runOnUiThread(() -> {

            if (payTip.getVisibility() != visible)
                payTip.setVisibility(visible);
        });
    }

    /**
     * Clears the slot first, so repeated calls (at startup and after a dislike) never stack
     * placeholders. The placeholder is sized in pixels from the banner's dp size for slot 1, so it
     * takes the same room as a real ad.
     */
    public final void bannerAdInit() {
        mBannerAdView.removeAllViews();
        Banner banner = Banner.getInstance();

        ImageView bannerAdPlaceholder = new ImageView(this);
        Base.Size size = banner.getAdSize(1);
        bannerAdPlaceholder.setLayoutParams(new ViewGroup
                .LayoutParams(ScreenUtils.dpToPx(size.width()), ScreenUtils.dpToPx(size.height())));
        bannerAdPlaceholder.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerAdPlaceholder.setImageResource(R.drawable.ad_placeholder);
        mBannerAdView.addView(bannerAdPlaceholder);
    }

    /**
     * 展示 Banner 广告
     */
    private void showBannerAd() {
        // Fixed-delay scheduling waits 2 seconds before the first request and then 30 seconds
        // after each run ends, so a slow request pushes the next one back instead of letting them
        // overlap.
        bannerAdScheduler.scheduleWithFixedDelay(() -> {
            Banner.getInstance().startShowAd(this, 1, new Base.ShowAdCallback() {
                @Override
                public void onSuccess(View view, Object data) {
                    // The generic callback casts the payload and forwards to the typed overload
                    // below; any other payload type would throw ClassCastException here.
                    onSuccess(view, (TTNativeExpressAd) data);
                }

                public void onSuccess(View view, TTNativeExpressAd data) {
                    // Ad callbacks may come from the scheduler thread, so all view changes are
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        ViewGroup parent = (ViewGroup) view.getParent();
                        Constant.debugInfo("Banner Ad showBannerAd runOnUiThread: " + parent);
                        // A View can have only one parent, so an ad view still attached elsewhere
                        // is detached first; adding it without this throws IllegalStateException.
                        if (parent != null) {
                            parent.removeView(view);
                        }
                        mBannerAdView.removeAllViews();
                        mBannerAdView.addView(view);
                        // Posted so it runs after layout, when the slot's height reflects the new
                        // ad; the page view then reserves that height and redraws the current page
                        // with it.
                        mBannerAdView.post(() -> {
                            mPageView.setBottomAdHeight(mBannerAdView.getHeight());
                            mPageView.drawCurPage(false);
                        });
                    });
                }

                @Override
                public void onDislike() {
                    Constant.debugInfo("Banner Ad showBannerAd onDislike");
                    // Marks slot 1 as disliked, stops all later refreshes, and puts the
                    // placeholder back in place of the ad.
                    Banner.getInstance().setAdDislike(1);
                    bannerAdScheduler.shutdown();
                    bannerAdInit();
                    mBannerAdView.invalidate();
                }
            });
        }, 2, 30, TimeUnit.SECONDS);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as the first start, so the navigation
        // keys are hidden again after other screens or dialogs.
        hideNavKey();
    }

    public final void initPresenter() {
        // The intent extra is cast straight to ReadParamsBean, and the presenter gets it together
        // with this view.
        mPresenter = new ReadPPresenter(this, (ReadParamsBean) getIntent().getSerializableExtra("read_params"));
    }

    private void initView() {
        mAdapter = new ReadXAdapter();
        // Locked closed: users cannot swipe the catalog open, but openDrawer can still open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mSeekBrightness.setMax(255);
        int brightness = mPresenter.getBrightness();
        mSeekBrightness.setProgress(brightness);

        mPageView.setActivity(this);
        mPageView.setTouchListener(mPresenter);
        mPageView.setBannerAdView(mBannerAdView);
        int chapter = mPresenter.getReadParams().getChapterId();
        // A chapter id of 0 or below means no saved position, so reading starts at chapter 1.
        if (chapter <= 0) {
            chapter = 1;
        }

        // Gets the loader from the page view before any settings are applied; every setter below
        // writes into this instance.
        mPageLoader = mPageView.getPageLoader(null);
        mPageLoader.setNightMode(mPresenter.getNightMode());
        // The loader already has the night flag; switchNightMode is still needed to recolor the
        // tool panels and icons, which the loader does not handle.
        if (mPresenter.getNightMode()) {
            switchNightMode(true);
        }

        // Window brightness and the follow switch are set together from the presenter so they
        // agree when the screen opens.
        if (mPresenter.isBrightnessAuto()) {
            setWindowBrightnessFollowSystem();
            mSwitchFollow.setChecked(true);
        } else {
            setWindowBrightness(brightness);
            mSwitchFollow.setChecked(false);
        }

        mPageLoader.setPageMode(mPresenter.getPageMode());

        mPageLoader.setPageStyle(mPresenter.getPageStyle());

        mPageLoader.setTextSize(mPresenter.getTextSize());

        // The same chapter becomes both the starting chapter and the current position, so the
        // first load and later page moves begin from one index.
        mPageLoader.setInitChapter(chapter);

        mPageLoader.setCurChapterPos(chapter);

        mPageLoader.setOnPageChangeListener(mPresenter);

        mChapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        mChapterRecycler.setAdapter(mAdapter);

        mButtonStatus.setText(mPresenter.getTextSizeMode());

        // Marks the saved mode and style as selected; because they match what the presenter
        // already holds, neither call writes to the loader again.
        changePageModeStatus(mPresenter.getPageMode(), true);
        changeSelectStatus(mPresenter.getPageStyle(), true);

        initTool();
    }

    @Override
    public void changePageModeStatus(PageMode mode, boolean select) {
        Constant.debugWarn("changePageModeStatus pagemode: " + mode.name() + " isSelect: " + select);
        int resId = R.drawable.btn_unselect;
        switch (mode) {
            case SIMULATION:
                mButtonSimulate.setBackgroundResource(select ? R.drawable.btn_select : resId);
                break;
            case COVER:
                mButtonCover.setBackgroundResource(select ? R.drawable.btn_select : resId);
                break;
            case SLIDE:
                mButtonSlide.setBackgroundResource(select ? R.drawable.btn_select : resId);
                break;
            case NONE:
                mButtonNone.setBackgroundResource(select ? R.drawable.btn_select : resId);
                break;
        }
        // Deselecting never touches the loader, so the presenter is expected to deselect the old
        // mode and select the new one as a pair.
        if (select && !mPresenter.getPageMode().equals(mode)) {
            mPageLoader.setPageMode(mode);
        }
    }

    /**
     * Tells the catalog adapter that a chapter is unlocked so its row can be redrawn.
     */
    public void unlockCategoryChapter(int chapterCategory) {
        Constant.debugInfo("AAAAA unlockCategoryChapter:" + chapterCategory);
        mAdapter.unlockChapter(chapterCategory);
    }

    @Override
    public void changeSelectStatus(PageStyle style, boolean select) {
        int resId = 0;
        switch (style) {
            case BG_0:
                mBgPaper.setImageResource(select ? R.drawable.ic_hook : resId);
                break;
            case BG_1:
                mBgGrass.setImageResource(select ? R.drawable.ic_hook : resId);
                break;
            case BG_2:
                mBgOcean.setImageResource(select ? R.drawable.ic_hook : resId);
                break;
            case BG_3:
                mBgAuraro.setImageResource(select ? R.drawable.ic_hook : resId);
                break;
            case BG_4:
                mBgDark.setImageResource(select ? R.drawable.ic_hook : resId);
                break;
        }
        if (select && !style.equals(mPresenter.getPageStyle())) {
            mPageLoader.setPageStyle(style);
        }
    }

    /**
     * Every control, the adapter and both sliders report to the one presenter; removeToolListener
     * detaches the same set in onDestroy, apart from the follow switch and the adapter.
     */
    public final void initTool() {
        /*Tool*/
        mTextToolCatalog.setOnClickListener(mPresenter);
        mTextToolBrightness.setOnClickListener(mPresenter);
        mTextToolNight.setOnClickListener(mPresenter);
        mTextToolSetting.setOnClickListener(mPresenter);
        mToolBtnNext.setOnClickListener(mPresenter);
        mToolBtnPre.setOnClickListener(mPresenter);
        mAdapter.setListener(mPresenter);
        mPageSeekBar.setOnSeekBarChangeListener(mPresenter);
        /*Brightness*/
        mSeekBrightness.setOnSeekBarChangeListener(mPresenter);
        mSwitchFollow.setOnCheckedChangeListener(mPresenter);
        /*Setting*/
        mButtonFontIn.setOnClickListener(mPresenter);
        mButtonDe.setOnClickListener(mPresenter);
        mBgAuraro.setOnClickListener(mPresenter);
        mBgGrass.setOnClickListener(mPresenter);
        mBgOcean.setOnClickListener(mPresenter);
        mBgPaper.setOnClickListener(mPresenter);
        mBgDark.setOnClickListener(mPresenter);
        mButtonLineCompact.setOnClickListener(mPresenter);
        mButtonLineNormal.setOnClickListener(mPresenter);
        mButtonLineSparse.setOnClickListener(mPresenter);
        mButtonSimulate.setOnClickListener(mPresenter);
        mButtonCover.setOnClickListener(mPresenter);
        mButtonSlide.setOnClickListener(mPresenter);
        mButtonNone.setOnClickListener(mPresenter);

        mCardHeaderBack.setOnClickListener(mPresenter);
    }

    @Override
    public void inflateChapter(NovelDetailResp detailRsp) {
        mPageLoader.mCollBook = detailRsp;
        mPageLoader.refreshChapterList();
    }

    @Override
    public void inflateCatalog(CatalogResp catalogRsp) {
        int chapter = mPresenter.getReadParams().getChapterId();
        if (chapter <= 0) {
            chapter = 1;
        }
        mPageLoader.setMaxChapter(catalogRsp.getData().getChapters());
        mPageLoader.reInitHashCache();
        mPresenter.startFetchCurrentChapter(mPresenter.getReadParams().getNovelId(), chapter);
        mAdapter.setChapterBean(catalogRsp.getData(), mPresenter.getReadParams().getNovelId());
        mAdapter.setFirstSelect(chapter - 1);
        mChapterRecycler.scrollToPosition(chapter - 1);
    }

    @Override
    public void inflateNextChapter(NovelDetailResp detailRsp) {
        mPageLoader.parseNovelInfo(detailRsp);
    }

    @Override
    public void openDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.START);
        // The system bars are hidden again because opening the drawer can bring them back on
        // screen.
        hideBottomUIMenu();
    }


    @Override
    public void skipToPreChapter() {
        // The slider is reset to 0 first so it does not keep the old chapter's page index while
        // the loader moves back. The catalog list then scrolls to the loader's new chapter
        // position.
        mPageSeekBar.setProgress(0);
        mPageLoader.skipPreChapter();
        mChapterRecycler.scrollToPosition(mPageLoader.getChapterPos());
    }

    @Override
    public void skipToNextChapter() {
        // The catalog list follows the loader's chapter position after the jump, so the drawer
        // stays on the chapter being read.
        mPageLoader.skipNextChapter();
        mChapterRecycler.scrollToPosition(mPageLoader.getChapterPos());
    }

    @Override
    public void showBrightnessTool() {
        // The main bottom bar is hidden first so only one bottom panel is shown at a time; the
        // same pattern is used for the setting panel.
        hideBottomTool();
        mBrightnessToolParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchNightMode(boolean isNightMode) {
        // Can be reached from an async callback after the screen is gone; the check avoids reading
        // resources and views of a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        // The shared settings singleton and the loader both get the flag, so the saved preference
        // and the rendered page stay in step.
        ReadSettingManager.getInstance().setNightMode(isNightMode);
        int backgroundColor = getResources().getColor(isNightMode ? R.color.nightTool : R.color.white);
        mCardHeaderBack.setCardBackgroundColor(backgroundColor);
        mSettingToolParent.setBackgroundColor(backgroundColor);
        mBrightnessToolParent.setBackgroundColor(backgroundColor);
        mBottomToolsParent.setBackgroundColor(backgroundColor);
        mNavigationView.setBackgroundColor(backgroundColor);
        mTextNovelName.setTextColor(getResources().getColor(isNightMode ? R.color.night_navigation_title : R.color.black));

        mPageLoader.setNightMode(isNightMode);
        // 更改图标
        mTextToolNight.setText(isNightMode ? "日间" : "夜间");
        mTextToolNight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(isNightMode ? R.drawable.ic_sun : R.drawable.ic_moon), null, null);
        mTextToolCatalog.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(isNightMode ? R.drawable.ic_catalog_night : R.drawable.ic_catalog), null, null);
        mTextToolBrightness.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(isNightMode ? R.drawable.ic_bulb_night : R.drawable.ic_bulb), null, null);
        mTextToolSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(isNightMode ? R.drawable.ic_setting_night : R.drawable.ic_setting), null, null);
    }

    @Override
    public void showSettingTool() {
        hideBottomTool();
        mSettingToolParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBottomTools(boolean isVisible) {
        if (isVisible) {
            mBottomToolsParent.setVisibility(View.VISIBLE);
            mHeaderToolParent.setVisibility(View.VISIBLE);
        } else {
            if (mBottomToolsParent.getVisibility() == View.VISIBLE) {
                mBottomToolsParent.setVisibility(View.GONE);
            }
            if (mBrightnessToolParent.getVisibility() == View.VISIBLE) {
                mBrightnessToolParent.setVisibility(View.GONE);
            }
            if (mSettingToolParent.getVisibility() == View.VISIBLE) {
                mSettingToolParent.setVisibility(View.GONE);
            }
            if (mHeaderToolParent.getVisibility() == View.VISIBLE) {
                mHeaderToolParent.setVisibility(View.GONE);
            }
        }
    }

    public void hideBottomTool() {
        mBottomToolsParent.setVisibility(View.GONE);
    }

    public void hideHeaderTool() {
        mHeaderToolParent.setVisibility(View.GONE);
    }

    public void closeDrawers() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void changeToolsChapter(CatalogResp.DataBean.ListBean chapterBean) {
        mTextToolChapter.setText(chapterBean.getTitle());
    }

    @Override
    public void showPayDialog(int userCoin, int payCoin) {
        if (isDestroyed()) {
            return;
        }

        mDialogPayParent.setVisibility(View.VISIBLE);
        mTextPayCoin.setText(String.valueOf(payCoin));
        mTextMyCoin.setText(String.format("我的余额：%s书币  ", userCoin));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("书币充值");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        stringBuilder.setSpan(underlineSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPayForm(false);
            }
        };
        stringBuilder.setSpan(clickableSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTextMyCoin.append(stringBuilder);
        mTextMyCoin.setMovementMethod(LinkMovementMethod.getInstance());
        mButtonRecharge.setOnClickListener(mPresenter);
        mButtonToVip.setOnClickListener(mPresenter);

    }

    @Override
    public void showPayForm(boolean isRetry) {
        if (isDestroyed()) {
            return;
        }
    }

    @Override
    public void hidePayForm() {
        if (mDialogPayParent.getVisibility() == View.VISIBLE) {
            mDialogPayParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showCheckInDialog(int coin) {
        if (isDestroyed()) {
            return;
        }
        AutoCheckInDialog autoCheckInDialog = AutoCheckInDialog.newInstance(String.valueOf(coin));
        autoCheckInDialog.show(getSupportFragmentManager(), "autoCheckIn");
    }

    @Override
    public void updateDrawerInfo(ReadParamsBean readParamsBean) {
        GlideApp
                .with(this)
                .load(readParamsBean.getCover())
                .into(mNovelCover);
        mTextNovelAuthor.setText(readParamsBean.getAuthor());
        mTextNovelAll.setText(String.format("共%s章", readParamsBean.getChapterSize()));
        mTextNovelName.setText(readParamsBean.getName());
    }

    @Override
    public void changeIconStyle(int oldStyle, int newStyle) {
        if (oldStyle == newStyle && (oldStyle != 3 || newStyle != 3)) {
            return;
        }
        switchIconStyle(oldStyle, false);
        switchIconStyle(newStyle, true);
    }

    @Override
    public void showRecommendNovel(int currentNovelId) {
        showRecommendDialog(currentNovelId);
    }

    @Override
    public void showAdvice() {
        // Uses the presenter both as the dialog's handler and as the source of the cover path.
        showAdviceDialog(mPresenter, mPresenter.getCoverPath());
    }

    @Override
    public void sendEvent() {
        // Uses -1 as the id, while onDestroy passes the real novel id.
        sendEvent("refresh_bookshelf", -1);
    }

    /**
     * Type 1 is catalog, 2 brightness, 3 night and 4 setting; any other value changes nothing. The
     * unselected icon depends on night mode, and the night tool's selected icon is the sun in
     * night mode and the moon in day mode.
     */
    public final void switchIconStyle(int type, boolean isSelected) {

        switch (type) {
            case 1:
                mTextToolCatalog.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(
                        isSelected ?
                                R.drawable.ic_catalog_selected :
                                (mPresenter.getNightMode() ? R.drawable.ic_catalog_night : R.drawable.ic_catalog)
                ), null, null);

                mTextToolCatalog.setTextColor(
                        isSelected ?
                                getResources().getColor(R.color.read_main_color) :
                                getResources().getColor(R.color.bottom_tool_text)
                );
                break;
            case 2:
                mTextToolBrightness.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(
                        isSelected ?
                                R.drawable.ic_bulb_selected :
                                (mPresenter.getNightMode() ? R.drawable.ic_bulb_night : R.drawable.ic_bulb)
                ), null, null);

                mTextToolBrightness.setTextColor(
                        isSelected ?
                                getResources().getColor(R.color.read_main_color) :
                                getResources().getColor(R.color.bottom_tool_text)
                );
                break;
            case 3:
                mTextToolNight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(
                        isSelected ? (mPresenter.getNightMode() ? R.drawable.ic_sun_selected : R.drawable.ic_moon_selected) : (mPresenter.getNightMode() ? R.drawable.ic_sun : R.drawable.ic_moon)
                ), null, null);

                mTextToolNight.setTextColor(
                        isSelected ?
                                getResources().getColor(R.color.read_main_color) :
                                getResources().getColor(R.color.bottom_tool_text)
                );
                break;
            case 4:
                mTextToolSetting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getDrawable(
                        isSelected ?
                                R.drawable.ic_setting_selected :
                                (mPresenter.getNightMode() ? R.drawable.ic_setting_night : R.drawable.ic_setting)
                ), null, null);

                mTextToolSetting.setTextColor(
                        isSelected ?
                                getResources().getColor(R.color.read_main_color) :
                                getResources().getColor(R.color.bottom_tool_text)
                );
                break;
        }
    }

    @Override
    public void changeTotalText(int size) {
        mTextToolPage.setText(String.format(" / %s", size));
        mPageSeekBar.setMax(size - 1);
        mTextToolIndex.setText(String.valueOf(mPageSeekBar.getProgress() + 1));
    }

    @Override
    public void changeIndexText(int i) {
        Constant.debugWarn("changeIndexText, pos: " + i);
        mPageSeekBar.setProgress(i - 1);
        mTextToolIndex.setText(String.valueOf(i));
    }

    @Override
    public void skipToPage(int pos) {
        mPageLoader.skipToPage(pos);

    }

    @Override
    public void skipToChapter(int pos) {
        mPageLoader.skipToChapter(pos);
        closeDrawers();
        hideBottomTool();
        hideHeaderTool();
        mPresenter.setShowTool(false);
    }

    @Override
    public void changeSelectedChapter(int pos) {
        // Converts the one-based chapter number to the adapter's zero-based row.
        mAdapter.changeSelectItem(pos - 1);
    }

    @Override
    public void followSystemBrightness() {
        setWindowBrightnessFollowSystem();
    }

    @Override
    public void followUserBrightness() {
        // Re-applies the presenter's saved slider value when the follow-system switch is turned
        // off.
        setWindowBrightness(mPresenter.getBrightness());
    }

    @Override
    public void adjustBrightness(int brightness) {
        // A manual value overrides system following; unchecking the switch also fires the
        // presenter's checked-change listener, so its saved state changes too.
        if (mSwitchFollow.isChecked()) {
            mSwitchFollow.setChecked(false);
        }
        setWindowBrightness(brightness);
    }

    @Override
    public void adjustTextSize(int textSize, String text) {
        // The loader re-lays out the text at the new size, while the button shows the matching
        // size label from the presenter.
        mPageLoader.setTextSize(textSize);
        mButtonStatus.setText(text);
    }

    @Override
    public void onDestroy() {
        // The refresh events carry the novel id and the last chapter id so other screens can
        // update their shelf, detail and history views.
        super.onDestroy();
        sendEvent("refresh_bookshelf", mPresenter.getNovelId());
        sendEvent("refresh_detail", mPresenter.getChapterId());
        sendEvent("refresh_history", -1);
        // The loader is closed and then set to null; later battery or time callbacks see null and
        // skip their update.
        mPageLoader.closeBook();
        mPageLoader = null;
        mPresenter.clearCache();
        removeToolListener();
        // Stops the banner schedule so no new ad request starts after the activity is gone.
        bannerAdScheduler.shutdown();
    }

    /**
     * Detaches the presenter from the tool buttons, the two sliders and the header back card.
     */
    public final void removeToolListener() {
        /*Tool*/
        mTextToolCatalog.setOnClickListener(null);
        mTextToolBrightness.setOnClickListener(null);
        mTextToolNight.setOnClickListener(null);
        mTextToolSetting.setOnClickListener(null);
        mToolBtnNext.setOnClickListener(null);
        mToolBtnPre.setOnClickListener(null);
        mPageSeekBar.setOnSeekBarChangeListener(null);
        /*Brightness*/
        mSeekBrightness.setOnSeekBarChangeListener(null);
        /*Setting*/
        mButtonFontIn.setOnClickListener(null);
        mButtonDe.setOnClickListener(null);
        mBgAuraro.setOnClickListener(null);
        mBgGrass.setOnClickListener(null);
        mBgOcean.setOnClickListener(null);
        mBgPaper.setOnClickListener(null);
        mBgDark.setOnClickListener(null);
        mButtonLineCompact.setOnClickListener(null);
        mButtonLineNormal.setOnClickListener(null);
        mButtonLineSparse.setOnClickListener(null);
        mButtonSimulate.setOnClickListener(null);
        mButtonCover.setOnClickListener(null);
        mButtonSlide.setOnClickListener(null);
        mButtonNone.setOnClickListener(null);

        mCardHeaderBack.setOnClickListener(null);
    }

    @Override
    public void updateBatteryLevel(int level){
        if(mPageLoader != null) {
            mPageLoader.updateBattery(level);
        }
    }
    @Override
    public void updateTime(){
        if(mPageLoader != null) {
            mPageLoader.updateTime();
        }
    }

    /**
     * Books not yet on the shelf get the advice dialog; books already on the shelf get the
     * recommend dialog. That dialog is fetched after showRecommendNovel, and its own back handler
     * closes it and leaves the reader.
     */
    public void back() {
        if (!mPresenter.getInBookRack()) {
            showAdviceDialog(mPresenter, mPresenter.getCoverPath());
        } else {
            showRecommendNovel(mPresenter.getNovelId());
            RecommendDialog dialog = getRecommendDialog();
            dialog.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Back on the recommend dialog closes it and leaves the reader
                    if (dialog.isShowing()) {
                        // Dismissed before finishing so the dialog's window is gone before the
                        // activity closes.
                        dialog.dismiss();
                        finish();
                    }
                }
            });
        }
    }
}
