/*
 * Orders FileItem entries by ascending type value, then by name using String.compareTo. loadFiles
 * gives folders type 0 and files type 1, so folders sort first.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.util.Comparator;

import files.FileItem;

public final class FileComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        FileItem p1 = (FileItem) o1;
        FileItem p2 = (FileItem) o2;
        int result = (int) (p1.type
                - p2.type
        );
        return result == 0 ?
                p1.name.compareTo(p2.name) :
                result;
    }

}
