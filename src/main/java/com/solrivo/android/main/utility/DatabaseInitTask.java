/*
 * Runs one of two jobs picked by kind. Kind 0 looks up the word carried in callback, gathers its
 * results and posts a ListLoadRunnable to the main looper, which fills the RecyclerView held in
 * assetPath. Any other kind unzips the asset named by assetPath into the database folder, upgrades
 * and opens the database, checks for a words table and reports the outcome to callback as a
 * FontLoadListener. The fields are typed Object because what they hold changes with kind.
 */
package com.solrivo.android.main.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.zip.ZipInputStream;

import database.WordDatabase;

import callbacks.FontLoadListener;

import model.WordEntry;
import model.WordEntry2;

public final class DatabaseInitTask implements Runnable {
    final Object assetPath;
    final Context context;
    final Object callback;
    /**
     * Selects the job in run: 0 shows a word in a list, any other value installs the database.
     */
    public final int kind;

    public DatabaseInitTask(Context context, Object callback, Object assetPath, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.assetPath = assetPath;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WordDatabase database = WordDatabase.getDatabase(this.context);
                AppConfig settings = AppConfig.getInstance(this.context);
                // In kind 0 the callback field carries the word to show. A null word or a failed
                // lookup ends the job with nothing posted.
                WordEntry2 wordEntry2 = (WordEntry2) this.callback;
                if (wordEntry2 != null) {
                    WordEntry match = DictionaryUtils.lookupWord(database, wordEntry2.getWord(), true);
                    if (match != null) {
                        HashMap results = DictionaryUtils.collectResults(match, database, settings);
                        // The adapter setup touches views, so it is handed to the main looper
                        // instead of being done here.
                        new Handler(Looper.getMainLooper()).post(new ListLoadRunnable(this, database, match, results));
                    }
                }
                return;
            default:
                boolean z10 = false;
                try {
                    Context res = this.context.createPackageContext("com.tithi.android.kannada", 0);
                    File parentFile = new File(Constants.getDatabasePath()).getParentFile();

                    // Extraction starts only when the database's parent directory exists or can be
                    // created. Otherwise isDownloaded stays false and the failure callback fires.
                    if (parentFile.exists() || parentFile.mkdirs()) {
                        z10 = true;
                    }

                    boolean isDownloaded = false;
                    if (z10) {
                        isDownloaded = DictionaryUtils.extractZip(new ZipInputStream(new BufferedInputStream(res.getAssets().open((String) this.assetPath))));
                    }

                    if (isDownloaded) {
                        DictionaryUtils.upgradeDatabase(res, true);
                        WordDatabase readableDatabase = DictionaryUtils.openDatabase(res.getApplicationContext());
                        // A database that cannot be opened, or that lacks a words table, counts as
                        // failed. It is closed and its file deleted so no incomplete database
                        // stays at the path.
                        if (readableDatabase == null || !DictionaryUtils.tableExists(readableDatabase, "words")) {
                            if (readableDatabase != null) {
                                readableDatabase.close();
                            }
                            new File(Constants.getDatabasePath()).delete();
                            ((FontLoadListener) this.callback).onInstallFailed(new Exception("DB not created"));
                        } else {
                            ((FontLoadListener) this.callback).onInstallDone();
                        }
                    } else {
                        ((FontLoadListener) this.callback).onInstallFailed(new Exception("Could not copied"));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Thrown by createPackageContext when the named package is not installed.
                    e.printStackTrace();
                    ((FontLoadListener) this.callback).onInstallFailed(new Exception("Pack not found: " + e.getMessage()));
                } catch (FileNotFoundException e11) {
                    // FileNotFoundException must be caught before IOException because it is a
                    // subclass, and Java rejects the reverse order.
                    e11.printStackTrace();
                    ((FontLoadListener) this.callback).onInstallFailed(new Exception("File not found: " + e11.getMessage()));
                } catch (IOException e12) {
                    e12.printStackTrace();
                    ((FontLoadListener) this.callback).onInstallFailed(new Exception("File not found: " + e12.getMessage()));
                }
                return;
        }
    }
}
