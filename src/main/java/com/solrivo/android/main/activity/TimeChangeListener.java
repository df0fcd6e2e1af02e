/*
 * When the user confirms the picker, the time for reminder row index is read back through
 * ActivitySettings.getPickedTime and stored with the overlay controller's updateWord.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** Changes the word-of-the-day reminder at row index to the picked time. */
final class TimeChangeListener implements TimePickerDialog.OnTimeSetListener {
    final ActivitySettings settings;
    final int index;

    TimeChangeListener(ActivitySettings settings, int index) {
        this.settings = settings;
        this.index = index;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        ActivitySettings.getOverlayController(settings).updateWord(index, ActivitySettings.getPickedTime(settings, timePicker));
    }
}
