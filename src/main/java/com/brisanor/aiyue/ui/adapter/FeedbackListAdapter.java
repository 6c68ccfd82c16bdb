/*
 * Lists submitted feedback entries, one row per FeedbackListResp.DataBean, showing its description
 * and its submission time after a fixed label. The list is held raw and cast on each bind.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.FeedbackListResp;
import com.brisanor.aiyue.utils.Constant;

import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ViewHolder> {

    public List mHistoryList;
    public onHistoryClickListener mListener;

    public interface onHistoryClickListener{
    }

    public void setListener(onHistoryClickListener listener){
        mListener = listener;
    }

    public void setHistoryList(List historyList){
        // The first call adopts the given list. Later calls log a debug warning, empty the held
        // list and copy the new entries in, so the first list object passed is the one that
        // changes.
        if (mHistoryList == null){
            mHistoryList = historyList;
        }else{
            Constant.debugWarn("clear and readd");
            mHistoryList.clear();
            mHistoryList.addAll(historyList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedbacklist_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeedbackListResp.DataBean dataBean = (FeedbackListResp.DataBean) mHistoryList.get(position);
        holder.mTextTitle.setText(dataBean.getDes());
        // getCtime is inserted as is after the label, with no date formatting.
        holder.mTextTime.setText(String.format("提交时间:%s",dataBean.getCtime()));
    }

    @Override
    public int getItemCount() {
        // There are no rows until a list is set.
        if (mHistoryList == null) return 0;
        else return mHistoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.history_item_title)
        TextView mTextTitle;
        @BindView(R.id.history_item_time)
        TextView mTextTime;
        @BindView(R.id.feedbacklist_item_parent)
        LinearLayout mParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
