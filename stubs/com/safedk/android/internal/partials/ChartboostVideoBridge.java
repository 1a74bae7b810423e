package com.safedk.android.internal.partials;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/** Stand-in for SafeDK's video bridge: hands on to MediaPlayer. */
public class ChartboostVideoBridge
{
    public static void MediaPlayerSetDataSource(MediaPlayer player, FileDescriptor fd) throws IOException
    {
        player.setDataSource(fd);
    }

    public static void MediaPlayerStart(MediaPlayer player)
    {
        player.start();
    }
}
