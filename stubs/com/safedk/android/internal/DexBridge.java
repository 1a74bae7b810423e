package com.safedk.android.internal;

import android.content.Intent;
import android.net.Uri;

import com.safedk.android.analytics.StartTimeStats;

/**
 * Stand-in for SafeDK's bridge: every SDK is enabled, measurements go to StartTimeStats, and an
 * empty object stands for a null result.
 */
public class DexBridge
{
    public static boolean isSDKEnabled(String sdk)
    {
        return true;
    }

    /**
     * Takes "sdk|signature" and starts measuring the signature when the SDK is enabled.
     */
    public static boolean startMeasureIfSDKEnabled(String sdkAndSignature)
    {
        String[] parts = sdkAndSignature.split("\\|", 2);
        if (!isSDKEnabled(parts[0])) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(parts[0], parts[1]);
        return true;
    }

    public static Object generateEmptyObject(String typeDescriptor)
    {
        switch (typeDescriptor) {
            case "Landroid/net/Uri;": return Uri.EMPTY;
            case "Ljava/lang/String;": return "";
            case "Landroid/content/Intent;": return new Intent();
            default: return null;
        }
    }
}
