package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

/** Stand-in for the Facebook SDK's share dialog: logs what it would share. No dialog is shown. */
public final class ShareDialog
{
    public static void show(Activity activity, ShareLinkContent content)
    {
        Log.i("ShareDialog", "share " + content.getContentUrl() + " with image " + content.getImageUrl());
    }
}
