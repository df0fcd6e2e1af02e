package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Runs on the worker thread started by SearchTextWatcher. Finds the author of the quote equal to
 * the typed text and posts it to mainHandler as MultiTaskRunnable 21; the author is null when no row
 * matches.
 */
final class QuoteAuthorLookup implements Runnable {
    final TextView updateView;

    QuoteAuthorLookup(SearchTextWatcher searchTextWatcher, CharSequence charSequence, TextView tvAdd, TextView tvUpdate) {
        this.watcher=searchTextWatcher;
        this.text=charSequence;
        this.addView=tvAdd;
        this.updateView=tvUpdate;
    }

    final TextView addView;
    
    final SearchTextWatcher watcher;
    final CharSequence text;

    @Override
    public void run() {
        String wordTitle=text.toString();
		String authorTitle;
		// Escapes the text before it goes into the SQL string. Upper-casing both sides makes the
		// match case-insensitive, and only the first row is read.
		Cursor cursor=((QuotesActivity) watcher.activity).wordDatabase.query("SELECT Author FROM quotes where upper(quote) ='"+DictionaryUtils.escapeSql(wordTitle)
				.toUpperCase()+"' limit 0,1;");
		if (cursor != null && cursor.moveToFirst())
		{
			authorTitle=cursor.getString(0);
			cursor.close();
			
		}
		else
		{
			if(cursor!=null)
			{
				cursor.close();
			}
			authorTitle=null;
		}
		((QuotesActivity) watcher.activity).mainHandler.post(new MultiTaskRunnable(21, this,authorTitle) );	
    }
}
