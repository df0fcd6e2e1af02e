/*
 * Writes a quote change to the quotes table and then posts a UI update. Kind 0 runs a raw UPDATE
 * that writes text into the author column of rows whose upper-cased quote equals the upper-cased
 * author argument, then posts UiActionRunnable 29. Any other kind inserts a row with the
 * capitalized text as quote, author as author and bookmark 0, then posts DbFixTask 1.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.database.Cursor;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;
import strings.TextBuilder;

final class QuoteUpdateTask implements Runnable {
	public final int kind;
	final QuotesActivity activity;
	final String text;
	final String author;

	@Override
	public final void run() {
		QuotesActivity quotesActivity = activity;
		switch (kind) {
		case 0: {
			// single quotes are doubled so the value stays inside the SQL literal
			Cursor c = quotesActivity.wordDatabase.rawQuery(TextBuilder.start("update quotes set author='",
					String.valueOf(this.text).replace("'", "''"), "' where upper(quote) ='")
					.append(DictionaryUtils.escapeSql(this.author).toUpperCase()).append("'").toString());
			// UI action 29 is posted only when the query returns a cursor; a null cursor ends the
			// task with no UI update.
			if (c != null) {
				c.moveToFirst();
				c.close();
				quotesActivity.runOnUiThread(new UiActionRunnable(this, 29));
			}
			return;
		}
		default: {
			WordDatabase db = quotesActivity.wordDatabase;
			String quote = DictionaryUtils.capitalizeWord(this.text);
			ContentValues values = new ContentValues();
			values.put("quote", quote);
			values.put("author", this.author);
			values.put("bookmark", Integer.valueOf(0));
			db.insert("quotes", values);
			quotesActivity.runOnUiThread(new DbFixTask(this, 1));
			return;
		}
		}
	}

	public QuoteUpdateTask(QuotesActivity quotesActivity, String text, String author, int i) {
		kind = i;
		activity = quotesActivity;
		this.text = text;
		this.author = author;
	}
}
