package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's app link data. There is no Facebook server here: the fetch
 * answers "no deferred link" (null) unless a test's own call to setDeferredTargetUri set one.
 */
public final class AppLinkData
{
    public interface CompletionHandler
    {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private static Uri deferredTargetUri;
    private final Uri targetUri;

    private AppLinkData(Uri targetUri)
    {
        this.targetUri = targetUri;
    }

    /** For tests only. */
    public static void setDeferredTargetUri(Uri uri)
    {
        deferredTargetUri = uri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler)
    {
        handler.onDeferredAppLinkDataFetched(deferredTargetUri == null ? null : new AppLinkData(deferredTargetUri));
    }

    public Uri getTargetUri()
    {
        return targetUri;
    }
}
