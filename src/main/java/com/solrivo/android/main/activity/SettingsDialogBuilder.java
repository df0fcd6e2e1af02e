/*
 * Turns the choice from one of ActivitySettings' option dialogs into a call to l_2.S under a fixed
 * name, then refreshes the fragment that shows that option. The selected index is read once after
 * the super call and then either replaced by a default, mapped to another value, or passed on as
 * it is. displayFragment, suggestionFragment and wallpaperFragment are the three fragments that
 * get refreshed. Options 33 and 34 together keep timeunit, time and timetotal in step. Option 38
 * leads into option 37 to form a two-step date-range flow.
 */
package com.solrivo.android.main.activity;

import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.ContentViewBuilder;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.Calendar;

/**
 * Builder for the settings dialogs; optionId picks which key the dialog's value k goes under and
 * which fragment method runs afterwards.
 */
public class SettingsDialogBuilder extends ContentViewBuilder {

    /**
     * Provides the context, the three fragments and dateRangeView that the cases read.
     */
    final ActivitySettings activity;
    /**
     * Fixed at construction, so one builder serves exactly one option for the life of its dialog.
     */
    final int optionId;

    SettingsDialogBuilder(ActivitySettings activity, int styleId, int optionId) {
        super(styleId);
        this.activity = activity;
        this.optionId = optionId;
    }

    /**
     * Runs super.onPositiveActionClicked first, then handles the value by optionId; an id with no case here (4, 8–16,
     * 18–25) gets nothing beyond super.onPositiveActionClicked.
     */
    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        // Read once, after the super call; individual cases may overwrite it before using it.
        int k = getSelectedIndex();

