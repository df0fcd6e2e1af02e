/*
 * Does the dictionary work for one text element and then shows the result, with kind choosing the
 * step. Kind 0 runs on a thread started by WordBoxGraphic.draw; for each new word that has a
 * definition, it posts a kind 1 task through the main-looper handler. Kind 1 adds a word view to
 * wordHolder that carries the activity's click and long-click listeners.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.util.TypedValue;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import model.WordEntry2;

final class WordLookupTask implements Runnable {
    final WordBoxGraphic owner;
    final String text;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // Splits on single whitespace characters; consecutive spaces give empty pieces,
                // which the length check drops.
                final String[] words = text.split("\\s");
                for (String w : words) {
                    String word = null;
                    WordEntry2 entry = null;
                    // The try is per word, so an exception on one word does not stop the rest of
                    // the element.
                    try {
                        word = DictionaryUtils.toUpperLetters(w.trim());
                        // Only words longer than two characters after normalizing continue: for
                        // example, "of" is skipped and "cat" goes on. seenWords.add is false for a
                        // repeat, so each word is looked up once.
                        if (word.length() > 2) {
                            if (owner.seenWords.add(word)) {
                                entry = DictionaryUtils.findWordMeaning(owner.translator, word);
                                if (entry != null && entry.getDefinition() != null) {
                                    String publish = entry.getDisplayText();
                                    owner.handler.post(new WordLookupTask(owner, publish, 1));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            default -> {
                TextView tv = new TextView(owner.context);
                tv.setPadding(DictionaryUtils.dpToPx(owner.context.getResources(), 10), 0, 0, 0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.context.getResources().getDimension(R.dimen.game_result_text));
                tv.setText(text);
                // The colour alternates with the number of views already present: with 0 or 2
                // views the new one is white, with 1 or 3 it uses the alternate colour.
                if (owner.wordHolder.getChildCount() % 2 == 0)
                    tv.setTextColor(owner.context.getResources().getColor(R.color.white));
                else
                    tv.setTextColor(owner.context.getResources().getColor(R.color.olternate));
                // Appended at the end with the shared layout params; the listeners passed from
                // OcrCaptureActivity make the view respond to taps and long presses.
                owner.wordHolder.addView(tv, owner.wordHolder.getChildCount(), owner.layoutParams);
                tv.setOnClickListener(owner.clickListener);
                tv.setOnLongClickListener(owner.longClickListener);
            }
        }
    }

    public WordLookupTask(WordBoxGraphic owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }
}
