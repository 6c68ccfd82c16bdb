/*
 * Exercises the app-update flow against the test server, whose advertised latest version and
 * dialog mode each test sets before building the main activity. In the forced case, the upgrade
 * dialog leads to the progress dialog and then to one ACTION_VIEW install intent through the file
 * provider. The failure cases check two things. MyFileTools.downLoadFile must report exactly one
 * error both for an error status and for an unreachable host. The main activity must turn a failed
 * download back into the upgrade dialog with a toast. An @After hook puts the advertised version
 * back to 1.1.1 after every test.
 */
package com.brisanor.aiyue.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.model.bean.FileInfo;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.utils.MyFileTools;
import com.jinwen.azyfc.R;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends ServerTestBase {

    @After
    public void noUpdate() {
        // Advertising 1.1.1 without the forced flag is also the call
        // aFailedDownloadOffersTheUpdateAgain uses mid-test to make its pending download fail.
        server.setLatestVersion("1.1.1", false);
    }

    /** A forced update offered at start-up has no cancel; it downloads and fires the installer once. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() {
        server.setLatestVersion("1.1.2", true);
        server.setDialogMode("none");
        MainXActivity main = Robolectric.buildActivity(MainXActivity.class).setup().get();
        // The upgrade dialog field is null until the version check has produced the dialog, so it
        // is null-checked before isShowing.
        waitFor(() -> main.mUpgradeDialog != null && main.mUpgradeDialog.isShowing());
        View dialog = main.mUpgradeDialog.getWindow().getDecorView();
        // GONE rather than INVISIBLE: a forced update leaves start as the only button on the
        // dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_cancel).getVisibility());

        // nextInstall reads this application-level queue, skipping any starts that are not
        // ACTION_VIEW, until the installer intent appears.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        dialog.findViewById(R.id.upgrade_start).performClick();
        assertFalse(main.mUpgradeDialog.isShowing());
        assertTrue(main.mProgressDialog.isShowing());
        // A one-element array lets the lambda given to waitFor store the intent it found, since a
        // lambda cannot assign a local variable.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = nextInstall(app)) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.jinwen.azyfc.fileProvider", install[0].getData().getAuthority());
        // The saved file name is built from the advertised version, 1.1.2 giving aiyue-1.1.2.apk.
        assertEquals("aiyue-1.1.2.apk", install[0].getData().getLastPathSegment());
        assertEquals("正在安装...", ((TextView) main.mProgressDialog.findViewById(R.id.progress_num)).getText().toString());
        // Advancing the main looper 500 ms lets any delayed second launch of the installer queue
        // up before the check below that none arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull("the installer is opened once", nextInstall(app));
        // forced: the progress dialog cannot be closed
        main.mProgressDialog.onBackPressed();
        assertTrue(main.mProgressDialog.isShowing());
    }

    /** A download answered with an error status, or from no server at all, ends in onError and saves nothing. */
    @Test
    public void aFailedDownloadEndsInAnError() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
        String noServer;
        // Binding port 0 gets a free port; the try block closes the socket, so the URL points at a
        // port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            noServer = "http://127.0.0.1:" + closed.getLocalPort() + "/download/aiyue-1.1.2.apk";
        }
        // The first URL gets an error status from the test server and the second a connection
        // failure; both must end the same way.
        for (String url : new String[]{server.baseUrl() + "/download/aiyue-1.1.2.apk", noServer}) {
            TestObserver<FileInfo> observer = new TestObserver<>();
            new MyFileTools().downLoadFile(url, dir.getPath(), observer);
            // The wait ends on an error or a completion, so a download that wrongly succeeds fails
            // the asserts below instead of timing out.
            waitFor(url, () -> observer.errorCount() + observer.completions() > 0);
            observer.assertNotComplete();
            assertEquals(1, observer.errorCount());
        }
        // Checked after both attempts: neither failure may leave an apk file in the download
        // directory.
        assertFalse(new File(dir, "aiyue-1.1.2.apk").exists());
    }

    /** A two-part release is newer than 1.1.1; a download that fails offers the update again. */
    @Test
    public void aFailedDownloadOffersTheUpdateAgain() {
        // 2.0 has fewer parts than 1.1.1, so the upgrade dialog appears only if the version
        // comparison handles unequal part counts.
        server.setLatestVersion("2.0", false);
        server.setDialogMode("none");
        MainXActivity main = Robolectric.buildActivity(MainXActivity.class).setup().get();
        waitFor(() -> main.mUpgradeDialog != null && main.mUpgradeDialog.isShowing());
        // the server no longer has the file: the download answers 404
        server.setLatestVersion("1.1.1", false);
        main.mUpgradeDialog.findViewById(R.id.upgrade_start).performClick();
        assertTrue(main.mProgressDialog.isShowing());
        // The same upgrade dialog instance shows again, which is how the user retries after the
        // failure.
        waitFor(() -> main.mUpgradeDialog.isShowing());
        assertFalse(main.mProgressDialog.isShowing());
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pops started intents until an ACTION_VIEW one turns up, discarding everything before it.
     * Returns null once the queue is empty, which the forced test uses to prove the installer was
     * not started a second time.
     */
    private static Intent nextInstall(ShadowApplication app) {
        for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) return intent;
        }
        return null;
    }
}
