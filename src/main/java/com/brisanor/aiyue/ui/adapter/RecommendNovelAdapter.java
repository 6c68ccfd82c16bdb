/*
 * Binds a list of recommended novels into horizontal book rows, loading each cover with Glide and
 * setting the title, author and description text. Tapping a row opens DetailActivity for that
 * novel, passing the novel id as an extra. The adapter reads the list it was given directly, so
 * the item count and rows follow that list.
 */
package com.brisanor.aiyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class RecommendNovelAdapter extends RecyclerView.Adapter<RecommendNovelAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference as given; items are cast to
     * BookStoreResp.DataBean.NovelsBean when bound, so any other element type fails with
     * ClassCastException.
     */
    public final List mNovelsBeans;

    public RecommendNovelAdapter(List novelsBeans) {
        mNovelsBeans = novelsBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener below captures this shared context instead of using the row's view
        // context.
        Context context = GlobalContext.getInstance().getContext();
        BookStoreResp.DataBean.NovelsBean novelsBean = (BookStoreResp.DataBean.NovelsBean) mNovelsBeans.get(position);
        // The cover is clipped to 2 dp rounded corners, converted to pixels for the current screen
        // density.
        GlideApp.with(GlobalContext.getInstance().getContext())
                .load(novelsBean.getCoverpath())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))))
                .into(holder.mHImage);
        holder.mHTextAuthor.setText(novelsBean.getAuthor());
        holder.mHTextDesc.setText(novelsBean.getDes());
        holder.mHTextTitle.setText(novelsBean.getNovelname());
        holder.mHParent.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("novelId", novelsBean.getId());
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so this flag keeps the call working whatever kind of context
            // the global context is.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mNovelsBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mHImage;
        public final TextView mHTextTitle;
        public final TextView mHTextAuthor;
        public final TextView mHTextDesc;
        public final LinearLayout mHParent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused for every item this holder
            // binds.
            mHParent = itemView.findViewById(R.id.book_item_h_parent);
            mHImage = itemView.findViewById(R.id.book_item_h_img);
            mHTextTitle = itemView.findViewById(R.id.book_item_h_title);
            mHTextAuthor = itemView.findViewById(R.id.book_item_h_author);
            mHTextDesc = itemView.findViewById(R.id.book_item_h_desc);
        }
    }
}
