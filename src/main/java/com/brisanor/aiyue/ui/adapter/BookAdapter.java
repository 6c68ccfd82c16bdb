/*
 * Grid adapter for bookshelf novels that can also hold one feed-ad row at index 0, which it
 * recognises by a novel id of 0. setNovelItemBeans stores the list and then tries to insert that
 * ad row. Entering select mode removes the ad row and leaving it adds the row back. In select mode
 * each cell shows a checkbox, and the listener hears about all-selected changes and about each
 * removed book. Outside select mode a tap passes a ReadParamsBean to onBookClick.
 */
package com.brisanor.aiyue.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.utils.Constant;
import com.brisanor.aiyue.utils.GlideApp;
import com.brisanor.aiyue.utils.ScreenUtils;
import com.brisanor.aiyue.utils.ad.Base;
import com.brisanor.aiyue.utils.ad.Feed;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    /**
     * Row view type: 1 or 2 from the constructor. getItemViewType switches it to 3 when an empty
     * image is set and the list is empty, and nothing sets it back.
     */
    public int mBookType;
    /**
     * -1 means there is no empty-state row; this class never changes it, so only outside code can
     * turn that row on.
     */
    public int emptyImageSrc = -1;
    /**
     * Held by reference: the first list given is kept, later lists are copied into it, and the ad
     * row is inserted into that same list.
     */
    public List mNovelItemBeans;
    public onBookClickListener mListener;
    /**
     * Only the Activity constructor sets this; it is the context passed to the ad calls, so it is
     * null for adapters built any other way.
     */
    public Activity mContext;

    public int getEmptyImageSrc() {
        return emptyImageSrc;
    }

    public BookAdapter() {
        this(1);
    }

    public BookAdapter(int type) {
        if (type != 1 && type != 2) {
            throw new UnknownError("type类型必须为BookAdapter内指定的几种类型");
        }
        mBookType = type;
    }

    public BookAdapter(Activity context) {
        this(1);
        mContext = context;
    }

    public void setonBookClickListener(onBookClickListener listener) {
        mListener = listener;
    }

    public boolean isEmpty() {
        return mNovelItemBeans == null || mNovelItemBeans.isEmpty();
    }

    public void setNovelItemBeans(List list) {
        // The first call keeps the given list object; later calls clear it and copy the new items
        // in, so the adapter keeps one list throughout.
        if (mNovelItemBeans == null) {
            mNovelItemBeans = list;
        } else {
            mNovelItemBeans.clear();
            mNovelItemBeans.addAll(list);
        }
        // The ad row is tried again after every refill, because clear() removed any earlier one.
        addAdItem();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 and 2 share the book cell layout, and type 3 uses the empty-state layout.
        switch (viewType) {
            case 1:
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_item_vertical, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_bookshelf, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only type-1 rows are bound; other types keep their inflated content as it is.
        if (getItemViewType(holder.getAdapterPosition()) == 1) {
            BookShelfResp.DataBean.ListBean novelItemBean = (BookShelfResp.DataBean.ListBean) mNovelItemBeans.get(position);
            Constant.debugInfo("onBindViewHolder id: " + novelItemBean.getNovelid() + ", selectMode: " + novelItemBean.isSelectMode() + ", select: " + novelItemBean.isSelectMode());
            // A novel id of 0 marks the ad row that addAdItem inserts: the book views are hidden
            // and the ad container is shown instead.
            if (novelItemBean.getNovelid() == 0) {
                // Posted so it runs after the visibility changes below; if the holder has been
                // rebound to a book by then, the container is gone and no ad is requested.
                holder.mFeedAd.post(() -> {
                    if (holder.mFeedAd.getVisibility() != View.VISIBLE) return;
                    Feed.getInstance().startShowAd(mContext, 1, new Base.ShowAdCallback<TTFeedAd>() {
                        @Override
                        public void onSuccess(View adView, TTFeedAd ad) {
                            Constant.debugInfo("FeedAd show success");
                            // A view can have only one parent, so the ad view is detached from any
                            // earlier cell before it is added here.
                            ViewGroup parent = (ViewGroup) adView.getParent();
                            if (parent != null) {
                                parent.removeView(adView);
                            }
                            holder.mFeedAd.removeAllViews();
                            holder.mFeedAd.addView(adView);
                        }

                        @Override
                        public void onDislike() {
                            Base.ShowAdCallback.super.onDislike();
                            // Records the dislike through Feed, whose getAdDislike addAdItem
                            // checks before inserting, then removes the ad row.
                            Feed.getInstance().setAdDislike(1);
                            hideAdItem();
                        }
                    });
                });
                holder.mContainer.setVisibility(View.GONE);
                holder.mVerticalTitle.setVisibility(View.GONE);
                holder.mVerticalImg.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.GONE);
                holder.mFeedAd.setVisibility(View.VISIBLE);
                return;
            }
            // A recycled ad cell bound to a book needs every view switched back, because the ad
            // branch hid them.
            holder.mContainer.setVisibility(View.VISIBLE);
            holder.mVerticalTitle.setVisibility(View.VISIBLE);
            holder.mVerticalImg.setVisibility(View.VISIBLE);
            holder.mFeedAd.setVisibility(View.GONE);
            GlideApp.with(GlobalContext.getInstance().getContext()).load(novelItemBean.getCoverpath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2)))).into(holder.mVerticalImg);
            holder.mVerticalTitle.setText(novelItemBean.getNovelname());
            if (novelItemBean.isSelectMode()) { //当前处于选择状态
                holder.mCheckBox.setVisibility(View.VISIBLE);
                // The listener of the book this holder showed before must not see this change.
                holder.mCheckBox.setOnCheckedChangeListener(null);
                holder.mCheckBox.setChecked(novelItemBean.isSelect());
                // Unchecking sends one label to selectTextChange; checking runs checkBooksStatus,
                // which sends the other label only once every item is selected.
                holder.mCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                    novelItemBean.setSelect(checked);
                    if (!checked && mListener != null) {
                        mListener.selectTextChange("全选");
                    } else if (mListener != null) {
                        checkBooksStatus();
                    }
                });
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so it refers to the book that is in this cell
            // now.
            holder.mVerticalParent.setOnClickListener(view -> {
                if (novelItemBean.isSelectMode()) { //多选状态
                    // In select mode a tap flips the checkbox, which fires the checked-change
                    // listener above and so updates the bean.
                    holder.mCheckBox.setChecked(!novelItemBean.isSelect());
                    return;
                }
                ReadParamsBean paramsBean = new ReadParamsBean(novelItemBean.getNovelid(), novelItemBean.getChapter_id(), novelItemBean.getNovelname(), novelItemBean.getCoverpath(), novelItemBean.getAuthor(), novelItemBean.getChapters(), true);
                mListener.onBookClick(paramsBean);
            });
        }
    }

    /**
     * Reports only when every item is selected: with 3 books, 3 checked sends the label and 2
     * checked sends nothing.
     */
    public final void checkBooksStatus() {
        int select = 0;
        for (BookShelfResp.DataBean.ListBean novelItemBean : (List<BookShelfResp.DataBean.ListBean>) mNovelItemBeans) {
            if (novelItemBean.isSelect()) select++;
        }
        if (select == mNovelItemBeans.size()) {
            mListener.selectTextChange("取消全选");
        }
    }

    @Override
    public int getItemCount() {
        // With no list set, one row is counted only if an empty image is set; an empty but
        // non-null list gives 0 rows.
        if (mNovelItemBeans == null) {
            return getEmptyImageSrc() == -1 ? 0 : 1;
        }
        return mNovelItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This sets the shared type field rather than a value per row, so once it switches to 3
        // every later row also reports 3.
        if (getEmptyImageSrc() != -1 && (mNovelItemBeans == null || mNovelItemBeans.isEmpty())) {
            mBookType = 3;
        }
        return mBookType;
    }

    public void enterSelectMode() {
        hideAdItem();
        for (BookShelfResp.DataBean.ListBean novelItemBean : (List<BookShelfResp.DataBean.ListBean>) mNovelItemBeans) {
            novelItemBean.setSelectMode(true);
        }
        notifyDataSetChanged();
    }

    public void exitSelectMode() {
        for (BookShelfResp.DataBean.ListBean novelItemBean : (List<BookShelfResp.DataBean.ListBean>) mNovelItemBeans) {
            novelItemBean.setSelectMode(false);
            novelItemBean.setSelect(false);
        }
        addAdItem();
        notifyDataSetChanged();
    }

    public final void addAdItem() {
        // Returns early when the ad was disliked, when the list is null or empty, or when the ad
        // row is already at index 0, so this method never adds a second ad at the top.
        if (Feed.getInstance().getAdDislike(1)) {
            return;
        } else if (mNovelItemBeans == null || mNovelItemBeans.isEmpty()) {
            return;
        } else if (((BookShelfResp.DataBean.ListBean) mNovelItemBeans.get(0)).getNovelid() == 0) {
            return;
        }
        if (Feed.getInstance().isLoaded(1)) {
            // A new ListBean marks the ad row; onBindViewHolder and hideAdItem recognise it
            // because getNovelid() returns 0.
            BookShelfResp.DataBean.ListBean adBean = new BookShelfResp.DataBean.ListBean();
            mNovelItemBeans.add(0, adBean);
        } else {
            // If no ad is loaded yet, loading starts. On success this method runs again, and the
            // row at index 0 is announced only if it has put one in.
            Feed.getInstance().preloadAd(mContext, 1, new Base.LoadCallback() {
                @Override
                public void onSuccess() {
                    int size = mNovelItemBeans.size();
                    addAdItem();
                    if (mNovelItemBeans.size() > size) notifyItemInserted(0);
                }
            });
        }
    }

    /**
     * Removes the row at index 0 only if it is the ad row, and announces just that one removal; it
     * runs when entering select mode and after a dislike.
     */
    public final void hideAdItem() {
        if (mNovelItemBeans == null || mNovelItemBeans.isEmpty()) {
            return;
        } else if (((BookShelfResp.DataBean.ListBean) mNovelItemBeans.get(0)).getNovelid() == 0) {
            mNovelItemBeans.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void selectAllBook() {
        for (BookShelfResp.DataBean.ListBean novelItemBean : (List<BookShelfResp.DataBean.ListBean>) mNovelItemBeans) {
            novelItemBean.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void removeBook() {
        // Removing shifts later items left, so i steps back to check the item that moved into the
        // same index. Example: with selected items at 1 and 2, removing index 1 moves the old
        // index 2 to 1, i drops to 0, and the loop raises it back to 1.
        for (int i = 0; i < mNovelItemBeans.size(); i++) {
            BookShelfResp.DataBean.ListBean novelInfoBean = (BookShelfResp.DataBean.ListBean) mNovelItemBeans.get(i);
            if (novelInfoBean.isSelect()) {
                mNovelItemBeans.remove(novelInfoBean);
                mListener.onBookRemove(novelInfoBean.getNovelid());
                i--;
            }
        }
        notifyDataSetChanged();
    }

    public void disSelectAll() {
        for (BookShelfResp.DataBean.ListBean novelItemBean : (List<BookShelfResp.DataBean.ListBean>) mNovelItemBeans) {
            novelItemBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public interface onBookClickListener {

        void selectTextChange(String change);

        void onBookRemove(int novelId);

        void onBookClick(ReadParamsBean paramsBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mVerticalParent; //父布局
        public ImageView mVerticalImg; //图片
        public TextView mVerticalTitle; //名字
        public FrameLayout mFeedAd; //广告容器
        public CheckBox mCheckBox;
        public MaterialCardView mContainer; //图片容器

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // For other types these fields stay null, and onBindViewHolder only uses them for
            // type-1 rows.
            if (mBookType == 1) { //只有type为1时会传入正确
                mVerticalParent = itemView.findViewById(R.id.book_item_parent);
                mVerticalImg = itemView.findViewById(R.id.book_item_img);
                mVerticalTitle = itemView.findViewById(R.id.book_item_title);
                mCheckBox = itemView.findViewById(R.id.book_item_cb);
                mFeedAd = itemView.findViewById(R.id.book_item_feed_ad);
                mContainer = itemView.findViewById(R.id.book_item_container);
            }
        }
    }
}
