/*
 * Callback object for DictionaryTabFragment: on a data change it rebuilds the owner's alphabet
 * lists, and on a selected column and text pair it asks the owner's DictionaryActivity to load
 * suggestions with a query built from them.
 */
package app.dictionary;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapters.PairSelectionListener;
import listeners.DriveFileListener;

final class WordSearchListener implements DriveFileListener, PairSelectionListener {
   final DictionaryTabFragment owner;

   @Override
   public final void onDataChanged() {
      // No list yet means nothing to rebuild; failures while rebuilding are printed, not thrown.
      if(this.owner.recyclerView != null) {
         try {
            this.owner.setupAlphabetLists();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public final void onPairSelected(String column, String text) {
      DictionaryActivity activity = (DictionaryActivity)this.owner.getActivity();
      DictionaryActivity limitSource = (DictionaryActivity)this.owner.getActivity();
      // Selects distinct values of the column that contain the escaped text, capped at the
      // activity's maxSuggestions.
      activity.loadSuggestionCursor("select distinct " + column + " from words where " + column + " like '%" + DictionaryUtils.escapeSql(text) + "%,' or " + column + " like '%" + DictionaryUtils.escapeSql(text) + "%'  limit " + limitSource.maxSuggestions);
   }

   public WordSearchListener(DictionaryTabFragment owner) {
      this.owner = owner;
   }
}
