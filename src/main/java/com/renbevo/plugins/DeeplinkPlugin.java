package com.renbevo.plugins;

import android.net.Uri;

/**
 * Keeps the link the app was launched with and a deferred link with the name of its source. The
 * game reads them as strings, null when none.
 */
public class DeeplinkPlugin extends UnityPlugin
{
    private static DeeplinkPlugin instance;
    private static Uri uriData;
    private Uri deferredLink;
    private String deferredSource;

    private DeeplinkPlugin () {
        TAG = "DeeplinkPlugin";
    }

    public static DeeplinkPlugin instance ()
    {
        if (instance == null) {
            instance = new DeeplinkPlugin ();
        }

        return instance;
    }

    public static void setUriData (Uri uri)
    {
        uriData = uri;
    }

    public void setDeferredLink (Uri uri, String source)
    {
        deferredLink = uri;
        deferredSource = source;
    }

    public String getUriData ()
    {
        return uriData == null ? null : uriData.toString();
    }

    public String getDeferredLink ()
    {
        return deferredLink == null ? null : deferredLink.toString();
    }

    public String getDeferredSource ()
    {
        return deferredSource;
    }
}
