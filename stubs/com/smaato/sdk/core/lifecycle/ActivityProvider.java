/*
 * Resume replaces the weak reference; pause clears it only when that same activity is held, so a
 * stale pause changes nothing.
 */
package com.smaato.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Smaato's activity provider: tracks the resumed activity as lifecycle callbacks that
 * whoever starts the ad SDK registers on the Application.
 */
public final class ActivityProvider implements Application.ActivityLifecycleCallbacks
{
    private static final ActivityProvider instance = new ActivityProvider();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityProvider get()
    {
        return instance;
    }

    public Activity getCurrentActivity()
    {
        return current.get();
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (current.get() == activity) current.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
