package com.brisanor.aiyue.widget.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.utils.BookUtils;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.ad.AdError;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.ad.RewardVideo;

import java.io.BufferedReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Splits the chapters of a book into pages for the PageView and draws them: the chapter title at
 * the top, the text, and at the bottom (above the banner slot) the battery, the time and the page
 * number, in the stored PageStyle or the night colours. It keeps the current chapter (1-based
 * sort) and page, moves between pages and chapters, asks its listener for chapters it does not
 * hold (showing a loading page meanwhile), and keeps a paid chapter locked until a reward video
 * has been watched to its reward.
 */
public abstract class PageLoader {

    /**
     * What the loader reports to the reader.
     */
    public interface OnPageChangeListener {
        /** The current chapter changed; pos is the 1-based sort. */
        void onChapterChange(int pos);

        /** Chapters the loader would like prefetched. */
        void requestChapters(List<TxtChapter> requestChapters);

        /** The current chapter has count pages. */
        void onPageCountChange(int count);

        /** The shown page changed; pos is 1-based. */
        void onPageChange(int pos);

        /** The chapter of this sort is needed, going forwards. */
        void loadNextPage(int chapterId);

        /** The chapter of this sort is needed, going backwards. */
        void loadPreChapter(int chapterId);

        /** The last page of the last chapter was passed. */
        void triggerEndChapter();
    }

    /**
     * The reading screen's unlock tip, reached through PageView.getActivity().
     */
    public interface PayTipView {
        /** Shows the seconds left before the reward video plays. */
        void setPayTipText(String seconds);

        /** View.VISIBLE or View.GONE. */
        void togglePayTip(int visibility);

        /** The catalog row (0-based) of a chapter that was unlocked. */
        void unlockCategoryChapter(int row);
    }

    public static final int STATUS_LOADING = 1;   // 正在加载
    public static final int STATUS_FINISH = 2;    // 加载完成
    public static final int STATUS_ERROR = 3;     // 加载错误
    public static final int STATUS_EMPTY = 4;     // 空数据
    public static final int STATUS_LOCKED = 5;    // 付费章节，未解锁

    /** Seconds before the reward video of a locked chapter plays by itself. */
    public static final int PAY_COUNTDOWN_SECONDS = 5;

    private static final int DEFAULT_MARGIN_WIDTH = 15;   // dp
    private static final int DEFAULT_MARGIN_HEIGHT = 28;  // dp
    private static final int DEFAULT_TIP_SIZE = 12;       // sp

    public NovelDetailResp mCollBook;
    /** Chapter sort to chapter; a null value is a chapter not loaded (yet). */
    public HashMap<Integer, TxtChapter> mChapterHashMap = new HashMap<>();
    /** The current chapter, 1-based (the catalog sort). */
    public int mCurChapterPos = 1;
    public boolean isChapterListPrepare;
    public int mStatus = STATUS_LOADING;
    public OnPageChangeListener mPageChangeListener;

    public final PageView mPageView;
    private final Context mContext;

    private int mMaxChapter;
    private int mInitChapter = 1;
    private List<TxtPage> mCurPageList = new ArrayList<>();
    private TxtPage mCurPage;
    /** A turn in progress came from this chapter and page; pageCancel goes back to them. */
    private int mCancelChapterPos;
    private TxtPage mCancelPage;
    /** A chapter opened by a backward turn shows its last page once it arrives. */
    private boolean isOpenAtEnd;

    private boolean isDisplayPrepared;
    private int mDisplayWidth;
    private int mDisplayHeight;
    private int mBottomInset;
    private int mMarginWidth;
    private int mMarginHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;

    private int mTextSize;
    private int mTitleSize;
    private int mTextInterval;
    private int mTitleInterval;
    private int mTextPara;
    private int mTitlePara;

    private final TextPaint mTextPaint = new TextPaint();
    private final TextPaint mTitlePaint = new TextPaint();
    private final Paint mTipPaint = new Paint();
    private final Paint mBatteryPaint = new Paint();

