/*
 * Drives ReadPActivity under Robolectric with native graphics, so text layout, pagination and page
 * drawing really run, on a 240x320dp screen. The open helpers start the reader from a
 * ReadParamsBean and poll until PageLoader has left loading on the requested chapter. The touch
 * helpers feed MotionEvent sequences into the page view and idle the main looper, so a page turn
 * has taken effect before the assertions. Tests then read the page index, the page counter and the
 * chapter title, PageLoader's fields, and the values stored in ReadSettingManager.
 */
package com.brisanor.aiyue.ui.activity.readpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.HistoryResp;
import com.brisanor.aiyue.utils.BookUtils;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.Banner;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.httputils.RetrofitServer;
import com.brisanor.aiyue.utils.httputils.RetrofitUtils;
import com.brisanor.aiyue.widget.animation.PageLoader;
import com.brisanor.aiyue.widget.animation.PageMode;
import com.brisanor.aiyue.widget.animation.PageStyle;
import com.brisanor.aiyue.widget.animation.ReadSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The reader against the stand-in server: book 1 has four chapters, 3 and 4 served as paid; book 2's
 * first chapter is long. A small screen makes a chapter take more than one page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h320dp")
public class ReaderTest extends ServerTestBase {

    /**
     * Polls up to 600 times, 50 ms apart, which is about 30 seconds. Each round idles the main
     * looper, so callbacks posted from network threads run. It returns false instead of throwing,
     * so the caller can build its own message.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private ReadPActivity open(int chapter) throws InterruptedException {
        // Book 1 at the given chapter, with the same fixed other fields each time.
        return open(new ReadParamsBean(1, chapter, "星河剑歌", "", "林远舟", 4, true));
    }

    /** 青锋问道 (book 2, all free) at its long first chapter, 第一章 书生. */
    private ReadPActivity openLongChapter() throws InterruptedException {
        return open(new ReadParamsBean(2, 1, "青锋问道", "", "白石", 4, true));
    }

