/*
 * Looks up and shows the meaning of a tapped word in two steps, chosen by kind.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class TextTranslateTask implements Runnable {
    final Object owner;
    final Object payload;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 is run on the UI thread by the default branch. Its owner is that default-kind
            // task, whose owner and payload give the listener's activity and the tapped word;
            // payload here is the meaning for the share dialog.
            case 0 -> {
                final TextTranslateTask o = (TextTranslateTask) owner;
                ((ClickListener) o.owner).activity.showShareDialog(new WordEntry2(
                        ((TextView) o.payload).getText().toString(),
                        (String) payload));
            }
            default -> {
                // Default kind: owner is the ClickListener and payload is the tapped TextView. The
                // meaning is shown as a toast when the b43 value is false; otherwise, including by
                // default, it is handed to the UI thread as a kind 0 task for the share dialog.
                final TextView textView = (TextView) payload;
                final String textValue = textView.getText().toString();
                final ClickListener listener = (ClickListener) owner;
                final String meaning = DictionaryUtils.findMeaningInSet(listener.activity.translator, textValue);
                final Activity activity = listener.activity;
                if (!l_2.q(activity, "b43", true)) {
                    DictionaryUtils.showToastOnMainThread(activity, textView.getText().toString() + " : " + meaning);
                } else
                    activity.runOnUiThread(new TextTranslateTask(0, this, meaning));
            }
        }
    }

    public TextTranslateTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
}
