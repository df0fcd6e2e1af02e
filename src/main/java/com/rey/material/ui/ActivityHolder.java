/*
 * Immutable record of one radial menu item's title, icon and position, all set once in the
 * constructor.
 */
package com.rey.material.ui;

/** One item of a radial menu: its label, icon and the action number DictionaryClickListener runs. */
final class ActivityHolder {
    final String title;
    final int icon;
    final int position;

    ActivityHolder(String title, int icon, int position) {
        this.title = title;
        this.icon = icon;
        this.position = position;
    }
}
