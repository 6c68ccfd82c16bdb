/*
 * Static helpers that convert between dp, sp and pixels and report screen and status bar sizes.
 * The dp conversions and status bar lookups use the resources from App.getContext(), while the sp
 * conversion and the screen-size helpers use the system Resources.
 */
package com.brisanor.aiyue.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brisanor.aiyue.App;

public abstract class ScreenUtils {

    public static int dpToPx(int dp) {
        // The cast truncates the result: 10 dp at density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static int pxToDp(int px) {
        // The division is done in float and then truncated: 100 px at density 2.75 gives 36.36,
        // which becomes 36.
        return (int) (px / getDisplayMetrics().density);
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(double pct) {
        // pct is a fraction of the full width, so 0.5 on a 1080 px screen gives 540.
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * pct);
    }

    public static int getScreenHeight(double pct) {
        return (int) (Resources.getSystem().getDisplayMetrics().heightPixels * pct);
    }

    public static int getWindowHeight() {
        // Adds the status bar height to the display height reported by the system.
        return getScreenHeight(1) + getStatusBarHeight();
    }
}
