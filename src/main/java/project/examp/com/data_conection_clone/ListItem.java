/*
 * Holds a title, subtitle and icon for one list row as plain mutable fields with getters and
 * setters; nothing is validated, and every field starts as null.
 */
package project.examp.com.data_conection_clone;

import android.graphics.drawable.Drawable;

public class ListItem {
    private String title;
    private String subtitle;
    private Drawable icon;

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
