/*
 * Plays a local video file through an Android MediaPlayer drawn onto this SurfaceView. It tracks
 * two states: currentState is what the player has reached, and targetState is what callers last
 * asked for, so a request made before the player or surface is ready takes effect later. Surface
 * creation opens the file, and prepareAsync leads to onPrepared. Playback then starts from
 * onPrepared or surfaceChanged once targetState is PLAYING and the surface matches the video size.
 * Seeks asked for before preparation wait in seekWhenPrepared, and surface destruction releases
 * the player. Most methods are pairs: a wrapper that logs, returns early with a default when
 * DexBridge reports the SDK disabled, and otherwise times its Impl counterpart with
 * StartTimeStats.
 */
package com.chartboost.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.chartboost.sdk.Libraries.CBLogging;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.ChartboostFilesBridge;
import com.safedk.android.internal.partials.ChartboostVideoBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A View for the VideoPlayer. It handles the lifecycle of the MediaPlayer and configuring the SurfaceView.
 */
public class VideoSurfaceView extends SurfaceView implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, VideoControl.Controller {

    // settable by the client
    private Uri videoUri;
    /**
     * Duration in milliseconds as reported by the player, with -1 meaning not yet known. It is
     * reset to -1 on every open and whenever it is queried outside a playback state.
     */
    private int duration;
    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * currentState follows the player's real progress through the constants above, while
     * targetState records the caller's request. For example, start() during PREPARING changes only
     * targetState, and onPrepared or surfaceChanged later acts on it.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    /**
     * Set by surfaceCreatedImpl and cleared by surfaceDestroyedImpl; openVideoImpl does nothing
     * while it is null.
     */
    private SurfaceHolder surfaceHolder = null;
    /**
     * Non-null only between openVideoImpl and releaseImpl. A new instance is built for each open,
     * so listeners and display are bound afresh every time.
     */
    private MediaPlayer mediaPlayer = null;


    /**
     * Video dimensions read from the player in onPrepared or onVideoSizeChanged. They stay 0 until
     * then, and 0 turns off aspect-ratio fitting in onMeasureImpl.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Last surface size delivered by surfaceChanged, compared with the video size to decide when a
     * requested start may run.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Client callbacks, any of which may be null; each is called only after this view has updated
     * its own state.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    /**
     * A value of 0 means no seek is pending, and seekToImpl clears it back to 0 once a seek
     * reaches a prepared player.
     */
    private int seekWhenPrepared; // recording the seek position while preparing

