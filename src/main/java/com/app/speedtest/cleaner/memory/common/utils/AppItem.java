/*
 * App item that takes its title from label instead of the inherited name.
 */
package com.app.speedtest.cleaner.memory.common.utils;

public class AppItem extends common.AppItem {
    public String label;

    @Override
    public String getTitle() {
        return label;
    }
}
