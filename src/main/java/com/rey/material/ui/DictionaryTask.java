/*
 * Runnable that, when run, makes the round menu fire its long-click handling through
 * performLongClick.
 */
package com.rey.material.ui;

/** Long press on the round menu (a press held without moving): reported as the view's long click. */
final class DictionaryTask implements Runnable {
    final RoundMenu menu;

    DictionaryTask(RoundMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.performLongClick();
    }
}
