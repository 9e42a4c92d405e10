/*
 * An app entry with icon, name and package, all kept by common.AppItem.
 */
package helper;

import android.graphics.drawable.Drawable;

public class AppItem extends common.AppItem {
    public AppItem(Drawable icon, String name, String packageName) {
        super(icon, name, packageName);
    }
}
