/*
 * Copies the long-pressed view's text to the clipboard and shows a short confirmation toast.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

/** A long-pressed word of the list under the camera is copied. */
final class LongClickListener implements View.OnLongClickListener {
    final OcrCaptureActivity activity;

    LongClickListener(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // The view must be a TextView; the cast fails for any other view.
        DictionaryUtils.copyToClipboard(activity, ((TextView) view).getText());
        DictionaryUtils.showToast(activity, 0, "Copied");
        // Returning true consumes the long press, so the view does not also report a click.
        return true;
    }
}
