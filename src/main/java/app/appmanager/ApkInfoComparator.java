package app.appmanager;

import com.solrivo.android.module_ocr.appmgr.adapters.ApkInfoExtractor;

import java.util.Comparator;

import com.solrivo.android.module_ocr.appmgr.model.AppInfo;

/**
 * @noinspection ALL
 */
public final class ApkInfoComparator implements Comparator {
    public final int sortOrder;

    public ApkInfoComparator(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Sort order 0 sorts by name A to Z. Every other value, including negatives, sorts Z to A.
     * Both arguments must be AppInfo, or the cast throws ClassCastException.
     */
    @Override
    public final int compare(Object object1, Object object2) {
        switch(this.sortOrder) {
            case 0 -> {
                AppInfo fileEntry = (AppInfo)object1;
                AppInfo fileEntry2 = (AppInfo)object2;
                return ApkInfoExtractor.compareByNameAsc(fileEntry, fileEntry2);
            }
            default -> {
                AppInfo fileEntry = (AppInfo)object1;
                AppInfo fileEntry2 = (AppInfo)object2;
                return ApkInfoExtractor.compareByNameDesc(fileEntry, fileEntry2);
            }
        }
    }
}
