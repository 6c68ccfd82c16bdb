/*
 * Shows a book's chapter list and opens the reader at a tapped chapter. setCatalogList stores the
 * response, its pay threshold and its chapter list. Each bound row greys out chapters from that
 * threshold on. A tap writes the chapter's sort value into the shared ReadParamsBean and starts
 * ReadPActivity with it under the extra read_params. setReadParamsBean must have been called
 * before any row is tapped.
 */
package com.brisanor.aiyue.ui.adapter;

import android.content.Intent;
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
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.CatalogResp;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ViewHolder>{

    public List mCatalogList;
    public int mPayChapter;
    public int mNovelId;
    public ReadParamsBean mReadParamsBean;
    public CatalogResp.DataBean mDataBean;

    public CatalogAdapter(){

    }

    public void setNovelId(int novelId){
        mNovelId = novelId;
    }

    public void setReadParamsBean(ReadParamsBean readParamsBean){
        mReadParamsBean = readParamsBean;
    }

    public void setCatalogList(CatalogResp.DataBean dataBean){
        mDataBean = dataBean;
        mPayChapter = dataBean.getPayChapter();
        // The first call adopts the response's list without copying it. Later calls clear that
        // same list and refill it from the new response.
        if (mCatalogList == null){
            mCatalogList = dataBean.getList();
        }else{
            mCatalogList.clear();
            mCatalogList.addAll(dataBean.getList());
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_item,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CatalogResp.DataBean.ListBean listBean = (CatalogResp.DataBean.ListBean) mCatalogList.get(position);
        holder.mParent.setOnClickListener(view -> {
            // Mutates the one shared bean, so the latest tap sets the chapter id, and that same
            // object is put into the intent.
            mReadParamsBean.setChapterId(listBean.getSort());
            Intent intent = new Intent(GlobalContext.getInstance().getContext(), ReadPActivity.class);
            intent.putExtra("read_params",mReadParamsBean);
            // Lets startActivity work when the context from GlobalContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalContext.getInstance().getContext().startActivity(intent);
        });
        // Example: with mPayChapter 20, a chapter with sort 19 is black and one with sort 20 is
        // gray.
        if (listBean.getSort() >= mPayChapter){
            holder.mTextView.setTextColor(GlobalContext.getInstance().getContext().getResources()
                    .getColor(R.color.gray));
        }else{
            holder.mTextView.setTextColor(GlobalContext.getInstance().getContext().getResources()
                    .getColor(R.color.black));
        }
        holder.mTextView.setText(listBean.getTitle());
    }

    @Override
    public int getItemCount() {
        if (mCatalogList == null) return 0;
        return mCatalogList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.catalog_item_parent)
        LinearLayout mParent;
        @BindView(R.id.catalog_item_title)
        TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mParent and mTextView through CatalogAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }

}
