// Stand-in for an MPAndroidChart runnable under its obfuscated name (g4.a_2), posted to a LineChart: redraws it.
package g4;

import com.github.mikephil.charting.charts.LineChart;

public class a_2 implements Runnable {
    private final LineChart chart;

    public a_2(LineChart chart) {
        this.chart = chart;
    }

    public void run() {
        chart.invalidate();
    }
}
