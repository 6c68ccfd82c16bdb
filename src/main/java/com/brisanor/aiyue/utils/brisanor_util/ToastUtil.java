package com.brisanor.aiyue.utils.brisanor_util;

import android.widget.Toast;

import com.brisanor.aiyue.App;

abstract public class ToastUtil {

    public static void showToast(String msg) {
        showShortToast(msg);
    }

    public static void showShortToast(String msg) {
        // Uses the application context, so no activity is needed; text is set after creation (an
        // empty text first, which every host accepts).
        Toast toast = Toast.makeText(App.getContext().getApplicationContext(), "", Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

}