    private ReadPActivity open(ReadParamsBean params) throws InterruptedException {
        // The chapter id is compared with mCurChapterPos, so this relies on a chapter's position
        // being its id. open(2) waits for position 2.
        int chapter = params.getChapterId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPActivity.class);
        intent.putExtra("read_params", params);
        ActivityController<ReadPActivity> controller = Robolectric.buildActivity(ReadPActivity.class, intent).setup();
        ReadPActivity activity = controller.get();
        // Any status other than loading is accepted, including locked, which the paid-chapter test
        // needs. The position check keeps an earlier chapter's state from passing.
        boolean opened = await(() -> activity.mPageLoader.mStatus != PageLoader.STATUS_LOADING
                && activity.mPageLoader.mCurChapterPos == chapter);
        // On timeout the message reports the status, the position, whether the catalog loaded, and
        // the page view's size.
        assertTrue("chapter " + chapter + " opened: status " + activity.mPageLoader.mStatus + ", chapter "
                + activity.mPageLoader.mCurChapterPos + ", catalog " + (((ReadPPresenter) activity.mPresenter).mModel.getCatalogCache() != null)
                + ", page view " + activity.mPageView.getWidth() + "x" + activity.mPageView.getHeight(), opened);
        return activity;
    }

    /** The pages of the chapter, as the page counter shows them (" / 5"). */
    private static int pages(ReadPActivity activity) {
        // Strips " / ", so " / 5" becomes "5" and parses to 5. Any other text in the counter would
        // make parseInt throw.
        return Integer.parseInt(activity.mTextToolPage.getText().toString().replace(" / ", ""));
    }

    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Starts at 90% of the width and ends at 20%. For a width of 240 that is 216, then 132,
        // then 48.
        float from = view.getWidth() * 0.9f;
        float to = view.getWidth() * 0.2f;
        // Every event shares down time t, with event times 20 ms apart, as one continuous gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        // Idles so any turn or redraw posted by the gesture has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A swipe to the left that turns back to the right before it ends. */
    private static void swipeLeftAndBack(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        // The finger reaches 40% of the width, then moves back to 70%. The gesture therefore ends
        // moving right, which the reader treats as a cancelled turn.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.4f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, w * 0.7f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.7f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point 30 ms apart, with no move, so the page view sees a tap and
        // not a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingChapterTwoShowsItsTextAndFirstPage() throws Exception {
        ReadPActivity activity = open(2);
        assertEquals("第二章 夜客", activity.mTextToolChapter.getText().toString());
        // The chapter text is read from PageLoader's cache to prove the server's content was
        // loaded, not only its title.
        assertTrue(activity.mPageLoader.mChapterHashMap.get(2).getContent().contains("灰色斗篷"));
        assertEquals("1", activity.mTextToolIndex.getText().toString());
        assertTrue(pages(activity) >= 1);
    }

    @Test
    public void swipeTurnsToTheNextPageAndPastTheLastPageTheNextChapterLoads() throws Exception {
        ReadPActivity activity = openLongChapter();
        int pages = pages(activity);
        // At least three pages are needed, so the loop below has more than one turn to check.
        assertTrue(pages >= 3);
        // A turn taken back leaves the page where it was.
        swipeLeftAndBack(activity.mPageView);
        // The reversed swipe must leave the page index at 1.
        assertEquals("1", activity.mTextToolIndex.getText().toString());
        // Turns pages - 1 times. After turn i the index is i + 1, so the last turn lands on page
        // pages.
        for (int i = 1; i < pages; i++) {
            swipeLeft(activity.mPageView);
            assertEquals(String.valueOf(i + 1), activity.mTextToolIndex.getText().toString());
        }
        // A swipe on the last page moves to chapter 2, which must load before it shows.
        swipeLeft(activity.mPageView);
        assertTrue(await(() -> activity.mPageLoader.mCurChapterPos == 2
                && activity.mPageLoader.mStatus == PageLoader.STATUS_FINISH));
        assertEquals("第二章 茶馆", activity.mTextToolChapter.getText().toString());
        assertEquals("1", activity.mTextToolIndex.getText().toString());
    }

    @Test
    public void everyPageModeTurnsByTap() throws Exception {
        ReadPActivity activity = open(1);
        View page = activity.mPageView;
        // Every mode is run on the same activity, so each iteration must reset the position first.
        for (PageMode mode : new PageMode[]{PageMode.SIMULATION, PageMode.COVER, PageMode.SLIDE, PageMode.NONE}) {
            activity.mPageLoader.setPageMode(mode);
            // Goes back to the start of chapter 1 so the drag begins from page 1.
            activity.mPageLoader.skipToChapter(1);
            // A frame drawn in the middle of a swipe runs the mode's turn effect.
            long t = SystemClock.uptimeMillis();
            float y = page.getHeight() * 0.8f;
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * 0.9f, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, page.getWidth() * 0.5f, y, 0));
            // Drawing into an off-screen bitmap mid-drag makes the current mode render its turn
            // effect.
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
            // CANCEL ends the drag without finishing the turn.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_CANCEL, page.getWidth() * 0.5f, y, 0));
            // Resets again, in case the aborted drag moved the position.
            activity.mPageLoader.skipToChapter(1);
            // A tap near the bottom-right corner turns forward. It must land on page 2 of chapter
            // 1, so chapter 1 needs at least two pages here.
            tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.9f);
            assertEquals(mode.name(), "2", activity.mTextToolIndex.getText().toString());
            assertEquals(mode.name(), 1, activity.mPageLoader.mCurChapterPos);
        }
    }

    @Test
    public void centreTapShowsAndHidesTheTools() throws Exception {
        ReadPActivity activity = open(1);
        View page = activity.mPageView;
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(View.VISIBLE, activity.mBottomToolsParent.getVisibility());
        assertEquals(View.VISIBLE, activity.mHeaderToolParent.getVisibility());
        // A second centre tap hides the tools again, so the tap toggles them.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(View.GONE, activity.mBottomToolsParent.getVisibility());
    }

    @Test
    public void fontSizeChangesThePageCountAndIsRemembered() throws Exception {
        ReadPActivity activity = open(1);
        // The page count at the starting size, to compare with after each change.
        int before = pages(activity);
        activity.mButtonFontIn.performClick();
        assertEquals(24, ReadSettingManager.getInstance().getTextSize());
        assertEquals("大", activity.mButtonStatus.getText().toString());
        int larger = pages(activity);
        // Larger text fits less on a page, so the count must grow.
        assertTrue(larger > before);
        activity.mButtonDe.performClick();
        activity.mButtonDe.performClick();
        assertEquals(16, ReadSettingManager.getInstance().getTextSize());
        assertEquals("小", activity.mButtonStatus.getText().toString());
        // At 16 the count may equal the starting one, since smaller text can still need the same
        // number of pages.
        assertTrue(pages(activity) <= before);
    }

    @Test
    public void backgroundAndNightButtonsAreStored() throws Exception {
        ReadPActivity activity = open(1);
        // Each button writes to ReadSettingManager, which is where the assertions read, not from
        // the views.
        activity.mBgOcean.performClick();
        assertEquals(PageStyle.BG_2, ReadSettingManager.getInstance().getPageStyle());
        activity.mButtonCover.performClick();
        assertEquals(PageMode.COVER, ReadSettingManager.getInstance().getPageMode());
        activity.mTextToolNight.performClick();
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertEquals("日间", activity.mTextToolNight.getText().toString());
    }

    @Test
    public void nextChapterButtonAndCatalogJump() throws Exception {
        ReadPActivity activity = open(1);
        // The next chapter loads asynchronously, hence the await.
        activity.mToolBtnNext.performClick();
        assertTrue(await(() -> activity.mPageLoader.mStatus == PageLoader.STATUS_FINISH
                && activity.mPageLoader.mCurChapterPos == 2));
        assertEquals("第二章 夜客", activity.mTextToolChapter.getText().toString());
        activity.mToolBtnPre.performClick();
        // Checked at once with no await, so the move back must take effect within the click.
        assertEquals(1, activity.mPageLoader.mCurChapterPos);
        activity.mTextToolCatalog.performClick();
        // The drawer slides open only as frames are drawn; the tool shows as the selected one.
        assertEquals(activity.getResources().getColor(com.jinwen.azyfc.R.color.read_main_color),
                activity.mTextToolCatalog.getCurrentTextColor());
        // Jumping from the catalog sets the position and also hides the bottom tools.
        activity.mPresenter.chapterSelect(2);
        assertEquals(2, activity.mPageLoader.mCurChapterPos);
        assertEquals(View.GONE, activity.mBottomToolsParent.getVisibility());
    }

    @Test
    public void paidChapterStaysLockedWhenTheAdFails() throws Exception {
        ReadPActivity activity = open(3);
        // Chapter 3 is paid, so it opens locked with the pay tip shown.
        assertEquals(PageLoader.STATUS_LOCKED, activity.mPageLoader.mStatus);
        assertEquals(View.VISIBLE, activity.payTip.getVisibility());
        assertTrue(activity.payTime.getText().toString().contains("s后自动观看广告解锁章节"));
        // The button plays the reward video now; the stand-in SDK has no ad, so no reward.
        activity.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Lookup by the book id as text and the chapter number.
        assertFalse(BookUtils.isUnlock("1", 3));
        assertEquals(PageLoader.STATUS_LOCKED, activity.mPageLoader.mStatus);
        // The countdown runs out and plays the video by itself: still no reward, still locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PageLoader.PAY_COUNTDOWN_SECONDS + 1));
        assertFalse(BookUtils.isUnlock("1", 3));
        assertEquals(PageLoader.STATUS_LOCKED, activity.mPageLoader.mStatus);
    }

    @Test
    public void readingRecordsTheHistoryAtTheChapterRead() throws Exception {
        // An empty anonymous subclass of RetrofitUtils is made to get a RetrofitServer for
        // querying the server directly.
        RetrofitServer api = new RetrofitUtils() {
        }.getServer();
        // The guest token is obtained before the reader opens, and the history query below uses
        // it.
        String token = loginGuest();
        ReadPActivity activity = open(2);
        activity.mToolBtnNext.performClick();
        // Chapter 3 is paid and may open locked, so any status except loading is accepted.
        assertTrue(await(() -> activity.mPageLoader.mCurChapterPos == 3
                && activity.mPageLoader.mStatus != PageLoader.STATUS_LOADING));
        // The record is sent as the chapter opens; the server's history shows it.
        assertTrue(await(() -> {
            try {
                HistoryResp history = api.fetchHistoryList(token).execute().body();
                // The first entry of the list is taken as the most recent record.
                HistoryResp.DataBean.ListBean last = history.getData().getList().get(0);
                return last.getNovel_id() == 1 && last.getChapter_id() == 3;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(3, activity.mPresenter.getChapterId());
    }

    @Test
    public void thePageSliderTurnsPagesAndLeavesTheBrightnessAlone() throws Exception {
        ReadPActivity activity = openLongChapter();
        assertTrue(pages(activity) > 2);
        int brightness = ReadSettingManager.getInstance().getBrightness();
        // Progress 1 on the page slider should show the second page. The brightness staying the
        // same shows the handler told the two sliders apart.
        activity.mPresenter.onProgressChanged(activity.mPageSeekBar, 1, true);
        assertEquals(brightness, ReadSettingManager.getInstance().getBrightness());
        // The slider showed the second page: the next turn shows the third.
        swipeLeft(activity.mPageView);
        assertEquals("3", activity.mTextToolIndex.getText().toString());
        // The brightness slider stores its value.
        activity.mPresenter.onProgressChanged(activity.mSeekBrightness, 99, true);
        assertEquals(99, ReadSettingManager.getInstance().getBrightness());
    }

    @Test
    public void leavingABookNotOnTheShelfOffersToAddIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadPActivity.class);
        // Unlike the other opens, the last argument here is false.
        intent.putExtra("read_params", new ReadParamsBean(2, 1, "青锋问道", "", "白石", 4, false));
        ReadPActivity activity = Robolectric.buildActivity(ReadPActivity.class, intent).setup().get();
        // back must show the advice dialog and keep the activity open rather than finish it.
        activity.back();
        assertTrue(activity.mAdviceDialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** The screen is narrower than 300dp: the banner slot keeps the banner's 300:45 shape and does not shrink to nothing. */
    @Test
    public void theBannerSlotKeepsItsShapeOnANarrowScreen() throws Exception {
        ReadPActivity activity = open(2);
        // The width of 240 is kept and the height follows the 300:45 shape: 240 × 45 / 300 = 36.
        assertEquals(new Base.Size(240, 36), Banner.getInstance().getAdSize(1));
        // The banner view's first child gets that 36 as its height in pixels, so the slot is not
        // zero.
        assertEquals(ScreenUtils.dpToPx(36), activity.mBannerAdView.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void pastTheLastPageOfTheBookTheRecommendationShows() throws Exception {
        ReadPActivity activity = open(4);
        View page = activity.mPageView;
        // A forward tap on the book's last chapter keeps position 4 and opens the recommendation
        // dialog instead of another chapter.
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.9f);
        assertEquals(4, activity.mPageLoader.mCurChapterPos);
        assertTrue(activity.getRecommendDialog() != null && activity.getRecommendDialog().isShowing());
    }
}
