package com.brisanor.aiyue.widget.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View.MeasureSpec;

import com.brisanor.aiyue.ui.component.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The page loader's rules without the server: pagination and moves across chapter ends; and the
 * text view that draws its lines itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLoaderTest {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private static final int INSET = 100;

    private final List<String> calls = new ArrayList<>();
    /** What the reader's page counter would show: the page (1-based) and the pages of the chapter. */
    private int shownPage;
    private int pageCount;
    private PageView pageView;
    private PageLoader loader;

    @Before
    public void setUp() {
        pageView = new PageView(RuntimeEnvironment.getApplication());
        loader = pageView.getPageLoader(null);
        loader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                calls.add("chapter " + pos);
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
            }

            @Override
            public void onPageCountChange(int count) {
                pageCount = count;
            }

            @Override
            public void onPageChange(int pos) {
                shownPage = pos;
            }

            @Override
            public void loadNextPage(int chapterId) {
                calls.add("load next " + chapterId);
            }

            @Override
            public void loadPreChapter(int chapterId) {
                calls.add("load pre " + chapterId);
            }

            @Override
            public void triggerEndChapter() {
                calls.add("end");
            }
        });
        loader.prepareDisplay(WIDTH, HEIGHT, INSET);
    }

    private static TxtChapter chapter(String title, String content) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookId = "9";
        chapter.setTitle(title);
        chapter.setContent(content);
        return chapter;
    }

    private static String longParagraph() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            text.append("长河落日圆，孤烟直上云霄").append(i);
        }
        return text.toString();
    }

    /** Opens a book of three chapters at the first, chapters 1 and 2 held. */
    private void openBook() {
        loader.setMaxChapter(3);
        loader.mChapterHashMap.put(1, chapter("第一章", longParagraph()));
        loader.mChapterHashMap.put(2, chapter("第二章", "短短一段。<p>又一段。"));
        loader.isChapterListPrepare = true;
        loader.openChapter();
    }

    @Test
    public void aLongParagraphIsSplitIntoFullLinesAndPages() throws Exception {
        TxtChapter chapter = chapter("第一章 长段", longParagraph());
        List<PageLoader.TxtPage> pages = loader.loadPages(chapter, loader.getChapterReader(chapter));
        assertTrue(pages.size() > 1);

        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ReadSettingManager.DEFAULT_TEXT_SIZE,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        Paint paint = new TextPaint();
        paint.setTextSize((int) textSize);
        float visibleWidth = WIDTH - 2 * (int) (15 * density);
        StringBuilder body = new StringBuilder();
        for (PageLoader.TxtPage page : pages) {
            for (int i = page.titleLines; i < page.lines.size(); i++) {
                String line = page.lines.get(i);
                assertTrue("line fits: " + line, paint.measureText(line) <= visibleWidth + 0.5f);
                body.append(line);
            }
            // No page holds more lines than the text area (less the banner slot) has room for.
            float visibleHeight = HEIGHT - 2 * (int) (28 * density) - INSET;
            assertTrue(page.lines.size() * (int) textSize <= visibleHeight);
        }
        // Nothing is lost or repeated; the paragraph is indented.
        assertEquals("\u3000\u3000" + longParagraph(), body.toString());
        assertEquals("第一章 长段", pages.get(0).lines.get(0));
    }

    @Test
    public void pagesAndChaptersFollowEachOtherAcrossTheEnds() {
        openBook();
        int pages = pageCount;
        assertTrue(pages > 1);
        for (int i = 1; i < pages; i++) {
            assertTrue(loader.next());
        }
        assertEquals(pages, shownPage);
        // Past the last page: the next chapter at its first page.
        assertTrue(loader.next());
        assertEquals(2, loader.mCurChapterPos);
        assertEquals(1, shownPage);
        assertTrue(calls.contains("chapter 2"));
        // A taken-back turn returns to the last page of chapter 1.
        loader.pageCancel();
        assertEquals(1, loader.mCurChapterPos);
        assertEquals(pages, shownPage);
        // Back from chapter 2's first page: the last page of chapter 1.
        loader.skipNextChapter();
        assertTrue(loader.prev());
        assertEquals(1, loader.mCurChapterPos);
        assertEquals(pages, shownPage);
        // Chapter 3 is not held: it is asked for and the loading page shows.
        loader.skipToChapter(3);
        assertEquals(PageLoader.STATUS_LOADING, loader.mStatus);
        assertTrue(calls.contains("load next 3"));
        // The last chapter has nothing after it: the end of the book is reported.
        loader.mChapterHashMap.put(3, chapter("第三章", "完。"));
        loader.skipToChapter(3);
        assertFalse(loader.next());
        assertTrue(calls.contains("end"));
        // Nothing before the first page of the book.
        loader.skipToChapter(1);
        assertFalse(loader.prev());
    }

    /** CustomTextView, built in code, is as tall as the lines it draws, 40 + 10 x 2 px apart. */
    @Test
    public void customTextViewHoldsEveryLineItDraws() {
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication(), null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setLineSpacing(10, 2f);
        view.setText("第一行\n第二行\n第三行");
        view.measure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(3 * 60, view.getMeasuredHeight());
    }
}