    private PageStyle mPageStyle = PageStyle.BG_0;
    private boolean isNightMode;
    private int mTextColor;
    private int mBgColor;
    private int mBatteryLevel = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mPaySeconds;
    private boolean isAdTimerRunning;
    private final Runnable mPayTick = new Runnable() {
        @Override
        public void run() {
            if (!isAdTimerRunning) {
                return;
            }
            mPaySeconds--;
            if (mPaySeconds <= 0) {
                // The countdown ran out: the reward video plays by itself.
                isAdTimerRunning = false;
                showAd();
            } else {
                setPayTipText(mPaySeconds);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public PageLoader(PageView pageView, NovelDetailResp collBook) {
        mPageView = pageView;
        mContext = pageView.getContext();
        mCollBook = collBook;
        mMarginWidth = dpToPx(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = dpToPx(DEFAULT_MARGIN_HEIGHT);
        mTipPaint.setAntiAlias(true);
        mTipPaint.setTextSize(spToPx(DEFAULT_TIP_SIZE));
        mTextPaint.setAntiAlias(true);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mBatteryPaint.setAntiAlias(true);
        applyTextSize(ReadSettingManager.DEFAULT_TEXT_SIZE);
        applyColors();
    }

    /* ---------------- what the subclass provides ---------------- */

    /** A reader over the chapter's text, one paragraph a line. */
    public abstract BufferedReader getChapterReader(TxtChapter chapter) throws Exception;

    /** The chapter of a chapter response. */
    public abstract TxtChapter convertTxtChapter(NovelDetailResp bean);

    /** Registers the keys of the chapters around the current one. */
    public void reInitHashCache() {
    }

    /** The first chapter (mCollBook) has arrived. */
    public void refreshChapterList() {
    }

    /** Slides the window of cached keys after the current chapter moved. */
    public void checkExpansion() {
    }

    /* ---------------- settings ---------------- */

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public void setMaxChapter(int maxChapter) {
        mMaxChapter = maxChapter;
    }

    public int getMaxChapter() {
        return mMaxChapter;
    }

    public void setInitChapter(int chapter) {
        mInitChapter = Math.max(1, chapter);
    }

    public void setCurChapterPos(int pos) {
        mCurChapterPos = Math.max(1, pos);
    }

    /**
     * The chapter as a catalog row, 0-based.
     */
    public int getChapterPos() {
        return mCurChapterPos - 1;
    }

    /** 0-based index of the shown page. */
    private int getPagePos() {
        return mCurPage == null ? 0 : mCurPage.position;
    }

    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        applyTextSize(textSize);
        // The text is split again; the page keeps its place as far as the new count allows.
        if (isChapterListPrepare && mStatus == STATUS_FINISH) {
            int pos = mCurPage == null ? 0 : mCurPage.position;
            reloadCurChapter(pos);
        }
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        mPageStyle = pageStyle;
        applyColors();
        mPageView.drawCurPage(false);
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
        applyColors();
        mPageView.drawCurPage(false);
    }

    public void setPageMode(PageMode pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
        mPageView.drawCurPage(false);
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        mPageView.drawCurPage(true);
    }

    public void updateTime() {
        mPageView.drawCurPage(true);
    }

    private void applyTextSize(int sp) {
        mTextSize = spToPx(sp);
        mTitleSize = mTextSize + spToPx(4);
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyColors() {
        mTextColor = ContextCompat.getColor(mContext, isNightMode ? R.color.reader_night_font : mPageStyle.getFontColor());
        mBgColor = ContextCompat.getColor(mContext, isNightMode ? R.color.reader_night_bg : mPageStyle.getBgColor());
        mTextPaint.setColor(mTextColor);
        mTitlePaint.setColor(mTextColor);
        mTipPaint.setColor(mTextColor);
        mBatteryPaint.setColor(mTextColor);
    }

    /* ---------------- display ---------------- */

    /**
     * The view has its size; bottomInset is the height of the banner slot.
     */
    public void prepareDisplay(int width, int height, int bottomInset) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mBottomInset = bottomInset;
        updateVisibleSize();
        isDisplayPrepared = true;
        if (isChapterListPrepare) {
            reloadCurChapter(mCurPage == null ? 0 : mCurPage.position);
        } else {
            mPageView.drawCurPage(false);
        }
    }

    /**
     * A new banner height: pages are split again when the text area changed.
     */
    public void setBottomInset(int bottomInset) {
        if (bottomInset == mBottomInset) {
            return;
        }
        mBottomInset = bottomInset;
        updateVisibleSize();
        if (isDisplayPrepared && isChapterListPrepare && mStatus == STATUS_FINISH) {
            reloadCurChapter(mCurPage == null ? 0 : mCurPage.position);
        }
    }

    private void updateVisibleSize() {
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - mBottomInset;
    }

    /* ---------------- opening chapters ---------------- */

    /**
     * Opens the current chapter at the first page (or the resume page); shows the loading page
     * until its data is there.
     */
    public void openChapter() {
        if (!isChapterListPrepare) {
            return;
        }
        isOpenAtEnd = false;
        if (!isDisplayPrepared) {
            // prepareDisplay opens it once the view has its size.
            return;
        }
        parseCurChapter();
        mCurPage = getPageAt(0);
        mPageView.drawCurPage(false);
        chapterChangeCallback();
    }

    /**
     * A chapter response arrived: it is kept under its sort; when it is the chapter the loader
     * waits for, it is opened (at its last page after a backward turn).
     */
    public void parseNovelInfo(NovelDetailResp resp) {
        if (resp == null || resp.getData() == null) {
            return;
        }
        int sort = resp.getData().getSort();
        mChapterHashMap.put(sort, convertTxtChapter(resp));
        if (sort == mCurChapterPos && mStatus == STATUS_LOADING && isChapterListPrepare && isDisplayPrepared) {
            parseCurChapter();
            mCurPage = isOpenAtEnd ? getPageAt(mCurPageList.size() - 1) : getPageAt(0);
            isOpenAtEnd = false;
            mPageView.drawCurPage(false);
            chapterChangeCallback();
        }
    }

    /** Splits the previous chapter (now current) into pages. */
    public boolean parsePrevChapter() {
        return parseChapter(false);
    }

    /** Splits the current chapter into pages. */
    public boolean parseCurChapter() {
        return parseChapter(true);
    }

    /** Splits the next chapter (now current) into pages. */
    public boolean parseNextChapter() {
        return parseChapter(true);
    }

    /**
     * Splits mCurChapterPos into mCurPageList and sets mStatus. A chapter not held is asked of the
     * listener and left loading.
     */
    private boolean parseChapter(boolean forward) {
        cancelPayTip();
        TxtChapter chapter = mChapterHashMap.get(mCurChapterPos);
        mCurPageList = new ArrayList<>();
        if (chapter == null) {
            mStatus = STATUS_LOADING;
            if (mPageChangeListener != null) {
                if (forward) {
                    mPageChangeListener.loadNextPage(mCurChapterPos);
                } else {
                    mPageChangeListener.loadPreChapter(mCurChapterPos);
                }
            }
            return false;
        }
        if (chapter.isPay && !BookUtils.isUnlock(chapter.bookId, mCurChapterPos)) {
            // Paid and not unlocked: only the title and a notice; the tip counts down to the
            // reward video.
            mStatus = STATUS_LOCKED;
            TxtPage page = new TxtPage();
            page.position = 0;
            page.title = chapter.getTitle();
            page.lines.add(chapter.getTitle() == null ? "" : chapter.getTitle());
            page.titleLines = 1;
            String notice = "本章为付费章节，观看广告即可免费解锁阅读";
            while (notice.length() > 0) {
                int count = breakText(mTextPaint, notice, Math.max(1, mVisibleWidth));
                page.lines.add(notice.substring(0, count));
                notice = notice.substring(count);
            }
            mCurPageList.add(page);
            startPayTip();
            return true;
        }
        try {
            mCurPageList = loadPages(chapter, getChapterReader(chapter));
        } catch (Exception e) {
            Constant.debugError("PageLoader parse chapter " + mCurChapterPos + ": " + e);
            mStatus = STATUS_ERROR;
            return false;
        }
        mStatus = mCurPageList.isEmpty() ? STATUS_EMPTY : STATUS_FINISH;
        return true;
    }

    /**
     * Splits the text into pages: the title first (bold, larger), then each paragraph indented,
     * line by line as the text width allows, a page as the text height allows.
     */
    public List<TxtPage> loadPages(TxtChapter chapter, BufferedReader br) throws Exception {
        List<TxtPage> pages = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int rHeight = mVisibleHeight;
        int titleLinesCount = 0;
        boolean showTitle = true;
        String paragraph = chapter.getTitle() == null ? "" : chapter.getTitle();
        int width = Math.max(1, mVisibleWidth);
        while (showTitle || (paragraph = br.readLine()) != null) {
            if (!showTitle) {
                paragraph = paragraph.trim();
                if (paragraph.isEmpty()) {
                    continue;
                }
                paragraph = "\u3000\u3000" + paragraph;
            }
            while (paragraph.length() > 0) {
                int lineHeight = showTitle ? mTitleSize : mTextSize;
                if (rHeight < lineHeight && !lines.isEmpty()) {
                    // The page is full.
                    TxtPage page = new TxtPage();
                    page.position = pages.size();
                    page.title = chapter.getTitle();
                    page.lines = lines;
                    page.titleLines = titleLinesCount;
                    pages.add(page);
                    lines = new ArrayList<>();
                    rHeight = mVisibleHeight;
                    titleLinesCount = 0;
                    continue;
                }
                Paint paint = showTitle ? mTitlePaint : mTextPaint;
                int count = breakText(paint, paragraph, width);
                lines.add(paragraph.substring(0, count));
                rHeight -= lineHeight + (showTitle ? mTitleInterval : mTextInterval);
                if (showTitle) {
                    titleLinesCount++;
                }
                paragraph = paragraph.substring(count);
            }
            if (showTitle) {
                rHeight -= mTitlePara - mTitleInterval;
                showTitle = false;
            } else if (!lines.isEmpty()) {
                rHeight -= mTextPara - mTextInterval;
            }
        }
        if (!lines.isEmpty()) {
            TxtPage page = new TxtPage();
            page.position = pages.size();
            page.title = chapter.getTitle();
            page.lines = lines;
            page.titleLines = titleLinesCount;
            pages.add(page);
        }
        br.close();
        return pages;
    }

    /** How many characters fit the width, at least one. */
    private static int breakText(Paint paint, String text, float width) {
        int count = paint.breakText(text, true, width, null);
        if (count <= 0 || count > text.length()) {
            // Measured by hand when the paint cannot break the text.
            count = 0;
            while (count < text.length() && paint.measureText(text, 0, count + 1) <= width) {
                count++;
            }
        }
        // A closing mark never starts a line: the character before it moves down with it.
        if (count > 1 && count < text.length() && CLOSING_MARKS.indexOf(text.charAt(count)) >= 0) {
            count--;
        }
        return Math.max(1, count);
    }

    private static final String CLOSING_MARKS = "，。、；：？！”’）》」』…,.;:?!)";

    private void reloadCurChapter(int pagePos) {
        if (!isDisplayPrepared) {
            return;
        }
        parseCurChapter();
        mCurPage = getPageAt(Math.min(pagePos, Math.max(0, mCurPageList.size() - 1)));
        mPageView.drawCurPage(false);
        chapterChangeCallback();
    }

    private TxtPage getPageAt(int pos) {
        if (mCurPageList.isEmpty() || pos < 0) {
            return mCurPageList.isEmpty() ? null : mCurPageList.get(0);
        }
        return mCurPageList.get(Math.min(pos, mCurPageList.size() - 1));
    }

    private void chapterChangeCallback() {
        if (mPageChangeListener == null) {
            return;
        }
        mPageChangeListener.onChapterChange(mCurChapterPos);
        mPageChangeListener.onPageCountChange(Math.max(1, mCurPageList.size()));
        mPageChangeListener.onPageChange(getPagePos() + 1);
    }

    /* ---------------- moves ---------------- */

    private boolean hasNextChapter() {
        return mCurChapterPos < mMaxChapter;
    }

    private boolean hasPrevChapter() {
        return mCurChapterPos > 1;
    }

    /**
     * Turns back a page, into the previous chapter's last page at the first page; false at the
     * start of the book.
     */
    public boolean prev() {
        if (!isChapterListPrepare) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mCurPage != null && mCurPage.position > 0) {
            mCancelChapterPos = mCurChapterPos;
            mCancelPage = mCurPage;
            mCurPage = mCurPageList.get(mCurPage.position - 1);
            mPageView.drawNextPage();
            pageChangeCallback();
            return true;
        }
        if (!hasPrevChapter()) {
            return false;
        }
        mCancelChapterPos = mCurChapterPos;
        mCancelPage = mCurPage;
        mCurChapterPos--;
        boolean loaded = parsePrevChapter();
        isOpenAtEnd = !loaded;
        mCurPage = getPageAt(mCurPageList.size() - 1);
        checkExpansion();
        mPageView.drawNextPage();
        chapterChangeCallback();
        return true;
    }

    /**
     * Turns on a page, into the next chapter after the last page; past the last page of the last
     * chapter it reports the end of the book and returns false.
     */
    public boolean next() {
        if (!isChapterListPrepare) {
            return false;
        }
        if (mStatus == STATUS_FINISH && mCurPage != null && mCurPage.position < mCurPageList.size() - 1) {
            mCancelChapterPos = mCurChapterPos;
            mCancelPage = mCurPage;
            mCurPage = mCurPageList.get(mCurPage.position + 1);
            mPageView.drawNextPage();
            pageChangeCallback();
            return true;
        }
        if (!hasNextChapter()) {
            if (mPageChangeListener != null && mMaxChapter > 0) {
                mPageChangeListener.triggerEndChapter();
            }
            return false;
        }
        mCancelChapterPos = mCurChapterPos;
        mCancelPage = mCurPage;
        mCurChapterPos++;
        isOpenAtEnd = false;
        parseNextChapter();
        mCurPage = getPageAt(0);
        checkExpansion();
        mPageView.drawNextPage();
        chapterChangeCallback();
        return true;
    }

    /**
     * The last turn is taken back: the chapter and page before it return.
     */
    public void pageCancel() {
        if (mCancelChapterPos <= 0) {
            return;
        }
        int pagePos = mCancelPage == null ? 0 : mCancelPage.position;
        if (mCancelChapterPos != mCurChapterPos) {
            mCurChapterPos = mCancelChapterPos;
            isOpenAtEnd = false;
            parseCurChapter();
            mCurPage = getPageAt(pagePos);
            checkExpansion();
            chapterChangeCallback();
        } else {
            mCurPage = getPageAt(pagePos);
            pageChangeCallback();
        }
        mCancelChapterPos = 0;
    }

    private void pageChangeCallback() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(getPagePos() + 1);
        }
    }

