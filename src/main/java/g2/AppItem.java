/*
 * An app row titled with its name, with a subtitle of version and size joined by two spaces.
 */
package g2;

public class AppItem extends common.AppItem {
    public String appName;
    public String version;

    @Override
    public String getTitle() {
        return appName;
    }

    @Override
    public String getSubtitle() {
        return version + "  " + size;
    }
}
