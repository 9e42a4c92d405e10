package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.util.Comparator;

import files.FileItem;

/**
 * Orders by type, so folders (type 0) precede files (type 1), then by case-sensitive name.
 */
public class TrashFileComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FileItem fileItem1 = (FileItem) o1;
        FileItem fileItem2 = (FileItem) o2;
        int i = (int) (fileItem1.type - fileItem2.type);
        if (i != 0) {
            return i;
        } else {
            return fileItem1.name.compareTo(fileItem2.name);
        }
    }
}