    /**
     * Initialize all the properties of the superclass
     */
    private void initVideoViewImpl() {
        videoWidth = 0;
        videoHeight = 0;
        // Registering this view as the holder callback is what drives the lifecycle:
        // surfaceCreated opens the video and surfaceDestroyed releases the player.
        getHolder().addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS asks for a surface the media player can push frames into;
        // newer Android versions set this automatically and ignore the call.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // make sure we can get focus
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // set the internal state
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    /**
     * Is the MediaPlayer in a state where play/pause makes sense?
     *
     * @return true if the MediaPlayer is initialized and not in error
     */
    private boolean isInPlaybackStateImpl() {
        // True only for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a live player. The
        // MediaPlayer state machine does not allow start, seek, duration or position calls before
        // preparation, so callers defer them through targetState or seekWhenPrepared instead.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    /**
     * Open a video using the currently configured VideoURI
     */
    private void openVideoImpl() {
        // Both a URI and a surface are needed, so whichever of setVideoURI or surfaceCreated
        // happens second performs the real open.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }
        // Broadcasts the music service's pause command so other music playback stops before this
        // video's sound begins.
        Intent i = new Intent("com.android.music.musicservicecommand");
        putIntentExtra(i, "command", "pause");
        sendBroadcastIfPresent(getContext(), i);

        // fully re-initialize the player on every open to make sure the sound and surface are bound together
        release(false);
        // The release(false) above keeps targetState, so a start() requested before the reopen is
        // still honoured once the new player is prepared.
        try {
            mediaPlayer = new MediaPlayer();
            // This view receives every player callback itself and forwards the prepared,
            // completion and error events to the client listeners.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Clearing the cached duration forces getDurationImpl to read it from the new player.
            duration = -1;
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);

            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // The URI's string form is used directly as a file-system path, so only a plain local
            // path resolves here; a scheme prefix would become part of the file name.
            FileInputStream inputStream = ChartboostFilesBridge.fileInputStreamCtor(new File(videoUri.toString()));
            try {
                // The player takes the file descriptor, and closing the stream in finally right
                // after setDataSource returns is allowed by the MediaPlayer API; the stream is
                // closed even when setDataSource throws.
                ChartboostVideoBridge.MediaPlayerSetDataSource(mediaPlayer, ChartboostFilesBridge.fileInputStreamGetFD(inputStream));
            } finally {
                inputStream.close();
            }
            // prepareAsync returns at once; onPrepared later moves the state from PREPARING to
            // PREPARED.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            CBLogging.c("VideoSurfaceView", "Unable to open content: " + videoUri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException e) {
            CBLogging.c("VideoSurfaceView", "Unable to open content: " + videoUri, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setVideoSizeImpl(int width, int height) {}

    /**
     * This is an alias for setVideoURI with no headers
     *
     * @param uri the path of the video
     */
    public void setVideoURIImpl(Uri uri) {
        setVideoURIWithHeaders(uri, null);
    }

    @SuppressWarnings("WeakerAccess")
    public int getDurationImpl() {
        // Caches the first positive duration. For example, once the player reports 30000 it is
        // returned on later calls without asking the player again, while a result of 0 or -1 is
        // asked for again next time.
        if (isInPlaybackState()) {
            if (this.duration > 0) {
                return duration;
            }
            this.duration = mediaPlayer.getDuration();
            return this.duration;
        }
        // Outside a playback state the cache is dropped and -1 is returned.
        this.duration = -1;
        return this.duration;
    }

    public boolean isPlayingImpl() {
        // The state check comes first so the player is never touched while it is null or still
        // preparing.
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPositionImpl() {
        // Reports 0 until the player is prepared.
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @SuppressWarnings("WeakerAccess")
    public void pauseImpl() {
        // Only a player that is actually playing is paused, so a paused or completed player keeps
        // its currentState.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        // targetState becomes PAUSED in every case, which cancels a start() still waiting for
        // preparation or for the surface size.
        targetState = STATE_PAUSED;
    }

    public void onCompletionImpl(MediaPlayer mp) {
        // The guard below means a repeated completion report from the player does not notify the
        // client a second time.
        targetState = STATE_PLAYBACK_COMPLETED;
        if (currentState != STATE_PLAYBACK_COMPLETED) {
            currentState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    }

    /**
     * Also called directly by openVideoImpl when opening fails. The client listener is always
     * given the field mediaPlayer, not the mp argument.
     */
    public boolean onErrorImpl(MediaPlayer mp, int framework_err, int impl_err) {
        CBLogging.a("VideoSurfaceView", "Error: " + framework_err + "," + impl_err);
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (onErrorListener != null) {
            onErrorListener.onError(mediaPlayer, framework_err, impl_err);
        }
        return true; // return true to suppress OnCompletion listener
    }

    protected void onMeasureImpl(int widthMeasureSpec, int heightMeasureSpec) {
        // parse the width/height
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // keep the video's aspect ratio within the available space
            int widthFromHeight = Math.round(((float) videoHeight / (float) videoWidth) * (float) width);
            int heightFromWidth = Math.round(((float) videoWidth / (float) videoHeight) * (float) height);
            height = Math.min(height, widthFromHeight);
            width = Math.min(width, heightFromWidth);
        }
        setMeasuredDimension(width, height);
    }

    public void onPreparedImpl(MediaPlayer mp) {
        // The player is now prepared, so the video size can be read. The client listener runs
        // before any pending seek or start.
        currentState = STATE_PREPARED;
        // ensure the size and state are set properly
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mediaPlayer);
        }

        // A seek requested while preparing is applied now; seekToImpl then clears seekWhenPrepared
        // because the player is in a playback state.
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        // request the video size; start right away if the surface already has that size
        if (videoWidth != 0 && videoHeight != 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
            // If the surface does not yet have the video size, setFixedSize will trigger
            // surfaceChanged with the new size, and surfaceChangedImpl performs the start there.
            if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                if (targetState == STATE_PLAYING) {
                    start();
                }
            }
        } else if (targetState == STATE_PLAYING) {
            start();
        }
    }

    public void onVideoSizeChangedImpl(MediaPlayer mp, int width, int height) {
        // The sizes are read from the player rather than taken from the parameters. A zero width
        // or height leaves the surface's fixed size unchanged.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }

    /**
     * The surface size doesn't seem to always update before onPrepared is called,
     * so we need to add another callback that occurs when the SurfaceView is resized.
     *
     * @param holder the holder for the surface that was changed
     * @param format the new pixel format
     * @param w      the new width of the surface
     * @param h      the new height of the surface
     */
    public void surfaceChangedImpl(SurfaceHolder holder, int format, int w, int h) {
        surfaceWidth = w;
        surfaceHeight = h;
        // Starts only when the client asked to play and the surface has exactly the video size.
        // For example, with a 640x360 video, a first callback at 1080x1920 does nothing and the
        // callback at 640x360 after setFixedSize starts playback.
        boolean isValidState = (targetState == STATE_PLAYING);
        boolean hasValidSize = (videoWidth == w && videoHeight == h);
        if (mediaPlayer != null && isValidState && hasValidSize) {
            // A pending seek is replayed before starting. If the player is still preparing, both
            // calls only record the request, and onPrepared carries it out.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            start();
        }
    }

    public void surfaceCreatedImpl(SurfaceHolder holder) {
        // The holder must be stored before opening, because openVideoImpl returns early while
        // surfaceHolder is null.
        surfaceHolder = holder;
        // Now that we have a SurfaceHolder, we can open our media
        openVideo();
    }

    public void surfaceDestroyedImpl(SurfaceHolder holder) {
        // after calling this method, you are no longer allowed to access the surface in any way
        surfaceHolder = null;
        // release(true) also clears targetState, so when a new surface is created the video is
        // reopened but does not start until start() is called again.
        release(true);
    }

    /**
     * This is an alias for setVideoURI with headers. The headers are currently not used.
     *
     * @param uri     the path of the video
     * @param headers the list of headers to use when fetching the video
     */
    @SuppressWarnings("WeakerAccess")
    public void setVideoURIWithHeadersImpl(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        // A new video drops any seek still pending for the previous one.
        seekWhenPrepared = 0;
        // Opens at once if a surface already exists; otherwise surfaceCreated opens it later.
        openVideo();
        // Layout and redraw are requested so onMeasure runs again for the new content.
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListenerImpl(MediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setOnCompletionListenerImpl(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListenerImpl(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Release resources held by the MediaPlayer
     *
     * @param cleartargetstate sets internal state
     */
    private void releaseImpl(boolean cleartargetstate) {
        if (mediaPlayer != null) {
            // The player is reset and released, then dropped, and currentState returns to IDLE.
            // When no player exists nothing changes, including targetState.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // openVideoImpl passes false so a pending start survives the reopen; surface
            // destruction passes true.
            if (cleartargetstate) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void startImpl() {
        // Starts through the video bridge only when the player is prepared; from
        // PLAYBACK_COMPLETED, MediaPlayer.start replays from the beginning. Otherwise only
        // targetState records the request, and onPrepared or surfaceChanged acts on it.
        if (isInPlaybackState()) {
            ChartboostVideoBridge.MediaPlayerStart(mediaPlayer);
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void seekToImpl(int msec) {
        // Example: seekTo(5000) while PREPARING stores 5000. onPrepared then calls seekTo(5000)
        // again, which now seeks the player and resets seekWhenPrepared to 0.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void onBufferingUpdateImpl(MediaPlayer mp, int percent) {
    }

    /**
     * When the SDK is disabled this returns before initVideoView, so the view is never registered
     * as a surface callback and never opens a video.
     */
    private VideoSurfaceView(Context context, StartTimeStats startTimeStats) {
        super(context);
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;-><init>(Landroid/content/Context;)V");
        if (!DexBridge.startMeasureIfSDKEnabled("com.chartboost|Lcom/chartboost/sdk/impl/l1;-><init>(Landroid/content/Context;)V")) {
            return;
        }
        initVideoView();
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VideoSurfaceView(Context context) {
        // The public constructor closes the StartTimeStats measurement under the same key after
        // the private constructor returns.
        this(context, StartTimeStats.getInstance());
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/chartboost/sdk/impl/l1;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Release resources held by the MediaPlayer
     *
     * @param cleartargetstate sets internal state
     */
    private void release(boolean cleartargetstate) {
        // Pattern shared by the wrappers below: log the call, return early or with a default if
        // DexBridge reports the SDK disabled, and otherwise run the Impl method between
        // startMeasure and stopMeasure under one key. Here a disabled SDK leaves the player
        // unreleased.
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Z)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Z)V");
        releaseImpl(cleartargetstate);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Z)V");
    }

    private void initVideoView() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->f()V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->f()V");
        initVideoViewImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->f()V");
    }

    /**
     * Returns false when the SDK is disabled, so every playback operation then treats the player
     * as not ready and only records targets.
     */
    private boolean isInPlaybackState() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->g()Z");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->g()Z");
        boolean retBoolean = isInPlaybackStateImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->g()Z");
        return retBoolean;
    }

    private void openVideo() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->h()V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->h()V");
        openVideoImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->h()V");
    }

    /**
     * A null intent is ignored; the context is used without a null check. Unlike the wrappers,
     * this runs whether or not the SDK is enabled.
     */
    public static void sendBroadcastIfPresent(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->sendBroadcast(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.sendBroadcast(intent);
    }

    /**
     * Returns the intent itself with the extra added. For a null intent it returns whatever
     * DexBridge.generateEmptyObject produces for Intent instead of throwing; openVideoImpl ignores
     * the return value.
     */
    public static Intent putIntentExtra(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    @Override
    public void start() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a()V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a()V");
        startImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a()V");
    }

    @Override
    public void seekTo(int msec) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(I)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(I)V");
        seekToImpl(msec);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(I)V");
    }

    @Override
    public void setVideoSize(int width, int height) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(II)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(II)V");
        setVideoSizeImpl(width, height);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(II)V");
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnCompletionListener;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnCompletionListener;)V");
        setOnCompletionListenerImpl(onCompletionListener);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnCompletionListener;)V");
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnErrorListener;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnErrorListener;)V");
        setOnErrorListenerImpl(onErrorListener);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnErrorListener;)V");
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnPreparedListener;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnPreparedListener;)V");
        setOnPreparedListenerImpl(onPreparedListener);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Landroid/media/MediaPlayer$OnPreparedListener;)V");
    }

