/*
 * Runs the Mine page and the SMS phone login against the stub server in Robolectric. MineFragment
 * is hosted in a plain FragmentActivity. Its login row starts MobileActivity, which sends a code
 * and then accepts or refuses one, and the test reads the real code back from the stub server. The
 * second test shortens the resend countdown through the presenter's mTime field. Both tests shut
 * down the presenter's executor when they end.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.ui.activity.mobile.MobileActivity;
import com.brisanor.aiyue.ui.activity.mobile.MobilePresenter;
import com.brisanor.aiyue.ui.brisanor_fragment.mine.MineFragment;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineAndPhoneLoginTest extends ServerTestBase {

    /**
     * 11 digits, starting with 1 and then 3, so it passes the phone number check.
     */
    private static final String PHONE = "13800138000";

    /** A guest sees 游客 and the login row; a wrong SMS code is refused; after binding by the right one Mine shows the phone. */
    @Test
    public void boundPhoneShowsInMine() {
        // Kept so the test can show at the end that binding a phone replaced the stored guest
        // token.
        String guestToken = loginGuest();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment right away, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View root = mine.getView();
        TextView name = root.findViewById(R.id.mine_visitor);
        Button login = root.findViewById(R.id.mine_login);
        // The name and the tip are filled in after the user data arrives, so the test polls for
        // them.
        waitFor(() -> name.getText().toString().equals("用户名: 游客")
                && ((TextView) root.findViewById(R.id.mine_tip)).getText().toString().contains("QQ"));
        assertEquals(View.VISIBLE, login.getVisibility());

        login.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class, started).setup();
        MobileActivity mobile = controller.get();
        EditText edit = mobile.findViewById(R.id.mobile_edit);
        Button send = mobile.findViewById(R.id.mobile_send);
        // Send stays disabled until the number is valid, and 10 digits is one short.
        assertFalse(send.isEnabled());
        edit.setText("1380013800");
        assertFalse(send.isEnabled());
        edit.setText(PHONE);
        assertTrue(send.isEnabled());

        send.performClick();
        // The stub server records each code it sends; polling for it shows the request has been
        // answered.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        assertEquals("登录", send.getText().toString());
        send.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        String code = server.lastSmsCode(PHONE);
        // Chooses a six-digit code that is sure to differ from the real one.
        edit.setText(code.equals("000000") ? "111111" : "000000");
        send.performClick();
        // The refusal comes from the server, so the test waits for its toast.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mobile.isFinishing());

        edit.setText(code);
        send.performClick();
        waitFor(mobile::isFinishing);
        waitFor(() -> name.getText().toString().equals("用户名: " + PHONE));
        assertEquals(View.INVISIBLE, login.getVisibility());
        // Signing in with the phone stores a new token in place of the guest token.
        assertNotEquals(guestToken, SharedPreUtils.getInstance().getString("authToken"));
        ((MobilePresenter) mobile.mPresenter).mExecutor.shutdownNow();
        // Destroyed so the activity does not outlive the test.
        controller.destroy();
    }

    /** At the end of the countdown the resend link turns active and sends a new code. */
    @Test
    public void resendCountdownEndsInResendLink() {
        loginGuest();
        // Built with no intent, straight onto the phone entry step.
        MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class).setup().get();
        ((EditText) mobile.findViewById(R.id.mobile_edit)).setText(PHONE);
        mobile.findViewById(R.id.mobile_send).performClick();
        MobilePresenter presenter = (MobilePresenter) mobile.mPresenter;
        TextView resend = mobile.findViewById(R.id.mobile_resend);
        waitFor(() -> resend.getText().toString().startsWith("重新发送("));
        // During the countdown the resend text has no click listener.
        assertFalse(resend.hasOnClickListeners());
        // the countdown starts with the request, before the server has answered
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        // skip the wait: two ticks left
        presenter.mTime = 1;
        // When the countdown ends, the text reads 重新发送, it becomes clickable, and the presenter's
        // executor is shut down.
        waitFor(() -> resend.getText().toString().equals("重新发送"));
        assertTrue(resend.hasOnClickListeners());
        assertTrue(presenter.mExecutor.isShutdown());

        resend.performClick();
        // A resend starts a new countdown, which removes the listener again.
        waitFor(() -> !resend.hasOnClickListeners());
        // Stops the new countdown so its executor does not outlive the test.
        presenter.mExecutor.shutdownNow();
    }
}
