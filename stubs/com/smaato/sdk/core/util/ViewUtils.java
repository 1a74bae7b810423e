package com.smaato.sdk.core.util;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for Smaato's ViewUtils: detaches a view from its parent. */
public final class ViewUtils
{
    public static void removeFromParent(View view)
    {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