        switch (optionId) {
            case 0:
                // A negative k is replaced by 5 here, and by 8 in options 5, 6, 31 and 32; options
                // 7, 17, 26–30, 35 and 36 pass k on even when negative.
                if (k < 0) {
                    k = 5;
                }
                // The names do not follow the case order: nouns use K18, verbs K19, adverbs K20
                // and adjectives K21, so check the name when editing a case.
                l_2.S(activity.getApplicationContext(), k, "K18");
                // In every case the l_2.S call comes before the fragment refresh.
                activity.displayFragment.updateMaxNoun();
                break;
            case 1:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "K19");
                activity.displayFragment.updateMaxVerb();
                break;
            case 2:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "K21");
                activity.displayFragment.updateMaxAdjective();
                break;
            case 3:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "K20");
                activity.displayFragment.updateMaxAdverb();
                break;
            case 5:
                if (k < 0) {
                    k = 8;
                }
                // The synonym and antonym names use a lowercase k (k32, k33, and k34, k35 below).
                // The strings are passed as written, so the case of the letter matters.
                l_2.S(activity.getApplicationContext(), k, "k32");
                activity.displayFragment.updateMaxSynonym();
                break;
            case 6:
                if (k < 0) {
                    k = 8;
                }
                l_2.S(activity.getApplicationContext(), k, "k33");
                activity.displayFragment.updateMaxAntonym();
                break;
            case 7:
                l_2.S(activity.getApplicationContext(), k, "K28");
                // This is the only case that refreshes suggestionFragment.
                activity.suggestionFragment.updateWordLimit();
                break;
            case 17:
                l_2.S(activity.getApplicationContext(), k, "b14");
                // k goes both to l_2.S and straight to setSortOrder, so the fragment receives the
                // raw index even when it is -1.
                activity.wallpaperFragment.setSortOrder(k);
                break;
            case 26:
                // The wallpaper counts mirror the display ones under other names: K7 for
                // adjectives, K6 for adverbs, K5 for verbs and K24 for nouns.
                l_2.S(activity.getApplicationContext(), k, "K7");
                activity.wallpaperFragment.setMaxAdjective();
                break;
            case 27:
                l_2.S(activity.getApplicationContext(), k, "K6");
                activity.wallpaperFragment.setMaxAdverb();
                break;
            case 28:
                l_2.S(activity.getApplicationContext(), k, "K8");
                // Margin indices go to K8 for the top margin and K9 for the bottom.
                activity.wallpaperFragment.setMarginTop();
                break;
            case 29:
                l_2.S(activity.getApplicationContext(), k, "K9");
                activity.wallpaperFragment.setMarginBottom();
                break;
            case 30:
                // Key K12 gets k plus the fitTextSize result for this sample text, not k alone.
                l_2.S(activity.getApplicationContext(), k
                        + DictionaryUtils.fitTextSize(activity.getApplicationContext(), "destroy completely; damage irreparably;"), "K12");
                activity.wallpaperFragment.setTitleSizes();
                break;
            case 31:
                if (k < 0) {
                    k = 8;
                }
                l_2.S(activity.getApplicationContext(), k, "k34");
                activity.wallpaperFragment.setMaxSynonym();
                break;
            case 32:
                if (k < 0) {
                    k = 8;
                }
                l_2.S(activity.getApplicationContext(), k, "k35");
                activity.wallpaperFragment.setMaxAntonym();
                break;
            case 33:
                // Maps index to seconds per unit: 0 gives 1, 1 gives 60, 2 gives 3600, and any
                // other index gives 0.
                k = (k == 0 ? 1 : (k == 1 ? 60 : (k == 2 ? 3600 : 0)));
                // The mapped value is passed, not the index.
                l_2.S(activity, k, "timeunit");
                // The label follows the value read back from "timeunit" (default 1), not k.
                k = l_2.t(activity, 1, "timeunit");
                // Only 1 and 60 have their own labels, so any other value read back, 3600
                // included, shows the hour label.
                if (k == 1) {
                    TextView btn = ((TextView) activity.findViewById(R.id.btn_unit));
                    btn.setText(activity.getString(R.string.second));
                } else if (k == 60) {
                    TextView btn = ((TextView) activity.findViewById(R.id.btn_unit));
                    btn.setText(activity.getString(R.string.minute));
                } else {
                    TextView btn = ((TextView) activity.findViewById(R.id.btn_unit));
                    btn.setText(activity.getString(R.string.hour));
                }
                // recompute the total interval from unit and count
                int unit = l_2.t(activity.wallpaperFragment.getActivity(), 1, "timeunit");
                int time = l_2.t(activity.wallpaperFragment.getActivity(), 10, "time");
                // "timetotal" is unit times count; for example minutes (60) with the default count
                // 10 gives 600.
                l_2.S(activity.wallpaperFragment.getActivity(), unit * time, "timetotal");
                break;
            case 34:
                // The count is the index plus one, so index 0 gives 1 and the count is never 0
                // when k is non-negative.
                l_2.S(activity, ++k, "time");
                activity.wallpaperFragment.setEveryTimeText();
                activity.wallpaperFragment.setEveryTimeText();
                // k is reused to hold the unit read back from timeunit, which defaults to 1.
                k = l_2.t(activity, 1, "timeunit");
                // For example, index 4 gives a count of 5, and with the unit at 60 timetotal
                // becomes 300.
                l_2.S(activity, k * l_2.t(activity, 10, "time"), "timetotal");
                break;
            case 35:
                l_2.S(activity.getApplicationContext(), k, "K5");
                activity.wallpaperFragment.setMaxVerb();
                break;
            case 36:
                l_2.S(activity.getApplicationContext(), k, "K24");
                activity.wallpaperFragment.setMaxNoun();
                break;
            case 38:
                // Index 8 leads to the date-range dialog (option 37), which stores 8 only after it
                // gets a valid range.
                if (k == 8) {
                    activity.showOptionsDialog(37);
                    break;
                } else {
                    // Every index other than 8, including -1, goes to k102 and to setTimeFrame as
                    // it is.
                    l_2.S(activity, k, "k102");
                    activity.wallpaperFragment.setTimeFrame(k);
                    break;
                }
            case 37:
                // Option 37 ignores k and reads both pickers from dateRangeView, which must still
                // hold the date-range layout of this dialog.
                DatePicker picker = (DatePicker) activity.dateRangeView.findViewById(R.id.date_from);

                // Calendar.getInstance() starts at the current moment, and only the date fields
                // are replaced. Months count from 0 in both DatePicker and Calendar, so getMonth
                // is passed through unchanged.
                Calendar calendar = Calendar.getInstance();

                calendar.set(Calendar.YEAR, picker.getYear());
                calendar.set(Calendar.MONTH, picker.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
                // The start date counts from the beginning of its day and the end date to the end
                // of its day, so picking the same day for both is a valid range.
                DictionaryUtils.setToStartOfDay(calendar);

                long f = calendar.getTimeInMillis();
                picker = (DatePicker) activity.dateRangeView.findViewById(R.id.date_to);
                // A fresh Calendar is used for the end date, so nothing set on the start date
                // carries over.
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, picker.getYear());
                calendar.set(Calendar.MONTH, picker.getMonth());
                calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
                DictionaryUtils.setToEndOfDay(calendar);

                long t = calendar.getTimeInMillis();

                // A reversed range stores nothing and leaves the earlier choice in place.
                if (t < f) {
                    DictionaryUtils.showToast(activity, Toast.LENGTH_LONG, "Invalid time range, end date less than start date!!");
                } else {
                    // Stores 8 and both bounds together, so k102 is 8 only when k103 and k104 hold
                    // a checked range.
                    l_2.S(activity, 8, "k102");
                    // The long millisecond bounds go to l_2.R, while the int 8 went to l_2.S.
                    l_2.R(f, activity, "k103");
                    l_2.R(t, activity, "k104");
                    // The fragment is given 8 directly, the same value just passed under k102.
                    activity.wallpaperFragment.setTimeFrame(8);
                }
                break;
            case 39:
                // The basic-word options 39 to 43 default to 5 like options 0 to 3. Their names
                // are a28 for verbs, a27 for nouns, a29 for adjectives, a30 for adverbs and a31
                // for the relevant words.
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "a28");
                activity.displayFragment.updateBasicVerb();
                break;
            case 40:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "a27");
                activity.displayFragment.updateBasicNoun();
                break;
            case 41:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "a29");
                activity.displayFragment.updateBasicAdjective();
                break;
            case 42:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "a30");
                activity.displayFragment.updateBasicAdverb();
                break;
            case 43:
                if (k < 0) {
                    k = 5;
                }
                l_2.S(activity.getApplicationContext(), k, "a31");
                activity.displayFragment.updateBasicRelevant();
                break;
        }
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        // Cancel only runs the super call, so no option passes anything on.
        super.onNegativeActionClicked(dialog);
    }
}
