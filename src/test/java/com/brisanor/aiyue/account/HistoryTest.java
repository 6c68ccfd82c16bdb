/*
 * Runs the reading history screen against the stub server in Robolectric. A guest records a
 * reading through ReadXRequest, opens HistoryActivity and adds the book to the shelf from its row.
 * The test polls the shelf until the add shows up, then taps the row and checks the reader intent.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.model.bean.ReadParamsBean;
import com.brisanor.aiyue.model.resp.BookShelfResp;
import com.brisanor.aiyue.ui.activity.history.HistoryActivity;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.httputils.BookShelfRequest;
import com.brisanor.aiyue.utils.httputils.IHttpRequestCallBack;
import com.brisanor.aiyue.utils.httputils.ReadXRequest;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ServerTestBase {

    /** A book read shows in the history; 加入书架 puts it on the shelf; a tap opens the reader there. */
    @Test
    public void historyAddsToShelfAndOpensReader() {
        loginGuest();
        // Held in an array so the callback lambda can set it.
        boolean[] recorded = new boolean[1];
        ReadXRequest read = new ReadXRequest();
        read.setRequestCallback(callback(o -> recorded[0] = true));
        // The 1 passed here is the novel id the reader intent must carry at the end.
        read.recordHistory(1, 2);
        waitFor(() -> recorded[0]);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView recycler = history.findViewById(R.id.history_recycler);
        // Both counts are required, because getChildAt(0) below needs a row that is laid out, not
        // just an item in the adapter.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1 && recycler.getChildCount() == 1);
        assertEquals(View.GONE, history.findViewById(R.id.history_empty).getVisibility());
        View row = recycler.getChildAt(0);
        Button add = row.findViewById(R.id.history_item_add);
        assertEquals("加入书架", add.getText().toString());

        add.performClick();
        // the shelf is asked again until the add has arrived
        int[] shelfSize = {-1};
        // Polling calls the supplier every 50 ms or so. The flag keeps just one shelf request in
        // flight, and the callback clears it so that the next poll asks again.
        boolean[] pending = {false};
        waitFor(() -> {
            if (!pending[0]) {
                pending[0] = true;
                BookShelfRequest request = new BookShelfRequest();
                request.setRequestCallback(callback(o -> {
                    // Counts the books on the shelf; the new guest's shelf holds only this book
                    // once the add has arrived.
                    shelfSize[0] = ((BookShelfResp) o).getData().getList().size();
                    pending[0] = false;
                }));
                request.fetchBookCollection();
            }
            return shelfSize[0] == 1;
        });
        // The row is read again from the recycler, since the button label changes to 已加入 once the
        // add succeeds.
        assertEquals("已加入", ((Button) recycler.getChildAt(0).findViewById(R.id.history_item_add)).getText().toString());

        // The tap goes to the row's parent view, not to the button.
        recycler.getChildAt(0).findViewById(R.id.history_item_parent).performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReadPActivity.class.getName(), reader.getComponent().getClassName());
        ReadParamsBean params = (ReadParamsBean) reader.getSerializableExtra("read_params");
        assertEquals(1, params.getNovelId());
    }

    /**
     * Builds a callback that passes only successes on. A failed request leaves the flag unset, so
     * the waiting test ends by timing out with its message.
     */
    static IHttpRequestCallBack callback(java.util.function.Consumer<Object> onSuccess) {
        return new IHttpRequestCallBack() {
            @Override
            public void onSuccess(Object result, int type) {
                onSuccess.accept(result);
            }

            @Override
            public void onFail(String msg, int type) {
            }
        };
    }
}
