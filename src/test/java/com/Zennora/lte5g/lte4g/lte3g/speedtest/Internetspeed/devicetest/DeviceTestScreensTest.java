/*
 * Opens each device-test screen from its home tile and checks what it does to the emulated
 * hardware. It covers the torch of camera "0", the screen colour cycle, the per-finger circles on
 * TouchHandle, the vibrator, and the ring volume and ringtone. Hardware is set up through
 * Robolectric shadows before a screen opens. Icons are told apart by the drawable resource they
 * were made from.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.devicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class DeviceTestScreensTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        Host.wifi("HomeWifi", 144);
        context = Host.context();
    }

    /** Opens a device test from its home tile, as the home screen does. */
    private <T extends Activity> T openFromTile(int tile, Class<T> screen) {
        // No permission step here, unlike SpeedTestTest.fromHome: the tile must start the screen
        // straight away, and the same intent is then used to build it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int iconOf(ImageView view) {
        // getCreatedFromResId gives the resource the shown drawable came from, so icons are
        // compared as R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void flashTogglesTheTorchOfTheFirstCameraAndSwitchesItOffOnLeaving() throws Exception {
        // The camera feature, a camera with flash and its registration under "0" are all in place
        // before the screen opens.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", camera);

        Test_Flash flash = openFromTile(R.id.re_flash, Test_Flash.class);
        // Each tap toggles the torch and its icon together.
        flash.torchButton.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.i_cam_on, iconOf(flash.torchButton));
        flash.torchButton.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(R.drawable.i_cam_off, iconOf(flash.torchButton));

        // Torch left on, then back: leaving must turn it off and go to MainActivity.
        flash.torchButton.performClick();
        flash.onBackPressed();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flashWithoutCameraSaysSo() {
        // No camera feature is set here, so the screen reports the missing camera in a toast.
        openFromTile(R.id.re_flash, Test_Flash.class);
        assertEquals("Device has no camera!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenPaintsTheSevenColoursInTurnAndWraps() {
        Test_Screen screen = openFromTile(R.id.re_screen, Test_Screen.class);
        View area = screen.findViewById(R.id.re_screen);
        // Eight taps over seven colours; the eighth matching the first shows the cycle wraps.
        int[] seen = new int[8];
        for (int i = 0; i < 8; i++) {
            area.performClick();
            seen[i] = ((ColorDrawable) area.getBackground()).getColor();
        }
        int[] expected = {0xffff2338, 0xffaa23ff, 0xff2338ff, 0xff23ffbe, 0xff52ff23, 0xffffdd23, 0xffff7623, 0xffff2338};
        for (int i = 0; i < 8; i++) assertEquals("tap " + (i + 1), expected[i], seen[i]);
    }

    @Test
    public void touchScreenDrawsACirclePerFingerAndTheCount() {
        Test_Touch_Screen touch = openFromTile(R.id.re_touch, Test_Touch_Screen.class);
        // find walks the view tree to the TouchHandle.
        TouchHandle handle = find(touch.getWindow().getDecorView(), TouchHandle.class);
        int[] at = new int[2];
        // Events go in at window coordinates offset by the handle's position, so the circles come
        // back in the handle's own coordinates: x 20 for the first finger, y 250 for the second.
        handle.getLocationInWindow(at);
        float[][] two = {{at[0] + 20, at[1] + 30}, {at[0] + 160, at[1] + 250}};
        touch.dispatchTouchEvent(TouchHandleTest.event(MotionEvent.ACTION_DOWN, new float[][]{two[0]}));
        // Pointer index 1 goes down while finger 0 stays, giving two pointers.
        touch.dispatchTouchEvent(TouchHandleTest.event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), two));

        // The recorder keeps what the handle draws: two circles, the second with radius exactly
        // 150, and the finger count as the first text.
        Recorder canvas = new Recorder();
        handle.draw(canvas);
        assertEquals(2, canvas.circles.size());
        assertEquals(20f, canvas.circles.get(0)[0], 0.5f);
        assertEquals(250f, canvas.circles.get(1)[1], 0.5f);
        assertEquals(150f, canvas.circles.get(1)[2], 0f);
        assertEquals("Number fingers: 2", canvas.texts.get(0));
    }

    @Test
    public void vibrationRunsTwoSecondsOrStopsAndStopsOnLeaving() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        Test_Vibr vibr = openFromTile(R.id.re_vib, Test_Vibr.class);
        // A tap starts a 2000 ms vibration; the second tap stops it before then.
        vibr.vibrationButton.performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(2000L, shadowOf(vibrator).getMilliseconds());
        assertEquals(R.drawable.i_vibaration_o, iconOf(vibr.vibrationButton));
        vibr.vibrationButton.performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(R.drawable.i_vibaration_off, iconOf(vibr.vibrationButton));

        // Vibrating again, then imageButton8 leaves the screen, and the vibration must stop.
        vibr.vibrationButton.performClick();
        vibr.findViewById(R.id.imageButton8).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void volumeSetsTheRingVolumeAndPlaysTheDefaultRingtone() throws Exception {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume 3 before the screen opens; the bar must start there.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // A 5000 ms duration registered for the default ringtone's source gives the shadow media
        // player something to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, tone), new ShadowMediaPlayer.MediaInfo(5000, 0));

        Test_Volume volume = openFromTile(R.id.re_volume, Test_Volume.class);
        SeekBar bar = volume.findViewById(R.id.mySeekBar);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), bar.getMax());
        assertEquals(3, bar.getProgress());
        // A finger drags the upright bar from its foot to its top.
        View root = volume.getWindow().getDecorView();
        // The bar's parent is the track touched; its height being greater than its width shows the
        // bar stands upright.
        View track = (View) bar.getParent();
        int[] at = new int[2];
        track.getLocationInWindow(at);
        float x = at[0] + track.getWidth() / 2f;
        // Down one pixel above the track's foot, ten moves up to its top, then up at the top: the
        // ring volume must end at the bar's maximum.
        root.dispatchTouchEvent(TouchHandleTest.event(MotionEvent.ACTION_DOWN, new float[][]{{x, at[1] + track.getHeight() - 1}}));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(TouchHandleTest.event(MotionEvent.ACTION_MOVE,
                    new float[][]{{x, at[1] + track.getHeight() * (1 - step / 10f)}}));
        }
        root.dispatchTouchEvent(TouchHandleTest.event(MotionEvent.ACTION_UP, new float[][]{{x, at[1]}}));
        assertTrue(track.getHeight() > track.getWidth());
        assertEquals(bar.getMax(), audio.getStreamVolume(AudioManager.STREAM_RING));

        // The speaker icon toggles the ringtone and its own icon.
        volume.volumeIcon.performClick();
        assertTrue(volume.ringtone.isPlaying());
        assertEquals(R.drawable.i_speaker_o, iconOf(volume.volumeIcon));
        volume.volumeIcon.performClick();
        assertFalse(volume.ringtone.isPlaying());
        assertEquals(R.drawable.i_speaker_off, iconOf(volume.volumeIcon));
    }

    /**
     * Depth-first search in child order, returning the first view of the type or null when none is
     * found.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A canvas that keeps what is drawn on it. */
    static class Recorder extends Canvas {
        /**
         * Each circle is kept as {cx, cy, radius}.
         */
        final List<float[]> circles = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        /**
         * Only circles and text are overridden; any other drawing goes to Canvas itself.
         */
        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles.add(new float[]{cx, cy, radius});
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }
}
