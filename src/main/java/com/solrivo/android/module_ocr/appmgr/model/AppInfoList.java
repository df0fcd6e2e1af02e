/*
 * Holds the two app lists and their counts. The getters hand out the live lists, which callers
 * fill, while the counts are separate fields set by hand.
 */
package com.solrivo.android.module_ocr.appmgr.model;

import java.util.ArrayList;
import java.util.List;

/** The installed apps, split into user and system apps, with their counts. */
public class AppInfoList {
    private final List<AppInfo> userApps = new ArrayList<>();
    private final List<AppInfo> systemApps = new ArrayList<>();
    /**
     * Not derived from the lists: a count stays 0 until its setter is called, whatever the list
     * holds.
     */
    private int userAppCount;
    private int systemAppCount;

    public List<AppInfo> getUserApps() {
        return userApps;
    }

    public List<AppInfo> getSystemApps() {
        return systemApps;
    }

    public int getUserAppCount() {
        return userAppCount;
    }

    public void setUserAppCount(int userAppCount) {
        this.userAppCount = userAppCount;
    }

    public int getSystemAppCount() {
        return systemAppCount;
    }

    public void setSystemAppCount(int systemAppCount) {
        this.systemAppCount = systemAppCount;
    }
}
