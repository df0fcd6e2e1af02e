/*
 * Permission callback that sends the user to this app's system details screen. It starts that
 * screen for result with the activity's permission request code, so the outcome returns to
 * APPManaagerActivity; cancelling does nothing.
 */
package com.solrivo.android.module_ocr.appmgr.activity;

import android.content.Intent;
import android.net.Uri;

import callbacks.PermissionCallback;

public final class AppSettingsPermissionCallback implements PermissionCallback {
    @Override
    public final void openSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent,APPManaagerActivity.getPermissionRequestCode(activity));
       
    }

    @Override
    public final void onCancelled() {
    }

    final APPManaagerActivity activity;

    AppSettingsPermissionCallback(APPManaagerActivity activity) {
        this.activity = activity;
    }
};
