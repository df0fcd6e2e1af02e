/*
 * A KeyboardView with key preview pop-ups turned off; KeyboardDictionary sets its layouts and
 * listens to its keys.
 */
package com.lantavel;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/** The view of the in-app keyboard (keyboard_view), showing an ArabicKeyboard layout. */
public class KeyboardViewCustom extends KeyboardView {

    public KeyboardViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keys draw their own labels (ArabicKeyboard), so the pop-up preview adds nothing.
        setPreviewEnabled(false);
    }
}
