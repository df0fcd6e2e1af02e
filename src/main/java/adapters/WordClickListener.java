/*
 * One click listener class serves several HomeAdapter controls, and loaderType picks the action.
 * Type 0 looks up the tapped word. Types 1 and 2 step HistoryNavigator forward or back and show
 * that word. Type 3 toggles the expanded state of a tagged row. Type 4 toggles "show more" for a
 * tagged position and scrolls to it. Any other value opens the settings screen with a layout id
 * taken from the tag.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;

import model.WordEntry;

final class WordClickListener implements View.OnClickListener {
    public final int loaderType;
    final HomeAdapter owner;

    @Override
    public final void onClick(View view) {
        HomeAdapter adapter;
        String value3;
        Object str;
        int variant = this.loaderType;
        adapter = this.owner;
        switch (variant) {
            case 0:
                try {
                    value3 = null;
                    // The tag wins over the view's text; the text is used only when the tag is
                    // missing or empty, and a view that is not a TextView then fails the cast,
                    // which is caught.
                    if ((str = view.getTag()) != null) {
                        value3 = str.toString();
                    }
                    if (value3 == null || value3.isEmpty()) {
                        value3 = ((TextView) view).getText().toString();
                    }
                    if (value3 != null && !value3.isEmpty()) {
                        String trimmed = value3.trim();
                        // The second argument is true when DictionaryUtils.containsLetter finds a
                        // letter in the word or when DictionaryUtils.isEnglish returns true.
                        adapter.lookUpWord(trimmed, DictionaryUtils.containsLetter(adapter.context, trimmed) || DictionaryUtils.isEnglish());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                HistoryNavigator.getInstance().moveNext();
                adapter.goToHistoryWord();
                return;
            case 2:
                HistoryNavigator.getInstance().movePrevious();
                adapter.goToHistoryWord();
                return;
            case 3:
                try {
                    // The tag must be an Integer; any failure is printed and ignored.
                    adapter.toggleExpand((Integer) view.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                if (HomeAdapter.scrollListenerOf(adapter) != null) {
                    // The header translation is reset before the list changes size.
                    HomeAdapter.scrollListenerOf(adapter).resetHeaderTranslation();
                }
                // The tag has to be an Integer position, and it is also used as the scroll target
                // below.
                variant = (int) view.getTag();
                try {
                    adapter.toggleShowMore(variant);
                } catch (Exception e) {
                    // Unlike the other branches, a failure here is rethrown as a RuntimeException
                    // whose message carries the first displayed entry, typeCounts and
                    // visibleLimits, or a shorter message when that entry is null.
                    String value = e.getMessage();
                    WordEntry header = (WordEntry) adapter.displayItems.get(0);
                    if (header == null) {
                        throw new RuntimeException(AdapterHelpers.concat("list meaning header null\n", value));
                    }
                    throw new RuntimeException("For Word: " + header.getWord() + ":" + header.getMeaning() + ":" + header.getPartOfSpeech() + ":" + header.getId() + "\ntotal Count" + adapter.typeCounts.toString() + "\nvisible count" + adapter.visibleLimits.toString() + "\n" + value);
                }
                if (HomeAdapter.recyclerViewOf(adapter) != null) {
                    HomeAdapter.recyclerViewOf(adapter).smoothScrollToPosition(variant);
                }
                return;
            default:
                Intent intent = new Intent(adapter.context, ActivitySettings.class);
                intent.putExtra("tab", 1);
                int id = (int) view.getTag();
                // Example: tag 2 sends 0x1a and tag 1 sends 0x19; any tag other than 1, 2 or 3
                // sends 0x18.
                intent.putExtra("layout_id", id == 3 ? 0x1b : id == 2 ? 0x1a : id == 1 ? 0x19 : 0x18);
                try {
                    Context ctx = adapter.context;
                    // An Activity starts the screen for a result with request code 103; any other
                    // context uses startActivity, and a failure there is printed.
                    if (ctx instanceof Activity) {
                        ((Activity) ctx).startActivityForResult(intent, 103);
                    } else {
                        ctx.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    public WordClickListener(HomeAdapter adapter, int variant) {
        this.loaderType = variant;
        this.owner = adapter;
    }
}
