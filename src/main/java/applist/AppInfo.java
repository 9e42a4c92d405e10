/*
 * Row model for the update list whose title joins the name with the installed and store version
 * strings.
 */
package applist;

/**
 * An installed app with its version and the newer store version found for it.
 */
public class AppInfo extends common.AppItem {
    public String appName;
    public String versionName;
    public String latestVersion;

    @Override
    public String getTitle() {
        // For example, Maps, 1.0 and 1.2 give "Maps  1.0 > 1.2", with two spaces after the name. A
        // null field prints as null.
        return appName + "  " + versionName + " > " + latestVersion;
    }
}
