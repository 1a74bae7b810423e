/*
 * Launches UnityPlayerActivity with a link and an extra, and checks in one pass what the activity
 * sets up on create. It expects a window without a title, the Unity player as the first view of
 * the content area and the overlay tagged loadingDialogView inside the player. It also expects the
 * link to reach DeeplinkPlugin and the player to log its start.
 */
package com.mirelor.megadiamond.slots.vegas.android.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;

import com.renbevo.plugins.DeeplinkPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherActivityShowsThePlayerAndStartsThePlugins() {
        // The data URI is what DeeplinkPlugin should report afterwards, and the extra must stay on
        // the activity's intent.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("unity", "-batchmode").setData(Uri.parse("slots://bonus"));
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();

        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("-batchmode", activity.getIntent().getStringExtra("unity"));
        UnityPlayer player = activity.mUnityPlayer;
        assertSame(player, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(player.findViewWithTag("loadingDialogView"));
        assertEquals("slots://bonus", DeeplinkPlugin.instance().getUriData());
        // The player's start is seen only through its log under the tag UnityPlayer.
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.equals("start")));
    }
}
