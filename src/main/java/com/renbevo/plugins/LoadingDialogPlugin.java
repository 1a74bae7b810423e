/*
 * Adds a loading overlay to the Unity player with an animation, help text and a tap-for-credits
 * game. onCreate inflates the layout and posts it into the player on the UI thread. It then binds
 * the child views and positions the tap button, and reads the saved tap total and lock time from
 * the "tap4CreditsPrefs" preferences. Each tap through onClick calls addCredits, which adds
 * credits to the session count and the saved total. Once the saved total exceeds limitOfCredits,
 * addCredits resets it and starts an eight-hour lock stored as a time stamp. getTaps claims the
 * session, RemoveView detaches the overlay, and the Hide and Show methods change visibility
 * through runOnUiThread.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelor.megadiamond.slots.vegas.android.free.R;
import com.unity3d.player.UnityPlayer;

import java.text.DecimalFormat;
import java.util.Calendar;

public class LoadingDialogPlugin extends UnityPlugin {
    private static LoadingDialogPlugin instance;
    /**
     * Frame animation taken from imageView's drawable; it is started from a runnable posted to the
     * view.
     */
    AnimationDrawable animacion;
    private ImageView imageView;
    private TextView helpTextView;
    private TextView helpTextViewShadow;
    private Button tapButton;
    private TextView rewardTextView;
    private String gameObjectName = "NativeCallbacks";

    /**
     * Credits earned in this session and shown in the reward text. Reset to 0 in each onCreate and
     * never saved.
     */
    private int userTaps = 0;
    /**
     * Running total across sessions, stored under NUM_OF_TAPS_KEY and compared with limitOfCredits
     * to decide when to lock.
     */
    private int creditsFromTaps = 0;
    /**
     * Lock start in epoch milliseconds. isLocked sets it only while a lock is still running, and
     * the onCreate countdown reads it.
     */
    private long millis = 0;

    /**
     * Set by RemoveView. Once true, RemoveView and addCredits return immediately.
     */
    private boolean hidden = false;
    /**
     * Set by getTaps, after which addCredits does nothing.
     */
    private boolean claimed = false;

    /**
     * While true, onClick ignores taps. It is set from isLocked, on reaching the limit, or by
     * HideTapItemView.
     */
    private boolean tapLocked = false;
    /**
     * Credits added per tap, both to the session count and to the saved total.
     */
    private int credits = 10000;
    private int limitOfCredits = 10000000;

    /**
     * Set when building the overlay throws, which makes shouldHide true.
     */
    private boolean hideForThisGame = false;
    /**
     * When true, onCreate hides the image instead of starting the animation.
     */
    private boolean hideLoadingAnimation = false;

    private int tapButtonAlign = 1; // 1 right 0 left
    /**
     * Side and bottom margins for the tap button, given in dp and converted to pixels in onCreate.
     */
    private int tapPaddingSide = 0;
    private int tapPaddingButton = 0;

    public final String TAPS_PREFERENCES = "tap4CreditsPrefs";
    public final String NUM_OF_TAPS_KEY = "creditsFromTaps";
    public final String TIME_TAPS_LOCKED = "timeTapsLocked";

    /**
     * Groups thousands by the default locale. For example, 25000 becomes "25,000" where the comma
     * is the separator.
     */
    private DecimalFormat commaFormat;

    /**
     * Latest text given to setRewardText. The queued runnable reads this field rather than its own
     * parameter, so when several updates are pending, the newest text is the one shown.
     */
    private String currentText;

    private SharedPreferences sharedpreferences;

    private LoadingDialogPlugin() {
        TAG = "LoadingDialog";
    }

    public static LoadingDialogPlugin instance() {
        if (instance == null) {
            instance = new LoadingDialogPlugin();
        }

        return instance;
    }

    @Override
    public void onCreate(Activity unityActivity, final UnityPlayer uPlayer) {
        super.onCreate(unityActivity, uPlayer);

        commaFormat = new DecimalFormat("#,##0");

        // Session state is reset on every onCreate, and then the saved total and the lock are
        // reloaded from preferences.
        hidden = false;
        claimed = false;

        userTaps = 0;
        sharedpreferences = getRootContext().getSharedPreferences(TAPS_PREFERENCES, Context.MODE_PRIVATE);
        creditsFromTaps = sharedpreferences.getInt(NUM_OF_TAPS_KEY, 0);
        // isLocked also fills millis when a lock is still running, and the countdown below needs
        // that value.
        tapLocked = isLocked();
        try {

            // Inflated without a parent and attached to the player through runOnUiThread.
            final View loadingDialogView = unityActivity.getLayoutInflater().inflate(R.layout.activity_loading_dialog, null);
            // The tag lets RemoveView find this view again inside the player's view tree.
            loadingDialogView.setTag("loadingDialogView");

            unityActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (loadingDialogView != null) {
                        uPlayer.addView(loadingDialogView);
                    }
                }
            });

            imageView = (ImageView) unityActivity.findViewById(R.id.imageView);
            if (!hideLoadingAnimation) {

                // The drawable is cast to AnimationDrawable, and start is posted through the view
                // so it runs on the UI thread.
                animacion = (AnimationDrawable) imageView.getDrawable();
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        animacion.start();
                    }
                });
            } else {
                HideImageView();
            }

            helpTextView = (TextView) unityActivity.findViewById(R.id.helpTextView);
            helpTextView.setMovementMethod(LinkMovementMethod.getInstance());
            helpTextViewShadow = (TextView) unityActivity.findViewById(R.id.helpTextViewShadow);
            rewardTextView = (TextView) unityActivity.findViewById(R.id.rewardText);

            String creditsString = unityActivity.getResources().getString(R.string.loading_credits);

            RelativeLayout tapCreditsLayout = (RelativeLayout) unityActivity.findViewById(R.id.tapCreditsLayout);

            final float scale = unityActivity.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with rounding. For example, at density 2.0 a 10 dp margin
            // gives (int)(10*2+0.5) = 20 px.
            int sidePixels = (int) (tapPaddingSide * scale + 0.5f);
            int buttonPixels = (int) (tapPaddingButton * scale + 0.5f);

            RelativeLayout.LayoutParams tapLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // The side margin goes only on the aligned side: a left margin when tapButtonAlign is
            // 0 and a right margin otherwise. The bottom margin is always applied.
            tapLayoutParams.setMargins(tapButtonAlign == 0 ? sidePixels : 0, 0, tapButtonAlign == 0 ? 0 : sidePixels, buttonPixels);

            if (tapButtonAlign == 0) {
                tapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                tapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }

            tapLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            tapCreditsLayout.setLayoutParams(tapLayoutParams);
            tapButton = (Button) unityActivity.findViewById(R.id.tap);
            // Brought to the front so it draws over its sibling views in the overlay.
            tapButton.bringToFront();

            if (tapLocked) {
                unityActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (tapButton != null) {
                            tapButton.setVisibility(View.INVISIBLE);
                        }
                    }
                });

                DecimalFormat f = new DecimalFormat("00");
                // Remaining lock time counted from the stored start. For example, a lock that
                // began 1 hour ago leaves 7 h, shown as "7:00:00".
                long millisRemaining = millis + 28800L * 1000 - Calendar.getInstance().getTimeInMillis();
                long sec = millisRemaining / 1000 % 60;
                long min = millisRemaining / (60 * 1000) % 60;
                // Hours are not wrapped, while minutes and seconds are padded to two digits by the
                // "00" format.
                long hrs = millisRemaining / (60 * 60 * 1000);
                setRewardText("All Tapped Out: \nGet More in " + hrs + ":" + f.format(min) + ":" + f.format(sec) + " hrs");

            } else {
                setRewardText("" + userTaps);
            }

        } catch (Exception e) {
            // Any failure while building the overlay makes shouldHide true, so the tap items are
            // hidden below.
            hideForThisGame = true;
            Log.i("LoadingDialogPluginm", "LocalNotificationsPlugin.onCreate() Exception: " + e.toString());
        }

        // On Amazon devices or after a failed setup, the tap items are hidden. HideTapItemView
        // also sets tapLocked, so taps are ignored from then on.
        if (shouldHide()) {
            try {
                HideTapItemView();
            } catch (Exception e) {
                Log.i("LoadingDialogPluginm", "Exception on HideTapItemView(). " + e.toString());
            }
        }

        Log.i("LoadingDialogPlugin", "...onCreate()");

    }

    private boolean shouldHide() {
        // An exact, case-sensitive match on the manufacturer string.
        if (Build.MANUFACTURER.equals("Amazon")) {
            return true;
        }
        return hideForThisGame;
    }

    /**
     * Detaches the overlay found by its tag, on the UI thread. hidden is set right away, before
     * the removal has run, so repeat calls and later addCredits calls return early.
     */
    public void RemoveView() {

        if (hidden) return;

        final View loadingDialogView = unityPlayer.getView().findViewWithTag("loadingDialogView");

        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                unityPlayer.removeView(loadingDialogView);
            }
        });

        hidden = true;

        Log.i("LoadingDialogPlugin", "...RemoveView()");
    }

    public void HideTapItemView() {
        // Set before the UI update is queued, so onClick ignores taps at once.
        tapLocked = true;
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (rewardTextView != null) {
                    rewardTextView.setVisibility(View.INVISIBLE);
                }
                if (tapButton != null) {
                    tapButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        Log.i("LoadingDialogPlugin", "...HideTapItemView()");
    }

    public void HideImageView() {
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        Log.i("LoadingDialogPlugin", "...HideImageView()");
    }

    /**
     * Restores only visibility; the animation is not restarted here.
     */
    public void ShowImageView() {
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {

                Log.i("LoadingDialogPlugin", String.valueOf(imageView));
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                Log.i("LoadingDialogPlugin", String.valueOf(imageView));
            }
        });

        Log.i("LoadingDialogPlugin", "...ShowImageView()");
    }

    public void HideHelpView() {
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (helpTextView != null) {
                    helpTextView.setVisibility(View.INVISIBLE);
                }
                if (helpTextViewShadow != null) {
                    helpTextViewShadow.setVisibility(View.INVISIBLE);
                }
            }
        });
        Log.i("LoadingDialogPlugin", "...HideHelpView()");
    }

    /**
     * Hides all three parts but leaves the overlay attached; RemoveView is what detaches it.
     */
    public void HideView() {
        HideTapItemView();
        HideHelpView();
        HideImageView();
        Log.i("LoadingDialogPlugin", "<<<HideView()");
    }

    public void ShowOnlyLoadAnim() {
        HideTapItemView();
        HideHelpView();
        ShowImageView();
        Log.i("LoadingDialogPlugin", "...ShowOnlyLoadAnim()");
    }

    /**
     * Sets claimed so addCredits stops, hides the button, and returns the session count without
     * grouping, for example "30000".
     */
    public String getTaps() {
        claimed = true;
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (tapButton != null) {
                    tapButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        return "" + userTaps;
    }

    public void addCredits() {
        // Taps after RemoveView or getTaps change nothing.
        if (hidden) return;
        if (claimed) return;

        String creditsString = unityActivity.getResources().getString(R.string.loading_credits);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        // The check runs before adding. With 10000 per tap and a limit of 10000000, taps 1 to 1001
        // add credits (the total reaches 10010000), and tap 1002 locks.
        if (creditsFromTaps > limitOfCredits) {
            Log.i("LoadingDialogPlugin", "addCredits() !!!!LIMIT!!!!");

            unityActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (tapButton != null) {
                        tapButton.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // The saved total goes back to 0, and the lock start is saved as a string of epoch
            // milliseconds that isLocked parses. commit writes synchronously.
            editor.putInt(NUM_OF_TAPS_KEY, 0);
            editor.putString(TIME_TAPS_LOCKED, "" + Calendar.getInstance().getTimeInMillis());
            editor.commit();

            tapLocked = true;

            DecimalFormat f = new DecimalFormat("00");
            // The two clock reads are only moments apart, so the countdown shows the full lock,
            // 8:00:00.
            long millisRemaining = Calendar.getInstance().getTimeInMillis() + 28800L * 1000 - Calendar.getInstance().getTimeInMillis();
            long sec = millisRemaining / 1000 % 60;
            long min = millisRemaining / (60 * 1000) % 60;
            long hrs = millisRemaining / (60 * 60 * 1000);
            setRewardText("All Tapped Out: \nGet More in " + hrs + ":" + f.format(min) + ":" + f.format(sec) + " hrs");

        } else {

            // The session count grows by credits here, and saveTapCredits adds the same amount to
            // the saved total.
            userTaps += credits;

            saveTapCredits(editor);

            setRewardText(commaFormat.format(userTaps));
        }
    }

    private void saveTapCredits(SharedPreferences.Editor editor) {
        // A null editor leaves creditsFromTaps unchanged. Otherwise apply writes the new total
        // asynchronously.
        if (editor == null) {
            return;
        }
        creditsFromTaps += credits;
        editor.putInt(NUM_OF_TAPS_KEY, creditsFromTaps);
        editor.apply();
    }

    public boolean isLocked() {
        // No stored lock start means unlocked. A stored value that is not numeric makes
        // Long.parseLong throw.
        String timeLocked = sharedpreferences.getString(TIME_TAPS_LOCKED, null);
        if (timeLocked == null) return false;

        long timeLockedLong = Calendar.getInstance().getTimeInMillis() - Long.parseLong(timeLocked);
        long timeLockedSeconds = timeLockedLong / 1000;
        //28800L = 8 hours
        boolean locked = timeLockedSeconds < 28800L;
        if (locked) {
            millis = Long.parseLong(timeLocked);
        }
        return locked;
    }

    /**
     * Runs on any thread. The text is applied later on the UI thread from the currentText field.
     */
    private void setRewardText(final String currentText) {
        this.currentText = currentText;
        unityActivity.runOnUiThread(new Runnable() {
            public void run() {
                rewardTextView.setText(LoadingDialogPlugin.this.currentText);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tap button counts, and taps while locked are dropped. addCredits applies its
        // own hidden and claimed checks on top of this.
        if (v.getId() == R.id.tap) {
            if (!tapLocked) {
                addCredits();
            }
        }
    }
}
