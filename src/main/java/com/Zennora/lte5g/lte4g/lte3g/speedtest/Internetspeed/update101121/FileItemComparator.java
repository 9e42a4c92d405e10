/*
 * Comparator that orders FileItem entries by the lastModified time of the file at each path.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.io.File;
import java.util.Comparator;

import files.FileItem;

/** Newest first, by the file's modification time. */
public class FileItemComparator implements Comparator<FileItem> {
    @Override
    public int compare(FileItem first, FileItem second) {
        // The arguments are swapped to get descending order. A missing file reports 0, so it sorts
        // after every existing one.
        return Long.compare(new File(second.path).lastModified(), new File(first.path).lastModified());
    }
}
