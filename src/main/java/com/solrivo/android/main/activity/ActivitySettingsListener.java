/*
 * Routes three kinds of callback from the settings screen back into ActivitySettings. A value
 * change stores the value under one of three keys, chosen by kind, and then refreshes the matching
 * preview in wallpaperFragment. A key event reacts only to the back key. A chosen item stores the
 * value, sets it as the backup schedule on the overlay controller, and then updates the dictionary
 * service.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class ActivitySettingsListener implements listeners.ActivityValueListener, listeners.ActivityKeyListener, callbacks.DriveErrorListener {
    /**
     * Selects the branch in onSettingValueChanged only; onKeyEvent and onItemChosen ignore it.
     */
    public final int kind;
    final ActivitySettings settings;

    @Override
    public final void onSettingValueChanged(int value, int extra) {
        // Kind 0 writes under K11 and kind 1 under k39. Any other kind, such as 2, falls to the
        // default branch, which uses K10 and refreshes the background preview.
        switch (kind) {
            case 0: {
                l_2.S(settings, value, "K11");
                settings.wallpaperFragment.setStatusColor();
                return;
            }
            case 1: {
                l_2.S(settings, value, "k39");
                settings.wallpaperFragment.setTitleColorAndIcons();
                return;
            }
            default:
                l_2.S(settings, value, "K10");
                settings.wallpaperFragment.setBackgroundPreview();
                return;
        }
    }

    @Override
    public final void onKeyEvent(KeyEvent event) {
        try {
            int keyCode = event.getKeyCode();
            // Key code 4 is KeyEvent.KEYCODE_BACK, which calls onSearchBackClick with no view. Any
            // exception is printed and swallowed, so key handling never throws to the caller.
            if (keyCode == 4) {
                settings.onSearchBackClick(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemChosen(int value) {
        l_2.S(settings, value, "b49");
        ActivitySettings.getOverlayController(settings).setBackupSchedule(value);
        DictionaryUtils.updateDictionaryService(settings);
    }

    public ActivitySettingsListener(ActivitySettings settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }
}
