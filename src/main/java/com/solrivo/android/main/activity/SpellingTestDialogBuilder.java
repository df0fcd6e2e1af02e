/*
 * Handles the spelling test's two date-filter dialogs. Dialog 6 is a list of ranges, and its
 * chosen index is passed to l_2.S under b62. Dialog 7 reads two date pickers and, when the range
 * checks out, passes 8 under b62 and the from:to bounds under b63. Choosing entry 8 in dialog 6
 * opens dialog 7 through promptDialog, so a custom range replaces the earlier choice only once
 * both dates are accepted. Cancel in either dialog goes to the activity's handleDialogResult.
 */
package com.solrivo.android.main.activity;

import android.widget.DatePicker;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.ContentViewBuilder;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.Calendar;

/**
 * Dialog builder for requests 6 and 7. It keeps the activity and the request code so the callbacks
 * can act on them.
 */
class SpellingTestDialogBuilder extends ContentViewBuilder {
    final ActivitySpellingTest activity;
    /**
     * Only codes 6 and 7 have positive-button handling; every other code does nothing beyond the
     * super call there.
     */
    final int dialogType;

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // The selected index comes from getSelectedIndex() and is passed with the request code.
        int selectedRadioButtonIndex = getSelectedIndex();
        this.activity.handleDialogResult(this.dialogType, selectedRadioButtonIndex);
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        int selectedRadioButtonIndex = getSelectedIndex();
        if (this.dialogType == 6) {
            // Index 8 is the custom range entry
            if (selectedRadioButtonIndex == 8) {
                // Opens the custom from/to dialog instead of storing index 8 directly.
                this.activity.promptDialog(7);
            } else {
                // Any other index, including -1 when nothing is selected, is passed on as it is.
                l_2.S(this.activity, selectedRadioButtonIndex, "b62");
            }
        } else if (this.dialogType == 7) {
            // Reads the pickers from the layout inflated in promptDialog(7); dialogView must still
            // hold that layout.
            DatePicker fromDate = (DatePicker) this.activity.dialogView.findViewById(R.id.date_from);
            Calendar fromCalendar = Calendar.getInstance();
            // Months count from 0 in both DatePicker and Calendar, so getMonth needs no
            // adjustment.
            fromCalendar.set(Calendar.YEAR, fromDate.getYear());
            fromCalendar.set(Calendar.MONTH, fromDate.getMonth());
            fromCalendar.set(Calendar.DAY_OF_MONTH, fromDate.getDayOfMonth());
            // "From" is set to the start of its day and "to" to the end of its day, so picking the
            // same date for both gives a valid one-day range.
            DictionaryUtils.setToStartOfDay(fromCalendar);
            long from = fromCalendar.getTimeInMillis();
            DatePicker toDate = (DatePicker) this.activity.dialogView.findViewById(R.id.date_to);
            // A fresh Calendar keeps the end date independent of the start date's fields.
            Calendar toCalendar = Calendar.getInstance();
            toCalendar.set(Calendar.YEAR, toDate.getYear());
            toCalendar.set(Calendar.MONTH, toDate.getMonth());
            toCalendar.set(Calendar.DAY_OF_MONTH, toDate.getDayOfMonth());
            DictionaryUtils.setToEndOfDay(toCalendar);
            long to = toCalendar.getTimeInMillis();
            if (to < from) {
                DictionaryUtils.showToast(this.activity, 1, "Invalid time range, end date less than start date!!");
                // A rejected range returns before anything is passed to l_2.
                return;
            }
            // Index 8 marks the custom entry. "b63" receives both bounds as epoch milliseconds
            // joined by a colon.
            l_2.S(this.activity, 8, "b62");
            // b62 receives 8 before b63 receives the range. For example, bounds 1000 and 5000
            // become the text 1000:5000.
            l_2.T(this.activity, "b63", new StringBuilder().append(from).append(":").append(to).toString());
        }
    }

    /**
     * themeResId goes to ContentViewBuilder, and dialogType stays fixed for the life of this
     * builder.
     */
    SpellingTestDialogBuilder(ActivitySpellingTest spellingTest, int themeResId, int dialogType) {
        super(themeResId);
        this.activity = spellingTest;
        this.dialogType = dialogType;
    }
}
