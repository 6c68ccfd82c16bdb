/*
 * Displays reading content as pages in a RecyclerView, one String from mContentList per item, each
 * shown in the item's ReadingTextView. The owner assigns the list directly, and a null list yields
 * zero items.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.ui.component.BookPageView;
import com.brisanor.aiyue.ui.component.ReadingTextView;

import java.util.List;

public class ReadPAdapter extends RecyclerView.Adapter<ReadPAdapter.ViewHolder> {
    /**
     * Raw list whose elements are cast to String on bind.
     */
    public List mContentList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.readp_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String content = (String) mContentList.get(position);
        // Only the text view is filled here; mReadBookView is bound but this adapter leaves it
        // untouched.
        holder.mTextView.setText(content);
    }

    @Override
    public int getItemCount() {
        return mContentList == null ? 0: mContentList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reading_text)
        ReadingTextView mTextView;
        @BindView(R.id.reading_book)
        BookPageView mReadBookView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