    /** Opens the previous chapter at its first page. */
    public boolean skipPreChapter() {
        if (!hasPrevChapter()) {
            return false;
        }
        return skipToChapter(mCurChapterPos - 1);
    }

    /** Opens the next chapter at its first page. */
    public boolean skipNextChapter() {
        if (!hasNextChapter()) {
            return false;
        }
        return skipToChapter(mCurChapterPos + 1);
    }

    /**
     * Opens the chapter of this sort (1-based) at its first page.
     */
    public boolean skipToChapter(int sort) {
        if (sort < 1 || (mMaxChapter > 0 && sort > mMaxChapter)) {
            return false;
        }
        mCancelChapterPos = 0;
        mCurChapterPos = sort;
        isOpenAtEnd = false;
        if (!isChapterListPrepare || !isDisplayPrepared) {
            return true;
        }
        parseCurChapter();
        mCurPage = getPageAt(0);
        checkExpansion();
        mPageView.drawCurPage(false);
        chapterChangeCallback();
        return true;
    }

    /**
     * Shows the page of this 0-based index of the current chapter (the page slider). No page
     * change is reported, so the tools stay open while the slider moves.
     */
    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH || mCurPageList.isEmpty()) {
            return;
        }
        mCurPage = getPageAt(pos);
        mPageView.drawCurPage(false);
    }

    public void closeBook() {
        cancelAdTimer();
        isChapterListPrepare = false;
        mChapterHashMap.clear();
        mCurPageList = new ArrayList<>();
        mCurPage = null;
    }

    /* ---------------- the paid-chapter gate ---------------- */

    private PayTipView getReader() {
        Activity activity = mPageView.getActivity();
        return activity instanceof PayTipView ? (PayTipView) activity : null;
    }

    private void setPayTipText(int seconds) {
        PayTipView reader = getReader();
        if (reader != null) {
            reader.setPayTipText(String.valueOf(seconds));
        }
    }

    /** Shows the unlock tip and starts its countdown. */
    private void startPayTip() {
        PayTipView reader = getReader();
        if (reader != null) {
            reader.togglePayTip(View.VISIBLE);
        }
        mHandler.removeCallbacks(mPayTick);
        mPaySeconds = PAY_COUNTDOWN_SECONDS;
        isAdTimerRunning = true;
        setPayTipText(mPaySeconds);
        mHandler.postDelayed(mPayTick, 1000);
    }

    private void cancelPayTip() {
        cancelAdTimer();
        PayTipView reader = getReader();
        if (reader != null && mStatus == STATUS_LOCKED) {
            reader.togglePayTip(View.GONE);
        }
    }

    /** Stops the unlock countdown. */
    public void cancelAdTimer() {
        isAdTimerRunning = false;
        mHandler.removeCallbacks(mPayTick);
    }

    /**
     * Plays the reward video for the shown locked chapter. Only a granted reward unlocks it; a
     * failed or unrewarded ad leaves it locked with the tip up, and the button can try again.
     */
    public void showAd() {
        cancelAdTimer();
        Activity activity = mPageView.getActivity();
        if (activity == null || mStatus != STATUS_LOCKED) {
            return;
        }
        final int sort = mCurChapterPos;
        final TxtChapter chapter = mChapterHashMap.get(sort);
        if (chapter == null) {
            return;
        }
        RewardVideo.getInstance().startShowAd(activity, 0, new Base.ShowAdCallback() {
            @Override
            public void onSuccess(View adView, Object ad) {
            }

            @Override
            public void onSuccess() {
                // The reward arrived.
                mHandler.post(() -> unlockChapter(chapter, sort));
            }

            @Override
            public void onFail(AdError error) {
                Constant.debugError("PageLoader reward video failed: " + (error == null ? "" : error.getDesc()));
                mHandler.post(() -> {
                    if (mPageView.getActivity() != null && !mPageView.getActivity().isFinishing()) {
                        Toast.makeText(mContext, "广告加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void unlockChapter(TxtChapter chapter, int sort) {
        BookUtils.saveUnlock(chapter.bookId, sort);
        PayTipView reader = getReader();
        if (reader != null) {
            reader.togglePayTip(View.GONE);
            reader.unlockCategoryChapter(sort - 1);
        }
        if (sort == mCurChapterPos && isDisplayPrepared) {
            reloadCurChapter(0);
        }
    }

    /* ---------------- drawing ---------------- */

    /**
     * Draws the shown page into the bitmap; isUpdate redraws it all the same (the status line is
     * part of the page).
     */
    public void drawPage(Bitmap bitmap, boolean isUpdate) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mBgColor);
        int width = bitmap.getWidth();
        int tipMargin = dpToPx(3);
        float tipTop = tipMargin - mTipPaint.getFontMetrics().top;
        float bottomBase = mDisplayHeight - mBottomInset - tipMargin - mTipPaint.getFontMetrics().bottom;

        // The chapter title at the top.
        String title = mCurPage != null && mCurPage.title != null ? mCurPage.title : "";
        TxtChapter chapter = mChapterHashMap.get(mCurChapterPos);
        if (title.isEmpty() && chapter != null && chapter.getTitle() != null) {
            title = chapter.getTitle();
        }
        canvas.drawText(title, mMarginWidth, tipTop, mTipPaint);

        // The page number, the battery and the time at the bottom.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_LOCKED) {
            String percent = (getPagePos() + 1) + "/" + Math.max(1, mCurPageList.size());
            canvas.drawText(percent, mMarginWidth, bottomBase, mTipPaint);
        }
        drawBatteryAndTime(canvas, width, bottomBase);

        // The body.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_LOCKED) {
            if (mCurPage == null) {
                return;
            }
            float top = mMarginHeight - mTitlePaint.getFontMetrics().top;
            for (int i = 0; i < mCurPage.lines.size(); i++) {
                String line = mCurPage.lines.get(i);
                if (i < mCurPage.titleLines) {
                    float x = (mDisplayWidth - mTitlePaint.measureText(line)) / 2f;
                    canvas.drawText(line, Math.max(mMarginWidth, x), top, mTitlePaint);
                    top += i == mCurPage.titleLines - 1 ? mTitleSize + mTitlePara : mTitleSize + mTitleInterval;
                } else {
                    canvas.drawText(line, mMarginWidth, top, mTextPaint);
                    boolean paraEnd = i + 1 < mCurPage.lines.size() && mCurPage.lines.get(i + 1).startsWith("\u3000\u3000");
                    top += mTextSize + (paraEnd ? mTextPara : mTextInterval);
                }
            }
        } else {
            String tip;
            switch (mStatus) {
                case STATUS_ERROR:
                    tip = "加载失败";
                    break;
                case STATUS_EMPTY:
                    tip = "文章内容为空";
                    break;
                case STATUS_LOADING:
                default:
                    tip = "正在拼命加载中...";
                    break;
            }
            float x = (mDisplayWidth - mTextPaint.measureText(tip)) / 2f;
            canvas.drawText(tip, x, (mDisplayHeight - mBottomInset) / 2f, mTextPaint);
        }
    }

    private void drawBatteryAndTime(Canvas canvas, int width, float baseline) {
        int outerWidth = dpToPx(20);
        int outerHeight = dpToPx(10);
        int right = width - mMarginWidth;
        float bottom = baseline;
        float top = bottom - outerHeight;
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(dpToPx(1));
        RectF outer = new RectF(right - outerWidth, top, right - dpToPx(2), bottom);
        canvas.drawRect(outer, mBatteryPaint);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right - dpToPx(2), top + outerHeight / 3f, right, bottom - outerHeight / 3f, mBatteryPaint);
        float level = Math.max(0, Math.min(100, mBatteryLevel)) / 100f;
        float inset = dpToPx(2);
        canvas.drawRect(outer.left + inset, outer.top + inset,
                outer.left + inset + (outer.width() - inset * 2) * level, outer.bottom - inset, mBatteryPaint);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        float timeX = outer.left - dpToPx(6) - mTipPaint.measureText(time);
        canvas.drawText(time, timeX, baseline, mTipPaint);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics());
    }

    /**
     * One page: its 0-based position, the chapter title, its lines; the first titleLines lines are
     * the title.
     */
    public static class TxtPage {
        public int position;
        public String title;
        public int titleLines;
        public List<String> lines = new ArrayList<>();
    }
}
