package com.zendalix.apenglishliteratureprep.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zendalix.apenglishliteratureprep.R;
import com.zendalix.apenglishliteratureprep.utilities.Functions;

/**
 * Shows the splash layout for 2 seconds, then replaces the task with HomeActivity if the app is
 * still in the foreground.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("howmany", "onResume: howmany");
        // "1" marks the splash as resumed; the delayed runnable checks for it.
        Functions.setPrefData("matchCode","1",SplashScreenActivity.this);
        // Each call posts its own runnable and none is cancelled; the first that finds "1" opens
        // HomeActivity and sets "2", so the others open nothing.
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("howmany", "onPause: howmany");
        // "3" keeps a pending runnable from opening HomeActivity while the app is in the
        // background.
        Functions.setPrefData("matchCode","3",SplashScreenActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("howmany", "onDestroy: howmany");
    }

    private void init() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("howmany", "run: howmany");
                // only leave the splash while it is still in the foreground
                if ("1".equals(Functions.getPrefData("matchCode",SplashScreenActivity.this))){
                          Functions.setPrefData("matchCode","2",SplashScreenActivity.this);
                          // Clearing the task stops Back from returning to the splash.
                          startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));}
            }
        }, 2000);
    }
}
