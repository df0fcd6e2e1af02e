/*
 * Runnable that carries one action code for a WallpaperEngine and, when run, dispatches it to page
 * navigation or to the timed word-advance step. Code 1 is the only case that queries the word
 * database and the only one here that calls redrawAndSchedule.
 */
package com.solrivo.android.main.dynamic;

import android.database.Cursor;

import database.WordDatabase;
import com.solrivo.android.main.utility.Constants;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Action codes: 1 moves to the next word and reschedules; 0, 3 and 4 show the next page; 2 and any other value
 * show the previous one.
 */
final class ActionRunnable implements Runnable {

    public final int action;
    final WallpaperEngine engine;

    @Override
    public final void run() {
        int code = action;
        WallpaperEngine wallpaperEngine = engine;
        switch (code) {
            case 0:
                wallpaperEngine.next();
                return;
            case 1:
                // When isScreenOn holds, each run simply advances the index and loads the next
                // item.
                if (WallpaperEngine.isScreenOn(wallpaperEngine)) {
                    wallpaperEngine.currentIndex++;
                    wallpaperEngine.loadNextWallpaperItem();
                } else {
                    // Move on when the current word is not in the selected table.
                    boolean r = false;
                    WordDatabase db = DictionaryUtils.getDatabase(wallpaperEngine.service.getApplicationContext());
                    // The built-in list (GRE) has no table: its words are Constants.builtInWords.
                    if (wallpaperEngine.wordTable == null && wallpaperEngine.currentWord != null)
                        for (String[] w : Constants.builtInWords) r |= w[0].equals(wallpaperEngine.currentWord);
                    // r stays false unless the current word is found, so a null or empty word
                    // always advances. Example: table set and word found gives r true, leaving the
                    // index and word unchanged; not found gives index plus one.
                    if (db != null && wallpaperEngine.wordTable != null && wallpaperEngine.currentWord != null && !wallpaperEngine.currentWord.isEmpty()) {
                        // Quotes in the word are escaped before it is placed inside the
                        // single-quoted SQL literal.
                        String sql = "select word from " + wallpaperEngine.wordTable + " where word='" + DictionaryUtils.escapeQuotes(wallpaperEngine.currentWord) + "'";
                        Cursor cu = db.query(sql);
                        if (cu != null) {
                            if (cu.moveToFirst()) {
                                r = true;
                            }
                            // The cursor is closed whether or not a row matched.
                            cu.close();
                        }
                    }
                    if (!r) {
                        wallpaperEngine.currentIndex++;
                        wallpaperEngine.loadNextWallpaperItem();
                    }
                }
                // Both branches end with a redraw and reschedule, so the timed cycle continues
                // after every code-1 run.
                wallpaperEngine.redrawAndSchedule();
                return;
            case 2:
                wallpaperEngine.previous();
                return;
            case 3:
                wallpaperEngine.next();
                return;
            case 4:
                wallpaperEngine.next();
                return;
            default:
                wallpaperEngine.previous();
        }
    }

    public ActionRunnable(WallpaperEngine engine, int action) {
        this.action = action;
        this.engine = engine;
    }
}
