/*
 * Runs the feedback screens against the stub server in Robolectric. The first test logs in as a
 * guest, sends a feedback, then opens the list from the intent the form started and checks the new
 * row. The second test runs with no login and checks that each validation message appears in turn
 * while the form stays open.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.ui.activity.feedback.FeedbackActivity;
import com.brisanor.aiyue.ui.activity.feedbacklist.FeedbacklistActivity;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ServerTestBase {

    /** A sent feedback closes the form and is listed with its time under 我的反馈. */
    @Test
    public void sentFeedbackAppearsInList() {
        // Stores a fresh guest token, so the commit and the later list fetch both run as a user
        // with no earlier feedback.
        loginGuest();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("第三章有错字");
        // The counter shows the content length out of 200; "第三章有错字" is 6 characters.
        assertEquals("6/200", ((TextView) feedback.findViewById(R.id.feedback_word_num)).getText().toString());
        ((EditText) feedback.findViewById(R.id.feedback_mobile)).setText("13900139000");
        feedback.findViewById(R.id.feedback_commit).performClick();
        // The send is asynchronous, so the test polls until the form finishes, which comes after
        // the server's reply.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // The list button still starts an activity after the form has begun finishing.
        feedback.findViewById(R.id.feedback_tolist).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbacklistActivity.class.getName(), started.getComponent().getClassName());
        // The list is built from the captured intent, so any extras the form put in carry over.
        FeedbacklistActivity list = Robolectric.buildActivity(FeedbacklistActivity.class, started).setup().get();
        RecyclerView recycler = list.findViewById(R.id.history_recycler);
        // Rows load asynchronously; exactly one is expected because the new guest has only this
        // feedback.
        waitFor(() -> recycler.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.feedbacklist_empty).getVisibility());
        View row = recycler.getChildAt(0);
        assertEquals("第三章有错字", ((TextView) row.findViewById(R.id.history_item_title)).getText().toString());
        // Fails if the time text is built from a null time.
        assertFalse(((TextView) row.findViewById(R.id.history_item_time)).getText().toString().equals("提交时间:null"));
    }

    /** The checks run in order: content, then contact, then its format; nothing is sent before. */
    @Test
    public void feedbackChecksInOrder() {
        // No login is needed here, because every click stops at a local check before anything is
        // sent.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.feedback_content);
        EditText mobile = feedback.findViewById(R.id.feedback_mobile);
        View commit = feedback.findViewById(R.id.feedback_commit);

        mobile.setText("12345");
        commit.performClick();
        // The content check comes first, even though the contact field also holds an invalid
        // value.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        content.setText("建议");
        mobile.setText("");
        commit.performClick();
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        mobile.setText("12345");
        commit.performClick();
        // "12345" is filled in but is not a valid phone number, so the third check now speaks.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
