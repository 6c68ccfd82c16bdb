/*
 * A process-wide singleton holding a weak Activity reference. The holder class defers creation to
 * the first getInstance call, and the weak reference lets the activity be garbage collected.
 */
package com.brisanor.aiyue.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

import lombok.Getter;

public class ActivityStatusManager {
    @Getter
    public WeakReference<Activity> activity;

    public void setActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public abstract static class LazyHolder {public static final ActivityStatusManager INSTANCE = new ActivityStatusManager();}
    public static ActivityStatusManager getInstance() {return ActivityStatusManager.LazyHolder.INSTANCE;}

}
