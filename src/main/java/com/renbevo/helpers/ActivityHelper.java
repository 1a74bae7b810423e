/*
 * Forwards the Unity activity's lifecycle, input and result callbacks to a fixed list of plug-ins.
 * init must run first: it builds the list from each plug-in's instance() and gives each one the
 * activity and player through onCreate. Until then every forwarding method loops over an empty
 * array and does nothing. Each callback reaches the plug-ins in the order of that list.
 */
package com.renbevo.helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbevo.plugins.DeeplinkPlugin;
import com.renbevo.plugins.DeviceIdPlugin;
import com.renbevo.plugins.FacebookPlugin;
import com.renbevo.plugins.LoadingDialogPlugin;
import com.renbevo.plugins.UnityPlugin;
import com.unity3d.player.UnityPlayer;

/**
 * Starts the plug-ins with the activity and the Unity player, and hands each activity callback on
 * to every plug-in.
 */
public class ActivityHelper
{
    private static ActivityHelper instance;
    /**
     * Empty rather than null, so callbacks that arrive before init do nothing instead of throwing
     * a NullPointerException.
     */
    private UnityPlugin[] plugins = new UnityPlugin[0];

    public static ActivityHelper instance ()
    {
        if (instance == null) {
            instance = new ActivityHelper ();
        }

        return instance;
    }

    public void init (Activity activity, UnityPlayer player)
    {
        // Calling init again replaces the array and repeats onCreate on whatever instance()
        // returns, so the plug-ins rebind to the newer activity and player.
        plugins = new UnityPlugin[] { DeviceIdPlugin.instance(), FacebookPlugin.instance(),
                LoadingDialogPlugin.instance(), DeeplinkPlugin.instance() };
        for (UnityPlugin plugin : plugins) plugin.onCreate(activity, player);
    }

    public void onStart () { for (UnityPlugin plugin : plugins) plugin.onStart(); }

    public void onResume () { for (UnityPlugin plugin : plugins) plugin.onResume(); }

    public void onPause () { for (UnityPlugin plugin : plugins) plugin.onPause(); }

    public void onStop () { for (UnityPlugin plugin : plugins) plugin.onStop(); }

    public void onDestroy () { for (UnityPlugin plugin : plugins) plugin.onDestroy(); }

    public void onNewIntent (Intent intent) { for (UnityPlugin plugin : plugins) plugin.onNewIntent(intent); }

    public void onClick (View v) { for (UnityPlugin plugin : plugins) plugin.onClick(v); }

    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        for (UnityPlugin plugin : plugins) plugin.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        for (UnityPlugin plugin : plugins) plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
