/*
 * Handles the buttons of OcrCaptureActivity's camera-permission-denied dialogs, with kind choosing
 * the behaviour.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import dialogs.DialogListener;

final class PermissionCallback implements DialogListener {
    public final int kind;
    final OcrCaptureActivity activity;

    @Override
    public final void onPositive() {
        // Kind 0 (offer settings): the positive button opens this app's details screen with
        // request 100 and the negative button finishes. Any other kind: the positive button
        // finishes and the negative button does nothing.
        if (kind != 0) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public final void onNegative() {
        if (kind != 0) {
            return;
        }
        activity.finish();
    }

    public PermissionCallback(OcrCaptureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
