/*
 * Runs jobs for DictionaryActivity, with taskId choosing the job. Most jobs read or write the
 * activity's fields directly: itemIndex, pager, the tab presenters, pendingSearchWord and
 * hasPendingSearch. Cases 0, 2 and 4 do their own work first and then post a follow-up step to the
 * UI thread with runOnUiThread. That step is either MultiTaskRunnable code 12 or UiActionRunnable
 * codes 22 and 23, and each receives this runnable.
 */
package com.solrivo.android.main.activity;

import com.tithi.android.kannada.R;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import app.dictionary.HistoryFragment;
import app.dictionary.HomeFragment;
import adapters.BaseWordAdapter;

final class DictionaryTaskRunnable implements Runnable {
    final DictionaryActivity activity;
    public final int taskId;

    public DictionaryTaskRunnable(DictionaryActivity _dictionaryActivity, int taskId) {
        this.taskId = taskId;
        this.activity = _dictionaryActivity;
    }


    public void run() {

        // The case order is not numeric. Any taskId outside 0 to 6 falls to the default branch.
        switch (taskId) {

            case 0:

                try {
                    // The title is the app name plus a fixed suffix. It is set on the UI thread
                    // through MultiTaskRunnable code 12. A failure while building or posting it is
                    // only logged.
                    String actionBarTitle = activity.getString(R.string.app_name);
                    actionBarTitle += " - List Attached";

                    activity.runOnUiThread(new MultiTaskRunnable(12, this, actionBarTitle));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 5:

                // itemIndex moves forward only while speech is active. Otherwise this run changes
                // nothing.
                if (DictionaryActivity.isSpeaking(activity)) {

                    // itemIndex is one-based and wraps to 1 past the last item. With size 3 it
                    // runs 1, 2, 3, 1, and scroll positions are 0, 1, 2, 0.
                    activity.itemIndex++;

                    // When no presenter is current, itemIndex has already been incremented but is
                    // neither wrapped nor spoken.
                    BaseWordAdapter presenter = activity.getCurrentPresenter();
                    if (presenter != null) {
                        if (activity.itemIndex > presenter.getSize()) {
                            activity.itemIndex = 1;
                        }

                        int index = activity.itemIndex - 1;

                        // Only the favorites, history and log tabs scroll. On any other tab the
                        // word is still spoken, just without scrolling.
                        if (activity.pager.getCurrentItem() == DictionaryActivity.TAB_FAVORITES) {
                            activity.favoritePresenter.scrollTo(index);
                        } else if (activity.pager.getCurrentItem() == DictionaryActivity.TAB_HISTORY) {
                            activity.historyPresenter.scrollTo(index);
                        } else if (activity.pager.getCurrentItem() == DictionaryActivity.TAB_LOG_VIEW) {
                            activity.logPresenter.scrollTo(index);
                        }

                        DictionaryActivity.speakCurrentWordStatic(activity);

                    }

                }

                break;


            case 4:
                // Back up the user words
                DictionaryUtils.backupUserWords(activity, activity.wordDatabase);

                // Continue on the UI thread
                activity.runOnUiThread(new UiActionRunnable(this, 23));

                break;

            case 2:

                // This call completes before step 22 is posted, so the UI step runs after it.
                l_2.U(activity, "a42", true);

                // Continue on the UI thread
                activity.runOnUiThread(new UiActionRunnable(this, 22));

                break;

            case 1:

                try {
                    activity.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 3:
                // A null fragment means there is nothing to update, and the task ends.
                HistoryFragment historyFragment = activity.getCurrentTabPresenter();

                if (historyFragment != null) {
                    historyFragment.updateVisibleRange();
                }

                break;

            case 6:

                try {
                    if (activity.pendingSearchWord != null) {
                        // The pending word is passed together with hasPendingSearch as the second
                        // argument.
                        activity.searchPresenter.updateQuery(activity.pendingSearchWord, activity.hasPendingSearch);
                        // Clearing after use makes a pending query apply once. hasPendingSearch is
                        // reset even when no query was pending.
                        activity.pendingSearchWord = null;
                    }

                    // The banner refreshes only when the word database is open and searchPresenter
                    // is set.
                    if (activity.wordDatabase != null) {
                        HomeFragment homeFragment = activity.searchPresenter;
                        if (homeFragment != null) {
                            homeFragment.refreshBanner();
                        }
                    }
                    // If updateQuery throws, the catch skips both resets, so pendingSearchWord and
                    // hasPendingSearch keep their values for the next run.
                    activity.hasPendingSearch = false;


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Any unlisted taskId draws the background tiles, which then set up the drawer.
            default:
                activity.createBackgroundTiles();
                break;
        }
    }
}
