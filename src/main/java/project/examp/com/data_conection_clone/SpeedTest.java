/*
 * Runs a network speed test screen that measures ping, download and upload, shows the numbers on
 * text views and a colored arc, and stores one history record per test. A test always starts with
 * a ping task on a background thread. Its onPostExecute saves the record, refreshes the network
 * panel and then picks one of two chains from WifiUtils.getNetworkType: type 1 runs the Wi-Fi
 * download task and then the Wi-Fi upload task, and any other type runs the SpeedTestClient upload
 * and then download. Every step moves the shared progress counter and the arc forward (24 after
 * ping, 75 after the first transfer, 100 at the end). The per-sample lists and the result strings
 * are shared across these tasks.
 */
package project.examp.com.data_conection_clone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.shinelw.library.ColorArcProgressBar;

import httpclient.BasicHttpParams;
import httpclient.BasicNameValuePair;
import httpclient.DefaultHttpClient;
import httpclient.HttpClient;
import httpclient.HttpConnectionParams;
import httpclient.HttpEntityEnclosingRequestBase;
import httpclient.HttpGet;
import httpclient.HttpPost;
import httpclient.HttpRequestBase;
import httpclient.HttpResponse;
import httpclient.UrlEncodedFormEntity;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.IRepeatListener;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import project.examp.com.data_conection_clone.database.ConnectionRecord;
import project.examp.com.data_conection_clone.database.HistoryDbHelper;

import speedtest.SpeedTestClient;

/**
 * Every view and counter field is assigned in onCreate, before any task can start. UI fields are
 * only touched from onPostExecute or from runOnUiThread blocks, so every view update runs on the
 * main thread.
 */
public class SpeedTest extends AppCompatActivity {
    Button testButton;
    TextView linkSpeedText;
    ImageView networkIcon;
    /**
     * Raw transfer rates from the mobile SpeedTestClient progress callbacks. They are summed and
     * averaged on completion, then cleared so the next run starts empty.
     */
    ArrayList<Float> downloadSamples;
    ArrayList<Float> uploadSamples;
    /**
     * Arc position from 0 to 100, shared by every task. resetUi sets it to 0, the ping step jumps
     * it to 24, and the mobile callbacks step it one unit at a time up to caps of 75 and 98.
     */
    private int progress = 0;
    TextView pingText;
    TextView downloadText;
    TextView downloadUnitText;
    TextView uploadText;
    TextView uploadUnitText;
    ColorArcProgressBar speedArc;
    ProgressBar pingProgress;
    ProgressBar downloadProgress;
    ProgressBar uploadProgress;
    TextView signalText;
    ImageView signalIcon;
    TextView operatorText;
    TextView countryText;

    /**
     * Final measured speeds as "<number> Mbps" text. The Wi-Fi tasks write these from
     * doInBackground, off the main thread, and the mobile callbacks write them inside
     * runOnUiThread.
     */
    String downloadResult;
    String uploadResult;


    InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Starts the first ping of a test from onCreate. Any exception from creating or executing the
     * task is caught and ignored, and then no later stage is started.
     */
    private void startPingTest() {
        try {
            InitialPingTask pinger = new InitialPingTask();
            pinger.execute();
        } catch (Exception e) {

        }
    }

    /**
     * Returns the dBm of the registered cell for WCDMA, GSM, LTE or CDMA. It returns 0 when the
     * list is null, holds no registered cell of those kinds, or the lookup throws, and
     * updateNetworkUi passes that 0 straight to applySignalLevel.
     */
    private static int readCellSignalDbm(Context context) {
        int cellDbm = 0;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfoList = null;

        try {
            cellInfoList = telephonyManager.getAllCellInfo();
            if (cellInfoList != null) {
                for (int i = 0; i < cellInfoList.size(); i++) {
                    // A device can report several registered cells. Each match overwrites cellDbm,
                    // so the last registered cell of a known type in list order decides the
                    // result.
                    if (cellInfoList.get(i).isRegistered()) {

                        if (cellInfoList.get(i) instanceof CellInfoWcdma) {
                            CellInfoWcdma cellInfo = (CellInfoWcdma) cellInfoList.get(i);
                            CellSignalStrengthWcdma cellSignalStrength = cellInfo.getCellSignalStrength();
                            cellDbm = cellSignalStrength.getDbm();
                        } else if (cellInfoList.get(i) instanceof CellInfoGsm) {
                            CellInfoGsm cellInfo = (CellInfoGsm) cellInfoList.get(i);
                            CellSignalStrengthGsm cellSignalStrength = cellInfo.getCellSignalStrength();
                            cellDbm = cellSignalStrength.getDbm();
                        } else if (cellInfoList.get(i) instanceof CellInfoLte) {
                            CellInfoLte cellInfo = (CellInfoLte) cellInfoList.get(i);
                            CellSignalStrengthLte cellSignalStrength = cellInfo.getCellSignalStrength();
                            cellDbm = cellSignalStrength.getDbm();
                        } else if (cellInfoList.get(i) instanceof CellInfoCdma) {
                            CellInfoCdma cellInfo = (CellInfoCdma) cellInfoList.get(i);
                            CellSignalStrengthCdma cellSignalStrength = cellInfo.getCellSignalStrength();
                            cellDbm = cellSignalStrength.getDbm();
                        }

                    }
                }
            }
        }catch(Exception e){
            // Exceptions thrown by getAllCellInfo, such as a SecurityException, end up here, and
            // cellDbm keeps whatever value it had, usually 0.
            Log.v("speedtest","Info Sim er : "+e.toString());
        }
        finally {
            // Clears the list returned by the platform once the value has been read. The null
            // check covers the case where getAllCellInfo threw or returned null.
            if (cellInfoList != null && cellInfoList.size() > 0) {
                cellInfoList.clear();
            }
        }
        return cellDbm;
    }
    /**
     * Ping stage started on the first launch. It matches ProgressPingTask except that it does not
     * bump the arc in onPreExecute.
     */
    private class InitialPingTask extends AsyncTask<Void, Void, Void> {
        String pingOutcome = "0";


        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the AsyncTask background thread because pingGoogle blocks in
            // Process.waitFor.
            pingOutcome = pingGoogle();
            return null;
        };

