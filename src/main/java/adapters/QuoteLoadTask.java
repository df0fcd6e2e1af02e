/*
 * Runs on a worker thread: reads the text, author and bookmark flag of one quote from the database
 * into the given Quote. It then asks the UI thread, through ActionRunnable case 9, to redraw the
 * list.
 */
package adapters;

import android.app.Activity;
import android.database.Cursor;

import model.Quote;

final class QuoteLoadTask implements Runnable {

    final QuoteListAdapter adapter;
    final int childPosition;
    final int groupPosition;
    final Quote quote;

    @Override
    public final void run() {
        QuoteListAdapter quotelistadapter = adapter;
        // The id comes from the entry at groupPosition/childPosition in the adapter's groups, not
        // from the quote field, e.g. an id of 7 gives "... where _id=7".
        Cursor cursor = quotelistadapter.database.rawQuery((new StringBuilder("select quote,author,bookmark from quotes where _id=")).append(((Quote) ((TextGroup) quotelistadapter.groups.get(groupPosition)).items.get(childPosition)).getId()).toString());
        if (cursor != null && cursor.moveToNext()) {
            quote.setText(cursor.getString(0));
            quote.setAuthor(cursor.getString(1));
            quote.setBookmark(cursor.getInt(2));
            // The redraw is posted only when a row was found and the context is an Activity.
            if (quotelistadapter.context instanceof Activity)
                ((Activity) quotelistadapter.context).runOnUiThread(new ActionRunnable(this, 9));
        }
        if (cursor != null)
            cursor.close();
    }

    QuoteLoadTask(QuoteListAdapter quotelistadapter, int i, int j, Quote quoteItem) {
        adapter = quotelistadapter;
        groupPosition = i;
        childPosition = j;
        quote = quoteItem;
    }
}
