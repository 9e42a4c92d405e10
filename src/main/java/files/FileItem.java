/*
 * A plain mutable record shared by adapters and screens. Adapters draw straight from its fields,
 * and selection code flips checked and checkVisible in place, so one instance is both model and
 * selection state. Both constructors drop info; the second also drops state.
 */
package files;

import android.graphics.Bitmap;

/**
 * One entry of the file screens (files, folders, media buckets, junk, trash). type 0 is a folder,
 * 1 a file (media screens put their bucket or row id here). checked is the selection mark and
 * checkVisible shows the check box (selection mode).
 */
public class FileItem {
    public long type;
    public String name;
    /**
     * The entry count that FileEntryAdapter shows for folders; DocumentItem sets it to 1.
     */
    public int count;
    public Bitmap thumb;
    public int checked;
    public int checkVisible;
    public long size;
    public String path;
    public String date;

    public FileItem(long type, String name, String info, int count, Bitmap thumb, int checked, int checkVisible, long size, String path, String date) {
        this.type = type;
        this.name = name;
        this.count = count;
        this.thumb = thumb;
        this.checked = checked;
        this.checkVisible = checkVisible;
        this.size = size;
        this.path = path;
        this.date = date;
    }

    // Trash screen: the 8th value (state) is not used.
    public FileItem(long type, String name, String info, int count, Bitmap thumb, int checked, int checkVisible, int state, long size, String path, String date) {
        this(type, name, info, count, thumb, checked, checkVisible, size, path, date);
    }
}
