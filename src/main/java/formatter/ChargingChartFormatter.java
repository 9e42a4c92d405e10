/*
 * Builds the charging screen's chart formatter from the chart the ChargingStatus activity holds,
 * styled like the battery chart.
 */
package formatter;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723.ChargingStatus;

/**
 * The charging chart's fill, as on the battery chart.
 */
public class ChargingChartFormatter extends BatteryChartFormatter {

    public ChargingChartFormatter(ChargingStatus activity) {
        super(activity.chart);
    }
}
