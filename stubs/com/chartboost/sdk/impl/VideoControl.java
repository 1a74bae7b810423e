package com.chartboost.sdk.impl;

import android.media.MediaPlayer;
import android.net.Uri;

/** Stand-in for Chartboost's video control: only the Controller interface that a video view implements. */
public class VideoControl
{
    public interface Controller
    {
        void start();

        void seekTo(int msec);

        void setVideoSize(int width, int height);

        void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

        void setOnErrorListener(MediaPlayer.OnErrorListener listener);

        void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

        void setVideoURI(Uri uri);

        int getDuration();

        boolean isPlaying();

        int getCurrentPosition();

        void pause();
    }
}
