package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the emulator detection library, which no registry here serves. It really checks:
 * the Build values that emulators report, and whether any added package is installed. The result
 * is given to the listener at once.
 */
public final class EmulatorDetector
{
    public interface OnEmulatorDetectorListener
    {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private final List<String> packageNames = new ArrayList<>();

    private EmulatorDetector(Context context)
    {
        this.context = context;
    }

    public static EmulatorDetector with(Context context)
    {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector addPackageName(String packageName)
    {
        packageNames.add(packageName);
        return this;
    }

    public void detect(OnEmulatorDetectorListener listener)
    {
        // Calls the listener on the calling thread before detect returns, whereas the library runs
        // detection on a background thread; this stub also checks only Build values and packages,
        // not the library's file and telephony checks.
        listener.onResult(checkBuild() || checkPackages());
    }

    private static boolean checkBuild()
    {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.equals("google_sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    private boolean checkPackages()
    {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
