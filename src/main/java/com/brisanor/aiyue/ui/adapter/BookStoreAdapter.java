/*
 * Feeds a RecyclerView with book entries from BookStoreResp in one of three layouts chosen at
 * construction. Types 1 and 3 use a horizontal row with cover, title, author and description, and
 * type 2 uses a vertical card with cover and title. The constructor's type becomes the view type
 * of every row. The one exception is an optional end row placed after the last book when
 * showEndView is set. Titles can carry a rank prefix, and taps report the book id to an
 * onBookClickListener.
 */
package com.brisanor.aiyue.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.BookStoreResp;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class BookStoreAdapter extends RecyclerView.Adapter<BookStoreAdapter.ViewHolder>{

    /**
     * Held as a raw List, and binding casts each element to NovelsBean. The first list passed to
     * either setter is kept as is, not copied, so later setNovelsBeans calls clear and refill that
     * same object.
     */
    public List mNovelsBeans;
    public boolean isRank;
    /**
     * When true, getItemCount adds one to the book count, and that extra last position gets the
     * end-row view type.
     */
    public boolean showEndView;

    /**
     * Layout type fixed per adapter: 1 or 3 for horizontal rows, 2 for vertical cards. It drives
     * inflation, binding and which ViewHolder fields are looked up.
     */
    public final int mType;

    public onBookClickListener mListener;

    public BookStoreAdapter(int type){
        mType = type;
    }

    /**
     * No refresh is triggered here, so the change shows only on rows bound afterwards, and only in
     * types 1 and 3.
     */
    public void setRankMode(boolean isRank){
        this.isRank = isRank;
    }

    public void setOnBookClickListener(onBookClickListener listener){
        mListener = listener;
    }

    public void setNovelsBeans(List novelsBeans){
        // The first call adopts the list. Later calls empty the held list and copy the new items
        // into it, and every call redraws all rows.
        if (mNovelsBeans == null){
            mNovelsBeans = novelsBeans;
        } else{
            mNovelsBeans.clear();
            mNovelsBeans.addAll(novelsBeans);
        }
        notifyDataSetChanged();
    }

    public void addNovelsBeans(List novelsBeans){
        // Appends the next page. If no list is held yet, the given list is adopted instead.
        if (mNovelsBeans == null) mNovelsBeans = novelsBeans;
        else mNovelsBeans.addAll(novelsBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mNovelsBeans == null) return 0;
        else {
            // Example: 10 books with showEndView set give 11 rows, and the end row sits at
            // position 10.
            return showEndView ? mNovelsBeans.size() + 1 : mNovelsBeans.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Switches on the view type from getItemViewType, so the end row gets its own layout while
        // book rows follow mType.
        switch (viewType){
            case 1:
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item_horizontal,parent,false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item_vertical,parent,false);
                break;
            case 26677:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_end,parent,false);
                break;
            default:
                itemView = null;
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The end row has no book to show. Items must be NovelsBean, and position indexes the
        // list directly.
        if (getItemViewType(position) == 26677) return;
        BookStoreResp.DataBean.NovelsBean novelsBean = (BookStoreResp.DataBean.NovelsBean) mNovelsBeans.get(position);
        switch (mType){
            case 1:
            case 3:
                GlideApp.with(GlobalContext.getInstance().getContext()).load(novelsBean.getCoverpath())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2)))).into(holder.mHImage);
                holder.mHTextAuthor.setText(novelsBean.getAuthor());
                // In type 3 only the first row, which also spans the full grid width, shows the
                // description. The VISIBLE branch undoes a GONE left on a recycled view.
                if (mType == 3 && position != 0){
                    holder.mHTextDesc.setVisibility(View.GONE);
                }else{
                    holder.mHTextDesc.setVisibility(View.VISIBLE);
                    holder.mHTextDesc.setText(novelsBean.getDes());
                }
                if (isRank){
                    // The rank is the position plus one, so position 0 shows as rank 1.
                    transferToRank(holder.mHTextTitle,novelsBean.getNovelname(),position + 1);
                }else{
                    holder.mHTextTitle.setText(novelsBean.getNovelname());
                }
                //set click event
                holder.mHParent.setOnClickListener(view -> {
                    // The listener is read at tap time, so one set after binding still gets taps.
                    // The captured book is the one most recently bound to this view.
                    if (mListener != null){
                        mListener.onBookSelect(novelsBean.getId());
                    }
                });
                break;
            case 2:
                GlideApp.with(GlobalContext.getInstance().getContext()).load(novelsBean.getCoverpath())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2)))).into(holder.mVImage);
                holder.mVTextTitle.setText(novelsBean.getNovelname());
                // Rebound on every bind, so a recycled card reports the book it currently shows.
                holder.mVParent.setOnClickListener(view -> {
                    if (mListener != null){
                        mListener.onBookSelect(novelsBean.getId());
                    }
                });
                break;
            default:
        }
    }

    //prefix the title with its rank number, coloured and enlarged
    public final void transferToRank(TextView rankText,String novelName,int rank){
        // i is the digit count of the rank, and both spans cover only those digits. Example: rank
        // 12 with title X gives 12, two spaces, then X, with characters 0 to 2 styled. Ranks 1 to
        // 3 are coloured light_red and higher ranks gray_heavy.
        final int i = String.valueOf(rank).length();
        SpannableStringBuilder builder = new SpannableStringBuilder(rank + "  " + novelName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                GlobalContext.getInstance().getContext().getResources().getColor(rank > 3 ? R.color.gray_heavy : R.color.light_red));
        builder.setSpan(colorSpan,0,i,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.spToPx(20));
        // AbsoluteSizeSpan with one argument takes pixels, so 20sp is converted first.
        builder.setSpan(absoluteSizeSpan,0,i,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        rankText.setText(builder);
    }

    @Override
    public int getItemViewType(int position) {
        // The end-row value only has to differ from layout types 1 to 3, and onBindViewHolder
        // checks it to skip binding. This runs only once a list is held, because getItemCount
        // returns 0 before that.
        if (position == mNovelsBeans.size() && showEndView){
            return 26677;
        }else{
            return mType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid manager gets a span lookup.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In type 3 the first book takes a whole grid row, and every other position,
                    // the end row included, takes one column. Other types use one column
                    // throughout.
                    boolean isFullSpan = (position == 0 && mType == 3);
                    return isFullSpan ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView mHImage;
        public TextView mHTextTitle;
        public TextView mHTextAuthor;
        public TextView mHTextDesc;
        public LinearLayout mHParent;

        public ImageView mVImage;
        public TextView mVTextTitle;
        public LinearLayout mVParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up by the adapter's mType, not by the row's view type, so only the
            // horizontal group or the vertical group is filled and the other stays null.
            switch (mType){
                case 1:
                case 3:
                    mHParent = itemView.findViewById(R.id.book_item_h_parent);
                    mHImage = itemView.findViewById(R.id.book_item_h_img);
                    mHTextTitle = itemView.findViewById(R.id.book_item_h_title);
                    mHTextAuthor = itemView.findViewById(R.id.book_item_h_author);
                    mHTextDesc = itemView.findViewById(R.id.book_item_h_desc);
                    break;
                case 2:
                    mVParent = itemView.findViewById(R.id.book_item_parent);
                    mVImage = itemView.findViewById(R.id.book_item_img);
                    mVTextTitle = itemView.findViewById(R.id.book_item_title);
                    break;
                default:
            }
        }
    }

    /**
     * Receives NovelsBean.getId of the tapped book.
     */
    public interface onBookClickListener{
        void onBookSelect(int bookId);
    }

}
