/*
 * Drives the settings screen as a logged-in guest through three features in one sequence on one
 * activity instance. Clicking the privacy row must start the web view activity with a title extra.
 * Clicking the personalized-tracking switch must turn it from checked to false in shared
 * preferences. Confirming logout must show a loading dialog until the stored auth token is empty,
 * then restart the main activity with a cleared task. Each getNextStartedActivity call takes the
 * intent queued by the click just before it.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.ui.activity.setting.SettingActivity;
import com.brisanor.aiyue.ui.activity.webview.WebViewActivity;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends ServerTestBase {

    /** The privacy row opens the web page, the switch is stored, deletion restarts as a guest. */
    @Test
    public void privacySwitchAndAccountDeletion() {
        loginGuest();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.mine_privacy).performClick();
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私协议", web.getStringExtra("title"));

        SwitchCompat tracking = setting.findViewById(R.id.personalized_tracking);
        assertTrue(tracking.isChecked());
        tracking.performClick();
        // The default of true passed here makes the assertion fail if the click stored nothing, so
        // it proves false was written rather than the key being left unset.
        assertFalse(SharedPreUtils.getInstance().getBoolean("PersonalizedTracking", true));

        setting.findViewById(R.id.btn_logout).performClick();
        // The confirm button is found by its label in the dialog's decor view, since the dialog's
        // buttons are not in the activity's own view tree.
        View confirm = findByText(setting.logoutConfirmDialog.getWindow().getDecorView(), "确定");
        confirm.performClick();
        // This is checked right after the click with no wait, so the loading dialog must already
        // be showing when the deletion starts.
        assertTrue(setting.mLoadingDialog.isShowing());
        waitFor(() -> SharedPreUtils.getInstance().getString("authToken").isEmpty());
        assertFalse(setting.mLoadingDialog.isShowing());
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainXActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK is tested as one bit of the flags, so other flags set on the restart intent
        // do not affect the check.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
