// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data.PieData): one pie data set; the value-label setters apply to every data set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<IPieDataSet> dataSets = new ArrayList<>();

    public PieData(IPieDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<IPieDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Any index other than 0 throws here, while the library returns null.
     */
    public IPieDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (IPieDataSet set : dataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (IPieDataSet set : dataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (IPieDataSet set : dataSets) set.setValueTextSize(size);
    }

    public void setValueTypeface(Typeface typeface) {
        for (IPieDataSet set : dataSets) set.setValueTypeface(typeface);
    }
}
