/*
 * Shows a view full-screen inside a ClosableView hosted by a Dialog on the current activity, and
 * reports close requests to a DialogCallback. show moves the content out of any earlier parent,
 * routes both the close button and the back key to onCloseButtonClicked, and reports the close
 * button once the dialog appears. The presenter never closes the dialog on its own: it is
 * dismissed only when the caller invokes hide, which also clears the stored reference.
 */
package com.smaato.sdk.richmedia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.lifecycle.ActivityProvider;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.ViewUtils;

final class FullscreenDialogPresenter {

    interface DialogCallback {
        void onCloseButtonShown(@NonNull ImageButton closeButton);
        void onCloseButtonClicked(@NonNull ImageButton closeButton);
        void onNoActivity();
    }

    @Nullable
    private Dialog dialog;

    /**
     * With no current activity nothing is built and only onNoActivity is called; a second show
     * replaces the stored reference, so hide dismisses only the newest dialog.
     */
    final void show(@NonNull View content, @NonNull DialogCallback callback) {
        final Activity activity = ActivityProvider.get().getCurrentActivity();
        if (activity == null) {
            callback.onNoActivity();
            return;
        }
        final ClosableView closableView = new ClosableView(activity);
        closableView.setOnCloseClickListener(() -> onCloseRequested(callback, closableView));

        // A view can have only one parent, so content is detached from wherever it was before
        // being added.
        ViewUtils.removeFromParent(content);
        closableView.addContent(content);

        dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(closableView);
        // With outside touches ignored and back consumed below, the dialog goes away only through
        // hide.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialogInterface -> onDialogShown(callback, closableView, dialogInterface));
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(callback, closableView, dialogInterface, keyCode, event));
        dialog.show();
    }

    private void onCloseRequested(DialogCallback callback, ClosableView closableView) {
        notifyCloseButtonClicked(callback, closableView);
    }

    private static void onDialogShown(DialogCallback callback, ClosableView closableView, DialogInterface dialogInterface) {
        callback.onCloseButtonShown(closableView.getCloseButton());
    }

    private boolean onDialogKey(DialogCallback callback, ClosableView closableView, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of back notifies the callback, so one press reports once and not on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            notifyCloseButtonClicked(callback, closableView);
        }
        // The back key is consumed, so the dialog's default handling does not cancel it.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    final void hide() {
        // Does nothing when no dialog is stored, so a second call after dismissal has no effect.
        Objects.onNotNull(dialog, d -> {
            d.dismiss();
            dialog = null;
        });
    }

    private static void notifyCloseButtonClicked(@NonNull DialogCallback callback, @NonNull ClosableView closableView) {
        callback.onCloseButtonClicked(closableView.getCloseButton());
    }
}
