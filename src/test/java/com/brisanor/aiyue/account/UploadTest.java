/*
 * Follows one novel through the upload path end to end as a guest. It starts at the empty upload
 * list and the picker screen started from it. A document-pick result is answered with a UTF-8 text
 * file written to the cache dir. The test then uploads the file and opens the book's detail and
 * catalog screens. Each screen is built by Robolectric from the intent the previous screen
 * started, so every step must hand the next one the right extras. The file's two chapter headings
 * are expected back as the catalog's two rows.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.ui.activity.catalog.CatalogActivity;
import com.brisanor.aiyue.ui.activity.choose.ChooseActivity;
import com.brisanor.aiyue.ui.activity.detail.DetailActivity;
import com.brisanor.aiyue.ui.activity.upload.UploadActivity;
import com.jinwen.azyfc.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends ServerTestBase {

    /**
     * The upload button opens ChooseActivity; a picked file sent with its title shows in my
     * uploads, and opens as a book whose catalog holds the file's chapters.
     */
    @Test
    public void uploadedNovelShowsInListAndOpens() throws Exception {
        loginGuest();
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        RecyclerView recycler = upload.findViewById(R.id.upload_recycler);
        waitFor(() -> recycler.getAdapter() != null);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.bookshelf_empty).getVisibility());

        upload.findViewById(R.id.upload_btn).performClick();
        // The started intent is reused to build ChooseActivity, so any extras the upload screen
        // put on it reach the picker screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), started.getComponent().getClassName());
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, started).setup().get();

        choose.findViewById(R.id.choose_pick).performClick();
        ShadowActivity shadow = shadowOf(choose);
        // The file picker is started for a result, so the reply below is delivered through
        // receiveResult against this same request intent.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File novel = new File(RuntimeEnvironment.getApplication().getCacheDir(), "山海行.txt");
        // The text holds two chapter headings, each followed by one line, and the catalog check at
        // the end expects two rows from it.
        Files.write(novel.toPath(), "第一章 出山\n天色微明。\n\n第二章 下江\n江水东流。\n".getBytes(StandardCharsets.UTF_8));
        // The result carries a file Uri; the picker screen must derive both the displayed file
        // name and the default title from it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(novel)));
        assertEquals("山海行.txt", ((TextView) choose.findViewById(R.id.choose_file)).getText().toString());
        // The default title is the file name without its .txt extension.
        assertEquals("山海行", ((EditText) choose.findViewById(R.id.choose_title)).getText().toString());
        ((EditText) choose.findViewById(R.id.choose_des)).setText("一部试传的小说");

        choose.findViewById(R.id.choose_upload).performClick();
        // The picker screen finishes itself after a successful upload, and the upload list then
        // shows the one new row.
        waitFor(choose::isFinishing);
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, upload.findViewById(R.id.bookshelf_empty).getVisibility());

        recycler.getChildAt(0).findViewById(R.id.book_item_parent).performClick();
        // The detail screen is built from the intent the row click started, so it opens for the
        // uploaded book's id.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, nextStarted()).setup().get();
        TextView name = detail.findViewById(R.id.detail_name);
        waitFor(() -> "山海行".contentEquals(name.getText()));
        detail.findViewById(R.id.detail_index).performClick();
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class, nextStarted()).setup().get();
        RecyclerView chapters = catalog.findViewById(R.id.catalog_recycler);
        waitFor(() -> chapters.getChildCount() == 2);
        // The second row must carry the second heading exactly as written in the uploaded file.
        assertEquals("第二章 下江", ((TextView) chapters.getChildAt(1).findViewById(R.id.catalog_item_title)).getText().toString());
    }
}
