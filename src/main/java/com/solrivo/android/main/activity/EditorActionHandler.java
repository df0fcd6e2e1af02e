/*
 * One editor-action listener serves two screens: kind picks the branch, and owner is cast to the
 * activity that branch expects.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.solrivo.android.main.utility.SettingsRegistry;

/**
 * Kind 0: the search key of the settings search opens the setting typed, when one has that
 * name. Kind 1: the done key of the word-matching name field saves the player's name.
 */
final class EditorActionHandler implements TextView.OnEditorActionListener {
    final Object owner;
    public final int kind;

    EditorActionHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 0) {
            // The text is trimmed before the lookup, so leading or trailing spaces still match a
            // setting name.
            String key = view.getText().toString().trim();
            if (SettingsRegistry.settingNames.get(key) == null) {
                // Returning false for an unknown name lets the keyboard's default handling of the
                // action go on.
                return false;
            }
            ActivitySettings.openSettingsEntry((ActivitySettings) owner, key);
            return true;
        }
        // Every kind other than 0 takes this branch, and it returns false even after saving.
        ActivityWordMatching.saveUserName((ActivityWordMatching) owner);
        return false;
    }
}
