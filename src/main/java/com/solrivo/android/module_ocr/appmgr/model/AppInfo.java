/*
 * A value holder for one installed app; every field except selected is fixed at construction.
 * getAppPackage and getPackageName return the same field, as do getAppIcon and getIconUri, so
 * either name of each pair can be used.
 */
package com.solrivo.android.module_ocr.appmgr.model;

import android.net.Uri;

/** An installed app as the app manager lists it; selected marks it for a bulk action. */
public class AppInfo {
    private final String appName;
    private final String appPackage;
    private final String installedOn;
    private final String lastUpdated;
    private final String versionName;
    private final Uri appIcon;
    /**
     * Starts false and is the only field that changes after construction.
     */
    private boolean selected;

    public AppInfo(String appName, String appPackage, String installedOn, String lastUpdated, String versionName, Uri appIcon) {
        this.appName = appName;
        this.appPackage = appPackage;
        this.installedOn = installedOn;
        this.lastUpdated = lastUpdated;
        this.versionName = versionName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getPackageName() {
        return appPackage;
    }

    public String getInstalledOn() {
        return installedOn;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getVersionName() {
        return versionName;
    }

    public Uri getAppIcon() {
        return appIcon;
    }

    public Uri getIconUri() {
        return appIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the flag, so two calls in a row leave it as it was.
     */
    public void toggleSelected() {
        selected = !selected;
    }
}
