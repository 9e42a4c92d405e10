package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.util.Comparator;

import filemanager.FileItem;

public final class FileComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        FileItem nt1 = (FileItem) o1;
        FileItem nt2 = (FileItem) o2;
        // Folders (type 0) sort before files. Within a type, names are compared case-sensitively.
        int results = (int) (nt1.type - nt2.type);
        if (results == 0) {
            results = nt1.name.compareTo(nt2.name);
        }
        return results;
    }
}
