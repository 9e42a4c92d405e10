/*
 * Holds one breadcrumb step: a label and the folder path it opens.
 */
package files;

/**
 * One breadcrumb step: the label shown and the folder it opens.
 */
public class PathItem {
    public String name;
    public String path;

    public PathItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public PathItem(String id, String name, String path) {
        // The id is not kept.
        this(name, path);
    }
}
