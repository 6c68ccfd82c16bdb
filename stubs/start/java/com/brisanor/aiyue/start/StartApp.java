package com.brisanor.aiyue.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisanor.aiyue.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start of the app here, where Robolectric is its host (README: the start command). It starts the
 * stand-in backend (stubs/server), points the app at it, launches the activity that the manifest names
 * as launcher, lets it settle, prints the texts of the top window (activity or dialog) and saves a PNG
 * of it under target/start/. Steps given with -Dsteps, separated by ';', run one after another, each
 * followed by the same print and picture:
 *   tap:TEXT      click the view that shows TEXT (or tap:#id_name for a view by its id name); a view
 *                 that takes touches, not clicks (the reader's page), gets a touch at its centre
 *   swipe:ID      swipe the view with id name ID from right to left (swipeback:ID: left to right)
 *   type:ID=TEXT  type TEXT into the field whose id name is ID
 *   back          press back
 * Activities that the app starts are launched in turn; a finished one gives way to the one below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    private int mShot;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("aiyue.api", server.baseUrl());
        System.setSecurityManager(new ExitTrap());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            launch(launch);
            report("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (!step.trim().isEmpty()) {
                    run(step.trim());
                    report(step.trim());
                }
            }
        } catch (AppExit e) {
            System.out.println("== the app ended (System.exit(" + e.status + "))");
        } finally {
            System.setSecurityManager(null);
            server.stop();
        }
    }

    private void run(String step) {
        if (step.equals("back")) {
            top().onBackPressed();
        } else if (step.startsWith("tap:")) {
            View target = find(step.substring(4));
            View view = target;
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
            } else if (target != null) {
                // a touch surface such as the reader's page: a touch at its centre
                drag(target, 0.5f, 0.5f);
            } else {
                throw new IllegalArgumentException("nothing to tap for " + step);
            }
        } else if (step.startsWith("swipe:") || step.startsWith("swipeback:")) {
            View view = find("#" + step.substring(step.indexOf(':') + 1));
            if (view == null) {
                throw new IllegalArgumentException("nothing to swipe for " + step);
            }
            if (step.startsWith("swipe:")) {
                drag(view, 0.9f, 0.1f);
            } else {
                drag(view, 0.1f, 0.9f);
            }
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find("#" + parts[0]);
            if (!(view instanceof EditText)) {
                throw new IllegalArgumentException("no field " + parts[0]);
            }
            ((EditText) view).setText(parts[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A finger put down at fraction `from` of the view's width, moved to `to` and lifted, midway down. */
    private static void drag(View view, float from, float to) {
        long time = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        for (int i = 1; i <= 4; i++) {
            float x = view.getWidth() * (from + (to - from) * i / 4);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    private Activity top() {
        return mStack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!mStack.isEmpty()) {
            mStack.peek().pause().stop();
        }
        mStack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the main looper (its clock moving on), the network and the activity stack settle for about two seconds. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("settle", 2000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                continue;
            }
            while (!mStack.isEmpty() && mStack.peek().get().isFinishing()) {
                mStack.pop().pause().stop().destroy();
                if (!mStack.isEmpty()) {
                    mStack.peek().restart().resume();
                }
            }
            if (mStack.isEmpty()) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private void report(String title) throws Exception {
        settle();
        if (mStack.isEmpty()) {
            System.out.println("== " + title + ": no activity is left");
            return;
        }
        View root = topWindow();
        System.out.println("== " + title + ": " + top().getClass().getSimpleName()
                + (root == top().getWindow().getDecorView() ? "" : " / " + root.getClass().getSimpleName()));
        print(root);
        File out = new File("target/start/" + (++mShot) + ".png");
        out.getParentFile().mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   picture: " + out.getPath());
        }
    }

    private void print(View view) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                System.out.println("   " + idName(view) + shown.replace("\n", " / "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** Shown and not wholly outside the window (a pager's other pages are). */
    private static boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private View find(String what) {
        List<View> all = new ArrayList<>();
        collect(topWindow(), all);
        for (View view : all) {
            if (what.startsWith("#") ? idName(view).equals("[" + what.substring(1) + "] ")
                    : view instanceof TextView && ((TextView) view).getText().toString().trim().equals(what)) {
                return view;
            }
        }
        return null;
    }

    private void collect(View view, List<View> all) {
        if (!onScreen(view)) {
            return;
        }
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** The last dialog shown that is still showing, or else the top activity's window. */
    private View topWindow() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
    }

    /** The app's System.exit, turned into an exception so that the start (or a test) can say so. */
    public static class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            this.status = status;
        }
    }

    /** Installed with System.setSecurityManager, it turns System.exit into AppExit. */
    @SuppressWarnings("removal")
    public static class ExitTrap extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new AppExit(status);
        }

        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
