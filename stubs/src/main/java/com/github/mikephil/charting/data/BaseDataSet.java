// Stand-in for MPAndroidChart's BaseDataSet and DataSet (com.github.mikephil.charting.data): the entries and colours; value labels and the axis side are not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet {
    private List<T> values;
    private List<Integer> colors = new ArrayList<>();

    /**
     * The label is dropped and a null list stays null, so getEntryCount then throws, while the
     * library keeps the label and swaps null for an empty list.
     */
    public BaseDataSet(List<T> values, String label) {
        this.values = values;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors = ColorTemplate.createColors(colors);
    }

    // The change notice, value labels and the axis side: the plain drawing reads the entries when it draws and needs none of the rest.
    public void notifyDataSetChanged() {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }
}
