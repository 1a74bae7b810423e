/*
 * Collects device facts for Unity callers. A singleton gathers the Android ID, the app's version
 * name and the Wi-Fi MAC address once in onCreate and keeps them in fields that the getters return
 * unchanged. onCreate also starts an asynchronous emulator check, and its listener writes
 * _isEmulator. isEmulator therefore reports false until that callback has run, and it stays false
 * if getRootContext returned null. getCountry is worked out again on each call from the inherited
 * unityActivity field.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.amplitude.api.DeviceInfo;
import com.framgia.android.emulator.EmulatorDetector;
import com.unity3d.player.UnityPlayer;

public class DeviceIdPlugin extends UnityPlugin
{
    private String uuid;
    private String macAddress = "";
    private String verCode = "";
    private String google_ad_id = "";
    private static DeviceIdPlugin instance;
    private Context context;

    private DeviceIdPlugin () {
        TAG = "DeviceIdPlugin";
    }
    /**
     * Lazily creates the single instance on first call, with no locking.
     */
    public static DeviceIdPlugin instance ()
    {
        if (instance == null) {
            instance = new DeviceIdPlugin ();
        }

        return instance;
    }

    @Override
    public void onCreate(Activity act, UnityPlayer uPlayer)
    {
        super.onCreate (act, uPlayer);

        // Stored as read, so getDeviceId returns exactly what this lookup gave.
        uuid = Settings.Secure.getString(act.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Any failure of the package lookup falls back to the fixed "1.0", so callers never see
        // the exception. The field holds versionName, not the numeric version code.
        try {
            PackageInfo pInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
            verCode = pInfo.versionName;
        } catch (Exception e) {
            verCode = "1.0";
        }

        WifiManager wifi = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        macAddress = info.getMacAddress();
        // Null becomes an empty string, so getMacAddress always hands back a string.
        if (macAddress == null)
        {
            macAddress = "";
        }

        context = getRootContext();
        // Without a root context the emulator check is skipped, and _isEmulator keeps its default
        // of false.
        if (context == null) return;

        // The listed package names are added to what the detector checks. The verdict arrives
        // later through onResult.
        EmulatorDetector.with(context)
                .addPackageName("com.google.android.launcher.layouts.genymotion")
                .addPackageName("com.bluestacks")
                .addPackageName("com.bluestacks.appmart")
                .addPackageName("com.bignox.app")
                .addPackageName("com.vphone.launcher")
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(boolean isEmulator) {
                        _isEmulator = isEmulator;
                    }
                });

    }

    public String getDeviceId()
    {
        return uuid;
    }

    public String getVersionCode ()
    {
        return verCode;
    }

    public String getMacAddress ()
    {
        return macAddress;
    }

    public String getCountry ()
    {
        DeviceInfo dv = new DeviceInfo (unityActivity);
        return dv.getCountry ();
    }
    public boolean isEmulator(){
        return _isEmulator;
    }
    /**
     * Written only by the detector callback.
     */
    private boolean _isEmulator = false;
}
