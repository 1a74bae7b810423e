/*
 * Checks that UnityPlayerActivity passes lifecycle, input, result and link callbacks to the Unity
 * player and, through ActivityHelper, to the plug-ins. It also checks what DeviceIdPlugin reports
 * about the device. The player's side is read from its log under the tag UnityPlayer. The plug-in
 * side is read from a RecordingPlugin that start() puts in place of ActivityHelper's list after
 * setup, so only calls made after that point are recorded. Log entries from setup are cleared at
 * the same moment.
 */
package com.mirelor.megadiamond.slots.vegas.android.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renbevo.helpers.ActivityHelper;
import com.renbevo.plugins.DeviceIdPlugin;
import com.renbevo.plugins.UnityPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /** A plug-in that records what ActivityHelper hands it. */
    static class RecordingPlugin extends UnityPlugin {
        /**
         * One entry per forwarded callback, in arrival order; link data and request codes are
         * included so tests can tell calls apart.
         */
        final List<String> calls = new ArrayList<>();
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onNewIntent(Intent intent) { calls.add("newIntent " + intent.getData()); }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("permissions " + requestCode);
        }
    }

    private final RecordingPlugin recorder = new RecordingPlugin();

    private ActivityController<UnityPlayerActivity> start() throws Exception {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The plugins field is private and has no setter, so reflection swaps the list on the
        // ActivityHelper singleton. This must come after setup, because init during setup assigns
        // a new array.
        Field field = ActivityHelper.class.getDeclaredField("plugins");
        field.setAccessible(true);
        field.set(ActivityHelper.instance(), new UnityPlugin[] { recorder });
        // Drops setup's log entries so playerLog holds only what each test triggers.
        ShadowLog.clear();
        return controller;
    }

    private static List<String> playerLog() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void lifecycleReachesThePlayerAndThePlugins() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start();
        UnityPlayerActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity instance must survive the orientation change, which the player logs with a
        // configurationChanged prefix.
        controller.pause().resume().configurationChange(landscape);
        assertSame(activity, controller.get());
        controller.windowFocusChanged(true);
        // Three memory calls are made but the expected log holds two lowMemory entries, so one of
        // the three is not passed on.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop().restart().resume().pause().stop().destroy();

        List<String> log = playerLog();
        assertEquals(List.of("pause", "resume"), log.subList(0, 2));
        assertTrue(log.get(2), log.get(2).startsWith("configurationChanged"));
        assertEquals(List.of("windowFocusChanged true", "lowMemory", "lowMemory", "pause", "stop", "start", "resume",
                "pause", "stop", "destroy"), log.subList(3, log.size()));
        // The plug-ins see only lifecycle steps: configuration, focus and memory calls do not
        // reach them, and a restart shows up only as the start that follows it.
        assertEquals(List.of("pause", "resume", "pause", "stop", "start", "resume", "pause", "stop", "destroy"), recorder.calls);
    }

    @Test
    public void keyTouchAndMotionEventsReachThePlayer() throws Exception {
        Activity activity = start().get();
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters, the third kind
        // of key event the player must log.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "abc", KeyCharacterMap.VIRTUAL_KEYBOARD, 0)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(scroll));

        List<String> log = playerLog();
        // Five events go in and five log lines come out, so each event reaches the player exactly
        // once; keyCode 29 is KEYCODE_A.
        assertEquals(5, log.size());
        assertTrue(log.get(0).contains("ACTION_DOWN") && log.get(0).contains("keyCode=29"));
        assertTrue(log.get(1).contains("ACTION_UP"));
        assertTrue(log.get(2).contains("ACTION_MULTIPLE"));
        assertTrue(log.get(3).contains("ACTION_DOWN") && log.get(3).startsWith("injectEvent MotionEvent"));
        assertTrue(log.get(4).contains("ACTION_SCROLL"));
    }

    @Test
    public void resultsReachTheGameAndThePlugins() throws Exception {
        UnityPlayerActivity activity = start().get();
        // Two results and one permission answer are sent. Only one message to the game is
        // expected, while the recorder sees all three in order.
        activity.onActivityResult(66, Activity.RESULT_OK, null);
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(3, new String[] { "android.permission.CAMERA" }, new int[] { 0 });

        assertEquals(List.of("UnitySendMessage GooglePlusWindow.ClickedGooglePlusOne()"), playerLog());
        assertEquals(List.of("result 66", "result 7", "permissions 3"), recorder.calls);
    }

    @Test
    public void aLinkToTheRunningAppGoesToAdjustAndBecomesTheIntent() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start();
        // The link must replace the activity's intent and reach the plug-ins. It must also be
        // stored under deeplink_url in the adjust_preferences file.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("slots://promo?id=7"));
        controller.newIntent(link);

        assertSame(link, controller.get().getIntent());
        assertEquals("slots://promo?id=7", RuntimeEnvironment.getApplication()
                .getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getString("deeplink_url", null));
        assertTrue(recorder.calls.contains("newIntent slots://promo?id=7"));
    }

    @Test
    public void deviceFactsAfterTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device facts are stubbed before start(), because the plug-in is expected to read
        // them during onCreate; the country code comes back upper-cased.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("fr");
        start();
        DeviceIdPlugin plugin = DeviceIdPlugin.instance();
        assertEquals("5f3a9c", plugin.getDeviceId());
        assertEquals("2.0", plugin.getVersionCode());
        assertEquals("aa:bb:cc:dd:ee:ff", plugin.getMacAddress());
        assertEquals("FR", plugin.getCountry());
        assertFalse(plugin.isEmulator());

        // A second start() runs onCreate again and so rereads the device. With no MAC address the
        // plug-in reports an empty string, and an installed package with this name makes
        // isEmulator true.
        shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
        PackageInfo bluestacks = new PackageInfo();
        bluestacks.packageName = "com.bluestacks";
        shadowOf(app.getPackageManager()).installPackage(bluestacks);
        start();
        assertEquals("", plugin.getMacAddress());
        assertTrue(plugin.isEmulator());
    }
}
