/*
 * Robolectric tests that open the Wi-Fi or mobile signal chart the way a user does, by clicking
 * the home screen's network icon. They then change the faked radio reading through Robolectric
 * shadows and advance the main looper to see what each chart samples. Host.wifi or Host.mobile is
 * called before the chart opens, because fromNetworkIcon asserts which chart class the icon
 * launched. Each test ends by leaving the chart, through the back image or by destroying it, and
 * checks that later readings and looper time no longer change its values.
 */
package project.examp.com.data_conection_clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class SignalChartsTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /** The home screen's network icon opens the chart of the current connection. */
    private static <T extends Activity> ActivityController<T> fromNetworkIcon(Class<T> chart) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imageView6).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails fast when the icon started the other chart, e.g. Host.mobile set up but
        // n_BoostWifi expected; the captured intent is then passed on so the chart gets the extras
        // the home screen sent.
        assertEquals(chart.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(chart, intent).setup();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the span, so idle(1) lets a one-second sampling
        // task fire once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<Entry> points(Activity screen) {
        // Reads the plotted entries of chart1's first data set; getData() is null until the chart
        // has data, so this throws if called before the first plot.
        return ((LineDataSet) ((LineChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0)).getValues();
    }

    private static int icon(Activity screen) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons are
        // compared with R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(R.id.imageView36)).getDrawable()).getCreatedFromResId();
    }

    private static void leave(Activity screen, List<Float> values) {
        screen.findViewById(R.id.imageView11).performClick();
        // Snapshot taken after the back press: values is the activity's live list, so without the
        // copy the assert would compare the list with itself and pass even if sampling went on.
        List<Float> before = Arrays.asList(values.toArray(new Float[0]));
        idle(3);
        assertEquals(before, values);
    }

    @Test
    public void wifiChartStartsWithTheCurrentLevelAndAddsOneSampleEachSecond() {
        Host.wifi("HomeWifi", 144);
        n_BoostWifi screen = fromNetworkIcon(n_BoostWifi.class).get();
        assertTrue(((TextView) screen.findViewById(R.id.textView35)).getText().toString().contains("HomeWifi"));
        assertEquals(R.drawable.conn_wifi_1, icon(screen));
        // The eight-point window is seeded with the current reading when the chart opens, and only
        // the newest slot gets a clock time; the seven older labels are empty.
        assertEquals(Collections.nCopies(8, -55f), screen.signalValues);
        assertEquals(Collections.nCopies(7, ""), screen.timeLabels.subList(0, 7));
        assertTrue(screen.timeLabels.get(7).matches("\\d\\d:\\d\\d:\\d\\d"));

        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        // The new RSSI is what the next sample reads; one second later the window is still eight
        // long and the newest point, index 7, is -70.
        shadowOf(wifi.getConnectionInfo()).setRssi(-70);
        idle(1);
        assertEquals(8, points(screen).size());
        assertEquals(-70f, points(screen).get(7).getY(), 0f);
        leave(screen, screen.signalValues);
    }

    @Test
    public void mobileChartPlotsTheSignalThroughOneListener() {
        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        TelephonyManager phone = (TelephonyManager) Host.context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        ChartMobileSignal screen = fromNetworkIcon(ChartMobileSignal.class).get();
        assertEquals("LTE", ((TextView) screen.findViewById(R.id.textView35)).getText().toString());
        assertEquals(R.drawable.i_4g, icon(screen));
        // The listener registered when the chart opened; the assertSame after two seconds of
        // sampling shows the chart keeps this one listener rather than registering a new one per
        // tick.
        PhoneStateListener listener = shadowOf(phone).getListener();

        // -55 dBm is ASU 29, plotted as measured.
        gsm(phone, -55);
        idle(2);
        assertSame(listener, shadowOf(phone).getListener());
        assertEquals(8, screen.signalValues.size());
        assertEquals(-55f, screen.signalValues.get(7), 0f);
        assertEquals(-55f, points(screen).get(7).getY(), 0f);

        // An LTE-only reading leaves the GSM value unknown: the last known value stays.
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).setRsrp(-100).build())).build());
        idle(1);
        assertEquals(-55f, screen.signalValues.get(7), 0f);
        leave(screen, screen.signalValues);
    }

    private static void gsm(TelephonyManager phone, int rssi) {
        shadowOf(phone).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())).build());
    }

    /** Destroyed without the back buttons (as on rotation), neither chart keeps sampling. */
    @Test
    public void chartsStopWhenDestroyed() {
        Host.wifi("HomeWifi", 144);
        ActivityController<n_BoostWifi> wifiChart = fromNetworkIcon(n_BoostWifi.class);
        // The lifecycle is run down without the back button, so only the activity's own stop or
        // destroy handling can halt sampling; the -70 reading must leave the eight seeded -55
        // values.
        wifiChart.pause().stop().destroy();
        WifiManager wifi = (WifiManager) Host.context().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setRssi(-70);
        idle(2);
        assertEquals(Collections.nCopies(8, -55f), wifiChart.get().signalValues);

        Host.mobile(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        TelephonyManager phone = (TelephonyManager) Host.context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        ActivityController<ChartMobileSignal> mobileChart = fromNetworkIcon(ChartMobileSignal.class);
        gsm(phone, -55);
        idle(1);
        List<Float> before = Arrays.asList(mobileChart.get().signalValues.toArray(new Float[0]));
        mobileChart.pause().stop().destroy();
        // LISTEN_NONE as the shadow's flags shows destroy unregistered the phone listener, so the
        // -75 reading that follows must not reach signalValues.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
        gsm(phone, -75);
        idle(2);
        assertEquals(before, mobileChart.get().signalValues);
    }
}
