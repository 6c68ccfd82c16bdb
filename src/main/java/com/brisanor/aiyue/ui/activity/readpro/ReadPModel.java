package com.brisanor.aiyue.ui.activity.readpro;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookDetailResp;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.model.resp.NovelDetailResp;
import com.brisanor.aiyue.utils.BookUtils;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.brisanor_util.ToastUtil;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.ReadXRequest;

/**
 * The reading screen's data: the catalog, the chapters, the book detail when the name is not
 * known, the read history and adding the book to the shelf (ReadXRequest). It keeps the params
 * the reader was opened with and the chapter being read.
 */
public class ReadPModel implements IHttpRequestCallBack {

    public final IReadPMVP$Presenter mPresenter;
    public final ReadXRequest mRequest;

    public ReadParamsBean mReadParamsBean;
    public CatalogResp mCatalogCache;
    /** The chapter being read (sort); the history records it. */
    public int mStoreChapterId;
    /** The sort of the first chapter request; its answer opens the book. */
    private int mFirstSort = -1;
    /** The last chapter answer handed on, so the code -1 repeat (id 3) is not handed on twice. */
    private Object mLastChapterResp;
    /** Set by clearCache: late answers after the reader closed are dropped. */
    private boolean isCleared;

    public ReadPModel(IReadPMVP$Presenter presenter) {
        mPresenter = presenter;
        mRequest = new ReadXRequest();
        mRequest.setRequestCallback(this);
    }

    public void setReadParamsBean(ReadParamsBean readParamsBean) {
        mReadParamsBean = readParamsBean;
        mStoreChapterId = Math.max(1, readParamsBean.getChapterId());
    }

    public ReadParamsBean getReadParamsBean() {
        return mReadParamsBean;
    }

    public void fetchNovelChapterList(int novelId) {
        mRequest.fetchCatalogList(novelId);
    }

    public void fetchNovelDetail(int novelId) {
        mRequest.fetchBookDetail(novelId);
    }

    /**
     * The chapter the book opens at.
     */
    public void fetchNovelInfo(int novelId, int sort) {
        mFirstSort = sort;
        mRequest.fetchNovelDetail(novelId, sort);
    }

    /**
     * A later chapter of the same book.
     */
    public void fetchNovelInfo(int sort) {
        mRequest.fetchNovelDetail(getNovelId(), sort);
    }

    public void storeCurrentInfo(int novelId, int sort) {
        mStoreChapterId = sort;
    }

    /**
     * A chapter from the catalog's first paid chapter on that has not been unlocked.
     */
    public boolean isPayChapter(int pos) {
        return mCatalogCache != null && pos >= mCatalogCache.getData().getPayChapter()
                && !BookUtils.isUnlock(String.valueOf(getNovelId()), pos);
    }

    /**
     * The server keeps no coin balance for the user, so there is none to spend.
     */
    public int getUserRemainCoin(int pos) {
        return 0;
    }

    /**
     * The server sends no coin price for a chapter.
     */
    public int getCurChapterCoin(int pos) {
        return 0;
    }

    public CatalogResp getCatalogCache() {
        return mCatalogCache;
    }

    public void setStoreChapterId(int chapterId) {
        mStoreChapterId = chapterId;
    }

    public int getStoreChapterId() {
        return mStoreChapterId;
    }

    /**
     * ReadXRequest.recordHistory sends its first argument as novelId and its second as chapterId.
     */
    public void recordReadHistory() {
        mRequest.recordHistory(getNovelId(), mStoreChapterId);
    }

    public int getNovelId() {
        return mReadParamsBean.getNovelId();
    }

    public boolean getInBookRack() {
        return mReadParamsBean.isInBookRack();
    }

    public String getCoverPath() {
        return mReadParamsBean.getCover();
    }

    public void addToBookshelf() {
        mRequest.addToBookshelf(getNovelId());
    }

    public void clearCache() {
        isCleared = true;
        mCatalogCache = null;
        mLastChapterResp = null;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (isCleared) {
            return;
        }
        switch (requestCode) {
            case 1:
                mCatalogCache = (CatalogResp) result;
                mPresenter.notifyCatalogChange(mCatalogCache);
                break;
            case 2:
            case 3:
                // Id 3 repeats a paid chapter (code -1); it is handed on only when id 2 was not.
                if (result == mLastChapterResp) {
                    return;
                }
                mLastChapterResp = result;
                NovelDetailResp resp = (NovelDetailResp) result;
                boolean isFirst = resp.getData() != null && resp.getData().getSort() == mFirstSort;
                if (isFirst) {
                    mFirstSort = -1;
                }
                mPresenter.notifyDataReceiver(resp, !isFirst);
                break;
            case 6:
                BookDetailResp detail = (BookDetailResp) result;
                if (detail.getData() != null) {
                    mReadParamsBean.setName(detail.getData().getNovelname());
                    mReadParamsBean.setCover(detail.getData().getCoverpath());
                    mReadParamsBean.setAuthor(detail.getData().getAuthor());
                    mReadParamsBean.setChapterSize(detail.getData().getChapters());
                    mReadParamsBean.setInBookRack(detail.getData().getInBookRack() == 1);
                    mPresenter.notifyBookDetailChange();
                }
                break;
            case 7:
                // On the shelf now: the shelf is told, and the reader closes (the advice dialog
                // does not dismiss itself).
                mReadParamsBean.setInBookRack(true);
                mPresenter.notifySendEvent();
                mPresenter.exitReading();
                break;
        }
    }

    @Override
    public void onFail(String msg, int requestCode) {
        Constant.debugError("ReadPModel request " + requestCode + " failed: " + msg);
        if (!isCleared && requestCode == 7) {
            ToastUtil.showShortToast("加入书架失败");
        }
    }
}
