/*
 * Handles popup menu choices that add or remove the shortcut for GrammarActivity, using
 * DictionaryUtils for both. The shortcut is labelled "Grammar" and uses the grammar icon.
 */
package com.solrivo.android.module_grmr.grammar;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

final class ShortcutMenuListener implements PopupMenu.OnMenuItemClickListener {
  final GrammarActivity activity;

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    int id = item.getItemId();
    GrammarActivity grammarActivity = activity;
    // The same id 6 is passed to both add and remove, so removal targets the shortcut this
    // listener creates.
    byte itemId = 6;
    if (id == R.id.create_shortcut){
      DictionaryUtils.addShortcut(
              grammarActivity,
              "Grammar",
              R.drawable.ic_grammar,
              GrammarActivity.class,
              itemId);
      return true;
    } else {
      if (id == R.id.remove_shortcut) {
        DictionaryUtils.removeShortcut(
                itemId,
                grammarActivity,
                GrammarActivity.class);
        return true;
      }
    }

    // Any other menu id is reported as not handled.
    return false;
  }

  ShortcutMenuListener(GrammarActivity activity) {
    this.activity = activity;
  }
}
