/*
 * Follows links through a full activity start to the plug-ins that expose them to the game. The
 * launch URI goes to DeeplinkPlugin, an app-link bundle's target to the FacebookPlugin log, and a
 * deferred link with its source to DeeplinkPlugin. A share request goes to the share dialog's log.
 * Each test sets up a fresh UnityPlayerActivity, but the plug-ins are singletons whose values last
 * between starts, so the tests reset what they check.
 */
package com.renbevo.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.mirelor.megadiamond.slots.vegas.android.free.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * Only the setup matters here; the plug-ins' state is read afterwards through their instances.
     */
    private static void start(Intent launch) {
        Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
    }

    /**
     * The deferred target URI on AppLinkData is static and would otherwise carry into the next
     * test's start.
     */
    @After
    public void noDeferredLink() {
        AppLinkData.setDeferredTargetUri(null);
    }

    @Test
    public void theLaunchLinkReachesTheGame() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("slots://daily?bonus=5")));
        assertEquals("slots://daily?bonus=5", DeeplinkPlugin.instance().getUriData());
        // A later launch without data clears the stored link rather than keeping the earlier one.
        start(new Intent(Intent.ACTION_MAIN));
        assertNull(DeeplinkPlugin.instance().getUriData());
    }

    @Test
    public void anAppLinkTargetIsLoggedAtStart() {
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://slots.example/offer");
        // The bundle under al_applink_data carries target_url, which should be logged at start.
        start(new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLinkData));
        assertTrue(logged("GB: FacebookPlugin", "App Link Target URL: https://slots.example/offer"));
    }

    @Test
    public void aDeferredLinkReachesDeeplinkPluginWithItsSource() {
        // The singleton keeps any deferred link from earlier starts, so it is cleared before
        // checking that a start without one leaves both values null.
        DeeplinkPlugin.instance().setDeferredLink(null, null);
        start(new Intent(Intent.ACTION_MAIN));
        assertNull(DeeplinkPlugin.instance().getDeferredLink());
        assertNull(DeeplinkPlugin.instance().getDeferredSource());

        AppLinkData.setDeferredTargetUri(Uri.parse("slots://welcome?gift=1"));
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals("slots://welcome?gift=1", DeeplinkPlugin.instance().getDeferredLink());
        // A deferred link fetched at start records its source as facebookDeferred.
        assertEquals("facebookDeferred", DeeplinkPlugin.instance().getDeferredSource());
    }

    @Test
    public void shareDialogHandsTheLinkContentToTheShareDialog() {
        start(new Intent(Intent.ACTION_MAIN));
        // shareDialog answers true and hands both the link and the image to the dialog, as its log
        // shows.
        assertTrue(FacebookPlugin.instance().shareDialog("ShareWindow", "https://slots.example/play", "https://slots.example/icon.png"));
        assertTrue(logged("ShareDialog", "share https://slots.example/play with image https://slots.example/icon.png"));
    }
}
