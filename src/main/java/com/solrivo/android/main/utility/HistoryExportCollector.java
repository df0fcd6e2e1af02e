/*
 * Builds backup entries for an export from several database tables and the user preferences. Valid
 * BackupData objects go to entries, and the labels of failed sources go to missingNames as a
 * comma-separated list. All work happens in the constructor; getEntries and getMissingNames only
 * read the results.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import backup.BackupData;
import database.WordDatabase;

public final class HistoryExportCollector
{
    /**
     * All five sources default to enabled; the three-argument constructor keeps these defaults,
     * while the other one overwrites them before collecting, since field initializers run before
     * the constructor body.
     */
    boolean favoriteEnabled = true;
    boolean userWordsEnabled = true;
    boolean historyEnabled = true;
    boolean logViewEnabled = true;
    boolean preferencesEnabled = true;

    StringBuilder missingNames = new StringBuilder("");
    private ArrayList entries = new ArrayList();

    /**
     * A disabled source is skipped and shows up in neither list; a null or invalid one adds its
     * label plus a comma, giving for example "HISTORY,User Preferences," when those two fail.
     */
    private void addSource(boolean flag, BackupData data, String name)
    {
        if (!flag) return;

        if (data == null || !data.isValid())
        {
            missingNames.append(name).append(",");
        }
        else
        {
            entries.add(data);
        }
    }

    private void collectSources(Context context, WordDatabase db, String name)
    {
        addSource(historyEnabled, DictionaryUtils.createBackupFile(db, "wn_history_new",
                "History", "hst", name), "HISTORY");
        addSource(favoriteEnabled, DictionaryUtils.createBackupFile(db, "wn_lwp_new",
                "Favorite", "fvt", name), "FAVORITE");
        addSource(logViewEnabled, DictionaryUtils.createBackupFile(db, "wn_word_of_day",
                "Log View", "wod", name), "LOG VIEW");
        addSource(preferencesEnabled, DictionaryUtils.createPreferencesBackup(context, name),
                "User Preferences");
        // User words come from two tables, "words" and "EB", both gated by userWordsEnabled and
        // sharing one label, so that label can appear twice in missingNames.
        addSource(userWordsEnabled, DictionaryUtils.createBackupFile(db, "words",
                "User Word", "usr", name), "user added/updated word");
        addSource(userWordsEnabled, DictionaryUtils.createBackupFile(db, "EB",
                "User Word", "usr", name), "user added/updated word");
    }

    public HistoryExportCollector(String name, WordDatabase db, Context context,
                                  boolean favoriteEnabled, boolean historyEnabled, boolean logViewEnabled,
                                  boolean preferencesEnabled, boolean userWordsEnabled)
    {
        this.favoriteEnabled = favoriteEnabled;
        this.historyEnabled = historyEnabled;
        this.logViewEnabled = logViewEnabled;
        this.preferencesEnabled = preferencesEnabled;
        this.userWordsEnabled = userWordsEnabled;
        collectSources(context, db, name);
    }

    public HistoryExportCollector(Context context, WordDatabase db, String name)
    {
        collectSources(context, db, name);
    }

    public final List getEntries()
    {
        // Returns the live list, not a copy.
        return entries;
    }

    public final String getMissingNames()
    {
        return missingNames.toString();
    }
}
