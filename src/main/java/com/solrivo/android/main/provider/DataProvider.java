/*
 * A read-only ContentProvider that serves dictionary tables through query. All six accepted paths
 * map to one match code, so getType returns the same directory MIME type for each. query picks the
 * table and allowed columns from the last path segment. The database is opened on the first query
 * and kept in wordDatabase for later calls, while insert, update and delete always throw
 * SQLException.
 */
package com.solrivo.android.main.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import database.WordDatabase;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.HashMap;

public class DataProvider extends ContentProvider {
	/**
	 * Any URI outside this authority and these six paths matches NO_MATCH and is rejected by both
	 * getType and query.
	 */
	static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","cte", 1);
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","meaning", 1);
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","wn_history_new", 1);
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","wn_lwp_new", 1);
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","wn_word_of_day", 1);
		URI_MATCHER.addURI("com.tithi.android.kannada.provider.dataprovider","usr", 1);
	}
	
	WordDatabase wordDatabase;
	
	@Override 
	public final String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/cte";
		default:
			throw new IllegalArgumentException(
				"Unsupported URI: " + uri);
		}
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		throw new SQLException ("Marlo does not allow insertion "+uri);
	}

	
	@Override
	public final boolean onCreate() {
		// Nothing is opened here; the database waits for the first query.
		return true;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new SQLException ("Marlo does not allow modification "+uri);
	}

	@Override
	public final int delete (Uri uri, String whereClause, String[] whereArgs) {
		throw new SQLException ("Marlo does not allow deletion "+uri);
	}

	
	
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The database is opened before the URI is checked, so even a rejected URI triggers the
		// first open.
		if(wordDatabase == null) {
			this.wordDatabase = DictionaryUtils.openDatabase(getContext());
		}
		
		// An unknown URI throws out of query, unlike failures inside the try block below, which
		// return null.
		switch (URI_MATCHER.match(uri)) {
		case 1:
			break;
		default :
			throw new IllegalArgumentException(
					"Unknown URI " + uri);
		}
		
		String segment = uri.getLastPathSegment();
		try {
			if(segment == null)
				throw new IllegalArgumentException("segment is null" + uri);
			SQLiteQueryBuilder builder = null;
			HashMap<String, String> map = new HashMap<String, String>(); 
			String tableName = "";
			// meaning, cte and usr all read the words table with word and meaning columns. Any
			// other accepted segment is used directly as the table name, with word, b_meaning and
			// ins_time.
			if(segment.equals("meaning") || segment.equals("cte")) {
				map.put("word", "word");
				map.put("meaning", "meaning");
				tableName = "words";
			} else if (segment.equals("usr")) {
				map.put("word", "word");
				map.put("meaning", "meaning");
				tableName = "words";
			} else {
				map.put("word", "word");
				map.put("b_meaning", "b_meaning");
				map.put("ins_time", "ins_time");
				tableName = segment;
			}

			builder = new SQLiteQueryBuilder();
			builder.setTables(tableName);
			
			// Projection columns must be keys of this map; a column outside it makes the query
			// fail, and the catch turns that into a null cursor.
			builder.setProjectionMap(map);
			
			builder.setStrict(true);

			return builder.query(wordDatabase.getDatabase(), projection, selection,
					selectionArgs, 
					null, 
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
