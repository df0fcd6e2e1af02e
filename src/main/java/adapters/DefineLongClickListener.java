/*
 * Starts a web search for "define" plus the trimmed text of a long-pressed TextView, skipping
 * blank text; the press is always consumed, even for views that are not text.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

final class DefineLongClickListener implements View.OnLongClickListener {
    final Context context;

    @Override
    public final boolean onLongClick(View view) {
        if (view instanceof TextView) {
            String trim = ((TextView) view).getText().toString().trim();
            if (trim != null && !trim.equals("")) {
                String str = "define " + trim;
                DictionaryUtils.webSearch(this.context, str);
            }
        }
        return true;
    }

    DefineLongClickListener(Context context) {
        this.context = context;
    }
}
