/*
 * Fills in what a scan result does not supply: type 1, count 1, unchecked, and check box hidden.
 */
package files;

import android.graphics.Bitmap;

/** A file found by the document and archive scans. */
public class DocumentItem extends FileItem {

    public DocumentItem(String name, String info, Bitmap thumb, long size, String path, String date) {
        super(1, name, info, 1, thumb, 0, 0, size, path, date);
    }
}
