/*
 * Forwards the back key to a listener before the input method consumes it, then lets normal
 * handling go on.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import listeners.ActivityKeyListener;

/**
 * AutoCompleteTextView that reports the back key pressed while its keyboard is up; the keyboard
 * takes that key before the activity sees it.
 */
public class MyAutoComplete extends AppCompatAutoCompleteTextView {

    private ActivityKeyListener backKeyListener;

    public MyAutoComplete(Context context) {
        super(context);
    }

    public MyAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackKeyListener(ActivityKeyListener listener) {
        backKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is reported, so one press gives one call; with no listener set,
        // nothing is reported.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backKeyListener != null) {
            backKeyListener.onKeyEvent(event);
        }
        // The superclass result is returned unchanged, so the keyboard still closes as usual after
        // the listener runs.
        return super.onKeyPreIme(keyCode, event);
    }
}
