package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.unity3d.player.UnityPlayer;

/**
 * Base of the plug-ins. ActivityHelper calls onCreate with the activity and the Unity player, and
 * hands every other activity callback to the hooks below, which do nothing unless a plug-in
 * overrides them.
 */
public class UnityPlugin
{
    protected String TAG;
    protected Activity unityActivity;
    protected UnityPlayer unityPlayer;

    public void onCreate(Activity act, UnityPlayer uPlayer)
    {
        unityActivity = act;
        unityPlayer = uPlayer;
    }

    /**
     * The application context, or null before onCreate.
     */
    protected Context getRootContext()
    {
        return unityActivity == null ? null : unityActivity.getApplicationContext();
    }

    /**
     * True when the device's API level is n or higher.
     */
    protected boolean allowedSDK(int n)
    {
        return Build.VERSION.SDK_INT >= n;
    }

    public void onClick(View v) { }

    public void onStart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { }

    public void onNewIntent(Intent intent) { }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
}
