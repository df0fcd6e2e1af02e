/*
 * Shows quotes in an expandable list whose groups depend on mode: 0 a fixed set of keywords, 1
 * blocks of 50 quotes by id, 2 authors, 3 a single Favorites group of bookmarked quotes.
 * loadGroups builds the group labels eagerly. A group's children, Quote objects holding only an
 * id, are fetched by loadChildren on request, and a row's text is fetched by a QuoteLoadTask
 * thread when it is shown. setMode rebuilds the groups, and setChildFavorite writes bookmarks back
 * to the database.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import text.NumberFormatter;
import model.Quote;
import database.WordDatabase;

public final class QuoteListAdapter extends BaseExpandableListAdapter {
	LayoutInflater inflater;
	WordDatabase database;
	/**
	 * Values 0 to 3 select how groups and children are built; any other value gives no groups.
	 */
	int mode;
	Context context;
    /**
     * Holds TextGroup entries. A group's items stay null until loadChildren runs for it.
     */
    ArrayList groups;
	AppConfig settings;
    
    public QuoteListAdapter(DBhandlerActivity context, int mode) {
		super();
		this.mode = mode;
		this.context = context;
		settings = AppConfig.getInstance(context);
		database = DictionaryUtils.openDatabase(this.context);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		groups = new ArrayList();
		loadGroups();
	}

	private void loadGroups() {
		// Also called by setMode, so the old groups and their loaded children are dropped first.
		groups.clear();
		ArrayList items = new ArrayList();
		switch (mode) {
		case 0:
			items.add("dream");
			items.add("life");
			items.add("want");
            items.add("fear");
			items.add("love");
            items.add("achieve");
			items.add("hope");
            items.add("wish");
			items.add("good");
            items.add("real");
            items.add("bad");
			items.add("desire");
            items.add("wise");
			items.add("great");
            items.add("heart");
			items.add("knowledge");
			break;
		case 1:
			// Example: 120 quotes give "1 to 50", "51 to 100" and "101 to 150". No quotes gives no
			// groups.
			Cursor cursor = database.query("select count(Quote) from quotes");
			 int listCount = 0;
			 if (cursor != null && cursor.moveToFirst()) {
				 listCount = cursor.getInt(0);
			 }
			 while (cursor.moveToNext()) {
			 }
			 cursor.close();
			 for (int i = 0; i < listCount; i+=50) {
				 items.add((i+1) + " to " + (i+50));
			 }
			break;
		case 2:
			 cursor = database.query("select distinct author from quotes order by author");
			 if (cursor != null && cursor.moveToFirst()) {
				 int index = cursor.getColumnIndex("author");
				 do {
					 items.add(cursor.getString(index));
				 } while (cursor.moveToNext());				
			}
			 // Drops the leading blank authors, which in SQLite ascending order come first when any
			 // quote lacks one. Those quotes are reached through the "Unknown" group added last.
			 while (!items.isEmpty() && (items.get(0) == null || "".equals(items.get(0)))) {
				 items.remove(0);
			 }
			 // Added in mode 2 even when every quote has an author.
			 items.add("Unknown");
			 if (cursor != null) cursor.close();
			break;
		case 3:
			items.add("Favorites");
			break;
		}		
		for (int i = 0; i < items.size(); i++) {
			// Each label becomes a group with no children loaded yet.
			TextGroup textGroup = new TextGroup((String)items.get(i));
			groups.add(textGroup);
		}
	}
	
	public final void loadChildren(int groupPosition) {
		TextGroup textGroup = (TextGroup) groups.get(groupPosition);
		// Mode 1 uses the group position instead of the label, which the block query parses back
		// as a number.
		String name = mode != 1 ? textGroup.name : NumberFormatter.concat("", groupPosition);
		final ArrayList items = new ArrayList();
		Cursor cursor = null;
		if (database == null) {
			DictionaryUtils.showToast(context, Toast.LENGTH_LONG, "Please clear data of the application and run again");
		} else
		switch (mode) {
		case 0:
			// Substring match, so "hope" also picks quotes containing "hopeless".
			cursor = database.query("select _id from quotes where quote like '%" + name + "%'");
			break;
		case 1:
			// Group 2 gives start 100 and returns up to 50 quotes with ids above 100. The labels
			// line up with ids only while ids run from 1 without gaps.
			int start = Integer.parseInt(name) * 50;
			cursor = database.query("select _id from quotes where _id>"+start+" order by _id asc limit 50");
			break;
		case 2:
			// The Unknown label gathers quotes whose author is null or empty.
			if (name.equalsIgnoreCase("Unknown")) {
				cursor = database.query("select _id from quotes where author is Null or author=''");
			} else {
				cursor = database.query("select _id from quotes where author='"+DictionaryUtils.escapeSql(name)+"'");
			}
			break;
		case 3:
			cursor = database.query("select _id from quotes where bookmark=1");
			break;
		}
		if (cursor != null && cursor.moveToFirst()) {
			int idIndex = cursor.getColumnIndex("_id");
			do {
				// Only the id is read here. Text and author arrive later through QuoteLoadTask.
				items.add(new Quote(cursor.getInt(idIndex)));
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
        // Assigning the list, even an empty one, is what makes isLoaded report true for this
        // group.
        textGroup.items = items;
    }

	@Override
	public Quote getChild(int groupPosition, int childPosition) {
        return (Quote) ((TextGroup) groups.get(groupPosition)).items.get(childPosition);
	}

	@Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		Quote quote = (Quote) ((TextGroup) groups.get(groupPosition)).items.get(childPosition);
		QuoteRowCache cache;
		// A fresh row is inflated, and its two text views are sized and cached in the tag.
		// Recycled rows reuse that cache.
		if (view == null) {
			view = inflater.inflate(R.layout.quote_child_item, null);
			cache = new QuoteRowCache();
			cache.titleView = (TextView) view.findViewById(R.id.text_view_1);
			cache.valueView = (TextView) view.findViewById(R.id.text_view_2);
			cache.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchMoreOrLessTextSize);
			cache.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.drawerTextSize);
			view.setTag(cache);
		} else {
			cache = (QuoteRowCache) view.getTag();
		}
		// Null text marks a quote not yet loaded. A QuoteLoadTask thread is started and the row is
		// returned without new text, so a thread starts on each bind until the text arrives.
		if (quote.getText() != null) {
			cache.titleView.setText(quote.getText());
			if (quote.getAuthor() == null || quote.getAuthor().isEmpty()) {
				cache.valueView.setVisibility(View.GONE);
			} else {
			    cache.valueView.setVisibility(View.VISIBLE);
			    cache.valueView.setText(quote.getAuthor());
			}
		} else {
			(new Thread(new QuoteLoadTask(this, groupPosition, childPosition, quote))).start();
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {		
		// Groups not yet loaded report no children.
		return ((TextGroup) groups.get(groupPosition)).items == null ? 0 : ((TextGroup) groups.get(groupPosition)).items.size();
	}

	@Override
    public Object getGroup(final int groupPosition) {
		Object group = null;        	
        // Synchronized on the adapter, the same monitor that getGroupCount and getGroupView hold.
        synchronized (this) {
        	group = groups.get(groupPosition);
        }                
        return group;
    }

	@Override
    public synchronized int getGroupCount() {
        return groups.size();
    }

	@Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

	@Override
    public synchronized View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		TextView groupTextView = (TextView) view;
        if (groupTextView == null) {
        	groupTextView = (TextView) inflater.inflate(R.layout.quote_group_item, null);
        }
        TextGroup textGroup = (TextGroup) groups.get(groupPosition);
        groupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.searchHeaderTextSize);
		groupTextView.setText(textGroup.name);
		// The group view carries its position as its tag.
		groupTextView.setTag(groupPosition);
        return groupTextView;
	}
    
    public final void setChildFavorite(int groupPosition, int childPosition, int bookmark) {
    	Quote quote = (Quote) getChild(groupPosition, childPosition);
    	quote.setBookmark(bookmark);
    	DictionaryUtils.setQuoteBookmark(quote.getId(), database, bookmark);
    	// When the quote is the one stored under b1 (default -1), the bookmark is also saved under
    	// k80, and a local "wordoftheday" broadcast is sent so receivers can refresh.
    	if (quote.getId() == l_2.t(context, -1, "b1")) {
			l_2.S(context, bookmark, "k80");
			Intent intent = new Intent("wordoftheday");
        	LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    	}
    }

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public final boolean isLoaded(int groupPosition) {
		try {
			return ((TextGroup) groups.get(groupPosition)).items != null;
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return false;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int newMode) {
		// The same mode keeps the current groups and their loaded children.
		if (mode == newMode) return;
		mode = newMode;
		loadGroups();
		notifyDataSetChanged();
	}

	public final String getChildText(int groupPosition, int childPosition) {
		Quote child = getChild(groupPosition, childPosition);
		String text = child.getText();
		if (child.getAuthor() != null) {
			// Example: text "Be kind" with author "Anon" becomes "Be kind", two line breaks, four
			// spaces and "Anon". trim then strips whitespace at both ends.
			text = NumberFormatter.newBuilder(text, "\n\n    ").append(child.getAuthor()).toString();
		}
		text = text.trim();
		return text;
	}
}
