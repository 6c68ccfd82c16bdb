/*
 * Feeds network-fetched novel chapters into PageLoader and keeps a window of chapter keys around
 * the current position in mChapterHashMap. Each parse override calls the base class and then, by
 * mStatus, asks for the previous, current or next chapters. The request goes through
 * requestChapters, which clamps the range and hands chapters to mPageChangeListener.
 */
package com.brisanor.aiyue.widget.animation;

import com.brisanor.aiyue.model.resp.NovelDetailResp;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetPageLoader extends PageLoader {

    //当前章节之前和之后缓存的章节数目
    public int mMaxPreCache = 2;
    public int mMaxNextCache = 3;

    public NetPageLoader(PageView pageView, NovelDetailResp collBook) {
        super(pageView, collBook);
    }

    /**
     * isPay is true only when the response code is -1.
     */
    public final TxtChapter convertTxtChapter(NovelDetailResp bean) {
        TxtChapter chapter = new TxtChapter();
        chapter.bookId = "" + bean.getData().getNovel_id();
        chapter.title = bean.getData().getTitle();
        chapter.content = bean.getData().getContent();
        chapter.isPay = bean.getCode() == -1;
        return chapter;
    }

    /**
     * With current 5, two before, three after and 10 chapters, the keys are 3 through 8, all with
     * null values. At current 2, the start falls to 1. Both loops put the current key, but the map
     * keeps one entry.
     */
    @Override
    public void reInitHashCache() {
        //重新初始化HashMap，防治切换源，这里的map还有老数据残留
        mChapterHashMap = new HashMap<>(mMaxPreCache + mMaxNextCache + 1);
        //判断哪些朱张需要被缓存
        int start = mCurChapterPos - mMaxPreCache > 0 ? mCurChapterPos - mMaxPreCache : 1;
        int end = mCurChapterPos + mMaxNextCache <= getMaxChapter() ? mCurChapterPos + mMaxNextCache : getMaxChapter();

        for (int i = start; i <= mCurChapterPos; i++) {
            mChapterHashMap.put(i, null);
        }
        for (int i = mCurChapterPos; i <= end; i++) {
            mChapterHashMap.put(i, null);
        }
    }

    @Override
    public void refreshChapterList() {
        if (mCollBook == null) {
            return;
        }
        //当目录获取之后，相当于初始化
        mChapterHashMap.put(mCollBook.getData().getSort(), convertTxtChapter(mCollBook));
        isChapterListPrepare = true;
        //可能存在重新打开书籍的时候，但是网络还未加载回来，所以数据全无
        //相当于刷新当前章节了
        openChapter();
    }

    @Override
    public BufferedReader getChapterReader(TxtChapter chapter) {
        // Each "<p>" becomes a sentence end, a newline and a two-space indent, so the reader
        // yields one line per paragraph.
        StringReader stringReader = new StringReader(chapter.getContent().replace("<p>", "。\n  "));
        return new BufferedReader(stringReader);
    }

    @Override
    public boolean parsePrevChapter() {
        boolean isSuccess = super.parsePrevChapter();
        // Status 2 fetches the two chapters before the current one. Status 1 re-requests around
        // the current one.
        if (mStatus == 2) {
            loadPrevChapter();
        }
        //因为PageLoader的实现中当加载完异步缓存线程，有可能立即结束此次加载。
        else if (mStatus == 1) {
            loadCurrentChapter();
        }
        return isSuccess;
    }

    @Override
    public boolean parseCurChapter() {
        boolean isSuccess = super.parseCurChapter();
        // Only status 1 triggers a request here.
        if (mStatus == 1) {
            loadCurrentChapter();
        }
        return isSuccess;
    }

    @Override
    public boolean parseNextChapter() {
        boolean isSuccess = super.parseNextChapter();
        if (mStatus == 2) {
            loadNextChapter();
        }
        //因为PageLoader的实现中当加载完异步缓存线程，有可能立即结束此次加载。
        else if (mStatus == 1) {
            loadCurrentChapter();
        }
        return isSuccess;
    }

    /**
     * 加载上一章
     */
    public final void loadPrevChapter() {
        if (mPageChangeListener != null) {
            // Current 5 requests 3 through 5. Current 1 clamps the start to 0 and requests 0
            // through 1.
            int prevIndex = mCurChapterPos - 2 >= 0 ? mCurChapterPos - 2 : 0;
            requestChapters(prevIndex, mCurChapterPos);
        }
    }

    /**
     * 加载当前章
     */
    public final void loadCurrentChapter() {
        if (mPageChangeListener != null) {
            int curIndex =mCurChapterPos;
            // Next is current plus one; it stays current at the last chapter.
            int nextIndex = mCurChapterPos < getMaxChapter()?(mCurChapterPos+1):mCurChapterPos;
            // Current 5 of 10 requests 4 through 6. Current 0 requests 0 through 1.
            curIndex = mCurChapterPos == 0?0:(--curIndex>=0?curIndex:0);
            requestChapters(curIndex,nextIndex);
        }
    }

    /**
     * 加载下一章
     */
    public final void loadNextChapter() {
        if (mPageChangeListener != null) {
            //提示加载下一章
            int end = mCurChapterPos + 2;
            // Current 5 of 10 requests 6 through 7. Current 9 caps the end at 10.
            int start = mCurChapterPos + 1 ;
            // Skipped entirely when the current chapter is the last one.
            if(start <= getMaxChapter()){
                //处理end
                if (end> getMaxChapter()){
                    end = getMaxChapter();
                }
                requestChapters(start, end);
            }
        }
    }

    /**
     * 请求区间内尚无数据的章节
     *
     * @param start
     * @param end
     */
    public final void requestChapters(int start, int end) {
        //判断start和end
        if (start < 0) {
            start = 0;
        }

        // The end is capped at the last chapter.
        if (end > getMaxChapter()) {
            end = getMaxChapter();
        }
        List<TxtChapter> chapters = new ArrayList<>();
        // Collects each chapter in the clamped range for which hasChapterData reports false. The
        // listener is called only when at least one was collected.
        for (int i = start; i <= end; i++) {
            TxtChapter chapter = mChapterHashMap.get(i);
            if (!hasChapterData(chapter)) {
                chapters.add(chapter);
            }
        }
        if (!chapters.isEmpty()) {
            mPageChangeListener.requestChapters(chapters);
        }
    }

    public boolean hasChapterData(TxtChapter chapter) {
        return true;
    }

    /**
     * 扩展缓存范围
     */
    @Override
    public void checkExpansion() {
        // The window slides by one key. With current 5 of 10, next is 8 and pre is 3. If 8 is
        // missing it is added and 2 is dropped. Otherwise, if 3 is missing, it is added and 9 is
        // dropped.
        int next = mCurChapterPos + mMaxNextCache;
        int pre = mCurChapterPos - mMaxPreCache;
        //处理end和start
        next = Math.min(next,getMaxChapter());
        pre = Math.max(1,pre);
        //判断是否预扩展
        if (!mChapterHashMap.containsKey(next)){
            mChapterHashMap.put(next,null);
            // No key below 1 is dropped.
            if (pre!=1){
                mChapterHashMap.remove(pre -1);
            }
        }else if (!mChapterHashMap.containsKey(pre)){
            mChapterHashMap.put(pre,null);
            // No key past the last chapter is dropped.
            if (next!=getMaxChapter()){
                mChapterHashMap.remove(next +1);
            }
        }

    }
}
