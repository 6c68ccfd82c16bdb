/*
 * Drives the app from the launcher intent through the privacy dialog, the splash and the main
 * screen, checking what each step stores in SharedPreUtils and what it shows. launch builds
 * SplashActivity from the launch intent the package manager returns, optionally with a linkId
 * extra. privacyButton looks in the latest showing dialog for a view with the given text.
 * mainScreenAfter waits for the splash to finish and builds the activity it started. Asynchronous
 * results, such as the guest login or server sections, are polled for with waitFor from
 * ServerTestBase.
 */
package com.brisanor.aiyue.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.brisanor.aiyue.ServerTestBase;
import com.brisanor.aiyue.start.StartApp;
import com.brisanor.aiyue.ui.activity.main.MainXActivity;
import com.brisanor.aiyue.ui.activity.readpro.ReadPActivity;
import com.brisanor.aiyue.utils.SharedPreUtils;
import com.brisanor.aiyue.widget.animation.PageLoader;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jinwen.azyfc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starting the app from its launcher: privacy consent, the splash, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTestBase {

    /** The activity the manifest names as launcher, started as the launcher starts it. */
    private static SplashActivity launch() {
        // Passes a null linkId, so no extra is put on the intent.
        return launch(null);
    }

    /** The same, from a promotion link when linkId is not null. */
    private static SplashActivity launch(String linkId) {
        // The intent comes from the package manager rather than naming the class, so the next
        // assertion also checks which activity the manifest marks as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        if (linkId != null) {
            // The extra key is "linkId"; the promotion test passes "2001" and later expects the
            // reader to open at chapter position 3.
            launcher.putExtra("linkId", linkId);
        }
        // setup() runs create, start, resume and visible, so anything the splash shows during
        // those steps exists when this returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Fails unless a dialog exists and is showing, then searches its whole decor view; the result
     * is whatever findByText finds for that text.
     */
    private static View privacyButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return findByText(dialog.getWindow().getDecorView(), text);
    }

    /** Once the splash ad reports no ad, the splash gives way to the main screen. */
    private static MainXActivity mainScreenAfter(SplashActivity splash) {
        // The splash finishing is the sign it has moved on, so the started intent is read only
        // after that.
        waitFor("the splash to finish", splash::isFinishing);
        // Robolectric removes the intent from its queue when returning it, so each started
        // activity is seen once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainXActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is built from the exact intent the splash started, so any extras on it
        // reach MainXActivity.
        return Robolectric.buildActivity(MainXActivity.class, next).setup().get();
    }

    @Test
    public void firstLaunchAgreedOpensTheStoreTabWithTheServersSections() {
        SplashActivity splash = launch();
        // Both buttons must be present before agreeing: the disagree button is looked up and only
        // checked for existence.
        assertNotNull(privacyButton("暂不同意"));
        privacyButton("同意并进入").performClick();
        // AGREE is already stored as true right after the click, before the splash has finished.
        assertTrue(SharedPreUtils.getInstance().getBoolean("AGREE", false));

        MainXActivity main = mainScreenAfter(splash);
        ViewPager2 pager = main.findViewById(R.id.mainx_viewpager);
        BottomNavigationView navigation = main.findViewById(R.id.mainx_navigation);
        // no token yet: the pager fills once the guest login answers
        waitFor("the guest login", () -> pager.getAdapter() != null);
        // The guest login leaves a non-empty token and a userId above 0, the default used here.
        assertFalse(SharedPreUtils.getInstance().getString("authToken").isEmpty());
        assertTrue(SharedPreUtils.getInstance().getInt("userId", 0) > 0);
        // Page index 1 and the selected item_store item show the store tab is the first one
        // opened.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.item_store, navigation.getSelectedItemId());
        // The sections arrive after the pager fills, so one section title is polled for in the
        // main window.
        waitFor("the store's sections", () -> findByText(main.getWindow().getDecorView(), "主编力荐") != null);
    }

    @Test
    public void aPromotionLinkOpensItsChapterOnTheFirstLogin() {
        SplashActivity splash = launch("2001");
        privacyButton("同意并进入").performClick();
        mainScreenAfter(splash);
        // A one-element array lets the lambda keep the intent it polls for, since a captured local
        // must be effectively final.
        Intent[] reader = new Intent[1];
        waitFor("the promoted book", () -> (reader[0] = nextStarted()) != null);
        assertEquals(ReadPActivity.class.getName(), reader[0].getComponent().getClassName());
        ReadPActivity read = Robolectric.buildActivity(ReadPActivity.class, reader[0]).setup().get();
        // The chapter title is read only once the loader is at position 3 and reports
        // STATUS_FINISH.
        waitFor("the promoted chapter", () -> read.mPageLoader.mCurChapterPos == 3
                && read.mPageLoader.mStatus == PageLoader.STATUS_FINISH);
        assertEquals("第三章 雨夜", ((TextView) read.findViewById(R.id.read_tool_chapter)).getText().toString());
    }

    @Test
    @SuppressWarnings("removal")
    public void disagreeingAsksToEndTheAppAndStoresNothing() {
        launch();
        View disagree = privacyButton("暂不同意");
        // ExitTrap is installed as security manager so the exit the click requests surfaces as
        // StartApp.AppExit, carrying its status, instead of stopping the test JVM.
        System.setSecurityManager(new StartApp.ExitTrap());
        try {
            disagree.performClick();
            // Reaching this line means the click returned without asking to exit.
            fail("the app went on");
        } catch (StartApp.AppExit exit) {
            assertEquals(0, exit.status);
        } finally {
            // Removed in finally so later tests run without the trap even when an assertion above
            // fails.
            System.setSecurityManager(null);
        }
        // After disagreeing, AGREE reads as the default false, so nothing was stored.
        assertFalse(SharedPreUtils.getInstance().getBoolean("AGREE", false));
    }

    /** With no network on the first start the login fails: the pager still fills and says so. */
    @Test
    public void aFailedFirstLoginStillFillsThePager() {
        goOffline();
        // The main screen is built directly, without splash or dialog, after going offline.
        MainXActivity main = Robolectric.buildActivity(MainXActivity.class).setup().get();
        waitFor("the failed login", () -> ((ViewPager2) main.findViewById(R.id.mainx_viewpager)).getAdapter() != null);
        // The failure is reported by this toast text while the token stays empty.
        assertEquals("获取数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreUtils.getInstance().getString("authToken").isEmpty());
    }

    @Test
    public void laterLaunchesSkipTheDialogAndATokenFillsThePagerAtOnce() {
        // AGREE and a guest login are stored first, as after an earlier launch: no dialog appears
        // and the token is already there.
        SharedPreUtils.getInstance().putBoolean("AGREE", true);
        loginGuest();
        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());

        MainXActivity main = mainScreenAfter(splash);
        // No waiting here: with a token stored, the adapter is set by the time setup() returns.
        assertNotNull(((ViewPager2) main.findViewById(R.id.mainx_viewpager)).getAdapter());
    }

    @Test
    public void tabTapsAndSwipesKeepPagerAndNavigationInStepAndBackTwiceLeaves() {
        loginGuest();
        MainXActivity main = Robolectric.buildActivity(MainXActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.mainx_viewpager);
        BottomNavigationView navigation = main.findViewById(R.id.mainx_navigation);

        // A tap on item_mine moves the pager to index 2 at once, while a pager move updates the
        // navigation only later, hence the wait for the shelf item.
        main.findViewById(R.id.item_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        waitFor("the shelf item", () -> navigation.getSelectedItemId() == R.id.item_shelf);

        // The first back press only shows the exit hint toast and keeps the activity; the second
        // finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
