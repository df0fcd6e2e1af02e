/*
 * Wraps a context and a message so that a DictionaryUtils.showToast call, always with duration 1,
 * can be run later as a Runnable.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

final class MessageTask implements Runnable {
    final Context context;
    final String message;
    final int duration;

    MessageTask(Context context, String message) {
        this.context = context;
        this.message = message;
        this.duration = 1;
    }

    @Override
    public final void run() {
        DictionaryUtils.showToast(this.context, this.duration, this.message);
    }
}
