/*
 * Search-word tab of the dictionary. On view creation it hooks the scroll listener and registers
 * itself as the DictionaryActivity's suggestion presenter. loadWords builds a WordCountSearch
 * adapter over the search input, starts its async reload and attaches the fragment's click
 * handlers.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;

import adapters.WordCountSearch;

public class DictionaryTabFragment extends WordListFragment {
   @Override
   public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
      this.attachScrollListener();
      ((DictionaryActivity)this.getActivity()).setSuggestionPresenter(this);
   }

   @Override
   protected final int getFilterMode() {
      return DictionaryActivity.TAB_SEARCH_WORD;
   }

   @Override
   public final void loadWords() {
      // Two separate WordSearchListener instances are passed, both bound to this fragment.
      this.wordAdapter = new WordCountSearch(this.getActivity(), this.handler, this.dataHelper, new WordSearchListener(this), this.searchInput, new WordSearchListener(this), 0);
      this.wordAdapter.reloadAsync();
      this.wordAdapter.setItemClickListener(this.clickListener);
      this.wordAdapter.setItemLongClickListener(this.longClickListener);
   }
}
