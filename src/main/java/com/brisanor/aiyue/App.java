package com.brisanor.aiyue;

import android.app.Application;
import android.content.Context;

import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

/**
 * The application: keeps its context where the screens and utilities look it up.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        GlobalContext.getInstance().setContext(sContext);
    }

    public static Context getContext() {
        return sContext;
    }
}
