/*
 * Reads b's time before a's, so a file stamped 200 sorts before one stamped 100; a missing file
 * reads 0 and goes last.
 */
package helper;

import java.io.File;
import java.util.Comparator;

import files.FileItem;

/**
 * Newest download first, by the file's modification time.
 */
public class DownloadComparator implements Comparator<FileItem> {
    @Override
    public int compare(FileItem a, FileItem b) {
        return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
    }
}
