package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import speedtest.SpeedTestClient;
import speedtest.TransferTask;

/**
 * Screen that runs a one-off upload test from button8 and returns to MainActivity from button9.
 */
public class Test_Update_connection extends base.BaseActivity {

    public TextView speedTestResultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__update_connection);

        speedTestResultView = findViewById(R.id.textView65);

        findViewById(R.id.button8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SpeedTestTask().execute();
            }
        });
        findViewById(R.id.button9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the transfer off the UI thread. Each click builds a new task with its own client.
     */
    public final class SpeedTestTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            final SpeedTestClient speedTest = new SpeedTestClient();
            // The listener is added before reporting and the upload start, so it receives their
            // callbacks.
            SpeedTestTaskListener listener =  new SpeedTestTaskListener(Test_Update_connection.this);
            speedTest.listeners.add(listener);
            TransferTask task = speedTest.task;
            int reportInterval = speedTest.reportInterval;
            // Start the periodic progress reports once, if an interval is set
            if (reportInterval != -1 && !task.reportingStarted) {
                speedTest.startReportTask(reportInterval);
                task.reportingStarted = true;
            }
            // These timeouts are assigned before upload() is called, so that call runs with them.
            speedTest.socketTimeout = 5000;
            speedTest.setupTimeout = 5000;
            task.upload(1000000, "http://ipv4.ikoula.testdebit.info/");
            return null;
        }
    }

}
