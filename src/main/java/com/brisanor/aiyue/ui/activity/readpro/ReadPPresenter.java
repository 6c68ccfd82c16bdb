/*
 * Connects the reading screen to its ReadPModel. The model reports chapter text, the catalog, book
 * details and check-ins through the notify and on-change methods, and the presenter hands each one
 * to the view. It also handles the tool-bar clicks, seek-bar drags and the auto-brightness switch.
 * For these it reads and writes the shared ReadSettingManager singleton, which holds text size,
 * page mode, page style, night mode and brightness. Construction starts the chapter-list fetch at
 * once. The only view state kept here is the tool-icon selection and the showTools flag.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.widget.animation.PageMode;
import com.brisanor.aiyue.widget.animation.PageStyle;
import com.brisanor.aiyue.widget.animation.ReadSettingManager;

import java.util.List;

public class ReadPPresenter implements IReadPMVP$Presenter {
    public final IReadPMVP$View mView;
    public final ReadPModel mModel;
    public final ReadSettingManager mSettingManager;

    /**
     * Index of the tool icon selected before the latest click. onClick passes it with currSelect
     * to changeIconStyle and then copies currSelect over it, so the next click can reset this
     * icon. The indices used are 1 catalog, 2 brightness, 3 night mode and 4 settings.
     */
    public int preSelect;
    public int currSelect;

    /**
     * Whether the bottom tools are showing as far as the presenter knows. center toggles it, and
     * onPageChange or setShowTool sets it directly.
     */
    public boolean showTools;

    public ReadPPresenter(IReadPMVP$View mView, ReadParamsBean readParams) {
        this.mView = mView;
        // The model takes this presenter as its callback target and gets the params before any
        // fetch is started.
        this.mModel = new ReadPModel(this);
        this.mSettingManager = ReadSettingManager.getInstance();

        //设置参数
        this.mModel.setReadParamsBean(readParams);

        //加载小说章节列表
        startFetchNovelAllChapters(readParams.getNovelId());

        //没有书名时先获取小说详情
        if (readParams.getName() == null) {
            mModel.fetchNovelDetail(readParams.getNovelId());
        } else {
            // In the other branch the drawer is not filled here; notifyBookDetailChange later
            // fills it from the model's params.
            mView.updateDrawerInfo(readParams);
        }
    }

    @Override
    public void startFetchCurrentChapter(int novelId, int sort) {
        // Fetches the chapter at position sort, then stores the novel id and sort in the model as
        // the current position.
        mModel.fetchNovelInfo(novelId, sort);
        mModel.storeCurrentInfo(novelId, sort);
    }

    @Override
    public void notifyDataReceiver(NovelDetailResp response, boolean isNext) {
        // On the first load (isNext false) the view gets inflateChapter and then also
        // inflateNextChapter with the same response. Later loads get only inflateNextChapter.
        if (!isNext) {
            //首次调用
            mView.inflateChapter(response);
        }
        //提交数据
        mView.inflateNextChapter(response);
    }

    public void startFetchNovelAllChapters(int novelId) {
        this.mModel.fetchNovelChapterList(novelId);
    }

    @Override
    public void notifyCatalogChange(CatalogResp response) {
        mView.inflateCatalog(response);
    }

    @Override
    public void onChapterChange(int pos) {
        // pos counts from 1, because the catalog list is read at pos - 1, so pos 1 maps to element
        // 0. The catalog must already be cached when this runs.
        Constant.debugWarn("当前章节：" + pos + " 是否需要支付: " + mModel.isPayChapter(pos));
        // The steps run in this order: the tools bar shows the chapter, the catalog highlights it,
        // and the model stores it. Then either the pay dialog opens with the user's remaining
        // coins and this chapter's price, or the pay form is hidden. The read history is recorded
        // last.
        mView.changeToolsChapter(mModel.getCatalogCache().getData().getList().get(pos - 1));
        mView.changeSelectedChapter(pos);
        mModel.setStoreChapterId(pos);
        if (mModel.isPayChapter(pos)) {
            //需要支付
            mView.showPayDialog(mModel.getUserRemainCoin(pos),
                    mModel.getCurChapterCoin(pos));
        } else {
            mView.hidePayForm();
        }
        mModel.recordReadHistory();
    }

    @Override
    public void onPageCountChange(int count) {
        mView.changeTotalText(count);
    }

    @Override
    public void onPageChange(int pos) {
        // A page turn closes the drawer and both tool bars. The casts require mView to be a
        // ReadPActivity; any other view implementation throws ClassCastException here. Resetting
        // showTools means the next center tap shows the tools again.
        mView.changeIndexText(pos);
        ((ReadPActivity) mView).closeDrawers();
        ((ReadPActivity) mView).hideBottomTool();
        ((ReadPActivity) mView).hideHeaderTool();

        setShowTool(false);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act. Progress set from code is ignored, so it cannot jump pages or
        // rewrite the saved brightness.
        if (fromUser) {
            // read_tool_progress_bar is the page-position bar. Any other SeekBar wired to this
            // listener is treated as brightness.
            if (seekBar.getId() == R.id.read_tool_progress_bar) {
                //滑动页面切换
                mView.skipToPage(progress);
            } else {
                mView.adjustBrightness(progress);
                // The brightness is applied to the view first and then saved in the settings
                // singleton.
                mSettingManager.setBrightness(progress);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void loadNextPage(int chapterId) {
        // loadNextPage and loadPreChapter both use the one-argument fetch. Unlike
        // startFetchCurrentChapter, it stores no position.
        mModel.fetchNovelInfo(chapterId);
    }

    @Override
    public void loadPreChapter(int chapterId) {
        mModel.fetchNovelInfo(chapterId);
    }

    @Override
    public boolean onTouch() {
        // Always reports the touch as consumed.
        return true;
    }

    @Override
    public void nextPage() {

    }

    @Override
    public void prePage() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void center() {
        // The negated flag goes to the view before it is stored, so taps alternate: a stored false
        // shows the tools and a stored true hides them.
        mView.showBottomTools(!showTools);
        showTools = !showTools;
    }

    @Override
    public void requestChapters(List list) {

    }

    @Override
    public void triggerEndChapter() {
        // The recommendation view gets the novel id of the book being read.
        mView.showRecommendNovel(getNovelId());
    }

    @Override
    public void chapterSelect(int pos) {
        mView.skipToChapter(pos);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //进行切换，更改本地选择的值
        if (isChecked) {
            mView.followSystemBrightness();
        } else {
            mView.followUserBrightness();
        }
        // The view switches the brightness source first, then the choice is saved in the settings
        // singleton.
        mSettingManager.setAutoBrightness(isChecked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_tool_right:
                //下一章
                mView.skipToNextChapter();
                break;
            case R.id.read_tool_left:
                //上一章
                mView.skipToPreChapter();
                break;
            case R.id.read_tool_night:
                //夜间模式切换
                currSelect = 3;
                boolean isNight = mSettingManager.isNightMode();
                // Night mode is flipped relative to the saved setting. This method passes the new
                // value to the view and does not write the setting itself.
                mView.switchNightMode(!isNight);

                mView.changeIconStyle(preSelect, currSelect);
                preSelect = currSelect;
                break;
            case R.id.read_tool_catalog:
                currSelect = 1;
                //打开目录
                mView.openDrawer();
                mView.changeIconStyle(preSelect, currSelect);
                preSelect = currSelect;
                break;
            case R.id.read_tool_setting:
                currSelect = 4;
                //设置工具栏
                mView.showSettingTool();
                mView.changeIconStyle(preSelect, currSelect);
                preSelect = currSelect;
                break;
            case R.id.read_tool_brightness:
                currSelect = 2;
                //亮度设置工具栏
                mView.showBrightnessTool();
                mView.changeIconStyle(preSelect, currSelect);
                preSelect = currSelect;
                break;
            case R.id.dialog_pay_to_vip:
                //vip支付方式
                mView.showPayForm(true);
                break;
            case R.id.dialog_pay_chapter:
                //充值支付方式
                mView.showPayForm(false);
                break;
            case R.id.read_font_in:
                //放大字体
                int oldSize1 = mSettingManager.getTextSize();
                //设置最大
                int textSize1 = Math.min(oldSize1 + 4, 24);
                //更新字体
                if (textSize1 == oldSize1) {
                    return;
                }
                // Sizes step by 4 within 16 to 24: 16 becomes 20, labelled 标准, and 20 becomes 24,
                // labelled 大. At 24, Math.min gives 24 again and the return above leaves the view
                // untouched.
                String resStr1 = textSize1 != 20 ? "大" : "标准";
                mView.adjustTextSize(textSize1, resStr1);
                break;
            case R.id.read_font_de:
                //缩小字体
                int oldSize2 = mSettingManager.getTextSize();
                //设置最小
                int textSize2 = Math.max(oldSize2 - 4, 16);
                //更新字体
                if (textSize2 == oldSize2) {
                    return;
                }
                // This mirrors enlarging: 24 becomes 20, labelled 标准, and 20 becomes 16, labelled
                // 小. At 16 nothing changes and the view is not called. The new size goes only to
                // the view; this method does not write it to the settings.
                String resStr2 = textSize2 != 20 ? "小" : "标准";
                mView.adjustTextSize(textSize2, resStr2);
                break;
            case R.id.read_header_back:
                //判断是否添加到书架，没有则提示
                if (!getInBookRack()) {
                    // Leaving a book that is not on the shelf shows a prompt instead of closing
                    // the screen.
                    mView.showAdvice();
                } else {
                    mView.closeActivity();
                }
                break;
            case R.id.read_page_mode_simulate:
                //仿真
                mView.changePageModeStatus(getPageMode(), false);
                mView.changePageModeStatus(PageMode.SIMULATION, true);
                break;
            case R.id.read_page_mode_cover:
                //覆盖
                mView.changePageModeStatus(getPageMode(), false);
                mView.changePageModeStatus(PageMode.COVER, true);
                break;
            case R.id.read_page_mode_slide:
                mView.changePageModeStatus(getPageMode(), false);
                mView.changePageModeStatus(PageMode.SLIDE, true);
                break;
            case R.id.read_page_mode_none:
                //无模式
                mView.changePageModeStatus(getPageMode(), false);
                mView.changePageModeStatus(PageMode.NONE, true);
                break;
            case R.id.read_bg_auraro:
                //极光
                mView.changeSelectStatus(mSettingManager.getPageStyle(), false);
                mView.changeSelectStatus(PageStyle.BG_3, true);
                break;
            case R.id.read_bg_dark:
                //暗黑
                mView.changeSelectStatus(mSettingManager.getPageStyle(), false);
                mView.changeSelectStatus(PageStyle.BG_4, true);
                break;
            case R.id.read_bg_grass:
                //绿意
                mView.changeSelectStatus(mSettingManager.getPageStyle(), false);
                mView.changeSelectStatus(PageStyle.BG_1, true);
                break;
            case R.id.read_bg_ocean:
                //海洋
                mView.changeSelectStatus(mSettingManager.getPageStyle(), false);
                mView.changeSelectStatus(PageStyle.BG_2, true);
                break;
            case R.id.read_bg_paper:
                //经典
                mView.changeSelectStatus(mSettingManager.getPageStyle(), false);
                mView.changeSelectStatus(PageStyle.BG_0, true);
                break;
        }
    }

    @Override
    public boolean getNightMode() {
        return mSettingManager.isNightMode();
    }

    @Override
    public PageMode getPageMode() {
        return mSettingManager.getPageMode();
    }

    @Override
    public PageStyle getPageStyle() {
        return mSettingManager.getPageStyle();
    }

    @Override
    public int getTextSize() {
        return mSettingManager.getTextSize();
    }

    @Override
    public boolean isBrightnessAuto() {
        return mSettingManager.isBrightnessAuto();
    }

    @Override
    public int getBrightness() {
        return mSettingManager.getBrightness();
    }

    @Override
    public String getTextSizeMode() {
        int progress = getTextSize();
        // Any size other than 16 or 24 falls through default to 标准, so 20 and unexpected sizes
        // share that label.
        switch (progress) {
            default:
            case 20:
                return "标准";
            case 16:
                return "小";
            case 24:
                return "大";
        }
    }

    @Override
    public int getNovelId() {
        return mModel.getNovelId();
    }

    @Override
    public int getChapterId() {
        // Returns the chapter last stored through setStoreChapterId, which onChapterChange calls
        // with each new position.
        return mModel.getStoreChapterId();
    }

    @Override
    public void setShowTool(boolean isShow) {
        showTools = isShow;
    }

    @Override
    public ReadParamsBean getReadParams() {
        return mModel.getReadParamsBean();
    }

    @Override
    public void notifyCheckInSuccess(int days) {
        mView.showCheckInDialog(days);
    }

    @Override
    public void notifyBookDetailChange() {
        // Refreshes the drawer from the model's current params, not from a response object.
        mView.updateDrawerInfo(mModel.getReadParamsBean());
    }

    @Override
    public boolean getInBookRack() {
        return mModel.getInBookRack();
    }

    @Override
    public void notifySendEvent() {
        mView.sendEvent();
    }

    @Override
    public String getCoverPath() {
        return this.mModel.getCoverPath();
    }

    @Override
    public void addToBookShelf() {
        this.mModel.addToBookshelf();
    }

    @Override
    public void exitReading() {
        this.mView.closeActivity();
    }

    @Override
    public void clearCache() {
        this.mModel.clearCache();
    }
}
