/*
 * Shows a splash screen with an animated dot indicator while an interstitial ad loads, then opens
 * MainActivity with the extra "dir" set to "0". A background thread updates the loading text every
 * 100 ms through setText, which posts each change to the UI thread. Once the ad loads,
 * startLoading runs a 500 ms countdown whose finish calls showInterstitial; that shows the ad if
 * it is ready, or requests again and restarts the countdown. Closing the ad, failing to load it,
 * or leaving the app through it finishes this activity and opens the main screen. onPause cancels
 * the countdown, and onResume restarts it with the time left while mIsInProgress is set.
 */
package com.teltezo.allmalayalamnewspapers.ActivityClass;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity  extends AppCompatActivity {
    /**
     * Serves both as the countdown length that startLoading passes in and as the tick interval, in
     * milliseconds.
     */
    private static final long TIMER_LENGTH = 500;
    private InterstitialAd interstitial;
    private CountDownTimer mCountDownTimer;
    /**
     * True from loadAgain until the countdown finishes; onResume reads it to decide whether to
     * restart the countdown.
     */
    private boolean mIsInProgress;
    /**
     * Remaining time from the latest tick, so a countdown resumed after a pause continues from
     * that point instead of starting over.
     */
    private long mTimerMilliseconds;


    /**
     * Any earlier timer is cancelled first, so two countdowns never run together and call
     * showInterstitial twice.
     */
    private void createTimer(long milliseconds) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(milliseconds, TIMER_LENGTH) {
            @Override
            public void onTick(long millisUnitFinished) {
                mTimerMilliseconds = millisUnitFinished;
            }

            @Override
            public void onFinish() {
                // Cleared before the ad is shown, so a later onResume does not start another
                // countdown.
                mIsInProgress = false;
                showInterstitial();
            }
        };
    }

    /**
     * The state is set before the timer starts, so a pause at any point leaves onResume the values
     * it needs to restart.
     */
    private void loadAgain(long milliseconds) {
        mIsInProgress = true;
        mTimerMilliseconds = milliseconds;
        createTimer(milliseconds);
        mCountDownTimer.start();
    }

    @Override
    public void onPause() {
        // Cancelling stops onFinish from showing the ad while the activity is in the background;
        // mIsInProgress stays set, so onResume picks the countdown up again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInProgress) {
            loadAgain(mTimerMilliseconds);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        // Runs 40 steps of 100 ms, about four seconds: count 0 to 900 shows one dot, 1000 to 1900
        // two, 2000 to 2900 three, and 3000 to 3900 four.
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                int count=0;
                while (count < 4000) {
                    try {
                        sleep(100);
                        // For example, count 1500 falls in the second range and shows two dots.
                        if (count >= 0 && count < 1000) {
                            setText(".");
                        } else if (count >= 1000 && count < 2000) {
                            setText("..");
                        } else if (count >= 2000 && count < 3000) {
                            setText("...");
                        } else if (count >= 3000) {
                            setText("....");

                        }
                        count+=100;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt ends the animation loop instead of letting it continue.
                        break;
                    }
                }
            }
        };
        splashTread.start();

        interstitial = new InterstitialAd(SplashActivity.this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Leaving the app through the ad has already opened the list.
                if (isFinishing()) {
                    return;
                }
                finish();
                    Intent gotoMain = new Intent( SplashActivity.this,MainActivity.class);
                    gotoMain.putExtra("dir", "0");
                    startActivity(gotoMain);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                finish();
                Intent gotoMain = new Intent( SplashActivity.this,MainActivity.class);
                gotoMain.putExtra("dir", "0");
                startActivity(gotoMain);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app from the ad already finishes this activity and opens the main
                // screen, which is why onAdClosed checks isFinishing first.
                super.onAdLeftApplication();
                finish();
                Intent gotoMain = new Intent( SplashActivity.this,MainActivity.class);
                gotoMain.putExtra("dir", "0");
                startActivity(gotoMain);
            }

            @Override
            public void onAdLoaded() {
                // A loaded ad is not shown at once; it starts the countdown, and the ad is shown
                // when the countdown finishes.
                startLoading();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }


        });
    }


    /**
     * Called from the background thread, so the change is posted to the UI thread, where views may
     * be changed; the text view is looked up again on each call.
     */
    private void setText(final CharSequence text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView splash=findViewById(R.id.loading_text);
                splash.setText(text);
            }
        });
    }

    /**
     * When the ad is not ready, this falls back to startLoading, so showing is retried each time
     * the countdown runs out until the ad has loaded.
     */
    private void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            startLoading();
        }
    }

    /**
     * A new ad is requested only when the current one is not loaded, but the countdown is
     * restarted with TIMER_LENGTH either way.
     */
    private void startLoading() {
        if (!interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

        loadAgain(TIMER_LENGTH);
    }
}
