/*
 * Orders file entries by their numeric type, so a type 0 entry sorts before a type 1 entry, and
 * breaks ties by name with case-sensitive String.compareTo.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import java.util.Comparator;

import files.FileItem;

@SuppressWarnings("ALL")
public class EntryComparator implements Comparator<Object> {
    public int compare(Object arg0, Object arg1) {
        FileItem left = (FileItem) arg0;
        FileItem right = (FileItem) arg1;
        int result = (int) (left.type - right.type);
        if (result == 0) {
            return left.name.compareTo(right.name);
        } else {
            return result;
        }
    }
}
