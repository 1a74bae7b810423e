/*
 * Hosts the Unity player: onCreate builds a UnityPlayer, makes it the whole content view, gives it
 * the possibly rewritten "unity" intent extra, hands the launch URI to DeeplinkPlugin and then
 * initializes the ActivityHelper singleton with this activity and player. Lifecycle, memory,
 * configuration, focus and input callbacks are forwarded to mUnityPlayer. Result, permission,
 * new-intent, click, start, stop, pause, resume and destroy callbacks also reach ActivityHelper.
 * StartTimeStats marks the launch as in progress in onCreate and ends it in onStart or onDestroy.
 * Static helpers wrap Intent and Adjust calls with SafeDK logging, enabling checks and timing.
 */
package com.mirelor.megadiamond.slots.vegas.android.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.adjust.sdk.Adjust;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.renbevo.helpers.ActivityHelper;
import com.renbevo.plugins.DeeplinkPlugin;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Set only in onCreate; every later callback dereferences it, so each relies on onCreate
	 * having run first.
	 */
	protected UnityPlayer mUnityPlayer;

	/**
	 * Hook for subclasses to rewrite the "unity" intent extra before the player is built; the
	 * default returns it unchanged, including null when the extra is absent.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		// Request code 66 sends ClickedGooglePlusOne to the GooglePlusWindow Unity object whatever
		// the result code, before the superclass and ActivityHelper see the result.
		if (requestCode == 66) {
			UnityPlayer.UnitySendMessage("GooglePlusWindow", "ClickedGooglePlusOne", "");
		}

        super.onActivityResult(requestCode, resultCode, data);

        ActivityHelper.instance().onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        ActivityHelper.instance().onClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityHelper.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // ActivityHelper sees the new intent before Adjust is told of its data URI; setIntent
        // comes last so later getIntent calls return this intent instead of the launch one.
        ActivityHelper.instance().onNewIntent(intent);
        safedkAdjustAppWillOpenUrl(safedkIntentGetData(intent), getApplicationContext());
        setIntent(intent);
    }

	@Override protected void onCreate (Bundle savedInstanceState)
	{
			Logger.d("SafeDK|SafeDK: Launcher> Lcom/mirelor/megadiamond/slots/vegas/android/free/UnityPlayerActivity;->onCreate(Landroid/os/Bundle;)V");
			StartTimeStats.getInstance().setLaunching(true, StartTimeStats.LaunchStatus.LauncherActivity);

			// Window features must be requested before setContentView adds content, or the
			// platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);

      // The extra is read, passed through the subclass hook and written back before the
      // UnityPlayer is constructed, so the intent already carries the rewritten value when the
      // player is built.
      String cmdLine = updateUnityCommandLineArguments(safedkIntentGetStringExtra(getIntent(), "unity"));
          safedkIntentPutExtra(getIntent(), "unity", cmdLine);

      mUnityPlayer = new UnityPlayer(this);
      setContentView(mUnityPlayer);
      // Focus goes to the player so key events reach it.
      mUnityPlayer.requestFocus();

      // DeeplinkPlugin receives the launch intent's URI here; later intents go to ActivityHelper
      // and Adjust in onNewIntent instead.
      DeeplinkPlugin.setUriData(safedkIntentGetData(getIntent()));

      // ActivityHelper is initialized last, once the player it is given exists.
      ActivityHelper.instance().init(this, mUnityPlayer);
	}

    @Override
    protected void onDestroy ()
    {
        Logger.d("SafeDK|SafeDK: Launcher> Lcom/mirelor/megadiamond/slots/vegas/android/free/UnityPlayerActivity;->onDestroy()V");
        // ActivityHelper shuts down before the player is destroyed; the launch flag is also
        // cleared here so it does not stay set when the activity ends without reaching onStart.
        ActivityHelper.instance().onDestroy();
        mUnityPlayer.destroy();
        super.onDestroy();
        StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
    }

    @Override protected void onPause()
    {
        // In pause, resume, start and stop the superclass runs first, then the player, then
        // ActivityHelper.
        super.onPause();
        mUnityPlayer.pause();
        
        ActivityHelper.instance().onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        
        ActivityHelper.instance().onResume();
    }

    @Override protected void onStart()
    {
        Logger.d("SafeDK|SafeDK: Launcher> Lcom/mirelor/megadiamond/slots/vegas/android/free/UnityPlayerActivity;->onStart()V");
        super.onStart();
        mUnityPlayer.start();
        
        ActivityHelper.instance().onStart();
        // Reaching onStart ends the launch measurement begun in onCreate.
        StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
        
        ActivityHelper.instance().onStop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    
    @Override public void onTrimMemory(int level) 
    {
		super.onTrimMemory(level);
		// Only the critical running-trim level reaches the player; every other level is ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, such as repeated keys or character strings, go straight to the
        // player; other key events take the normal dispatch path that ends in onKeyDown or onKeyUp
        // below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The player's return value decides whether the activity consumes the key.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    // Forwards to Adjust only when SafeDK has the SDK enabled, measuring the call time.
    public static void safedkAdjustAppWillOpenUrl(Uri uri, Context context) {
        Logger.d("Adjust|SafeDK: Call> Lcom/adjust/sdk/Adjust;->appWillOpenUrl(Landroid/net/Uri;Landroid/content/Context;)V");
        // The log line is written even when Adjust is disabled and the call is skipped.
        if (!DexBridge.isSDKEnabled("com.adjust")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.adjust",
                "Lcom/adjust/sdk/Adjust;->appWillOpenUrl(Landroid/net/Uri;Landroid/content/Context;)V");
        // Timing wraps only the Adjust call; if it throws, stopMeasure is not reached.
        Adjust.appWillOpenUrl(uri, context);
        stats.stopMeasure("Lcom/adjust/sdk/Adjust;->appWillOpenUrl(Landroid/net/Uri;Landroid/content/Context;)V");
    }

    // Null-safe Intent accessors that log each call through SafeDK.
    public static Uri safedkIntentGetData(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getData()Landroid/net/Uri;");
        if (intent == null) {
            // A null intent yields the object from DexBridge.generateEmptyObject instead of a
            // dereference.
            return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
        }
        return intent.getData();
    }

    public static String safedkIntentGetStringExtra(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        // Returns null when the extra is absent, which onCreate passes on to the command-line
        // hook.
        return intent.getStringExtra(name);
    }

    public static Intent safedkIntentPutExtra(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        // putExtra returns the same intent for chaining; onCreate ignores the result.
        return intent.putExtra(name, value);
    }

  public void showPlusOneButton() {
  }

  public void hidePlusOneButton() {
  }
}
