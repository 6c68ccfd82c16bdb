/*
 * Opens book 1's detail with DetailTest's helpers and follows its catalog button to a
 * CatalogActivity built from the started intent. It then checks that the third catalog row starts
 * the reader at novel 1, chapter 3.
 */
package com.brisanor.aiyue.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.ui.activity.catalog.CatalogActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest extends DetailTestBase {

    /** The detail page's catalog lists the chapters; a row opens the reader at that chapter. */
    @Test
    public void catalogRowOpensTheReaderAtThatChapter() {
        DetailActivity detail = DetailTest.openDetail(1);
        DetailTest.waitLoaded(detail);
        detail.findViewById(R.id.detail_index).performClick();
        Intent toCatalog = nextStarted();

        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class, toCatalog).setup().get();
        // The catalog header must show book 1's name as the server serves it.
        assertEquals("星河剑歌", ((TextView) catalog.findViewById(R.id.catalog_title)).getText().toString());
        RecyclerView recycler = catalog.findViewById(R.id.catalog_recycler);
        // More than three children ensures row index 2 exists and is laid out before it is read
        // and clicked.
        waitFor(() -> recycler.getChildCount() > 3);
        TextView third = recycler.getChildAt(2).findViewById(R.id.catalog_item_title);
        String title = third.getText().toString();

        recycler.getChildAt(2).findViewById(R.id.catalog_item_parent).performClick();
        Intent reader = nextStarted();
        assertEquals(ReadPActivity.class.getName(), reader.getComponent().getClassName());
        ReadParamsBean params = (ReadParamsBean) reader.getSerializableExtra("read_params");
        assertEquals(1, params.getNovelId());
        // Row index 2 leads to chapter id 3, so for this book the chapter ids run from 1 in list
        // order.
        assertEquals(3, params.getChapterId());
        // The title was read before the click; this only requires that the row showed some text.
        assertEquals(false, title.isEmpty());
    }
}
