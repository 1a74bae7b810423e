package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * Stand-in for Smaato's closable view: a FrameLayout holding the content and, above it in the top
 * right corner, a close button whose click reaches the close listener.
 */
public class ClosableView extends FrameLayout
{
    public interface OnCloseClickListener
    {
        void onCloseClick();
    }

    private final ImageButton closeButton;

    public ClosableView(Context context)
    {
        super(context);
        closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setOnCloseClickListener(OnCloseClickListener listener)
    {
        closeButton.setOnClickListener(v -> listener.onCloseClick());
    }

    public void addContent(View content)
    {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageButton getCloseButton()
    {
        return closeButton;
    }
}