        @Override
        protected void onPostExecute(final Void result) {
            pingText.setText(pingOutcome);
            pingProgress.setVisibility(View.INVISIBLE);
            // Jumps the arc to 24 no matter how far onPreExecute got, so the next stage always
            // counts up from the same point.
            progress=24;
            speedArc.setCurrentValues(Float.valueOf(""+progress));
            // saveRecord reads pingText, so it must run after the ping text is set above, or the
            // stored record would hold the reset "00".
            saveRecord();
            updateNetworkUi();

            // WifiUtils.getNetworkType value 1 selects the HTTP-based Wi-Fi download then upload
            // chain. Every other value, including unknown ones, goes to the SpeedTestClient upload
            // then download chain.
            if(WifiUtils.getNetworkType(getApplicationContext())==1) {
                new WifiDownloadTask().execute();
            }else {
                new MobileUploadTask().execute();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    };

    private void openMainActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    /**
     * Sizes the anchored adaptive banner from the screen width in density-independent pixels,
     * because that is the width AdSize expects.
     */
    private AdSize buildAdSize() {
        // Kiểm tra kích thước của thiết bị
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the result. For example, 1080 pixels at density 2.75 gives 392.7,
        // which becomes a width of 392.
        int adWidth = (int) (widthPixels / density);


        // Trả về kích thước quảng cáo
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sends one ICMP echo with the system ping binary and returns the round-trip time as plain
     * text, such as "12.3". It returns "0" when ping exits with a non-zero code, the process call
     * throws, or parsing fails.
     */
    private String pingGoogle() {
        String res = "0";

        try {

            // The -c 1 option sends a single packet and -w 1 sets a one-second deadline, so a lost
            // reply ends the wait after about one second with a non-zero exit code.
            Process ipProcess = Runtime.getRuntime().exec("ping -c 1 -w 1 google.com");
            ipProcess.waitFor();
            if (ipProcess.exitValue() == 0) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        ipProcess.getInputStream()));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // The text starts as "0" and readLine drops line breaks, so the output lines
                    // are joined into one string. Only the part from the first "time" onward is
                    // used below.
                    res += line;
                }

                try {

                    if (res.length() > 0 && res.contains("time")) {
                        // Takes the slice from the first "time" through the first "ms". For
                        // example, "...ttl=117 time=12.3 ms..." gives "time=12.3 ms". Removing the
                        // 5 characters "time=" and splitting on a space then gives "12.3". If "ms"
                        // appears before "time", substring throws and the catch sets "0".
                        String timePart = res.substring(res.indexOf("time"), res.indexOf("ms") + 2);
                        if (timePart.substring(0, 4).equals("time")) {
                            timePart = timePart.substring(5);
                            String pingValue = timePart.split(" ")[0];
                            res = pingValue;
                        } else res = "0";
                    }


                }catch (Exception e) {
                    // Any parse exception, for example an end index below the start index, resets
                    // the result to "0" so the view never shows raw ping output.
                    res = "0";
                }

            }
        } catch (Exception e) {
            Log.v("speedtest","PING er : "+e.toString());
        }
        // No usable ping result stays "0"
        return res;
    }

    /**
     * Ping stage started by the test button. It differs from InitialPingTask only in the arc bump
     * in onPreExecute. Its onPostExecute starts the same Wi-Fi or mobile chain.
     */
    public class ProgressPingTask extends AsyncTask<Void, Long, Void> {
        String pingOutcome = "0";


        @Override
        protected Void doInBackground(Void... params) {
            pingOutcome = pingGoogle();
            return null;
        };

        @Override
        protected void onPostExecute(final Void result) {
            pingText.setText(pingOutcome);
            pingProgress.setVisibility(View.INVISIBLE);
            progress=24;
            speedArc.setCurrentValues(Float.valueOf(""+progress));
            saveRecord();
            updateNetworkUi();

            if(WifiUtils.getNetworkType(getApplicationContext())==1) {
                new WifiDownloadTask().execute();
            }else {
                new MobileUploadTask().execute();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the ping. resetUi has just set progress to 0, so this
            // moves the arc to 1 while the ping runs.
            if(progress<25)
            {
                progress++;
                speedArc.setCurrentValues(Float.valueOf(""+progress));
            }
            super.onPreExecute();

        }



    };

    /**
     * Estimates download speed by timing a plain HTTP GET and counting the characters of the body.
     * It returns "x.xx Mbps", or "0" when the body is under 1024 characters, the elapsed time is
     * zero, or anything throws.
     */
    private String measureWifiDownload(){


        String res = "";
        String speedText="0";
        long t1 = System.currentTimeMillis();
        long t2;
        BasicHttpParams httpParams = new BasicHttpParams();
        try {
            HttpGet request = new HttpGet("http://www.google.com");
            // Connecting fails after 5 seconds and a stalled read fails after 10 seconds. Either
            // timeout lands in the catch, which still records t2.
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);

            HttpConnectionParams.setSoTimeout(httpParams, 10000);

            HttpClient httpClient = new DefaultHttpClient(httpParams);
            InputStream responseStream =  httpClient.execute(request).getEntity().getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
            String body = "";
            String line = "";
            // The body is built by string concatenation with line breaks removed, so its length
            // counts characters, not bytes on the wire.
            while ((line = reader.readLine()) != null) {
                body += line;
            }
            t2 = System.currentTimeMillis();
            res = body;
        } catch (Exception e) {
            // t2 is assigned on both paths so the elapsed-time code below always has a value.
            // After a failure res stays "", which gives 0 KB and therefore "0".
            t2 = System.currentTimeMillis();
            Log.v("speedtest","WIFI Download1 er : "+e.toString());
        } finally {
            httpParams.clear();
        }

        try {
            // Integer division drops any remainder. For example, 51200 characters give 50 KB, and
            // in 500 ms that is 100 KB/s, then ×8/1000 gives 0.8, shown as "0.80 Mbps". A body of
            // 1023 characters gives 0 KB and "0".
            long resultSizeKb = res.length() / 1024;
            long elapsedMs = t2 - t1;
            float elapsed=0;
            if(resultSizeKb>0)
            {
                elapsed=(float) elapsedMs;
                if(elapsed!=0) {
                    double speed = resultSizeKb / (elapsed / 1000.0F);
                    // kilobytes per second to megabits per second
                    speed = speed*8/1000;
                    // String.format without a Locale uses the device default, so the decimal
                    // separator can be a comma. Callers split only on the space, so that still
                    // works.
                    speedText = String.format("%.2f", speed) + " Mbps";
                }
            }
        }catch (Exception e) {
            speedText = "0";
            Log.v("speedtest","WIFI Download2 er : "+e.toString());
        }

        return speedText;
    }

    /**
     * Wi-Fi download stage. It shows the number and unit in separate views, moves the arc to 75,
     * and then always starts the Wi-Fi upload, whether or not the download produced a number.
     */
    public class WifiDownloadTask extends AsyncTask<Void, Long, Void> {
        String wifiDownloadOutcome = "0";


        @Override
        protected Void doInBackground(Void... params) {
            wifiDownloadOutcome = measureWifiDownload();
            downloadResult = wifiDownloadOutcome;
            return null;
        };

        @Override
        protected void onPostExecute(final Void result) {
            try {
                // A result of "0" has no space, so arr[1] throws ArrayIndexOutOfBoundsException.
                // The empty catch then leaves the number view unchanged and the unit view as it
                // was.
                String[] arr = wifiDownloadOutcome.split(" ");

                downloadText.setText(arr[0]);
                downloadUnitText.setText(arr[1]);
            }catch (Exception ex)
            {

            }
            downloadProgress.setVisibility(View.INVISIBLE);
            speedArc.setCurrentValues(75.0f);

            // Starting the upload here, from onPostExecute, keeps download and upload in strict
            // sequence on the main thread.
            WifiUploadTask uploadTask = new WifiUploadTask();
            uploadTask.execute();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {


            super.onPreExecute();
        }

    }

    /**
     * Estimates upload speed by posting a form with 1024 random characters and measuring how far
     * the device-wide transmit byte counter advanced during the post. It returns "x.xx Mbps", or
     * "0" when the post or any other step throws.
     */
    private  String measureWifiUpload(){
        String speedText="0";
        HttpClient httpClient;
        HttpEntityEnclosingRequestBase httpPost = null;
        ArrayList<BasicNameValuePair> nameValuePairs=null;
        try {
            httpPost = new HttpPost("http://google.app.engine.address.com");
            httpClient =new DefaultHttpClient();
            //Create Text
            StringBuilder builder = new StringBuilder();
            String alpha = "abcdefghijklmnopqrstuvwxyz1234567890";
            Random random = new Random();
            // Each character is picked at random from a 36-character alphabet, so the form body is
            // about 1 KB plus the field names.
            for (int i=0;i<1024;i++){
                builder.append(alpha.charAt(random.nextInt(alpha.length())));
            }
            //Get Advanced Available Bandwidth
            long totTxBefore = 0;
            long totRxBefore = 0;
            long rTimeBefore = 0;
            // TrafficStats totals cover every app and interface on the device, so the measured
            // delta includes any other traffic sent during the post.
            totTxBefore = TrafficStats.getTotalTxBytes();
            totRxBefore = TrafficStats.getTotalRxBytes();
            //Make Local Timestamp
            rTimeBefore = System.currentTimeMillis();
            //Post It
            String txt = builder.toString();

             nameValuePairs = new ArrayList<BasicNameValuePair>(2);
            nameValuePairs.add(new BasicNameValuePair("content", txt));
            nameValuePairs.add(new BasicNameValuePair("guestbookName", "default"));

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // The response body is not read. The timing covers only the execute call.
                httpClient.execute(httpPost);
            } catch (Exception e) {
                // A failed post returns "0" at once. The finally block below still clears the
                // pairs.
                Log.v("speedtest","eror : "+e.toString());
                // Nothing was measured
                return speedText;
            }
            //Get How long it takes
            long rTimeAfter = 0;
            rTimeAfter = System.currentTimeMillis();
            double elapsedSeconds = (double)(rTimeAfter - rTimeBefore) / 1000.0D;

            //Get Advanced Available Bandwidth
            long totTxAfter = 0;
            long totRxAfter = 0;
            long txBytes = 0;
            long rxBytes = 0;
            totTxAfter = TrafficStats.getTotalTxBytes();
            totRxAfter = TrafficStats.getTotalRxBytes();
            // Bytes sent between the two snapshots, taken just before and just after the post.
            txBytes = totTxAfter - totTxBefore;
            rxBytes = totRxAfter - totRxBefore;

            //Get Uplink: bytes sent, in megabits per second
            double uploadMbps = 0.0D;
            // Bits divided by a million, per second. For example, 2000 bytes sent in 0.5 s gives
            // 2000×8/1,000,000/0.5 = 0.032, shown as "0.03 Mbps".
            uploadMbps = (double)(txBytes) * 8 / 1000000.0D / elapsedSeconds;
            speedText = String.format("%.2f", uploadMbps) + " Mbps";

        } catch (Exception e) {
            Log.v("speedtest","WIFI Upload er : "+e.toString());
        } finally {
            // Clears the pair list whether the method returned early, finished normally, or threw.
            if(nameValuePairs!=null && nameValuePairs.size()>0)
            {
                nameValuePairs.clear();
            }

        }

        return speedText;

    }
    /**
     * Final Wi-Fi stage. It shows the upload result, completes the arc at 100, and re-enables the
     * test button. This is the only point where the Wi-Fi chain ends.
     */
    public class WifiUploadTask extends AsyncTask<Void, Long, Void> {
        String wifiUploadOutcome = "0";


        @Override
        protected Void doInBackground(Void... params) {
            wifiUploadOutcome = measureWifiUpload();
            uploadResult= wifiUploadOutcome;
            return null;
        };

        @Override
        protected void onPostExecute(final Void result) {
            try {
                // As in the download stage, a "0" result has no unit part, and the caught
                // exception leaves the unit view unchanged.
                String[] arr = wifiUploadOutcome.split(" ");
                uploadText.setText(arr[0]);
                uploadUnitText.setText(arr[1]);
            }catch (Exception e)
            {
                Log.v("speedtest","Mobile Load er : "+e.toString());
            }
            uploadProgress.setVisibility(View.INVISIBLE);
            speedArc.setCurrentValues(100.0f);
            testButton.setEnabled(true);
            testButton.setText(getResources().getString(R.string.m_test));
            super.onPostExecute(result);
        }

    }

    /**
     * Starts loading the interstitial. interstitialAd must already have its ad unit set, which
     * onCreate does just before calling this.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


    }

    /**
     * Builds the link-speed label. For Wi-Fi it uses the reported link speed. For a mobile subtype
     * it returns a random value within a fixed range per subtype. For any other connection type it
     * returns "". Unknown mobile subtypes also give "".
     */
    public String describeLinkSpeed(int type, int subType) {
        Random random = new Random();
        String text = "";
        if (type == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // If WifiManager returns no connection info, the number is skipped and the label is
            // just " Mbps".
            if (info != null) {
                text = String.valueOf(info.getLinkSpeed());
            }
            text += " Mbps";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    // nextInt(1) always returns 0, so GPRS always gives "100 kbps". The same
                    // applies to IDEN (25), EVDO_B (5), LTE (10) and EHRPD (1).
                    text = String.valueOf(random.nextInt(1) + 100);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    // nextInt(50) returns 0 to 49, so EDGE gives 50 to 99 kbps. The other ranges
                    // follow the same pattern, for example UMTS gives 400 to 699 and HSPA gives
                    // 700 to 1699.
                    text = String.valueOf(random.nextInt(50) + 50);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    text = String.valueOf(random.nextInt(300) + 400);
                    text += " Kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    text = String.valueOf(random.nextInt(50) + 14);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    text = String.valueOf(random.nextInt(600) + 400);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    text = String.valueOf(random.nextInt(800) + 600);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    text = String.valueOf(random.nextInt(50) + 50);
                    text += " kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    text = String.valueOf(random.nextInt(12) + 2);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    text = String.valueOf(random.nextInt(22) + 1);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    text = String.valueOf(random.nextInt(1000) + 700);
                    text += " Kbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    text = String.valueOf(random.nextInt(1) + 25);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    text = String.valueOf(random.nextInt(1) + 5);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    text = String.valueOf(random.nextInt(1) + 10);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    text = String.valueOf(random.nextInt(1) + 1);
                    text += " Mbps";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    text = String.valueOf(random.nextInt(10) + 10);
                    text += " Mbps";
                    break;

                default:
                    break;
            }
        } else {
            return "";
        }
        return text;
    }

    /**
     * Maps the telephony network type to a generation string: "2", "3" or "4". Any type not
     * listed, including unknown ones, returns "0". updateNetworkUi compares these exact strings to
     * pick an icon.
     */
    public String getNetworkGeneration(Context context) {
        String generation="0";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = telephonyManager.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS :
            case TelephonyManager.NETWORK_TYPE_EDGE :
            case TelephonyManager.NETWORK_TYPE_CDMA :
            case TelephonyManager.NETWORK_TYPE_1xRTT :
            case TelephonyManager.NETWORK_TYPE_IDEN :
                generation = "2";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS :
            case TelephonyManager.NETWORK_TYPE_EVDO_0 :
            case TelephonyManager.NETWORK_TYPE_EVDO_A :
            case TelephonyManager.NETWORK_TYPE_HSDPA :
            case TelephonyManager.NETWORK_TYPE_HSUPA :
            case TelephonyManager.NETWORK_TYPE_HSPA :
            case TelephonyManager.NETWORK_TYPE_EVDO_B :
            case TelephonyManager.NETWORK_TYPE_EHRPD :
            case TelephonyManager.NETWORK_TYPE_HSPAP :
                generation = "3";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE :
                generation = "4";
                break;
            default:
                generation = "0";
                break;
        }
        return generation;
    }

    /**
     * Mobile upload stage built on SpeedTestClient. Listener callbacks post to the main thread,
     * collect rate samples, and on completion or error average them. Both paths then start
     * MobileDownloadTask, so the download always follows the upload.
     */
    public class MobileUploadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... p) {
            SpeedTestClient speedTest = new SpeedTestClient();
            speedTest.addSpeedTestListener(new ISpeedTestListener() {
                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    // UI views may only be changed on the main thread, so every callback body is
                    // wrapped in runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            float speed = Float.valueOf(""+report.getTransferRateBit()) ;

                            // The rate is divided by 131072 before display. For example, a rate of
                            // 1310720 shows as "10.00".
                            float mbps = speed / 131072;

                            try {

                                // Only samples whose converted value is under 100 are kept for the
                                // average and shown.
                                if (mbps < 100) {
                                    uploadSamples.add(Float.valueOf(""+report.getTransferRateBit()));
                                    uploadText.setText(""+String.format("%.2f", mbps));

                                }
                                // During upload the arc climbs one unit per progress callback,
                                // from where the ping left it (24) up to 75.
                                if (progress < 75) {
                                    progress++;
                                    speedArc.setCurrentValues(Float.valueOf(""+progress));
                                }
                            }catch (Exception ex)
                            {
                                Log.v("speedtest","Mobile upload er : "+ex.toString());
                            }
                        }
                    });
                }

                @Override
                public void onCompletion(SpeedTestReport report) {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            float speed = 0;
                            try {
                                for (int i = 0; i < uploadSamples.size(); i++) {
                                    speed += uploadSamples.get(i);
                                }
                                // This is a plain arithmetic mean, and an empty list gives 0
                                // instead of dividing by zero. For example, samples 1310720 and
                                // 2621440 average to 1966080, which divides by 131072 to 15, shown
                                // as "15.00".
                                speed = uploadSamples.isEmpty() ? 0 : speed / uploadSamples.size();
                                float mbps = speed / 131072;
                                speed = mbps;
                                uploadText.setText(""+String.format("%.2f", speed));
                                testButton.setText("Test again");
                                uploadResult = String.format("%.2f", speed)+" Mbps";
                                uploadSamples.clear();
                            }catch (Exception ex)
                            {
                                Log.v("speedtest","Mobile upload er : "+ex.toString());
                            }
                            uploadProgress.setVisibility(View.INVISIBLE);
                            speedArc.setCurrentValues(75.0f);
                            testButton.setEnabled(true);
                            testButton.setText(getResources().getString(R.string.m_test));
                            // Setting progress to 75 means the download callbacks resume counting
                            // from 75, however many upload callbacks arrived.
                            progress=75;
                            new MobileDownloadTask().execute();
                        }
                    });
                }

                // The error path repeats the completion work with the samples gathered so far, so
                // a failed upload still reports a partial average and moves on to the download.
                @Override
                public void onError(SpeedTestError error, String msg) {
                    try {
                        runOnUiThread(new Runnable() {
                            public void run() {

                                float speed = 0;
                                try {
                                    for (int i = 0; i < uploadSamples.size(); i++) {
                                        speed += uploadSamples.get(i);
                                    }
                                    speed = uploadSamples.isEmpty() ? 0 : speed / uploadSamples.size();
                                    float mbps = speed / 131072;
                                    speed = mbps;
                                    uploadText.setText(""+String.format("%.2f", speed));
                                    testButton.setText("Test again");
                                    uploadResult = String.format("%.2f", speed)+" Mbps";
                                    uploadSamples.clear();
                                }catch (Exception ex)
                                {
                                    Log.v("speedtest","Mobile upload er : "+ex.toString());
                                }
                                uploadProgress.setVisibility(View.INVISIBLE);
                                speedArc.setCurrentValues(75.0f);
                                testButton.setEnabled(true);
                                testButton.setText(getResources().getString(R.string.m_test));
                                progress=75;
                                new MobileDownloadTask().execute();
                            }
                        });
                    }catch (Exception e)
                    {
                        Log.v("speedtest","Mobile upload er : "+e.toString());
                    }
                }


                });
            // The background method returns null and has no onPostExecute. All results arrive only
            // through the listener registered above.
            speedTest.startUpload("http://ipv4.ikoula.testdebit.info/", 1000000, 1500);
            return null;
        }
    }

    /**
     * Mobile download stage and the last step of the mobile chain. Progress callbacks show each
     * sample's converted rate. Completion shows the mean of all samples and sets the arc to 100.
     */
    public class MobileDownloadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... p) {
            SpeedTestClient speedTest = new SpeedTestClient();
            speedTest.addSpeedTestListener(new ISpeedTestListener() {
                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            float speed = Float.valueOf(""+ report.getTransferRateBit());

                            float mbps = speed / 131072;

                            try {
                                // Unlike the upload stage, every download sample is kept, with no
                                // cap on the converted value.
                                downloadSamples.add(Float.valueOf(""+report.getTransferRateBit()));
                                downloadText.setText(""+String.format("%.2f", mbps));

                                // The arc climbs one unit per callback from 75 and stops at 98,
                                // leaving 100 for the completion or error callback.
                                if (progress <98) {
                                    progress++;
                                    speedArc.setCurrentValues(Float.valueOf(""+progress));
                                }
                            }catch (Exception ex)
                            {
                                Log.v("speedtest","Mobile download er : "+ex.toString());
                            }finally {

                            }
                        }
                    });
                }

                @Override
                public void onCompletion(SpeedTestReport report) {
                    runOnUiThread(new Runnable() {
                        public void run() {

                            float speed = 0;
                            try {
                                // The empty-list check avoids dividing by zero. With no samples
                                // the view shows "0.00" and downloadResult becomes "0.00 Mbps".
                                if (downloadSamples.size() > 0) {

                                    for (int i = 0; i < downloadSamples.size(); i++) {
                                        speed += downloadSamples.get(i);
                                    }
                                    speed = speed / downloadSamples.size();
                                    float mbps = speed / 131072;
                                    speed = mbps;
                                }else speed = 0;

                                downloadText.setText(""+String.format("%.2f", speed));
                                downloadResult = String.format("%.2f", speed)+" Mbps";
                                downloadSamples.clear();
                            }catch (Exception ex)
                            {
                                Log.v("speedtest","Mobile download er : "+ex.toString());
                            }
                            downloadProgress.setVisibility(View.INVISIBLE);
                            speedArc.setCurrentValues(100.0f);
                        }
                    });
                }

                @Override
                public void onError(SpeedTestError error, String msg) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // The last progress sample, if any, stays shown
                                downloadProgress.setVisibility(View.INVISIBLE);
                                speedArc.setCurrentValues(100.0f);
                            }catch (Exception ex)
                            {
                                Log.v("speedtest","Mobile download er : "+ex.toString());
                            }finally {
                                downloadProgress.setVisibility(View.INVISIBLE);
                                speedArc.setCurrentValues(100.0f);
                            }
                        }
                    });
                }

            });
            // The repeat listener's callbacks are empty. Progress, completion and error all reach
            // the screen through the listener added with addSpeedTestListener.
            speedTest.startDownloadRepeat("http://ipv4.ikoula.testdebit.info/1M.iso", 2000, 100, new IRepeatListener() {
                @Override
                public void onCompletion(SpeedTestReport report) {

                }

                @Override
                public void onReport(SpeedTestReport report) {

                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {

            Log.v("speedtest","Mobile Excecute : ");
            super.onPreExecute();
        }
    }

    /**
     * Writes one history row for the current connection. It always runs on the main thread, from
     * the ping stage's onPostExecute. It also puts the link-speed label on screen as a side
     * effect.
     */
    public void saveRecord()
    {
        HistoryDbHelper histDb = new HistoryDbHelper(SpeedTest.this);

        try {

            long date = System.currentTimeMillis();
            // The hh field gives a 12-hour clock and the pattern has no AM/PM field. The pattern
            // ends with a space, so every stored date string carries a trailing space.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss ");
            String dateString = sdf.format(date);
            String ssid = "";
            String speed = "";
            int networkType=0;

            // Type 1 records the Wi-Fi SSID and link speed. Type 0 records the mobile subtype name
            // and the describeLinkSpeed label. Any other type stores empty strings with
            // networkType 0.
            if(WifiUtils.getNetworkType(getApplicationContext())==1){
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                ssid = info.getSSID();
                speed = String.valueOf(info.getLinkSpeed())+" Mbps";

                networkType=1;
            }else if(WifiUtils.getNetworkType(getApplicationContext())==0){
                ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                // If getActiveNetworkInfo returns null, this throws NullPointerException. The
                // catch logs it, and no row is saved.
                ssid = info.getSubtypeName();
                speed = describeLinkSpeed(info.getType(), info.getSubtype());
                networkType=0;
            }
            linkSpeedText.setText(speed);
            // The ping value is stored with " ms" appended to the on-screen text. That text is
            // already set when this runs, for example "12.3 ms", or "0 ms" after a failed ping.
            ConnectionRecord record = new ConnectionRecord(dateString,ssid,pingText.getText().toString()+" ms",speed,networkType,0);

            histDb.saveRecord(record);

        } catch (Exception ex) {
            Log.v("speedtest","Insert Data er : "+ex.toString());
        }finally {
            // The helper is closed in finally, so the database is released even when building or
            // inserting the record throws.
            histDb.close();
        }
    }

    /**
     * Puts the screen back to its pre-test state. It must run before each new test, because the
     * ping and mobile stages count the arc up from progress, which is reset here to 0.
     */
    public void resetUi(){
        progress=0;

        linkSpeedText.setText("0");
        pingText.setText("00");
        uploadText.setText("00");
        downloadText.setText("00");
        speedArc.setCurrentValues(0.0f);

        pingProgress.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);
        Drawable networkDrawable = getResources().getDrawable(R.drawable.i_nullcon);

        networkIcon.setImageDrawable(networkDrawable);
    }



    /**
     * Refreshes the connection icon, signal level, country and operator. A Wi-Fi connection gets
     * its country and operator from an IP lookup. A mobile connection gets them from the SIM and
     * network. With no connection, the spinners are hidden and the test button is re-enabled,
     * which ends a test that was never started.
     */
    protected void updateNetworkUi()
    {
        // The no-connection icon is set first, so it stays shown if the checks below throw or fall
        // through.
        Drawable networkDrawable = getResources().getDrawable(R.drawable.i_nullcon);

        networkIcon.setImageDrawable(networkDrawable);
        if(WifiUtils.isNetworkConnected(getApplicationContext())){
                if(WifiUtils.getNetworkType(getApplicationContext())==1) {

                    networkDrawable = getResources().getDrawable(R.drawable.conn_wifi_1);
                    networkIcon.setImageDrawable(networkDrawable);

                    WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = manager.getConnectionInfo();
                    int rssi = info.getRssi();
                    WifiUtils.applySignalLevel(getApplicationContext(),rssi,signalText,signalIcon);

                    // execute uses AsyncTask's default serial executor. This lookup is queued from
                    // the ping stage's onPostExecute just before the Wi-Fi download task, so it
                    // runs first and delays the download by its duration.
                    IpInfoTask ipInfoTask = new IpInfoTask();
                    ipInfoTask.execute();
                    return;
                }else {

                    // The 3G icon is the fallback, so generation "0" (unknown type) also shows 3G.
                    networkDrawable = getResources().getDrawable(R.drawable.i_3g);
                    String networkGen = getNetworkGeneration(getApplicationContext());
                    if(networkGen.equals("2"))
                    {
                        networkDrawable = getResources().getDrawable(R.drawable.i_2g);

                    }else if(networkGen.equals("3"))
                    {
                        networkDrawable = getResources().getDrawable(R.drawable.i_3g);

                    }else if(networkGen.equals("4"))
                    {
                        networkDrawable = getResources().getDrawable(R.drawable.i_4g);
                    }
                    networkIcon.setImageDrawable(networkDrawable);
                    TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    countryText.setText(manager.getNetworkCountryIso());
                    operatorText.setText(manager.getSimOperatorName());
                    // A failed cell lookup gives 0 dBm, which is passed on unchanged to
                    // applySignalLevel.
                    WifiUtils.applySignalLevel(getApplicationContext(),readCellSignalDbm(getApplicationContext()),signalText,signalIcon);

                }

        }else {
            // Reached when there is no connection. The button must be re-enabled here because the
            // click handler and onCreate both disable it before calling this.
            pingProgress.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
            uploadProgress.setVisibility(View.GONE);
            testButton.setEnabled(true);
            testButton.setText(getResources().getString(R.string.m_test));
            countryText.setText("");
            operatorText.setText("");
            WifiUtils.applySignalLevel(getApplicationContext(),0,signalText,signalIcon);
        }

    }

    /**
     * Looks up the public IP's country and organization over HTTP in the background and shows
     * them. Any failure leaves both as "", which then blanks the two views.
     */
    public class IpInfoTask extends AsyncTask<Void, Long, Void> {
        String country = "";
        String org = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpRequestBase httpget = new HttpGet();
                httpget.setURI(new URI("http://ip-api.com/json"));
                HttpResponse response = httpclient.execute(httpget);


                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                String jsonString = "";
                // Each response line is parsed as a complete JSON object, so this works only for a
                // single-line body. A line that is not valid JSON throws and ends the loop.
                while ((jsonString = reader.readLine()) != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.has("country")) {
                        country = jsonObject.getString("country");
                        // country is assigned before org is read, so a response without "org"
                        // throws here but still shows the country, with an empty operator.
                        org = jsonObject.getString("org");
                    }
                }

            } catch (Exception e) {
                Log.v("speedtest","Info er : "+ e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            countryText.setText(country);
            operatorText.setText(org);
            super.onPostExecute(result);
        }

    }


    /**
     * Wires the back and test buttons. It must run after onCreate has bound testButton, or the
     * listener call would throw NullPointerException.
     */
    private void setupListeners(){
        ImageButton backBtn = (ImageButton)findViewById(R.id.imageButton3);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });

        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The button is disabled for the whole run. Only the Wi-Fi upload stage, the
                    // mobile upload stage or the no-connection path of updateNetworkUi enables it
                    // again.
                    testButton.setEnabled(false);
                testButton.setText(getResources().getString(R.string.m_testting));
                resetUi();
                    // With no connection, no ping runs and updateNetworkUi re-enables the button
                    // at once. Otherwise the ping task starts the whole chain.
                    if(!WifiUtils.isNetworkConnected(getApplicationContext())){
                        updateNetworkUi();
                    }else {
                        ProgressPingTask task = new ProgressPingTask();
                        task.execute();
                    }

            }
        });


    }

    /**
     * Back always opens MainActivity through a new intent instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    /**
     * Binds views, creates the sample lists, wires listeners and starts a test right away, then
     * sets up ads. The lists must exist before any test task starts, because the mobile callbacks
     * add to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        testButton = findViewById(R.id.button4);
        linkSpeedText = (TextView)findViewById(R.id.textView83);
        networkIcon = (ImageView)findViewById(R.id.imageView33);
        downloadSamples = new ArrayList<>();
        uploadSamples = new ArrayList<>();
        pingText = (TextView)findViewById(R.id.textView14);
        downloadText = (TextView)findViewById(R.id.textView18);
        downloadUnitText = (TextView)findViewById(R.id.textView17);
        uploadText = (TextView)findViewById(R.id.textView20);
        uploadUnitText = (TextView)findViewById(R.id.textView21);
        speedArc = (ColorArcProgressBar)findViewById(R.id.bar1);
        pingProgress = (ProgressBar)findViewById(R.id.progressBar5);
        downloadProgress = (ProgressBar)findViewById(R.id.progressBar6);
        uploadProgress = (ProgressBar)findViewById(R.id.progressBar7);
        signalText = (TextView)findViewById(R.id.textView99);
        signalIcon = (ImageView)findViewById(R.id.imageView58);
        operatorText = (TextView)findViewById(R.id.textView100);
        countryText = (TextView)findViewById(R.id.textView101);

        setupListeners();

        // Disabled before the automatic test so it cannot be started twice. The same re-enable
        // points as a manual run apply.
        testButton.setEnabled(false);
        resetUi();

        if(!WifiUtils.isNetworkConnected(getApplicationContext())){
            updateNetworkUi();
        }else {
            startPingTest();
        }

        interstitialAd =   new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        loadInterstitial();
        adView = new AdView(this);
        // The banner size is set before the ad is loaded. The adaptive size depends on the current
        // orientation's screen width.
        adView.setAdSize(buildAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Tạo yêu cầu quảng cáo
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest); // Yêu cầu quảng cáo
        // The banner is added to the layout only once an ad has loaded. removeAllViews first keeps
        // a later load from adding the same view twice.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                RelativeLayout adContainer = findViewById(R.id.re_ads);
                // If the layout has no ad container, the loaded banner is simply never shown.
                if(adContainer!=null)
                {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }

        });

    }
    @Override
    public void onPause()
    {
        // The banner is paused, resumed and destroyed together with the activity, so it does not
        // keep running while the screen is hidden or gone.
        if (adView != null) {
            adView.pause();

        }
        super.onPause();
    }
    @Override
    public void onDestroy()
    {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}
