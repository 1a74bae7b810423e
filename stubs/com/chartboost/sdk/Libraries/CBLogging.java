package com.chartboost.sdk.Libraries;

import android.util.Log;

/** Stand-in for Chartboost's logging: a logs an error, c an error with its cause. */
public class CBLogging
{
    public static void a(String tag, String message)
    {
        Log.e(tag, message);
    }

    public static void c(String tag, String message, Throwable cause)
    {
        Log.e(tag, message, cause);
    }
}
