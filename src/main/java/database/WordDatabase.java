/*
 * Wraps one SQLiteDatabase in a process-wide singleton. getInstance opens it lazily and reopens it
 * after the previous handle was closed. The query, insert, update and delete helpers pass their
 * SQL straight to that handle with no selection arguments. Transactions run begin then end, and
 * endTransaction always marks the work successful.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrivo.android.main.utility.Constants;

import java.io.File;

/**
 * The app's one connection to the dictionary database at Constants.getDatabasePath(). The file is
 * not created here: it comes from the shipped zip (DatabaseInitTask), so until it exists every
 * getter returns null. close() drops the shared instance, so the next getInstance opens the file
 * again (for example after it was replaced by a restore or a new install of the data).
 */
public class WordDatabase {

    /**
     * Guarded by the class lock, which getInstance, getExistingInstance and close all take.
     */
    private static WordDatabase instance;

    private final SQLiteDatabase database;

    private WordDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized WordDatabase getInstance(Context context) {
        // A handle closed elsewhere counts as missing, so the stale instance is dropped before
        // reopening.
        if (instance == null || !instance.database.isOpen()) {
            instance = null;
            File file = new File(Constants.getDatabasePath());
            if (!file.exists()) {
                return null;
            }
            try {
                // Opened read-write. If opening throws, the error is printed and null is returned,
                // leaving instance null for the next try.
                instance = new WordDatabase(SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return instance;
    }

    public static WordDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    /** The open instance, or null when nothing has opened the database yet. */
    public static synchronized WordDatabase getExistingInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Passes null selection arguments, so any values must already be written into the SQL text.
     */
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    public Cursor query(String sql) {
        return rawQuery(sql);
    }

    public Cursor runQuery(String sql) {
        return rawQuery(sql);
    }

    public Cursor query(String table, String[] columns) {
        return database.query(table, columns, null, null, null, null, null);
    }

    public Cursor query(String table, String[] columns, String selection, String orderBy) {
        return database.query(table, columns, selection, null, null, null, orderBy);
    }

    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    /**
     * A null whereClause makes SQLiteDatabase update every row.
     */
    public int update(String table, ContentValues values, String whereClause) {
        return database.update(table, values, whereClause, null);
    }

    /**
     * As with update, a null whereClause affects every row.
     */
    public int delete(String table, String whereClause) {
        return database.delete(table, whereClause, null);
    }

    /**
     * A statement that fails is logged and skipped: callers repeat schema steps such as
     * WordSearchTask's "alter table wrd_search ADD topic" on every run.
     */
    public void execSQL(String sql) {
        // Only SQLException is caught; other runtime errors still reach the caller.
        try {
            database.execSQL(sql);
        } catch (android.database.SQLException e) {
            android.util.Log.w("WordDatabase", sql, e);
        }
    }

    public void executeSql(String sql) {
        execSQL(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    /** Commits the work done since beginTransaction. */
    public void endTransaction() {
        // Success is marked before ending, so every block closed here commits.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /** Records received from another device are written in one transaction. */
    public void startReceiving() {
        beginTransaction();
    }

    public void finishReceiving() {
        // Ending is skipped when no transaction is open, so calling this twice, or without
        // startReceiving, does nothing.
        if (database.inTransaction()) {
            endTransaction();
        }
    }

    public void close() {
        synchronized (WordDatabase.class) {
            // Only the shared instance is cleared; closing some other, older instance leaves the
            // shared one in place.
            if (instance == this) {
                instance = null;
            }
        }
        // The handle is closed outside the lock.
        database.close();
    }
}
