/*
 * Exit confirmation screen. Exit ends the task's activities, while Cancel and back both lead to
 * the home screen through openMainActivity.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import helper.AdManager;

/**
 * Exit confirmation shown by the home screen's back key: Exit closes every screen of the app, Cancel
 * (or back) opens the home screen again.
 */
public class ExitApp extends base.BaseActivity {
    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_exit_app);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                finishAffinity();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
    }

    /**
     * Home is started before this screen finishes, so the exit prompt does not stay in the back
     * stack under it.
     */
    public void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
