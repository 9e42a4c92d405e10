/*
 * Gives a line chart's fill its lower edge: the lowest Y value across all of the chart's data
 * sets.
 */
package formatter;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.Battery_Info;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Fills the screen's line chart down to its lowest value, the bottom of the left axis.
 */
public class BatteryChartFormatter implements IFillFormatter {
    private final LineChart chart;

    /**
     * Takes the activity's chart field at construction, so the chart must exist by then.
     */
    public BatteryChartFormatter(Battery_Info activity) {
        this(activity.chart);
    }

    BatteryChartFormatter(LineChart chart) {
        this.chart = chart;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // The arguments are ignored, so every set fills down to the same line: sets with Y values
        // 40, 35 and 60, 38 all fill to 35. With no entries the result is Float.MAX_VALUE.
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : chart.getData().getDataSets()) {
            // Every data set must be a LineDataSet for this cast.
            for (Entry entry : ((LineDataSet) set).getValues()) {
                min = Math.min(min, entry.getY());
            }
        }
        return min;
    }
}
