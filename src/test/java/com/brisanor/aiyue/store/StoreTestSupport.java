package com.brisanor.aiyue.store;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

/**
 * A book row of a store list, once it is laid out.
 */
public abstract class StoreTestSupport extends ServerTestBase {

    protected static BookStoreAdapter.ViewHolder holderAt(RecyclerView list, int position) {
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return (BookStoreAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
