/*
 * Tests for the RAM screen. The first fixes available memory at 1 GB through the ActivityManager
 * shadow and reads the total from the host's /proc/meminfo as the screen does. It then compares
 * the shown total, used and available amounts and the progress bar. The second checks formatSize
 * on counts in megabytes.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.BatteryScreensTest.open;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.BatteryScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class Memory_RamTest {

    @Test
    public void showsTotalUsedAndAvailableRamWithTheUsedShare() throws Exception {
        Host.prepare();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1024 × 1024 × 1024 bytes, shown as "1 GB".
        info.availMem = 1024L * 1024 * 1024;
        shadowOf((ActivityManager) Host.context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        long total;   // MB, from the host's own /proc/meminfo as the screen reads it
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first /proc/meminfo line is MemTotal in kB; its second token divided by 1024
            // gives MB, e.g. 16384000 kB → 16000 MB.
            total = Long.parseLong(in.readLine().split("\\s+")[1]) / 1024;
        }

        Memory_Ram screen = open(R.id.imageView107, Memory_Ram.class);
        ProgressBar bar = screen.findViewById(R.id.progressBar);
        Host.await(() -> bar.getVisibility() == View.VISIBLE, 30);
        // Moves the main looper on by 2 seconds so delayed updates posted by the screen have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("1 GB", text(screen, R.id.textView44));
        assertEquals("/ " + Memory_Ram.formatSize(screen, total), text(screen, R.id.textView42));
        // Used memory is the total minus the 1024 MB made available above.
        assertEquals(Memory_Ram.formatSize(screen, total - 1024), text(screen, R.id.textView3));
        // The bar shows the used share as a truncated percent: 16000 MB total gives (14976 × 100 /
        // 16000) = 93.6, so 93.
        assertEquals((int) ((total - 1024) * 100.0 / total), bar.getProgress());
    }

    @Test
    public void sizesInMegabytesTakeTheLargestUnit() {
        // A null context is accepted. 1536 MB = 1.5 GB, 3791 / 1024 ≈ 3.70 → "3.7 GB", and 2 ×
        // 1024 × 1024 MB → "2 TB"; whole values drop the decimal.
        assertEquals("0 MB", Memory_Ram.formatSize(null, 0));
        assertEquals("512 MB", Memory_Ram.formatSize(null, 512));
        assertEquals("1.5 GB", Memory_Ram.formatSize(null, 1536));
        assertEquals("3.7 GB", Memory_Ram.formatSize(null, 3791));
        assertEquals("2 TB", Memory_Ram.formatSize(null, 2 * 1024 * 1024));
    }
}
