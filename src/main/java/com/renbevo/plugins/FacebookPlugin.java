/*
 * Connects the Unity side to the Facebook SDK for link sharing and app links. The singleton's
 * onCreate runs the inherited setup and then InitAppLinkCallBack. That method logs any app link
 * target found in the launching intent and asks the SDK for deferred link data. When that data
 * arrives asynchronously with a non-null value, it is handed to DeeplinkPlugin tagged
 * "facebookDeferred". shareDialog opens a share dialog on the inherited unityActivity and records
 * the caller's game object name.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.applinks.AppLinkData;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.unity3d.player.UnityPlayer;

public class FacebookPlugin extends UnityPlugin
{
    private String GAME_OBJECT_NAME;
    private String appId = "YOUR_FACEBOOK_APP_ID";
    Activity _unityActivity;
    private static String TAG = "GB: FacebookPlugin";

    private static FacebookPlugin instance;

    private FacebookPlugin() { }

    /**
     * Logs every call and creates the instance only on the first one, without locking.
     */
    public static FacebookPlugin instance()
    {
        Log.i(TAG, "FacebookPlugin::instance()");
        if (instance == null) instance = new FacebookPlugin();
        return instance;
    }

    //share dialog
    public boolean shareDialog(String gObj, String contentUrl, String imageUrl ){
        GAME_OBJECT_NAME = gObj;
        Log.i(TAG, "FacebookPlugin::shareDialog( "+gObj+", "+contentUrl+", "+imageUrl+" )");

        // Both strings go through Uri.parse before the content is built, and the dialog is shown
        // on the inherited unityActivity.
        ShareDialog.show(unityActivity, new ShareLinkContent.Builder()
                .setImageUrl(Uri.parse(imageUrl))
                .setContentUrl(Uri.parse(contentUrl))
                .build());

        // True only means the dialog was requested; it says nothing about whether the user shared.
        return true;
    }

    //message dialog
    public boolean messageDialog(String gObj, String contentUrl, String imageUrl ){
        return false;
    }

    /**
     * Returns at once unless allowedSDK(Build.VERSION_CODES.O) holds. An app link target in the
     * inbound intent is only logged here. Deferred link data is passed on to DeeplinkPlugin.
     */
    public void InitAppLinkCallBack() {
        if (!allowedSDK(Build.VERSION_CODES.O)) return;
        Log.i(TAG, "InitAppLinkCallBack");
        Log.i(TAG, "FacebookPlugin::InitAppLinkCallBack");
        Uri targetUrl =
                AppLinks.getTargetUrlFromInboundIntent(unityActivity.getApplicationContext(), unityActivity.getIntent());
        if (targetUrl != null) {
            Log.i(TAG, "App Link Target URL: " + targetUrl.toString());
        }

        // The try covers only the fetch request itself. Anything thrown later inside the
        // asynchronous callback is not caught here.
        try {
            AppLinkData.fetchDeferredAppLinkData(unityActivity.getApplicationContext(),
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
                            // appLinkData is null if there is no deferred deeplink
                            if (appLinkData == null) return;

                            Log.i(TAG, "Deferred AppLink: " + appLinkData.getTargetUri());
                            // Process app link data
                            DeeplinkPlugin.instance().setDeferredLink(appLinkData.getTargetUri(), "facebookDeferred");
                        }
                    });
        }
        catch (Exception ex) {
            Log.i(TAG, "Probably we need to wait until Facebook has initialized to fetch deeplink data.");
        }
    }

    @Override
    public void onCreate(Activity unityActivity, UnityPlayer uPlayer)
    {
        super.onCreate(unityActivity, uPlayer);
        Log.i(TAG, "FacebookPlugin::onCreate");
        // Placed after super.onCreate, since InitAppLinkCallBack reads the inherited unityActivity
        // field.
        InitAppLinkCallBack();
    }
}
