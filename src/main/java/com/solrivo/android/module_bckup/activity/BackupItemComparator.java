/*
 * Sorts backup entries by one of four keys fixed when the comparator is built. Mode 0 compares
 * names, ignoring case. Mode 1 compares timestamps, mode 2 sizes, and any other mode counts, each
 * with larger values first. compare casts both arguments to backup.BackupEntry and hands them to
 * compareItems, so any other element type throws ClassCastException.
 */
package com.solrivo.android.module_bckup.activity;

import java.util.Comparator;

// Custom comparator for arranging items in various
// ways
final class BackupItemComparator implements Comparator {

    public final int order;

    public BackupItemComparator(int mode) {
        order = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {

        // Every branch makes the same call, and compareItems does the real switching on order.
        switch (order) {
            case 0:
                return compareItems((backup.BackupEntry) o1, (backup.BackupEntry) o2);
            case 1:
                return (compareItems((backup.BackupEntry) o1, (backup.BackupEntry) o2));
            case 2:
                return compareItems((backup.BackupEntry) o1, (backup.BackupEntry) o2);
            default:
                return compareItems((backup.BackupEntry) o1, (backup.BackupEntry) o2);
        }
    }

    public final int compareItems(backup.BackupEntry o1, backup.BackupEntry o2) {
        int res = 0;
        switch (order) {
            case 0:
                return o1.getName().compareToIgnoreCase(o2.getName());
            case 1:
                // Returns the opposite sign to get descending order. For timestamps 5 and 9 this
                // gives 1, so the entry with 9 sorts first; equal values leave res at 0.
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    res = 1;
                } else if (o1.getTimestamp() > o2.getTimestamp()) {
                    res = -1;
                }
                break;
            case 2:
                if (o1.getSize() < o2.getSize()) {
                    res = 1;
                } else if (o1.getSize() > o2.getSize()) {
                    res = -1;
                }
                break;
            default:
                // This default branch also takes negative and out-of-range modes.
                if (o1.getCount() < o2.getCount()) {
                    res = 1;
                } else if (o1.getCount() > o2.getCount()) {
                    res = -1;
                }
        }

        return res;
    }
}
