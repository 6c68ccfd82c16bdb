/*
 * Lists category names as single-choice text rows and highlights one of them. setCategoryItemList
 * stores the names and resets the highlight to defaultChecked. A tap moves the highlight to the
 * tapped row, redraws all rows and reports the choice to the listener, using an index that depends
 * on mType.
 */
package com.brisanor.aiyue.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHolder> {

    /**
     * Raw list whose elements are cast to String when they are bound.
     */
    public List mCategoryItemList;
    public int markCurrent = 0;
    public addOnCategorySelectedListener mListener;
    /**
     * Position highlighted after each setCategoryItemList call; it stays 0 with the one-argument
     * constructor.
     */
    public int defaultChecked;

    public final int mType;


    public CategoryItemAdapter( int type) {
        mType = type;
    }

    public CategoryItemAdapter(int order, int type) {
        defaultChecked = order;
        mType = type;
    }

    public void setListener(addOnCategorySelectedListener listener) {
        mListener = listener;
    }

    public void setCategoryItemList(List categoryItemList) {
        // The first list is kept by reference, so the caller's list becomes the adapter's own;
        // later calls clear it and copy the new items into it.
        if (mCategoryItemList == null) {
            mCategoryItemList = categoryItemList;
        } else {
            mCategoryItemList.clear();
            mCategoryItemList.addAll(categoryItemList);
        }
        // Replacing the data drops any tapped selection and returns to the default position.
        markCurrent = defaultChecked;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryItemAdapter.ViewHolder holder, int position) {
        final String item = (String) mCategoryItemList.get(position);
        holder.mTextName.setText(item);
        holder.mTextName.setOnClickListener(view -> {
            if(mListener != null) {
                // Type 1 reports the row position unchanged; any other type reports position minus
                // one, so tapping row 3 reports 2 and tapping row 0 reports -1.
                if (mType == 1) {
                    mListener.onItemSelected(position, mType);
                } else {
                    mListener.onItemSelected(position - 1, mType);
                }
            }
            markCurrent = position;
            // A full refresh is needed because the previously highlighted row must also lose its
            // colours.
            notifyDataSetChanged();
        });
        if (markCurrent == position) {
            holder.mTextName.setTextColor(GlobalContext.getInstance().getContext().getResources()
                    .getColor(R.color.energy_green));
            holder.mTextName.setBackgroundResource(R.drawable.category_selected);
        } else {
            holder.mTextName.setTextColor(GlobalContext.getInstance().getContext().getResources()
                    .getColor(R.color.black));
            holder.mTextName.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // With no list set yet, there are no rows.
        if (mCategoryItemList == null) return 0;
        return mCategoryItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_item_name)
        TextView mTextName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface addOnCategorySelectedListener {
        void onItemSelected(int order, int type);
    }
}
