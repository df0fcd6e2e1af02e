/*
 * Saves a time chosen in a TimePickerDialog and shows it in the display settings. The hour and
 * minute arguments are not used; the time is read back from the picker through getPickedTime. It
 * is stored under key, then shown in the displayFragment text view at index after reformatDate
 * converts it from HH:mm to hh:mm aa, so 14:30 would read 02:30 PM.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    
    final int index;
    
    final String key;
    
    final ActivitySettings settings;

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        String pickedTime = ActivitySettings.getPickedTime(this.settings, timePicker);
        l_2.T(this.settings, this.key, pickedTime);
        this.settings.displayFragment.setTextViewText(this.index, DictionaryUtils.reformatDate(pickedTime, "HH:mm", "hh:mm aa"));

    }

    TimeSetListener(ActivitySettings activitySettings, String str, int i) {
        this.settings = activitySettings;
        this.key = str;
        this.index = i;
    }
}
