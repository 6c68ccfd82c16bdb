/*
 * Shows a reader's browsing history as a RecyclerView list of books, one row per ListBean, and
 * reports taps back through an onHistoryClickListener. The owner sets the listener and passes the
 * list to setHistoryList. Binding fills each row's cover, title, chapter and browse time, and uses
 * isInBookRack to choose the state of the add-to-shelf button. Tapping a row opens the book.
 * Tapping the add button asks the listener to shelve the book, then marks the bean locally so the
 * row redraws as added.
 */
package com.brisanor.aiyue.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.HistoryResp.DataBean.ListBean;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Raw list holding ListBean items; it stays null until the first setHistoryList call, and
     * getItemCount treats null as zero rows.
     */
    public List mHistoryList;
    public final Activity activity;

    public HistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be set before any row or add button is tapped, since both click handlers call it
     * directly.
     */
    public onHistoryClickListener mListener;

    public interface onHistoryClickListener {
        void addBookRack(int id);

        void onBookClick(ReadParamsBean bean);
    }

    public void setListener(onHistoryClickListener listener) {
        mListener = listener;
    }

    /**
     * The first call keeps the caller's list object itself. Later calls clear that same list and
     * copy the new items into it, so the adapter changes the first list passed in on every
     * refresh.
     */
    public void setHistoryList(List historyList) {
        if (mHistoryList == null)
            mHistoryList = historyList;
        else {
            Constant.debugWarn("clear and readd");
            mHistoryList.clear();
            mHistoryList.addAll(historyList);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ListBean bean = (ListBean) mHistoryList.get(position);
        GlideApp.with(GlobalContext.getInstance().getContext()).load(bean.getCoverpath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))))
                .into(holder.mCover);
        holder.mTextTitle.setText(bean.getNovelname());
        holder.mTextChapter.setText(bean.getChapter_title());
        holder.mTextTime.setText(String.format("浏览时间:%s", bean.getUpdated()));
        holder.mParent.setOnClickListener(v ->
                mListener.onBookClick(new ReadParamsBean(bean.getNovel_id(), bean.getChapter_id(), bean.getNovelname(), bean.getCoverpath(), bean.getAuthor(), bean.getChapters(), bean.isInBookRack() != 0))
        );
        // A nonzero isInBookRack means the book is already shelved: the button is greyed, labelled
        // as added and made unclickable, and binding stops here.
        if (bean.isInBookRack() != 0) {
            holder.mButtonAdd.setBackgroundResource(R.drawable.btn_disable);
            holder.mButtonAdd.setText("已加入");
            holder.mButtonAdd.setClickable(false);
            return;
        }
        holder.mButtonAdd.setBackgroundResource(R.drawable.btn_to_store);
        holder.mButtonAdd.setText("加入书架");

        // Besides telling the listener, the handler sets the bean's flag to 1 and redraws this
        // row, so the next bind takes the shelved branch above.
        holder.mButtonAdd.setOnClickListener(v -> {
            mListener.addBookRack(bean.getNovel_id());
            bean.setInBookRack(1);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return mHistoryList == null ? 0 : mHistoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.history_item)
        LinearLayout mItemView;
        @BindView(R.id.history_item_cover)
        ImageView mCover;
        @BindView(R.id.history_item_add)
        Button mButtonAdd;
        @BindView(R.id.history_item_chapter)
        TextView mTextChapter;
        @BindView(R.id.history_item_title)
        TextView mTextTitle;
        @BindView(R.id.history_item_time)
        TextView mTextTime;
        @BindView(R.id.history_item_parent)
        LinearLayout mParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
