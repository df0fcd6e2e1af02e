/*
 * One object serves several roles for DBhandlerActivity, and kind chooses its behaviour in each.
 * As a popup-menu listener it acts on the selected quote in QuotesActivity (kind 0) or on sessions
 * in SessionActivity (other kinds). As an ad listener it either finishes the activity or runs its
 * setup and teardown steps. As an install listener it opens an activity by explicit class name
 * once a feature install is done, or first requests the grammar pack when the data file is
 * missing. The menu branches cast activity directly, so the kind must match the activity subclass
 * passed in.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.FilePaths;
import com.solrivo.android.main.utility.GrammarPackManager;

import java.io.File;

import ads.AdStateListener;
import callbacks.FontLoadListener;
import database.WordDatabase;

final class DbMenuCallback implements FontLoadListener, AdStateListener, PopupMenu.OnMenuItemClickListener {
    /**
     * The same value means different things in different callbacks. For example, kind 3 finishes
     * the activity on ad close but falls to the default advanced-grammar branch in onInstallDone.
     */
    public final int kind;
    final DBhandlerActivity activity;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                // The quote is found through selectedGroup and selectedChild, which must be set
                // before the menu is shown. The item ids are: 0 share, 1 copy, 2 add favorite, 3
                // remove favorite and 4 speak. Any other id does nothing. Every branch returns
                // false, so the click is reported as not consumed.
                int itemId = menuItem.getItemId();
                if (itemId == 0) {
                    QuotesActivity quotesActivity = (QuotesActivity) activity;
                    DictionaryUtils.shareText(quotesActivity, quotesActivity.quoteAdapter.getChildText(quotesActivity.selectedGroup, quotesActivity.selectedChild));
                    return false;
                }
                if (itemId == 1) {
                    QuotesActivity quotesActivity2 = (QuotesActivity) activity;
                    DictionaryUtils.copyToClipboard(quotesActivity2, quotesActivity2.quoteAdapter.getChildText(quotesActivity2.selectedGroup, quotesActivity2.selectedChild));
                    return false;
                }
                if (itemId == 2) {
                    QuotesActivity quotesActivity3 = (QuotesActivity) activity;
                    // A favorite flag of 1 marks the quote; id 3 passes 0 to clear it again.
                    quotesActivity3.quoteAdapter.setChildFavorite(quotesActivity3.selectedGroup, quotesActivity3.selectedChild, 1);
                    DictionaryUtils.showToast(quotesActivity3, 1, "Added to Favorites");
                    return false;
                }
                if (itemId == 3) {
                    QuotesActivity quotesActivity4 = (QuotesActivity) activity;
                    quotesActivity4.quoteAdapter.setChildFavorite(quotesActivity4.selectedGroup, quotesActivity4.selectedChild, 0);
                    DictionaryUtils.showToast(quotesActivity4, 1, "Remove from Favorites");
                    return false;
                }
                if (itemId != 4) {
                    return false;
                }
                QuotesActivity quotesActivity5 = (QuotesActivity) activity;
                QuotesActivity.speak(quotesActivity5, quotesActivity5.quoteAdapter.getChildText(quotesActivity5.selectedGroup, quotesActivity5.selectedChild));
                return false;
            }
            default:
                // Id 0 clears session data and then closes the session. Id 1 only calls
                // onCloseSession. Any other id is ignored.
                int itemId2 = menuItem.getItemId();
                if (itemId2 == 0) {
                    SessionActivity sessionActivity = (SessionActivity) activity;
                    WordDatabase wordDatabase = sessionActivity.wordDatabase;
                    byte[] key = DictionaryUtils.KEY;
                    // Both the delete and the update pass null as their condition. The update
                    // writes session_id -1 into wn_history_new. The reload comes after both
                    // writes, so the adapter reads the changed tables.
                    wordDatabase.delete("bsession", null);
                    ContentValues newValues = new ContentValues();
                    newValues.put("session_id", Integer.valueOf(-1));
                    wordDatabase.update("wn_history_new", newValues, null);
                    sessionActivity.sessionAdapter.reload();
                    sessionActivity.onCloseSession(null);
                    return false;
                }
                if (itemId2 != 1) {
                    return false;
                }
                ((SessionActivity) activity).onCloseSession(null);
                return false;
        }
    }

    @Override
    public void onAdClosed() {
        // Kind 3 finishes the activity when the ad closes; every other kind calls onPreSetup
        // instead.
        switch (kind) {
            case 3:
                activity.finish();
                break;
            default:
                activity.onPreSetup();
        }
    }

    @Override
    public void showAd(Object obj) {
        // Kind 3 does nothing here; every other kind calls onTeardown.
        switch (kind) {
            case 3:
                break;
            default:
                activity.onTeardown();
        }
    }

    @Override
    public void onInstallDone() {
        // Each kind opens a different activity by explicit package and class name once its module
        // is ready. A failed start, such as ActivityNotFoundException, is printed and swallowed,
        // so this callback never throws.
        switch (kind) {
            case 0:
                DBhandlerActivity dBhandlerActivity = activity;
                // The grammar screen opens only when the data file exists. Otherwise the grammar
                // pack is requested with an ActivityCallbacks of kind 4; the default branch does
                // the same with kind 5.
                if (new File(FilePaths.getDataFilePath(dBhandlerActivity)).exists()) {
                    try {
                        Intent intent = new Intent();
                        intent.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_grmr.grammar.GrammarActivity");
                        dBhandlerActivity.startActivity(intent);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    GrammarPackManager.getInstance().requestGrammarPack(dBhandlerActivity, new ActivityCallbacks(this, 4));
                }
                break;
            case 1:
                try {
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.tithi.android.kannada", "org.billthefarmer.editor.Editor");
                    activity.startActivity(intent2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 2:
                try {
                    Intent intent3 = new Intent();
                    intent3.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_ocr.activity.GraphActivity");
                    activity.startActivity(intent3);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 4:
                try {
                    Intent intent4 = new Intent();
                    intent4.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_bckup.activity.ActivityBackupRestore");
                    // This screen is started for a result with request code 104, so the activity's
                    // onActivityResult receives its outcome under that code.
                    activity.startActivityForResult(intent4, 104);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            case 5:
                try {
                    Intent intent5 = new Intent();
                    intent5.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_ocr.activity.HomophonesActivity");
                    // Kinds 5 and 6 open the same activity and differ only in the title extra,
                    // Homonyms or Homophones.
                    intent5.putExtra("title", "Homonyms");
                    activity.startActivity(intent5);
                    break;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    break;
                }
            case 6:
                try {
                    Intent intent6 = new Intent();
                    intent6.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_ocr.activity.HomophonesActivity");
                    intent6.putExtra("title", "Homophones");
                    activity.startActivity(intent6);
                    break;
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            case 8:
                try {
                    Intent intent7 = new Intent();
                    intent7.setClassName("com.tithi.android.kannada", "com.solrivo.android.module_ocr.appmgr.activity.APPManaagerActivity");
                    activity.startActivity(intent7);
                    break;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    break;
                }
            // The default branch also covers kinds 3 and 7, which have no case of their own, as
            // well as any other value.
            default:
                DBhandlerActivity dBhandlerActivity2 = activity;
                if (new File(FilePaths.getDataFilePath(dBhandlerActivity2)).exists()) {
                    try {
                        Intent intent8 = new Intent();
                        intent8.setClassName("com.tithi.android.kannada", "com.dalmelia.android.tool.grammar.GrammarAdvanceActivity");
                        dBhandlerActivity2.startActivity(intent8);
                    } catch (Exception e8) {
                        e8.printStackTrace();
                    }
                } else {
                    GrammarPackManager.getInstance().requestGrammarPack(dBhandlerActivity2, new ActivityCallbacks(this, 5));
                }
        }
    }

    @Override
    public void onInstallFailed(Exception ex) {
        // Every listed case falls through to default, so each kind shows the same toast. The
        // exception itself is not used.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 8:
            default:
                DictionaryUtils.showToast(activity, 1, "Failed to install. Please check network connection");
        }
    }

    @Override
    public void scheduleRetry() {
        // Kind 3 ignores the retry; every other kind calls onPostSetup.
        switch (kind) {
            case 3:
                break;
            default:
                activity.onPostSetup();
        }
    }

    public DbMenuCallback(DBhandlerActivity dBhandlerActivity, int kind) {
        this.kind = kind;
        this.activity = dBhandlerActivity;
    }
}
