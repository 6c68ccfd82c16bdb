/*
 * Converts dp values to pixels using the screen density read from the application's resources.
 */
package com.brisanor.aiyue.utils.brisanor_util;

import android.util.DisplayMetrics;

import com.brisanor.aiyue.App;

abstract public class DensityUtil {


    /**
     * dp转为px
     */
    public static int dip2px(float dp) {

        // The 0.5 rounds to the nearest pixel before truncation: 10dp at density 2.625 gives
        // 26.75, so 26.
        return (int) (dp * getDisplayMetrics().density + 0.5F);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }


}
