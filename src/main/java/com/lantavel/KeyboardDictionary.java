/*
 * Connects one KeyboardViewCustom to the text field the activity reports as focused. Key presses
 * arrive in onKey: cancel and mode change act on the keyboard itself, while delete, enter and
 * character codes edit the focused EditText at its selection; onText inserts a whole string. The
 * activity must call setCurrentFocussedView whenever focus moves, since nothing here follows focus
 * on its own.
 */
package com.lantavel;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;

/**
 * The main screen's in-app keyboard: an English and a Kannada layout on one KeyboardViewCustom.
 * Keys type into the text field that has focus; delete, space, enter (the field's search action),
 * the layout switch and hide are handled here.
 */
public final class KeyboardDictionary implements KeyboardView.OnKeyboardActionListener {

    private final DictionaryActivity activity;
    private final KeyboardViewCustom view;
    private final Keyboard englishKeyboard;
    private final Keyboard kannadaKeyboard;
    private View currentFocus;

    public KeyboardDictionary(DictionaryActivity activity, KeyboardViewCustom view) {
        this.activity = activity;
        this.view = view;
        englishKeyboard = new ArabicKeyboard(activity, R.xml.keyboard_english);
        kannadaKeyboard = new ArabicKeyboard(activity, R.xml.keyboard_kannada);
        // The Kannada layout is the one shown first.
        view.setKeyboard(kannadaKeyboard);
        view.setOnKeyboardActionListener(this);
    }

    public void setCurrentFocussedView(View focused) {
        currentFocus = focused;
    }

    public View getCurrentFocus() {
        return currentFocus;
    }

    public void setEnglishKeyboard() {
        view.setKeyboard(englishKeyboard);
    }

    public void setBanglaKeyboard() {
        view.setKeyboard(kannadaKeyboard);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_CANCEL:
                // Cancel and mode change are handled before the focus check, so they work even
                // when no text field has focus.
                activity.hideKeyboard(currentFocus);
                return;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // Any layout other than the Kannada one, English included, is replaced by Kannada.
                view.setKeyboard(view.getKeyboard() == kannadaKeyboard ? englishKeyboard : kannadaKeyboard);
                return;
            default:
                break;
        }
        // A null or non-text view stops here, so character, delete and enter keys do nothing
        // without a text field.
        if (!(currentFocus instanceof EditText)) {
            return;
        }
        EditText field = (EditText) currentFocus;
        Editable text = field.getText();
        // The selection ends can come in either order and are -1 when the field has none. min and
        // max put them in order, and clamping to 0 keeps delete and replace in range. Example: a
        // selection from 7 back to 3 gives start 3, end 7.
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // With a selection, delete removes it. With the caret at 0 there is nothing before
                // it, so nothing happens.
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                return;
            // Code 10 is the newline character. It runs the field's search action instead of
            // inserting a line break.
            case 10:
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                return;
            default:
                // Any other code becomes a single character. It replaces the selection, or is
                // inserted at the caret when start equals end.
                text.replace(start, end, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (currentFocus instanceof EditText) {
            EditText field = (EditText) currentFocus;
            // Unlike onKey, this does not replace a selection: the text goes in at the selection's
            // start.
            int start = Math.max(0, field.getSelectionStart());
            field.getText().insert(start, text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
        // Swiping down hides the keyboard, the same as the cancel key.
        activity.hideKeyboard(currentFocus);
    }

    @Override
    public void swipeUp() {
    }
}
