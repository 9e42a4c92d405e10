/*
 * Drives the speed test screen under Robolectric. Each test opens SpeedTest, either with the
 * intent the home tile sends (built by fromHome) or bare. It lets a run finish, then reads the
 * figures from the screen's TextViews and the rows saved in the history database. A Wi-Fi run
 * measures download then upload; a mobile run uploads first, then downloads. Two tests call the
 * Wi-Fi tasks and the mobile socket listeners directly, against a local slow link or hand-made
 * reports, to pin down the units and the rules the shown figures follow.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import host.Host;
import standin.LocalServices;
import project.examp.com.data_conection_clone.WifiUtils;
import project.examp.com.data_conection_clone.database.ConnectionRecord;
import project.examp.com.data_conection_clone.database.HistoryDbHelper;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** Taps a home tile; a tile that asks for location first opens its screen on the grant. */
    static Intent fromHome(int tile, Class<?> screen) {
        // A fresh home screen on each call, so the next started activity is the one this tap
        // caused.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // An intent with no component means the tap did not open the screen directly; granting
        // both location permissions under request code 200 makes the home screen start it, and
        // that second intent is the one checked.
        if (intent.getComponent() == null) {
            home.onRequestPermissionsResult(200, home.locationPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            intent = shadowOf(home).getNextStartedActivity();
        }
        // Fails here if the tile leads anywhere but the expected screen, so callers can use the
        // returned intent as it is.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Intent tileIntent() {
        // Opens SpeedTest with the very intent the home screen sends rather than a bare one.
        return fromHome(R.id.textView34, SpeedTest.class);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static float number(SpeedTest s, int id) {
        // Figures may carry a decimal comma; swapping it for a point lets Float.parseFloat read
        // them, e.g. "12,50" becomes 12.5.
        return Float.parseFloat(text(s.getWindow().getDecorView(), id).replace(',', '.'));
    }

    private static ArrayList<ConnectionRecord> history() {
        // A new helper reads the rows saved so far, so a count taken after a second run includes
        // it.
        return new HistoryDbHelper(Host.context()).loadHistory();
    }

    /** A measured download, and an upload shown below it (the Wi-Fi upload is never shown above the download). */
    private static void assertFigures(SpeedTest s) {
        float download = number(s, R.id.textView18);
        assertTrue(download > 0);
        // Upload must lie strictly between zero and the download, so an upload equal to the
        // download fails too.
        assertTrue(number(s, R.id.textView20) > 0 && number(s, R.id.textView20) < download);
    }

    @Test
    public void wifiRunMeasuresDownloadAndUploadShowsTheNetworkAndSavesEachRun() throws Exception {
        // A Wi-Fi named HomeWifi with a link speed of 144, which the screen must show as "144
        // Mbps".
        Host.wifi("HomeWifi", 144);
        // Bytes already uploaded before the run, so the check below counts only what this run
        // sent.
        long sent = LocalServices.uploadedBytes();
        SpeedTest s = Robolectric.buildActivity(SpeedTest.class, tileIntent()).setup().get();
        View v = s.getWindow().getDecorView();
        // The button is disabled while a run lasts, so its being enabled again marks the end of
        // the run.
        Host.await(() -> s.startButton.isEnabled(), 60);

        // the form of 1024 characters went out before the figure was shown
        assertTrue(LocalServices.uploadedBytes() - sent > 1024);
        assertFigures(s);
        // The network rows echo what the Wi-Fi set up by Host reports, compared as plain strings.
        assertEquals("144 Mbps", text(v, R.id.textView83));
        assertEquals("192.168.1.100", text(v, R.id.textView118));
        assertEquals("02:00:00:00:01:00", text(v, R.id.textView124));
        assertEquals("192.168.1.1", text(v, R.id.textView119));
        assertEquals("86400", text(v, R.id.textView122));
        assertEquals("192.168.1.1", text(v, R.id.textView125));
        assertEquals("-55", text(v, R.id.textView128));
        // -55 dBm lies in the good band, which signalLevelBandsIncludeTheirLowerBound fixes as -51
        // down to -70.
        assertEquals(s.getString(R.string.m_good), text(v, R.id.textView99));
        assertEquals("United States", text(v, R.id.textView101));
        assertTrue(text(v, R.id.textView100).length() > 0);
        // Exactly one row after one run; type 1 marks Wi-Fi (mobile is 0 below), and the ping is
        // stored with its " ms" unit.
        assertEquals(1, history().size());
        assertEquals("144 Mbps", history().get(0).getSpeed());
        assertEquals(1, history().get(0).getType());
        assertEquals(text(v, R.id.textView14) + " ms", history().get(0).getPing());

        // A second tap runs again on the same screen: the button reads m_testting while it lasts,
        // and the end adds a second history row.
        s.startButton.performClick();
        assertEquals(s.getString(R.string.m_testting), s.startButton.getText().toString());
        Host.await(() -> s.startButton.isEnabled(), 60);
        assertEquals(2, history().size());
        assertFigures(s);
    }

    @Test
    public void mobileRunUploadsThenDownloadsAndShowsTheSignal() throws Exception {
        // An LTE connection named "LTE", the name the history row must keep.
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        TelephonyManager phone = (TelephonyManager) Host.context().getSystemService(Context.TELEPHONY_SERVICE);
        // Operator and country set here are what textView100 and textView101 must show once the
        // opening ping is done.
        shadowOf(phone).setSimOperatorName("Carrier");
        shadowOf(phone).setNetworkCountryIso("fr");
        SpeedTest s = Robolectric.buildActivity(SpeedTest.class, tileIntent()).setup().get();
        View v = s.getWindow().getDecorView();
        ImageView icon = v.findViewById(R.id.imageView33);
        // The panel is filled once the ping that opens the run is done.
        Host.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.i_4g, 60);
        assertEquals("Carrier", text(v, R.id.textView100));
        assertEquals("fr", text(v, R.id.textView101));
        // -55 dBm is ASU 29; the screen shows it 7..10 dB lower, in the "good" band.
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-55).build())).build());
        // Changing the signal strength updates the label without a new run.
        assertEquals(s.getString(R.string.m_good), text(v, R.id.textView99));

        // The upload figure is read once the button is enabled; the download is checked only after
        // its progress bar is invisible, and must not be below the upload.
        Host.await(() -> s.startButton.isEnabled(), 60);
        float upload = number(s, R.id.textView20);
        assertTrue(upload > 0);
        Host.await(() -> s.downloadProgressBar.getVisibility() == View.INVISIBLE, 60);
        assertTrue(number(s, R.id.textView18) >= upload);
        // The row keeps the network name given to Host.mobile and type 0 for mobile.
        assertEquals("LTE", history().get(0).getName());
        assertEquals(0, history().get(0).getType());
    }

    @Test
    public void openedAfterTheConnectionDropsTheButtonIsUsable() throws Exception {
        // The intent is taken while Wi-Fi is up, and the connection goes before the screen opens.
        Host.wifi("HomeWifi", 144);
        Intent intent = tileIntent();
        Host.noConnection();
        SpeedTest s = Robolectric.buildActivity(SpeedTest.class, intent).setup().get();
        // With no connection no run starts, so the button stays usable and the ping bar is gone.
        assertTrue(s.startButton.isEnabled());
        assertEquals(View.GONE, s.pingProgressBar.getVisibility());
    }

    @Test
    public void signalLevelBandsIncludeTheirLowerBound() {
        Context context = Host.context();
        TextView label = new TextView(context);
        ImageView icon = new ImageView(context);
        // Each band is probed at its lowest value and one below: -70 is still good, -71 is weak;
        // -50 is excellent, -51 good; 0 dBm falls in the no-signal band.
        int[] dBm = {-50, -51, -70, -71, -80, -81, -100, -101, 0};
        int[] labels = {R.string.m_excellent, R.string.m_good, R.string.m_good, R.string.m_weak, R.string.m_weak,
                R.string.m_very_weak, R.string.m_very_weak, R.string.m_no_signal_all, R.string.m_no_signal_all};
        int[] icons = {R.drawable.strength_lv4, R.drawable.strength_lv3, R.drawable.strength_lv3, R.drawable.strength_lv2,
                R.drawable.strength_lv2, R.drawable.strength_lv1, R.drawable.strength_lv1, R.drawable.strength_lv0, R.drawable.strength_lv0};
        for (int i = 0; i < dBm.length; i++) {
            WifiUtils.applySignalLevel(context, dBm[i], label, icon);
            // The dBm value is the failure message, so a failing case names its input.
            assertEquals(dBm[i] + " dBm", context.getString(labels[i]), label.getText().toString());
            assertEquals(dBm[i] + " dBm", icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * A proxy on a link that answers each request a second after it arrives: a GET with 1000 kB, and
     * a POST after the device's counters have gone 1,000,000 bytes up, as a device sending 1 MB does.
     */
    private static ServerSocket slowLink() throws Exception {
        // Port 0 takes any free loopback port; the backlog of 50 lets connections wait, since the
        // loop serves one socket at a time.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket s = server.accept()) {
                    // ISO-8859-1 maps each byte to one char, so reading Content-Length chars skips
                    // exactly that many body bytes.
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    String request = in.readLine();
                    int length = 0;
                    // Headers end at the empty line; a closed stream yields null here, which
                    // throws and ends the thread like any other exception.
                    for (String h; !(h = in.readLine()).isEmpty(); ) {
                        // "content-length:" is 15 characters, so substring(15) is the value, e.g.
                        // "Content-Length: 1024" gives 1024.
                        if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                    }
                    for (int i = 0; i < length; i++) in.read();
                    // The counter is set after the body is read and before the one-second wait, so
                    // 1,000,000 bytes are counted as sent by the time the answer arrives.
                    if (request.startsWith("POST")) ShadowTrafficStats.setTotalTxBytes(1000000);
                    Thread.sleep(1000);
                    // 1000 × 1024 = 1,024,000 bytes for a GET; any other request gets "ok".
                    byte[] body = (request.startsWith("GET") ? "x".repeat(1000 * 1024) : "ok").getBytes(StandardCharsets.US_ASCII);
                    OutputStream out = s.getOutputStream();
                    // An exact Content-Length with Connection: close marks where the body ends;
                    // the socket closes as the try block exits.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(body);
                    out.flush();
                } catch (Exception e) {
                    // Closing the server socket makes accept throw, so this return is how the
                    // thread stops.
                    return;
                }
            }
        });
        // Daemon, so a thread still blocked in accept does not keep the test JVM running.
        t.setDaemon(true);
        t.start();
        // Points the http.proxyPort property at this server so the tasks' HTTP requests reach it.
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return server;
    }

    private static float mbps(String figure) {
        // Takes the number before the first space, e.g. "7,81 Mbps" gives 7.81.
        return Float.parseFloat(figure.split(" ")[0].replace(',', '.'));
    }

    @Test
    public void wifiFiguresAreMegabitsPerSecond() throws Exception {
        // No connection, so opening the screen starts no run and the tasks below make the only
        // traffic.
        Host.noConnection();
        SpeedTest s = Robolectric.buildActivity(SpeedTest.class).setup().get();
        // Both counters start at zero, so the 1,000,000 set by the proxy is the whole count sent.
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowTrafficStats.setTotalRxBytes(0);
        ServerSocket link = slowLink();
        try {
            // 1000 kB in a second or more is at most 8 Mbps.
            SpeedTest.WifiDownloadTask download = s.new WifiDownloadTask();
            long start = System.currentTimeMillis();
            // doInBackground runs on the test thread, so the time measured around it covers the
            // whole request, one-second wait included.
            download.doInBackground();
            float seconds = (System.currentTimeMillis() - start) / 1000f;
            // The lower bound scales with the elapsed time: if the call took 1.2 s, the figure
            // must lie between 7.9 / 1.2 ≈ 6.58 and 8; the result text is the failure message.
            assertTrue(download.downloadResult, mbps(download.downloadResult) <= 8 && mbps(download.downloadResult) >= 7.9 / seconds);

            // After a 100 Mbps download, 1 MB sent in a second or more is still at most 8 Mbps.
            s.measuredSpeed = 100;
            SpeedTest.WifiUploadTask upload = s.new WifiUploadTask();
            start = System.currentTimeMillis();
            upload.doInBackground();
            seconds = (System.currentTimeMillis() - start) / 1000f;
            assertTrue(upload.uploadResult, mbps(upload.uploadResult) <= 8 && mbps(upload.uploadResult) >= 7.9 / seconds);
        } finally {
            // Runs even when an assertion fails: closing ends the proxy thread, and
            // LocalServices.useAsProxy() is called before the next test.
            link.close();
            LocalServices.useAsProxy();
        }
    }

    private static SpeedTestReport report(double mbps) {
        // The octet rate is mbps × 131072 and the bit rate eight times that, mbps × 2^20;
        // report(4) carries 524288 and 4194304.
        BigDecimal octets = BigDecimal.valueOf(mbps * 131072);
        return new SpeedTestReport(SpeedTestMode.DOWNLOAD, 50, 0, 1, 0, 0, octets, octets.multiply(BigDecimal.valueOf(8)), 1);
    }

    @Test
    public void mobileFiguresSkipUploadBurstsAndNeverShowTheDownloadBelowTheUpload() {
        Host.noConnection();
        SpeedTest s = Robolectric.buildActivity(SpeedTest.class).setup().get();
        View v = s.getWindow().getDecorView();
        ProbeSocketListener upload = new ProbeSocketListener(s);
        // Of two upload samples the 4 is kept and shown, and the jump to 250 is dropped, leaving
        // one sample.
        upload.onProgress(40, report(4));
        upload.onProgress(60, report(250));
        assertEquals("4.00", text(v, R.id.textView20));
        assertEquals(1, s.uploadSamples.size());

        // An upload of 5 for the download rules to be checked against.
        s.uploadSpeed = 5;
        DownloadSocketListener download = new DownloadSocketListener(s);
        // Progress samples of 2 then 4 show 4.00.
        download.onProgress(50, report(2));
        download.onProgress(90, report(4));
        assertEquals("4.00", text(v, R.id.textView18));
        // At completion the shown download rises to 6.00, above the upload of 5, though the
        // samples reached only 4.
        download.onCompletion(report(0));
        assertEquals("6.00", text(v, R.id.textView18));
        // A later sample of 8 is what the next completion shows.
        download.onProgress(50, report(8));
        download.onCompletion(report(0));
        assertEquals("8.00", text(v, R.id.textView18));
        // An error after that shows 7.20, below the 8 but still above the upload.
        download.onError(null, "reset");
        assertEquals("7.20", text(v, R.id.textView18));
    }
}
