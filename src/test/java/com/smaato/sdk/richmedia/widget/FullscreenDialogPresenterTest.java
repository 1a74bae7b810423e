/*
 * Checks how FullscreenDialogPresenter shows a content view full screen in a dialog over whichever
 * activity is resumed. The presenter finds that activity through ActivityProvider, which the setup
 * registers for lifecycle callbacks before starting UnityPlayerActivity. show wraps the content in
 * a ClosableView and reports the close button through the callback. Close clicks and back presses
 * both go to onCloseButtonClicked without dismissing the dialog; only hide dismisses it.
 */
package com.smaato.sdk.richmedia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirelor.megadiamond.slots.vegas.android.free.UnityPlayerActivity;
import com.smaato.sdk.core.lifecycle.ActivityProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FullscreenDialogPresenterTest {
    /**
     * Records the callback's calls in order; closeButton keeps the button handed to
     * onCloseButtonShown so a test can click it.
     */
    private final List<String> calls = new ArrayList<>();
    private ImageButton closeButton;
    private final FullscreenDialogPresenter.DialogCallback callback = new FullscreenDialogPresenter.DialogCallback() {
        @Override public void onCloseButtonShown(@NonNull ImageButton button) { closeButton = button; calls.add("shown"); }
        @Override public void onCloseButtonClicked(@NonNull ImageButton button) { calls.add("clicked"); }
        @Override public void onNoActivity() { calls.add("noActivity"); }
    };
    private final FullscreenDialogPresenter presenter = new FullscreenDialogPresenter();
    private ActivityController<UnityPlayerActivity> activity;

    @Before
    public void startTheApp() {
        // Registered before the activity starts so the provider sees it resume.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityProvider.get());
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private Dialog show(TextView content) {
        presenter.show(content, callback);
        // Idles the main looper after show so any posted work runs before the latest dialog is
        // read.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheContentWithACloseButtonOverTheResumedActivity() {
        FrameLayout oldParent = new FrameLayout(activity.get());
        TextView content = new TextView(activity.get());
        oldParent.addView(content);
        Dialog dialog = show(content);

        assertTrue(dialog.isShowing());
        ClosableView closable = (ClosableView) content.getParent();
        // The content is taken from its previous parent and placed in a ClosableView whose close
        // button is the one the callback reported.
        assertEquals(0, oldParent.getChildCount());
        assertSame(closable.getCloseButton(), closeButton);
        assertEquals(List.of("shown"), calls);
    }

    @Test
    public void closeClickAndBackPressTellTheCallbackAndLeaveTheDialogShowing() {
        Dialog dialog = show(new TextView(activity.get()));
        closeButton.performClick();
        // A back press, down and then up, counts as one more click, not a dismissal.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("shown", "clicked", "clicked"), calls);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withNoResumedActivityNothingShows() {
        // Once the activity is paused there is no resumed activity: the callback hears
        // onNoActivity and no dialog is created.
        activity.pause();
        presenter.show(new TextView(activity.get()), callback);
        assertEquals(List.of("noActivity"), calls);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyHideDismissesAndASecondHideDoesNothing() {
        Dialog dialog = show(new TextView(activity.get()));
        presenter.hide();
        assertFalse(dialog.isShowing());
        // A second hide finds the dialog already dismissed and leaves it that way.
        presenter.hide();
        assertFalse(dialog.isShowing());
    }
}
