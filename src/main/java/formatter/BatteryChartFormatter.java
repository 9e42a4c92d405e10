package formatter;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.Battery_Info;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IFillFormatter;

import i4.f_2;
import i4.h_2;

/**
 * Fills the screen's line chart down to its lowest value, the bottom of the left axis.
 */
public class BatteryChartFormatter implements IFillFormatter {
    private final LineChart chart;

    public BatteryChartFormatter(Battery_Info activity) {
        this(activity.chart);
    }

    BatteryChartFormatter(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public float getFillLinePosition(m4.d_2 dataSet, LineChart lineChart) {
        float min = Float.MAX_VALUE;
        for (h_2 set : chart.getData().i) {
            for (f_2 entry : set.o) {
                min = Math.min(min, entry.y);
            }
        }
        return min;
    }
}
