/*
 * Data holder for one app row. AppAdapter reads it through getTitle, getIcon and getSubtitle, and
 * it writes checked from the row's check box.
 */
package common;

import android.graphics.drawable.Drawable;

import project.examp.com.data_conection_clone.ListItem;

/**
 * One installed app in a list. The name, icon and size are read through ListItem's getters by
 * the list adapters.
 */
public class AppItem extends ListItem {
    /**
     * Shared with the adapter's check box: the adapter both reads and writes it.
     */
    public boolean checked;
    public Drawable icon;
    public String name;
    /**
     * Already-formatted text; it is shown as the subtitle, and null hides that line.
     */
    public String size;
    public String packageName;

    public AppItem() {
    }

    /**
     * name and checked are set here; size and packageName stay null.
     */
    public AppItem(boolean checked, Drawable icon, String name) {
        this.checked = checked;
        this.icon = icon;
        this.name = name;
    }

    /**
     * checked starts false and size stays null, so rows built this way have no detail line.
     */
    public AppItem(Drawable icon, String name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getSubtitle() {
        return size;
    }
}
