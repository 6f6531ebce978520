/*
 * Splash screen that leads to MainV2Activity, either straight after an app-open ad attempt or
 * after a five-second countdown. It decides between the two from the flags that MyApplication last
 * copied from AppOpenAdManager. In every path, navigation happens inside the ad completion
 * callback, so a shown ad is closed before the main screen opens.
 */
package com.az.launchernoki.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CrashReporter;

import com.az.launchernoki.MyApplication;
import com.az.launchernoki.R;

public class FirstScreenActivity extends AppCompatActivity {

    /**
     * Kept only so onDestroy can cancel the countdown, and stays null in the immediate-ad branch.
     */
    private CountDownTimer timer;

    public FirstScreenActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Application application = getApplication();
        // Without MyApplication there is no ad flow, so the splash moves on at once.
        if (!(application instanceof MyApplication)) {
            CrashReporter.getInstance().logMessage("Failed to cast application to MyApplication.");
            navigateToMainActivity();
            return;
        }

        MyApplication myApplication = (MyApplication) application;
        // Takes the immediate path only when the copied flags say a load was started and no ad is
        // showing; any other state, including the initial false and false, runs the countdown.
        if (!myApplication.isAdShowing && myApplication.isAdLoading) {
            myApplication.showAdIfAvailable(FirstScreenActivity.this, this::onShowAdComplete);
        } else {
            // Runs for 5000 ms and ticks every 1000 ms; ticks only log, and all the logic sits in
            // onFinish.
            timer = new CountDownTimer(5 * 1000L, 1000L) {
                public void onFinish() {
                    CrashReporter.getInstance().logMessage("onFinish");
                    Application application = getApplication();
                    if (!(application instanceof MyApplication)) {
                        navigateToMainActivity();
                        return;
                    }
                    MyApplication myApplication = (MyApplication) application;
                    // If an ad is already showing, the timer does not navigate; it waits another
                    // five seconds for the ad to close.
                    if (!myApplication.isAdShowing) {
                        // With no fresh ad this callback runs at once and navigates; otherwise it
                        // runs after the ad closes or fails.
                        myApplication.showAdIfAvailable(FirstScreenActivity.this, () -> {
                            CrashReporter.getInstance().logMessage("onShowAdComplete V2");
                            navigateToMainActivity();
                        });
                    } else {
                        start();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished counts down from about 5000 toward 0 in 1000 ms steps.
                    CrashReporter.getInstance().logMessage("onTick:" + millisUntilFinished);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash that is left or rotated away opens nothing later; a recreated one starts its own timer.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Completion callback for the immediate-ad branch.
     */
    private void onShowAdComplete() {
        CrashReporter.getInstance().logMessage("onShowAdComplete V1");
        navigateToMainActivity();
    }

    /**
     * Starts MainV2Activity and finishes this activity, so back does not return to the splash.
     */
    public void navigateToMainActivity() {
        Intent intent = new Intent(this, MainV2Activity.class);
        startActivity(intent);
        finish();
    }

}
