/*
 * Contract the reading screen fulfils for its presenter. It covers filling in the chapter text and
 * the catalog, moving to a page or chapter, showing or hiding the tool panels, the pay form and
 * the check-in, advice and pay dialogs, and applying night mode, brightness and text size.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.ui.base.BaseActivity;
import com.brisanor.aiyue.widget.animation.PageLoader;
import com.brisanor.aiyue.widget.animation.PageMode;
import com.brisanor.aiyue.widget.animation.PageStyle;

/**
 * The reading screen as its presenter sees it. It also takes the battery and time ticks that
 * BaseActivity.registerBatteryReceiver delivers, and shows the page loader's unlock tip.
 */
public interface IReadPMVP$View extends BaseActivity.IBatteryReceiverListener, PageLoader.PayTipView {
    void changePageModeStatus(PageMode mode, boolean select);

    void changeSelectStatus(PageStyle style, boolean select);

    /**
     * A chapter answer reaches the view through inflateChapter or inflateNextChapter. The
     * presenter's notifyDataReceiver gets isNext false only for the opening chapter.
     */
    void inflateChapter(NovelDetailResp detailRsp);

    void inflateCatalog(CatalogResp catalogRsp);

    void inflateNextChapter(NovelDetailResp detailRsp);

    void openDrawer();

    void skipToPreChapter();

    void skipToNextChapter();

    void showBrightnessTool();

    void switchNightMode(boolean isNightMode);

    void showSettingTool();

    void showBottomTools(boolean isVisible);

    void changeToolsChapter(CatalogResp.DataBean.ListBean chapterBean);

    void showPayDialog(int userCoin, int payCoin);

    void showPayForm(boolean isRetry);

    void hidePayForm();

    void closeActivity();

    void showCheckInDialog(int coin);

    void updateDrawerInfo(ReadParamsBean readParamsBean);

    void changeIconStyle(int oldStyle, int newStyle);

    void showRecommendNovel(int currentNovelId);

    void showAdvice();

    void sendEvent();

    void changeTotalText(int size);

    void changeIndexText(int i);

    void skipToPage(int pos);

    void skipToChapter(int pos);

    void changeSelectedChapter(int pos);

    void followSystemBrightness();

    void followUserBrightness();

    void adjustBrightness(int brightness);

    void adjustTextSize(int textSize, String text);
}
