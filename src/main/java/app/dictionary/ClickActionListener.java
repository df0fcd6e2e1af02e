/*
 * Handles long presses for three owners, picked by kind. Kind 0 opens the tagged history row
 * through the hosting DictionaryActivity, kind 1 flips the home action button between search and
 * more modes, and any other value loads the tagged word entry on a background TaskRunner thread.
 * The owner is cast to HistoryFragment, HomeFragment or WordListFragment to match the kind, so a
 * mismatched pair throws ClassCastException. Every branch returns true, so the long press is
 * always consumed.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class ClickActionListener implements View.OnLongClickListener {

    final QuickReturnFragment owner;
    public final int kind;

    public ClickActionListener(QuickReturnFragment host, int action) {
        this.kind = action;
        this.owner = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean useSearchAction;
        switch (this.kind) {
            case 0: {
                try {
                    DictionaryActivity activity = (DictionaryActivity) ((HistoryFragment) this.owner).getActivity();
                    activity.selectItemAt((Integer)v.getTag(), v);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment)this.owner;
                // The value is inverted before it is passed on and used for the icon, so the toast
                // wording follows the value before the press: true before means the button is now
                // the more button.
                useSearchAction = com.google.android.gms.internal.consent_sdk.l_2.q(fragment.getActivity(), "k77", AppConstants.actionButtonDefault);
                com.google.android.gms.internal.consent_sdk.l_2.U(fragment.getActivity(), "k77", !useSearchAction);
                HomeFragment.updateFabIcon(fragment, !useSearchAction);
                if (useSearchAction) {
                    DictionaryUtils.showToast(fragment.getActivity(), 1, "Action button is now more button");
                } else {
                    DictionaryUtils.showToast(fragment.getActivity(), 1, "Action button is now search button");
                }
                return true;
            }

            default: {
                // The row tag is read one entry further on, so tag 4 reads entry 5; a null entry
                // starts no thread.
                WordEntry2 entry = ((WordListFragment)this.owner).wordAdapter.getEntry((Integer)v.getTag() + 1);
                if (entry != null) {
                    try {
                        new Thread(new TaskRunner(11, this, entry)).start();
                    }
                    catch (Exception e) {
                    }
                }
                return true;
            }
        }
    }
}
