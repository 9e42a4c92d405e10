/*
 * Robolectric tests for the battery information, charging status and health screens. setUp fixes
 * BatteryManager properties and posts a sticky ACTION_BATTERY_CHANGED, so each screen opened with
 * open has a battery state from its first read. Later cases send further broadcasts through send,
 * which idles the main looper, and read the views back. Helpers return a TextView's text, the
 * resource id an ImageView's drawable came from, and the value beside a text label.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class BatteryScreensTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        BatteryManager bm = (BatteryManager) Host.context().getSystemService(Context.BATTERY_SERVICE);
        // These three readings appear on screen as "2500 mAh", "-350 mA" and "-420 mA", so the
        // screens divide the property values by 1000.
        shadowOf(bm).setLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_500_000);
        shadowOf(bm).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, -350_000);
        shadowOf(bm).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -420_000);
        // The battery as the system keeps announcing it: a sticky ACTION_BATTERY_CHANGED.
        Host.context().sendStickyBroadcast(battery(150, 200, BatteryManager.BATTERY_PLUGGED_USB,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD));
    }

    /**
     * EXTRA_PRESENT is always true here; the temperature 312 is shown as "31.2°C" (tenths of a
     * degree) and the voltage as "4012 mV". Tests that need a missing or absent battery build
     * their own intent.
     */
    static Intent battery(int level, int scale, int plugged, int status, int health) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /** Opens the screen from its home tile, as the program does. */
    static <T extends Activity> T open(int tile, Class<T> screen) {
        // A fresh home screen each time; clicking the tile only records the intent, which is then
        // used to build the target screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling delivers posted work such as the sticky battery broadcast, so the first readings
        // are on screen before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void send(Intent intent) {
        Host.context().sendBroadcast(intent);
        // The broadcast is queued; idling the main looper hands it to the registered receivers
        // before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int icon(ImageView view) {
        // Gives the drawable's source resource id, so it can be compared with R.drawable
        // constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The reading in the row that a label names. */
    static String besideLabel(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so "Current:" also finds
        // "Average current:"; the exact-equality check below keeps only the real label.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!((TextView) v).getText().toString().equals(label)) continue;
            ViewGroup row = (ViewGroup) v.getParent();
            // The reading is the sibling right after the label inside the same parent layout.
            return ((TextView) row.getChildAt(row.indexOfChild(v) + 1)).getText().toString();
        }
        throw new AssertionError("no label " + label);
    }

    @Test
    public void batteryInfoShowsLevelTemperatureVoltageChargeAndCurrents() {
        Battery_Info screen = open(R.id.imageView34, Battery_Info.class);

        // Level 150 of scale 200 gives 75 %, and that level uses the i_ba_80 icon.
        assertEquals("75 %", text(screen, R.id.textView18));
        assertEquals(R.drawable.i_ba_80, icon(screen.findViewById(R.id.imageView14)));
        assertEquals("31.2°C", text(screen, R.id.textView19));
        assertEquals("4012 mV", text(screen, R.id.textView29));
        assertEquals("2500 mAh", text(screen, R.id.textView33));
        assertEquals("-350 mA", besideLabel(screen, "Average current:"));
        assertEquals("-420 mA", besideLabel(screen, "Current:"));
        // Only the form is checked, because setUp fixes no value for this reading.
        assertTrue(text(screen, R.id.textView30).matches("\\d+ mAh"));
        // The current chart's first data set holds 12 entries once the screen is up.
        assertEquals(12, ((LineChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void levelPercentIsTruncatedAndPicksTheIconBand() {
        Battery_Info screen = open(R.id.imageView34, Battery_Info.class);
        ImageView icon = screen.findViewById(R.id.imageView14);
        // Each case is {level, scale, shown percent, icon}: 199/200 = 99.5 is truncated to 99 and
        // shows i_ba_90; 100/100 shows i_ba_100; 19 shows i_ba_20; 59 shows i_ba_60.
        int[][] cases = {{199, 200, 99, R.drawable.i_ba_90}, {100, 100, 100, R.drawable.i_ba_100},
                {19, 100, 19, R.drawable.i_ba_20}, {59, 100, 59, R.drawable.i_ba_60}};
        for (int[] c : cases) {
            send(battery(c[0], c[1], 0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD));
            assertEquals(c[2] + " %", text(screen, R.id.textView18));
            assertEquals(c[3], icon(icon));
        }
        // A battery change carrying only a level is ignored, so the last shown value, 59 %, stays.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5));  // no battery present
        assertEquals("59 %", text(screen, R.id.textView18));
    }

    @Test
    public void chargingStatusShowsPlugStatusAndCurrents() {
        ChargingStatus screen = open(R.id.imageView36, ChargingStatus.class);

        // "USB" and "Charging" come from the sticky broadcast posted in setUp.
        assertEquals("USB", text(screen, R.id.textView19));
        assertEquals("Charging", text(screen, R.id.textView18));
        assertEquals("-350 mA", besideLabel(screen, "Average current:"));
        assertEquals("-420 mA", besideLabel(screen, "Current:"));
        assertEquals(12, ((LineChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void plugAndStatusNames() {
        ChargingStatus screen = open(R.id.imageView36, ChargingStatus.class);
        // Each case is {plugged, status, plug text, status text}: "not charging" is shown as
        // "Discharging", and an unknown status leaves the previous text in place.
        Object[][] cases = {{BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_FULL, "AC charger", "Full"},
                {BatteryManager.BATTERY_PLUGGED_WIRELESS, BatteryManager.BATTERY_STATUS_NOT_CHARGING, "Wireless charger", "Discharging"},
                {0, BatteryManager.BATTERY_STATUS_UNKNOWN, "Not plugged in", "Discharging"}};  // unknown keeps the last status
        for (Object[] c : cases) {
            send(battery(50, 100, (int) c[0], (int) c[1], BatteryManager.BATTERY_HEALTH_GOOD));
            assertEquals(c[2], text(screen, R.id.textView19));
            assertEquals(c[3], text(screen, R.id.textView18));
        }
    }

    @Test
    public void healthInfoShowsHealthTechnologyAndDevice() {
        Health_Info screen = open(R.id.imageView35, Health_Info.class);

        assertEquals("Good", text(screen, R.id.textView18));
        assertEquals("Li-ion", text(screen, R.id.textView19));
        // Device fields come from Build, not from the battery broadcast.
        assertEquals(Build.MODEL, text(screen, R.id.textView25));
        assertEquals(Build.MANUFACTURER, text(screen, R.id.textView37));
        assertEquals(Build.VERSION.RELEASE, text(screen, R.id.textView52));
    }

    @Test
    public void healthNamesAndNoBatteryToastOnlyForABatteryWithoutPresent() {
        Health_Info screen = open(R.id.imageView35, Health_Info.class);
        String[] names = {"Overheat", "Dead", "Over voltage", "Unspecified failure", "Cold"};
        // Health codes 3 to 7 are the BatteryManager constants for overheat, dead, over voltage,
        // unspecified failure and cold, in the same order as names.
        for (int code = 3; code <= 7; code++) {
            send(battery(50, 100, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, code));
            assertEquals(names[code - 3], text(screen, R.id.textView18));
        }
        // An unknown health code leaves the last name, "Cold", shown.
        send(battery(50, 100, 0, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        assertEquals("Cold", text(screen, R.id.textView18));

        // Plugging in or out is no sign of a missing battery.
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // No toast after power connected or disconnected, even though those intents carry no
        // battery extras.
        assertNull(ShadowToast.getLatestToast());
        // Only a battery change that says the battery is not present raises the toast.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, false));
        assertEquals("No Battery present", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthInfoLetsGoOfItsReceiverWhenDestroyed() {
        // Built directly, without the home tile, because only the receiver's lifecycle is under
        // test.
        ActivityController<Health_Info> screen = Robolectric.buildActivity(Health_Info.class).setup();
        // The receiver instance is taken before destroy so it can be looked for afterwards.
        BroadcastReceiver receiver = screen.get().batteryReceiver;
        screen.destroy();
        // After destroy, no receiver still registered with the application may be that instance.
        for (ShadowApplication.Wrapper w : shadowOf((Application) Host.context()).getRegisteredReceivers()) {
            assertNotSame(receiver, w.getBroadcastReceiver());
        }
    }
}
