package com.brisanor.aiyue.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.brisanor.aiyue.stubserver.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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
 * as launcher (-DlinkId=ID puts the "linkId" extra of a promotion link on it), lets it settle, drawing
 * it so that scrolls and animations run, prints the texts of the top window and saves a PNG of it under
 * target/start/ (emptied first). The top window is the top activity's, or the last of its dialogs and
 * popup windows still showing. A toast shown since the last print, a tap refused and intents to outside
 * the app are printed too. Steps given with -Dsteps, separated by ';', run one after another, each
 * followed by the same print and picture:
 *   tap:TEXT      click the view that shows TEXT (or tap:#id_name for a view by its id name); a view
 *                 that takes touches, not clicks (the reader's page), gets a touch at its centre; a
 *                 disabled view takes no tap; where no view shows TEXT whole, a touch on the link
 *                 (a ClickableSpan) whose text is TEXT
 *   swipe:ID      swipe the view with id name ID from right to left (swipeback:ID: left to right)
 *   pull:ID       pull down the refresh layout that holds the view with id name ID: refresh
 *   pullup:ID     scroll that layout's list to its end and pull it up: load more
 *   type:ID=TEXT  type TEXT into the field whose id name is ID; TEXT sms:PHONE is the code the
 *                 stand-in server last sent to PHONE
 *   start:CLASS   start the registered activity CLASS, as from outside the app
 *   pick:PATH     answer the open document picker with the file PATH
 *   back          press back; it settles a quarter of the time, so two fall within two seconds
 * Activities that the app starts are launched in turn (FLAG_ACTIVITY_CLEAR_TASK finishes those below);
 * a finished one gives way to the one below. -Dsettle sets the settling time in ms (default 2000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    /** What happened besides the screen since the last print: taps refused, intents to outside. */
    private final List<String> mNotes = new ArrayList<>();
    private StubServer mServer;
    /** The document picker the app opened and no pick: has answered yet. */
    private Intent mPicker;
    private Bitmap mFrame;
    private int mToasts;
    private int mShot;

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        mServer = StubServer.start(0);
        System.setProperty("aiyue.api", mServer.baseUrl());
        System.setSecurityManager(new ExitTrap());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            if (System.getProperty("linkId") != null) {
                launch.putExtra("linkId", System.getProperty("linkId"));
            }
            launch(launch);
            report("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (mStack.isEmpty()) {
                    break;
                }
                if (!step.trim().isEmpty()) {
                    run(step.trim());
                    report(step.trim());
                }
            }
        } catch (AppExit e) {
            System.out.println("== the app ended (System.exit(" + e.status + "))");
        } finally {
            System.setSecurityManager(null);
            mServer.stop();
        }
    }

    private void run(String step) {
        if (step.equals("back")) {
            // to the top window, as the back key goes: a popup or dialog closes, an activity goes back
            View root = topWindow();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("tap:")) {
            View target = find(step.substring(4));
            if (target == null && tapLink(step.substring(4))) {
                return;
            }
            if (target == null) {
                throw new IllegalArgumentException("nothing to tap for " + step);
            }
            View under = target.isClickable() ? null : beneath(target);
            View view = under != null ? under : target;
            while (view != null && !view.isClickable()) {
                view = parent(view);
            }
            if (!(view != null ? view : target).isEnabled()) {
                // a finger's touch on a disabled view does nothing
                mNotes.add("not tapped: " + step.substring(4) + " is disabled");
            } else if (view != null) {
                view.performClick();
            } else {
                // a touch surface such as the reader's page: a touch at its centre
                drag(target, 0.5f, 0.5f, 0.5f, 0.5f, 0);
            }
        } else if (step.startsWith("swipe:") || step.startsWith("swipeback:")) {
            View view = find("#" + step.substring(step.indexOf(':') + 1));
            if (view == null) {
                throw new IllegalArgumentException("nothing to swipe for " + step);
            }
            if (step.startsWith("swipe:")) {
                drag(view, 0.9f, 0.5f, 0.1f, 0.5f, 0);
            } else {
                drag(view, 0.1f, 0.5f, 0.9f, 0.5f, 0);
            }
        } else if (step.startsWith("pull:") || step.startsWith("pullup:")) {
            View layout = find("#" + step.substring(step.indexOf(':') + 1));
            while (layout != null && !(layout instanceof SmartRefreshLayout)) {
                layout = parent(layout);
            }
            if (layout == null) {
                throw new IllegalArgumentException("no refresh layout for " + step);
            }
            // the finger scrolls its content (the child from XML) to the start (pull) or the end (pullup),
            // then moves 400dp on: the layout's spinner follows at half the rate, past header or footer
            int way = step.startsWith("pull:") ? 1 : -1;
            View content = ((ViewGroup) layout).getChildAt(0);
            for (int i = 0; i < 50 && content.canScrollVertically(-way); i++) {
                drag(layout, 0.5f, 0.5f - 0.3f * way, 0.5f, 0.5f + 0.3f * way, 200);
            }
            float far = 400 * layout.getResources().getDisplayMetrics().density / layout.getHeight();
            drag(layout, 0.5f, 0.5f - 0.3f * way, 0.5f, 0.5f - 0.3f * way + far * way, 200);
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            View view = find("#" + parts[0]);
            if (!(view instanceof EditText)) {
                throw new IllegalArgumentException("no field " + parts[0]);
            }
            String text = parts[1];
            if (text.startsWith("sms:")) {
                // the user reads the text message the server sent
                text = mServer.lastSmsCode(text.substring(4));
                if (text == null) {
                    throw new IllegalArgumentException("no code was sent for " + step);
                }
            }
            ((EditText) view).setText(text);
        } else if (step.startsWith("start:")) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), step.substring(6));
            if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                throw new IllegalArgumentException("no registered activity for " + step);
            }
            RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (step.startsWith("pick:")) {
            File file = new File(step.substring(5)).getAbsoluteFile();
            if (mPicker == null || !file.isFile()) {
                throw new IllegalArgumentException(mPicker == null ? "no document picker is open" : "no file " + file);
            }
            shadowOf(top()).receiveResult(mPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            mPicker = null;
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * A finger put down at fractions (x0, y0) of the view's size and moved in four steps to (x1, y1); it
     * stays there `hold` ms before it lifts (a held finger flings nothing).
     */
    private static void drag(View view, float x0, float y0, float x1, float y1, long hold) {
        long time = SystemClock.uptimeMillis();
        int w = view.getWidth();
        int h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, w * x0, h * y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE,
                    w * (x0 + (x1 - x0) * i / 4), h * (y0 + (y1 - y0) * i / 4), 0));
        }
        if (hold > 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 80 + hold, MotionEvent.ACTION_MOVE, w * x1, h * y1, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100 + hold, MotionEvent.ACTION_UP, w * x1, h * y1, 0));
    }

    /** A finger on the middle of the link (a ClickableSpan) that shows the word, if the top window has one. */
    private boolean tapLink(String word) {
        List<View> all = new ArrayList<>();
        collect(topWindow(), all);
        for (View view : all) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (!(text instanceof Spanned)) {
                continue;
            }
            Spanned spanned = (Spanned) text;
            for (ClickableSpan span : spanned.getSpans(0, text.length(), ClickableSpan.class)) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                if (text.subSequence(start, end).toString().equals(word)) {
                    TextView textView = (TextView) view;
                    Layout layout = textView.getLayout();
                    int middle = (start + end) / 2;
                    int line = layout.getLineForOffset(middle);
                    float x = layout.getPrimaryHorizontal(middle) + 1 + textView.getTotalPaddingLeft() - view.getScrollX();
                    float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + textView.getTotalPaddingTop() - view.getScrollY();
                    drag(view, x / view.getWidth(), y / view.getHeight(), x / view.getWidth(), y / view.getHeight(), 0);
                    return true;
                }
            }
        }
        return false;
    }

    /** The clickable view that a label is drawn over (a word on a button's art): a finger on the label lands on it. */
    private static View beneath(View label) {
        ViewGroup group = label.getParent() instanceof ViewGroup ? (ViewGroup) label.getParent() : null;
        for (int i = group == null ? -1 : group.indexOfChild(label) - 1; i >= 0; i--) {
            View under = group.getChildAt(i);
            if (under.isClickable() && under.getLeft() <= label.getLeft() && under.getRight() >= label.getRight()
                    && under.getTop() <= label.getTop() && under.getBottom() >= label.getBottom()) {
                return under;
            }
        }
        return null;
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    private Activity top() {
        return mStack.peek().get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!mStack.isEmpty()) {
            mStack.peek().pause().stop();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // a new task replaces the old one: every activity in it is finished
            while (!mStack.isEmpty()) {
                mStack.peek().get().finish();
                mStack.pop().destroy();
            }
        }
        mStack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Lets the main looper, the network and the activity stack settle for `ms` on both the wall clock and
     * the looper's (a slow start takes no time from the app), drawing the top window as it goes: what
     * moves on when drawn (a pager's or a drawer's scroll) does.
     */
    private void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        long clockEnd = SystemClock.uptimeMillis() + ms;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < clockEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
                continue;
            } else if (next != null) {
                outside(next);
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
            draw(topWindow());
            Thread.sleep(50);
        }
    }

    /** An intent to another app (an installer, a document picker): printed; a picker waits for pick:. */
    private void outside(Intent intent) {
        boolean picker = Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction())
                || Intent.ACTION_GET_CONTENT.equals(intent.getAction());
        mNotes.add("outside the app: " + intent.getAction()
                + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getType() != null ? " " + intent.getType() : "")
                + (intent.getComponent() != null ? " " + intent.getComponent().flattenToShortString() : "")
                + (picker ? " (a document picker: pick:PATH answers it)" : ""));
        if (picker) {
            mPicker = intent;
        }
    }

    private void report(String title) throws Exception {
        settle(title.equals("back") ? Long.getLong("settle", 2000) / 4 : Long.getLong("settle", 2000));
        if (mStack.isEmpty()) {
            System.out.println("== " + title + ": no activity is left");
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = topWindow();
        Bitmap frame = draw(root);
        System.out.println("== " + title + ": " + top().getClass().getSimpleName()
                + (root == top().getWindow().getDecorView() ? "" : " / " + root.getClass().getSimpleName()));
        for (String note : mNotes) {
            System.out.println("   " + note);
        }
        mNotes.clear();
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(root);
        if (frame != null) {
            File out = new File("target/start/" + (++mShot) + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   picture: " + out.getPath());
        }
    }

    /** The window drawn into mFrame, or null while it has no size. */
    private Bitmap draw(View root) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        if (mFrame == null || mFrame.getWidth() != root.getWidth() || mFrame.getHeight() != root.getHeight()) {
            mFrame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        mFrame.eraseColor(Color.TRANSPARENT);
        root.draw(new Canvas(mFrame));
        return mFrame;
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

    /**
     * The last dialog or popup window of the top activity (its views' context leads to it) still showing,
     * or else the activity's own window, which is below them all. Others' leftover dialogs don't count.
     */
    private View topWindow() {
        View decor = top().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            if (root != decor && root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == top()) {
                return root;
            }
        }
        return decor;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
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
