/*
 * Shows a novel's chapter catalog as a RecyclerView list, colouring the selected chapter and
 * putting a lock icon on chapters not yet unlocked. setChapterBean supplies the list and the novel
 * id that the lock check uses. The selection methods flip select flags on list items and redraw
 * only the affected rows. A tap on a row reports the chapter's sort value, not its position, to
 * the registered listener.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.utils.BookUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class ReadXAdapter extends RecyclerView.Adapter<ReadXAdapter.ViewHolder> {
    /**
     * Raw list of CatalogResp.DataBean.ListBean items; it stays null until setChapterBean runs,
     * and getItemCount reports 0 while it is null.
     */
    public List mCatalogList;
    public int mPayChapter = 0;
    public int mNovelId;
    public IChapterSelectListener mListener;
    /**
     * Position of the row currently marked selected; changeSelectItem clears the flag at this
     * position before moving it.
     */
    public int mSelectIndex;


    public void setChapterBean(CatalogResp.DataBean chapterBean, int novelId) {
        this.mPayChapter=chapterBean.getPayChapter();
        mNovelId = novelId;
        // The first call keeps the bean's own list object; later calls clear and refill that same
        // object, so the list passed in first is what changes.
        if (mCatalogList==null) {
            mCatalogList = chapterBean.getList();
        } else {
            mCatalogList.clear();
            mCatalogList.addAll(chapterBean.getList());
        }
        notifyDataSetChanged();
    }

    //第一次展示，需要调用这个方法, 设置一下当前选中项
    public void setFirstSelect(int selectIndex) {
        mSelectIndex = selectIndex;
        // Only the row is redrawn; the item's select flag is not set here, so its colour comes
        // from whatever isSelect already returns.
        notifyItemChanged(mSelectIndex);
    }

    public void changeSelectItem(int index) {
        if (mCatalogList == null) {
            return;
        }
        //恢复之前设置的item 是否选中
        ((CatalogResp.DataBean.ListBean)mCatalogList.get(mSelectIndex)).setSelect(false);
        //更新现在点击 item 成选中状态
        ((CatalogResp.DataBean.ListBean)mCatalogList.get(index)).setSelect(true);
        // Both the old and new rows are redrawn, e.g. moving from 2 to 5 refreshes rows 2 and 5;
        // mSelectIndex is updated afterwards, so it still holds the old position for the first
        // notify.
        notifyItemChanged(mSelectIndex);
        notifyItemChanged(index);
        mSelectIndex = index;
    }

    public void unlockChapter(int chapter) {
        if (mCatalogList == null) {
            return;
        }
        // A redraw is enough because onBindViewHolder asks BookUtils for the lock state on every
        // bind; chapter is used as the adapter position.
        notifyItemChanged(chapter);
    }


    public void setListener(IChapterSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatalogResp.DataBean.ListBean chapterItemBean = (CatalogResp.DataBean.ListBean) mCatalogList.get(position);
        holder.mTextTitle.setTextColor(GlobalContext.getInstance().getContext().getResources().getColor(chapterItemBean.isSelect() ? R.color.read_main_color : R.color.navigation_chapter));
        holder.mTextTitle.setText(chapterItemBean.getTitle());
        // Chapters with sort below 3 are never locked; e.g. sort 5 shows the lock only if
        // BookUtils.isUnlock returns false for this novel id and sort.
        boolean isLock = (chapterItemBean.getSort() >= 3) && !BookUtils.isUnlock(String.valueOf(mNovelId), chapterItemBean.getSort());
        holder.mImageLock.setVisibility(isLock ? View.VISIBLE : View.GONE);
        holder.mParent.setOnClickListener(v -> {
            if (mListener != null) {
                // The listener gets the chapter's sort value, not the adapter position.
                mListener.chapterSelect(chapterItemBean.getSort());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mCatalogList == null) {
            return 0;
        }
        return mCatalogList.size();
    }

    public interface IChapterSelectListener {
        void chapterSelect(int chapter);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter_title)
        TextView mTextTitle;
        @BindView(R.id.chapter_lock)
        ImageView mImageLock;
        @BindView(R.id.chapter_parent)
        LinearLayout mParent;

        public ViewHolder(View view) {
            super(view);
            // The generated ReadXAdapter$ViewHolder_ViewBinding fills the three fields below from
            // this row view.
            ButterKnife.bind(this, view);
        }
    }
}
