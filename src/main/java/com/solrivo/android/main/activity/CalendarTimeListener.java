/*
 * Time-picker callback for the settings screen that turns the picked time into a value with
 * ActivitySettings.getPickedTime and hands it to the overlay controller's addWord.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** Adds the picked time as a new word-of-the-day reminder, unless it is already in the list. */
final class CalendarTimeListener implements TimePickerDialog.OnTimeSetListener {
    final ActivitySettings settings;

    CalendarTimeListener(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // The hour and minute arguments go unused; the time is read back from the picker view
        // instead.
        ActivitySettings.getOverlayController(settings).addWord(ActivitySettings.getPickedTime(settings, timePicker));
    }
}
