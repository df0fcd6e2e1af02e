/*
 * Click listener for the settings-search suggestions that opens the chosen entry through
 * ActivitySettings.openSettingsEntry.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

/** A settings-search suggestion was chosen: open the setting it names. */
final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final ActivitySettings settings;

    ItemClickHandler(ActivitySettings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched from the adapter by position and passed on in its string form; a
        // null item does nothing.
        Object key = parent.getItemAtPosition(position);
        if (key != null) {
            ActivitySettings.openSettingsEntry(settings, key.toString());
        }
    }
}
