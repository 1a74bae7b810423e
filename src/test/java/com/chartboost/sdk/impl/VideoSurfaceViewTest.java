/*
 * Drives VideoSurfaceView against Robolectric's shadow media player. The tests call the
 * SurfaceHolder callbacks by hand and advance the main looper so preparation finishes. setUp gives
 * every player a 5000 ms clip that prepares in 100 ms, and records prepared, completed and error
 * events in one list. Each test can then check both the event order and the view's playing state,
 * duration and position. The tests cover when the player opens, queued start and seek, waiting for
 * a matching surface size, single completion, error reporting, aspect-ratio measuring and release
 * when the surface is lost.
 */
package com.chartboost.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all three listeners, so its order is the order in which the view reported events.
     */
    private final List<String> events = new ArrayList<>();
    private VideoSurfaceView view;
    private SurfaceHolder holder;
    private ShadowMediaPlayer player;
    /**
     * Copied into each shadow player when it is created, so a test must set these before
     * surfaceCreated for them to apply; otherwise both stay 0.
     */
    private int videoWidth;
    private int videoHeight;
    private Uri video;

    @Before
    public void setUp() throws Exception {
        File file = folder.newFile("ad.mp4");
        video = Uri.parse(file.getAbsolutePath());
        // The player knows a 5 s clip that takes 100 ms to prepare, with the size that a test sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(5000, 100));
        // The create listener is how the tests reach the shadow of the player the view makes
        // internally; player stays null until the view creates one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            player = shadow;
            ReflectionHelpers.setField(shadow, "videoWidth", videoWidth);
            ReflectionHelpers.setField(shadow, "videoHeight", videoHeight);
        });
        view = new VideoSurfaceView(RuntimeEnvironment.getApplication());
        holder = view.getHolder();
        view.setOnPreparedListener(mp -> events.add("prepared"));
        view.setOnCompletionListener(mp -> events.add("completed"));
        // OnErrorListener must return whether it handled the error; the trailing true makes that
        // answer true whatever add returns.
        view.setOnErrorListener((mp, what, extra) -> events.add("error " + what) || true);
    }

    /**
     * Advances the main looper's clock, which runs the shadow player's delayed preparation and
     * seeks; 100 ms is exactly the preparation time set in setUp.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensOnceTheSurfaceExistsAndAppliesStartAndSeekWhenPrepared() {
        view.setVideoURI(video);
        // No player exists yet: opening the video waits for a surface.
        assertNull(player);
        view.surfaceCreated(holder);
        // A seek and a start given before preparation are held: nothing plays and duration reads
        // -1 until the player is prepared.
        view.seekTo(1500);
        view.start();
        assertFalse(view.isPlaying());
        assertEquals(-1, view.getDuration());
        assertEquals(0, view.getCurrentPosition());

        play(100);
        assertEquals(List.of("prepared"), events);
        assertTrue(view.isPlaying());
        assertEquals(5000, view.getDuration());
        // The queued seek to 1500 was applied when preparation finished, before playback started.
        assertEquals(1500, view.getCurrentPosition());

        view.pause();
        assertFalse(view.isPlaying());
        view.seekTo(400);
        // A seek made while paused still lands once the looper runs.
        play(10);
        assertEquals(400, view.getCurrentPosition());
    }

    @Test
    public void aVideoWithASizePlaysOnceTheSurfaceHasThatSize() {
        videoWidth = 640;
        videoHeight = 360;
        view.setVideoURI(video);
        view.surfaceCreated(holder);
        view.start();
        play(100);
        // The player is prepared but not playing, because the surface has no size yet; the start
        // is kept until surfaceChanged reports 640 by 360, which matches the video.
        assertFalse(view.isPlaying());
        view.surfaceChanged(holder, PixelFormat.RGBA_8888, 640, 360);
        assertTrue(view.isPlaying());
    }

    @Test
    public void completionIsToldOnce() {
        view.setVideoURI(video);
        view.surfaceCreated(holder);
        view.start();
        play(100);
        // A second completion from the player does not reach the listener again.
        player.invokeCompletionListener();
        player.invokeCompletionListener();
        assertEquals(List.of("prepared", "completed"), events);
    }

    @Test
    public void anUnreadableFileIsReportedThroughTheErrorListener() {
        // Here the surface exists first, so setVideoURI opens the file at once. A missing file is
        // reported as MEDIA_ERROR_UNKNOWN after the looper runs, leaving the view stopped with
        // duration -1.
        view.surfaceCreated(holder);
        view.setVideoURI(Uri.parse(new File(folder.getRoot(), "missing.mp4").getAbsolutePath()));
        view.start();
        play(100);
        assertEquals(List.of("error " + MediaPlayer.MEDIA_ERROR_UNKNOWN), events);
        assertFalse(view.isPlaying());
        assertEquals(-1, view.getDuration());
    }

    @Test
    public void measuresKeepingTheVideosAspectRatio() {
        int space = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        // With no video loaded, the view fills the AT_MOST bound in both directions.
        view.measure(space, space);
        assertEquals(1000, view.getMeasuredWidth());
        assertEquals(1000, view.getMeasuredHeight());

        videoWidth = 1920;
        videoHeight = 1080;
        view.setVideoURI(video);
        view.surfaceCreated(holder);
        play(100);
        view.measure(space, space);
        assertEquals(1000, view.getMeasuredWidth());
        // Keeping 1920:1080 at 1000 wide gives a height of 1000 * 1080 / 1920 = 562.5, which is
        // expected as 563.
        assertEquals(563, view.getMeasuredHeight());
    }

    @Test
    public void surfaceDestroyedReleasesThePlayer() {
        view.setVideoURI(video);
        view.surfaceCreated(holder);
        view.start();
        play(100);
        view.surfaceDestroyed(holder);
        // Losing the surface releases the player to END and returns the duration to -1.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertFalse(view.isPlaying());
        assertEquals(-1, view.getDuration());
    }
}
