// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils.ColorTemplate): a colour set, and createColors as a list.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {
    /**
     * These four values differ from the library's MATERIAL_COLORS.
     */
    public static final int[] MATERIAL_COLORS = {0xFF2E7D32, 0xFFF9A825, 0xFF1565C0, 0xFFC62828};

    public static List<Integer> createColors(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) list.add(c);
        return list;
    }
}
