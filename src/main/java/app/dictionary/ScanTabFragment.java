/*
 * Scanner tab that runs searches on text taken from the activity's selected word or from the
 * clipboard and lists the results through a SearchAdapter. createAdapter builds that adapter and
 * keeps it in this.adapter, and searchFor feeds it new text; until an adapter exists, a search is
 * handed off for later instead of run. A copy_text prompt is hidden while the adapter has results
 * and shown otherwise, refreshed on view creation and through refreshCopyText.
 */
package app.dictionary;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import adapters.BaseWordAdapter;
import adapters.SearchAdapter;

public class ScanTabFragment extends BaseTabFragment {
   @Override
   protected final String getEmptyMessage() {
      return this.getString(R.string.no_shared_text);
   }

   @Override
   protected final int getLeftIconRes() {
      return R.drawable.icon_thin_camera;
   }

   @Override
   protected final String getTitle() {
      return "Scan";
   }

   @Override
   protected final int getListMode() {
      return DictionaryActivity.TAB_SCANNER;
   }

   @Override
   protected final int getRightIconRes() {
      return R.drawable.delete_icon;
   }

   @Override
   public final CharSequence[] getSortOptions() {
      return new CharSequence[]{"Initial Order", "Word Asc", "Word Desc", "Length Asc", "Length Desc"};
   }

   /**
    * Wraps updateCopyTextView so any exception while updating the prompt is printed, not thrown.
    */
   private void hideCopyTextIfHasResults() {
      try {
         if(this.adapter != null && this.adapter.getSize() > 0) {
            // Gone, so the clipboard prompt takes no space while results are listed.
            this.rootView.findViewById(R.id.copy_text).setVisibility(View.GONE);
         } else {
            this.updateCopyTextView();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final BaseWordAdapter createAdapter() {
      this.iconView.setImageResource(R.drawable.ic_format_textdirection_l_to_r_white_24dp);
      // The adapter starts from the activity's current search word and main handler; storing it in
      // this.adapter lets searchFor and the copy_text check find it.
      SearchAdapter searchAdapter = new SearchAdapter(this.getActivity(), ((DictionaryActivity)this.getActivity()).getMainHandler(), ((DictionaryActivity)this.getActivity()).getSearchWord(), new SettingsListener(this));
      this.adapter = searchAdapter;
      return searchAdapter;
   }

   @Override
   public final void reloadData() {
   }

   @Override
   public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
      ((DictionaryActivity)this.getActivity()).setScannerPresenter(this);
      this.initViews();
      // Runs after initViews, so the prompt's visibility reflects whether the adapter already has
      // results.
      this.hideCopyTextIfHasResults();
   }

   @Override
   public final void updateHeaderText() {
      // Does nothing until the header view exists.
      if(this.headerView != null) {
         ((TextView)this.headerView.findViewById(R.id.text_3)).setText("Clear All");
      }
   }

   private void updateCopyTextView() {
      if(this.adapter != null && this.adapter.getSize() > 0) {
         this.rootView.findViewById(R.id.copy_text).setVisibility(View.GONE);
      } else {
         if(DictionaryUtils.isSkippable(DictionaryUtils.getClipboardText(this.getActivity()))) {
            this.rootView.findViewById(R.id.copy_text).setVisibility(View.GONE);
         }

         AppConfig config = AppConfig.getInstance(this.getActivity());
         // Without an AppConfig the text keeps its layout size; unit 0 in setTextSize is
         // TypedValue.COMPLEX_UNIT_PX, so copyScanTextSize is taken as pixels.
         if(config != null) {
            ((TextView)this.rootView.findViewById(R.id.copy_text)).setTextSize(0, config.copyScanTextSize);
         }

         this.rootView.findViewById(R.id.copy_text).setVisibility(View.VISIBLE);
      }

   }

   private void searchFor(String text) {
      // A detached fragment or null text ends here with no search.
      if(this.getActivity() != null && text != null) {
         // With an adapter, the text replaces its search text and onRefresh reloads; without one,
         // the text goes to a TaskRunner posted on the main handler 20 ms later rather than being
         // dropped.
         if(this.adapter != null) {
            ((SearchAdapter)this.adapter).setSearchTextOnly(text);
            this.adapter.onRefresh();
         } else {
            ((DictionaryActivity)this.getActivity()).getMainHandler().postDelayed(new TaskRunner(8, this, text), 20L);
         }
      }

   }

   public final void searchSelectedText() {
      String text = ((DictionaryActivity)this.getActivity()).getSearchWord();
      // Only null is skipped; an empty selection still reaches searchFor, unlike searchClipboard,
      // which rejects blank text.
      if(text != null) {
         this.searchFor(text);
      }

   }

   public final void searchClipboard() {
      if(this.getActivity() != null) {
         String text = DictionaryUtils.getClipboardText(this.getActivity());
         // Null, empty or whitespace-only clipboard text shows a toast instead of searching.
         if(text != null && !text.trim().isEmpty()) {
            this.searchFor(text);
         } else {
            DictionaryUtils.showToast(this.getActivity(), 1, "You did not copy any text");
         }

      }
   }

   // Entry points for the package's callback classes, which cannot reach the private methods.
   static void refreshCopyText(ScanTabFragment fragment) {
      fragment.hideCopyTextIfHasResults();
   }

   static void runSearch(ScanTabFragment fragment, String text) {
      fragment.searchFor(text);
   }
}
