/*
 * Passes the tapped TextView's current text, as a String, to OcrCaptureActivity.deliverText.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.view.View;
import android.widget.TextView;

/** A tapped word of the list under the camera is returned as the screen's result. */
final class ClickListener implements View.OnClickListener {
    final OcrCaptureActivity activity;

    ClickListener(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the listener to sit on a TextView; any other view throws here.
        OcrCaptureActivity.deliverText(activity, ((TextView) view).getText().toString());
    }
}
