/*
 * Contract for the reading screen's presenter. ReadPModel calls it back through the notify methods
 * as network answers arrive, and its getters expose the current reading settings, book and
 * chapter.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.ui.adapter.ReadXAdapter;
import com.brisanor.aiyue.ui.dialog.AdviceDialog;
import com.brisanor.aiyue.widget.animation.PageLoader;
import com.brisanor.aiyue.widget.animation.PageMode;
import com.brisanor.aiyue.widget.animation.PageStyle;
import com.brisanor.aiyue.widget.animation.PageView;

/**
 * The reading screen's presenter. One object takes the clicks, the sliders, the follow-system
 * switch, the catalog rows, the advice dialog's buttons, the touches on the page and the page
 * loader's reports.
 */
public interface IReadPMVP$Presenter extends View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener, ReadXAdapter.IChapterSelectListener,
        AdviceDialog.IBookshelfOperation, PageView.TouchListener, PageLoader.OnPageChangeListener {

    void startFetchCurrentChapter(int novelId, int chapter);

    /**
     * ReadPModel passes isNext false only for the answer whose sort matches its opening request,
     * and true for every later chapter. The same answer object is never passed twice in a row.
     */
    void notifyDataReceiver(NovelDetailResp response, boolean isNext);

    void notifyCatalogChange(CatalogResp response);

    boolean getNightMode();

    PageMode getPageMode();

    PageStyle getPageStyle();

    int getTextSize();

    boolean isBrightnessAuto();

    int getBrightness();

    String getTextSizeMode();

    int getNovelId();

    int getChapterId();

    void setShowTool(boolean isShow);

    ReadParamsBean getReadParams();

    void notifyCheckInSuccess(int days);

    /**
     * Called after a book detail answer with data has filled the ReadParamsBean's name, cover,
     * author, chapter count and shelf flag.
     */
    void notifyBookDetailChange();

    boolean getInBookRack();

    void notifySendEvent();

    String getCoverPath();

    void clearCache();
}
