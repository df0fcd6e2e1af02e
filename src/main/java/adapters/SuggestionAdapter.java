/*
 * Keeps its suggestions in its own list rather than ArrayAdapter's storage. add, clear, getItem
 * and getCount are all overridden to use that list, and the ListFilter, created once on first
 * request, reaches it through getItems. getView keeps the base row but sets its text size and
 * colors from the app settings and the current theme.
 */
package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends ArrayAdapter implements Filterable {
	Context context;
	private ListFilter filter;
	
    public SuggestionAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
        items = new ArrayList();
    }

	/**
	 * The list behind every overridden accessor. It is assigned in the constructor above.
	 */
	private ArrayList items;

    public final void replaceItems(List<String> list) {
        // Neither clear nor addAll here notifies observers, so callers must refresh the view
        // themselves.
        clear();
        items.addAll(list);
    }

    /**
     * Static accessor used by ListFilter, which lives in this package.
     */
    static ArrayList getItems(SuggestionAdapter adapter) {
        return adapter.items;
    }

    @Override
    public final void add(Object object) {
        // Entries must be Strings; anything else fails the cast.
        addItem((String) object);
    }

    @Override
        public final Filter getFilter() {
            if ( filter == null ) {
                filter = new ListFilter(this);
            }
            return filter;
        }

    public final void addItem(String str) {
        items.add(str);
    }

    @Override
    public final void clear() {
        items.clear();
    }

    @Override
    public final String getItem(int position) {
        return (String) items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base view is built from getItem, which reads the list here.
        View view = super.getView(position, convertView, parent);
        if (view != null && view instanceof TextView) {
        	TextView textView = (TextView) view;
        	float textSize = AppConfig.getInstance(getContext()).upperTextSize;
        	textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Light themes get dark text on ice white. Dark themes use the same text color and
            // differ only in background, chosen by whether getThemeMode returns 14.
            if (DictionaryUtils.isNotDarkTheme(context)) {
                textView.setTextColor(context.getResources()
                        .getColor(R.color.classic_primary_dark));
                view.setBackgroundColor(context.getResources()
                        .getColor(R.color.ice_white));
            } else {
                boolean isNight = DictionaryUtils.getThemeMode(context) == 14;
                if (isNight) {
                    textView.setTextColor(context.getResources()
                            .getColor(R.color.white0PercentColor));
                    view.setBackgroundColor(context.getResources()
                            .getColor(R.color.telegram_auto_suggestion_background));
                } else {
                    textView.setTextColor(context.getResources()
                            .getColor(R.color.white0PercentColor));
                    view.setBackgroundColor(context.getResources()
                            .getColor(R.color.blackDivider));
                }
            }
        }
        return view;
    }
}
