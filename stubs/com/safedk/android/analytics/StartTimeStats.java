/*
 * Start times are keyed by signature alone, ignoring sdk; a repeated start overwrites, an
 * unmatched stop logs nothing.
 */
package com.safedk.android.analytics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SafeDK's start-time statistics: keeps the launching flag and times each measured
 * call, logging how long it took.
 */
public class StartTimeStats
{
    public enum LaunchStatus { LauncherActivity }

    private static final String TAG = "StartTimeStats";
    private static StartTimeStats instance;
    private final Map<String, Long> started = new HashMap<>();

    public static synchronized StartTimeStats getInstance()
    {
        if (instance == null) {
            instance = new StartTimeStats();
        }
        return instance;
    }

    public void setLaunching(boolean launching, LaunchStatus status)
    {
        Log.d(TAG, "launching " + launching + " (" + status + ")");
    }

    public synchronized void startMeasure(String sdk, String signature)
    {
        started.put(signature, SystemClock.elapsedRealtime());
    }

    public synchronized void stopMeasure(String signature)
    {
        Long start = started.remove(signature);
        if (start != null) {
            Log.d(TAG, signature + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
