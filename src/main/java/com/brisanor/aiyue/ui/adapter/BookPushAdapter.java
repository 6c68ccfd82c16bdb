/*
 * Shows store novels from BookStoreResp as cover-and-title cells, and tapping a cell opens
 * DetailActivity with that novel's id. setNovelItemBeans keeps the first list it is given, refills
 * that list on later calls, and then refreshes all rows. It has one layout and one view type.
 */
package com.brisanor.aiyue.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class BookPushAdapter extends RecyclerView.Adapter<BookPushAdapter.ViewHolder> {

    public int emptyImageSrc = -1;
    public List mNovelItemBeans;

    public int getEmptyImageSrc() {
        return emptyImageSrc;
    }

    public void setNovelItemBeans(List list) {
        if (mNovelItemBeans == null) {
            mNovelItemBeans = list;
        } else {
            mNovelItemBeans.clear();
            mNovelItemBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_push_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row's item is cast to NovelsBean, so the list must hold only that type.
        BookStoreResp.DataBean.NovelsBean novelsBean = (BookStoreResp.DataBean.NovelsBean) mNovelItemBeans.get(position);
        // Glide loads the covers asynchronously with a 2 dp corner radius, converted to pixels for
        // the transformation.
        GlideApp.with(GlobalContext.getInstance().getContext()).load(novelsBean.getCoverpath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2)))).into(holder.mVerticalImg);
        holder.mVerticalTitle.setText(novelsBean.getNovelname());
        // A new listener on each bind captures this row's bean, so recycled cells open the right
        // novel.
        holder.mVerticalParent.setOnClickListener(view -> {
            Intent intent = new Intent(GlobalContext.getInstance().getContext(), DetailActivity.class);
            // setFlags replaces all flags; NEW_TASK lets the start work when the GlobalContext
            // context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("novelId", novelsBean.getId());
            GlobalContext.getInstance().getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if (mNovelItemBeans == null) {
            // With no list set, one row is counted only if emptyImageSrc is not -1, and this class
            // never changes it from -1.
            return getEmptyImageSrc() == -1 ? 0 : 1;
        }
        return mNovelItemBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mVerticalParent; //父布局
        public ImageView mVerticalImg; //图片
        public TextView mVerticalTitle; //名字

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the view tree
            // each time.
            mVerticalParent = itemView.findViewById(R.id.book_push_item_parent);
            mVerticalImg = itemView.findViewById(R.id.book_push_item_img);
            mVerticalTitle = itemView.findViewById(R.id.book_push_item_title);
        }
    }
}
