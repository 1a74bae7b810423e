/*
 * Tests the tap-for-credits overlay that LoadingDialogPlugin puts over the Unity player, using a
 * real UnityPlayerActivity and the tap4CreditsPrefs preferences it shares with the plug-in. Each
 * tap adds 10,000 credits to the reward shown on screen and to the stored creditsFromTaps total.
 * Once the total is past its limit, the next tap hides the button, resets the total and stores the
 * lock time. A start within eight hours of that time keeps the button hidden and shows the time
 * left. Other tests cover getTaps, RemoveView and the show and hide calls.
 */
package com.renbevo.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.megadiamond.slots.vegas.android.free.R;
import com.mirelor.megadiamond.slots.vegas.android.free.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogPluginTest {
    private UnityPlayerActivity activity;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tap4CreditsPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Idling the main looper runs any work posted during setup before a test looks at the views.
     */
    private void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The player is the first child of the content view, and the overlay lives inside it.
     */
    private View player() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void tap() {
        activity.findViewById(R.id.tap).performClick();
    }

    private String reward() {
        return ((TextView) activity.findViewById(R.id.rewardText)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void overlayShowsOverThePlayerWithItsAnimationAndTheButtonBottomRight() {
        start();
        assertNotNull(player().findViewWithTag("loadingDialogView"));
        // The reward text starts at 0 and the loading animation is already running.
        assertEquals("0", reward());
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).isRunning());
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.tapCreditsLayout).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void eachTapAddsTenThousandAndKeepsTheTotal() {
        start();
        tap();
        // The shown reward uses grouping separators, while the stored total is the plain 20000.
        assertEquals("10,000", reward());
        tap();
        assertEquals("20,000", reward());
        assertEquals(20000, prefs().getInt("creditsFromTaps", 0));
    }

    @Test
    public void theTapAfterTheTotalPassesTheLimitLocksForEightHours() {
        // Starting at 10,000,000, the first tap is still credited and brings the total to
        // 10,010,000; the second tap finds the total past the limit and locks.
        prefs().edit().putInt("creditsFromTaps", 10000000).commit();
        start();
        tap();
        assertEquals("10,000", reward());
        tap();
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
        assertEquals("All Tapped Out: \nGet More in 8:00:00 hrs", reward());
        // Locking zeroes the stored total and saves the lock time as a string, which the next
        // start reads.
        assertEquals(0, prefs().getInt("creditsFromTaps", -1));
        assertNotNull(prefs().getString("timeTapsLocked", null));
        // Taps while locked change nothing.
        tap();
        assertEquals("All Tapped Out: \nGet More in 8:00:00 hrs", reward());
    }

    @Test
    public void aStartWithinTheLockShowsTheTimeLeftAndALaterStartDoesNot() {
        // With the lock stored two hours back, about six of its eight hours are left. The pattern
        // allows for the seconds the clock moves between storing and display, so it accepts
        // 5:59:5x or 6:00:00.
        long twoHoursAgo = System.currentTimeMillis() - 2 * 3600 * 1000L;
        prefs().edit().putString("timeTapsLocked", "" + twoHoursAgo).commit();
        start();
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
        assertTrue(reward(), reward().matches("All Tapped Out: \nGet More in (5:59:5\\d|6:00:00) hrs"));

        // Nine hours back is past the eight-hour lock, so the button comes back and the reward
        // restarts at 0.
        prefs().edit().putString("timeTapsLocked", "" + (twoHoursAgo - 7 * 3600 * 1000L)).commit();
        start();
        assertEquals(View.VISIBLE, visibility(R.id.tap));
        assertEquals("0", reward());
    }

    @Test
    public void getTapsReturnsTheSessionCreditsAndStopsFurtherCredits() {
        start();
        tap();
        // getTaps returns the session's credits unformatted and ends crediting: the next tap adds
        // nothing and the button is hidden.
        assertEquals("10000", LoadingDialogPlugin.instance().getTaps());
        tap();
        assertEquals("10,000", reward());
        assertEquals(10000, prefs().getInt("creditsFromTaps", 0));
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
    }

    @Test
    public void removeViewTakesTheOverlayOffAndStopsFurtherCredits() {
        start();
        // The button is kept from before the removal so a click can still be sent to it
        // afterwards; that click must not credit anything.
        View button = activity.findViewById(R.id.tap);
        LoadingDialogPlugin.instance().RemoveView();
        assertNull(player().findViewWithTag("loadingDialogView"));
        button.performClick();
        assertEquals(0, prefs().getInt("creditsFromTaps", 0));
    }

    @Test
    public void showAndHideCallsChangeWhatShows() {
        start();
        LoadingDialogPlugin plugin = LoadingDialogPlugin.instance();
        plugin.HideTapItemView();
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
        assertEquals(View.INVISIBLE, visibility(R.id.rewardText));
        tap();
        // Hiding the tap item also stops taps from crediting.
        assertEquals(0, prefs().getInt("creditsFromTaps", 0));
        plugin.HideImageView();
        assertEquals(View.GONE, visibility(R.id.imageView));
        plugin.ShowImageView();
        assertEquals(View.VISIBLE, visibility(R.id.imageView));
        plugin.HideHelpView();
        assertEquals(View.INVISIBLE, visibility(R.id.helpTextView));
        assertEquals(View.INVISIBLE, visibility(R.id.helpTextViewShadow));

        // A fresh start restores the layout, and the plug-in reference taken earlier still acts on
        // the new activity's views.
        start();
        plugin.HideView();
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
        assertEquals(View.INVISIBLE, visibility(R.id.helpTextView));
        assertEquals(View.GONE, visibility(R.id.imageView));
        // ShowOnlyLoadAnim shows the animation again and leaves the tap button and the help shadow
        // hidden.
        plugin.ShowOnlyLoadAnim();
        assertEquals(View.VISIBLE, visibility(R.id.imageView));
        assertEquals(View.INVISIBLE, visibility(R.id.tap));
        assertEquals(View.INVISIBLE, visibility(R.id.helpTextViewShadow));
    }
}
