/*
 * Mode 0 stores text as the tag of both the share and open views inside shareTranslateFileLayout,
 * so both carry the same value. Any other mode shows text in updatedText.
 */
package com.solrivo.android.main.activity;

import com.tithi.android.kannada.R;

final class SubtitleUiUpdater implements Runnable {
    final ActivitySubtitle activity;
    final String text;
    public final int mode;

    public SubtitleUiUpdater(ActivitySubtitle activity, String text, int mode) {
        this.activity=activity;
        this.text=text;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.shareTranslateFileLayout.findViewById(R.id.share).setTag(text);
                activity.shareTranslateFileLayout.findViewById(R.id.open).setTag(text);
                break;
            default:
                activity.updatedText.setText(text);
                break;
        }
    }
}
