// Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter.PercentFormatter): a marker; the plain pie chart draws no value labels.
package com.github.mikephil.charting.formatter;

/**
 * This adds nothing to ValueFormatter, while the library's class formats values with a percent
 * sign.
 */
public class PercentFormatter extends ValueFormatter {
}
