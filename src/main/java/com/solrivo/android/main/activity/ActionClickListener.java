/*
 * Handles clicks for several screens with one listener type, where actionId picks which activity
 * host is cast to and what a click does. Cases 1 and the default read an Integer position from the
 * clicked view's tag. Case 6 does nothing. Case 4 is the only one that catches failures.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class ActionClickListener implements View.OnClickListener {
    final AppCompatActivity host;
    public final int actionId;


    public ActionClickListener(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.host = activity;
    }

    public void onClick(View view) {

        // Each case casts host to its own activity class, so the listener must be built with a
        // host of that class, or the cast throws ClassCastException. Only case 4 catches that.
        switch (actionId) {

            case 0:
                ActivityDBType.refresh((ActivityDBType) host);
                break;

            case 1:

                // The tag holds a zero-based index, and the toast shows it one-based, so tag 0
                // reads "Item 1 is set".
                int index = ((Integer) view.getTag()).intValue();

                Activity activity = (ActivitySettingListItem) host;

                DictionaryUtils.showToast(activity, 1, "Item " + (1 + index) + " is set");
                l_2.S(activity, index, "k95");

                // The screen closes right after the choice is passed on, so one tap both picks an
                // item and leaves.
                activity.finish();
                break;

            case 2:
                ActivitySpellingTest.onLetterTyped((ActivitySpellingTest) host, view);
                break;
            case 3:

                ((BottomSheetActivity) host).dismissDialog();
                break;

            case 4:
                try {
                    DBhandlerActivity x = (DBhandlerActivity) host;
                    x.onDrawerItemClick(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case 5:

                DictionaryActivity.openSuggestionTypeScreen((DictionaryActivity) host);
                break;

            case 6:
                break;

            default:
                SuggestionTypeActivity suggestionScreen = (SuggestionTypeActivity) host;

                // While firstLoad is true, taps only show a toast, so the selection cannot change
                // during loading.
                if (suggestionScreen.firstLoad.get()) {
                    DictionaryUtils.showToast(suggestionScreen, 1,
                            "Please wait while laoding suggestions");
                } else {
                    // Update the selection and store it.
                    int position = ((Integer) view.getTag()).intValue();
                    // Unlike case 1, this tag is one-based: tag 1 selects adapter index 0, and the
                    // same index 0 is passed along with suggestionType.
                    suggestionScreen.adapter.selectIndex(position - 1);

                    l_2.S(suggestionScreen, position - 1, suggestionScreen.suggestionType);
                }
        }
    }
}
