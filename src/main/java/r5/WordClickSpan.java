/*
 * Turns one word of a text into a tap target. On a tap or a long press the span first writes its
 * word into the widget's tag and then calls the matching listener, so one listener can serve every
 * word.
 */
package r5;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * One word of a text that reacts to taps and long presses (with WordMovementMethod). The text
 * view's tag is set to the word before the listener is called, so the listener knows which word.
 */
public class WordClickSpan extends ClickableSpan {
    private final String word;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public WordClickSpan(String word, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.word = word;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View widget) {
        widget.setTag(word);
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    /** The word was long-pressed. */
    public boolean onLongClick(View widget) {
        widget.setTag(word);
        // With no long-click listener this returns false, so the press counts as unhandled, but
        // the tag has already been set.
        return longClickListener != null && longClickListener.onLongClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // There is no super call, so neither the underline nor the base class's link colour is
        // applied, and the word looks like the text around it.
        ds.setUnderlineText(false);
    }
}