    /**
     * Routes through setVideoURIWithHeaders, so two StartTimeStats measurements nest under
     * different keys.
     */
    @Override
    public void setVideoURI(Uri uri) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;)V");
        setVideoURIImpl(uri);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;)V");
    }

    public void setVideoURIWithHeaders(Uri uri, Map<String, String> headers) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;Ljava/util/Map;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;Ljava/util/Map;)V");
        setVideoURIWithHeadersImpl(uri, headers);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->a(Landroid/net/Uri;Ljava/util/Map;)V");
    }

    /**
     * A disabled SDK yields 0 here, not the -1 that getDurationImpl uses for an unknown duration.
     */
    @Override
    public int getDuration() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->b()I");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return 0;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->b()I");
        int retInt = getDurationImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->b()I");
        return retInt;
    }

    @Override
    public boolean isPlaying() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->c()Z");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->c()Z");
        boolean retBoolean = isPlayingImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->c()Z");
        return retBoolean;
    }

    @Override
    public int getCurrentPosition() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->d()I");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return 0;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->d()I");
        int retInt = getCurrentPositionImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->d()I");
        return retInt;
    }

    @Override
    public void pause() {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->e()V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->e()V");
        pauseImpl();
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->e()V");
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onBufferingUpdate(Landroid/media/MediaPlayer;I)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onBufferingUpdate(Landroid/media/MediaPlayer;I)V");
        onBufferingUpdateImpl(mp, percent);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onBufferingUpdate(Landroid/media/MediaPlayer;I)V");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onCompletion(Landroid/media/MediaPlayer;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onCompletion(Landroid/media/MediaPlayer;)V");
        onCompletionImpl(mp);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onCompletion(Landroid/media/MediaPlayer;)V");
    }

    /**
     * A disabled SDK returns false, which under the MediaPlayer contract makes the player also
     * call its OnCompletionListener after the error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onError(Landroid/media/MediaPlayer;II)Z");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onError(Landroid/media/MediaPlayer;II)Z");
        boolean retBoolean = onErrorImpl(mp, framework_err, impl_err);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onError(Landroid/media/MediaPlayer;II)Z");
        return retBoolean;
    }

    /**
     * When disabled, super.onMeasure still satisfies the measurement contract, and the 0x0
     * dimension set afterwards replaces its result so the view takes no space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onMeasure(II)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(0, 0);
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onMeasure(II)V");
        onMeasureImpl(widthMeasureSpec, heightMeasureSpec);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onMeasure(II)V");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onPrepared(Landroid/media/MediaPlayer;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onPrepared(Landroid/media/MediaPlayer;)V");
        onPreparedImpl(mp);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onPrepared(Landroid/media/MediaPlayer;)V");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->onVideoSizeChanged(Landroid/media/MediaPlayer;II)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->onVideoSizeChanged(Landroid/media/MediaPlayer;II)V");
        onVideoSizeChangedImpl(mp, width, height);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->onVideoSizeChanged(Landroid/media/MediaPlayer;II)V");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->surfaceChanged(Landroid/view/SurfaceHolder;III)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->surfaceChanged(Landroid/view/SurfaceHolder;III)V");
        surfaceChangedImpl(holder, format, w, h);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->surfaceChanged(Landroid/view/SurfaceHolder;III)V");
    }

    /**
     * When disabled, surfaceHolder is never stored, so no video is ever opened on this surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->surfaceCreated(Landroid/view/SurfaceHolder;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->surfaceCreated(Landroid/view/SurfaceHolder;)V");
        surfaceCreatedImpl(holder);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->surfaceCreated(Landroid/view/SurfaceHolder;)V");
    }

    /**
     * When disabled, the player is kept and surfaceHolder is not cleared.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("Chartboost|SafeDK: Execution> Lcom/chartboost/sdk/impl/l1;->surfaceDestroyed(Landroid/view/SurfaceHolder;)V");
        if (!DexBridge.isSDKEnabled("com.chartboost")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.chartboost", "Lcom/chartboost/sdk/impl/l1;->surfaceDestroyed(Landroid/view/SurfaceHolder;)V");
        surfaceDestroyedImpl(holder);
        startTimeStats.stopMeasure("Lcom/chartboost/sdk/impl/l1;->surfaceDestroyed(Landroid/view/SurfaceHolder;)V");
    }
}
