/*
 * Takes over touches on an EditText in the dictionary activity, but only when l_2.t gives 2 for
 * "b27". On touch-down it places the cursor by hand and shows the keyboard.
 */
package com.solrivo.android.main.activity;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class DictionaryTouchListener implements View.OnTouchListener{
    final DictionaryActivity activity;
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Returning false hands the event back to the EditText's default handling.
        if (l_2.t(activity, DictionaryUtils.getBooleanFlagAsInt(), "b27") != 2)
            return false;
        if (event.getAction() == 0)
        {
            Layout layout = ((EditText)view).getLayout();
            // Place the cursor at the touched position of the first line
            float touchX = event.getX() + (float)view.getScrollX();
            // Only the first text row is measured, so touches on later rows still map to offsets
            // within the first row.
            int offset = layout.getOffsetForHorizontal(0, touchX);
            if (offset > 0)
            {
                // Past the end of the row the offset is used as is; otherwise it moves back one,
                // so offset 5 inside the text selects 4. Offset 0 leaves the selection unchanged.
                if (touchX > layout.getLineMax(0))
                    ((EditText)view).setSelection(offset);
                else
                    ((EditText)view).setSelection(offset - 1);
            }

            activity.focusAndShowKeyboard((EditText)view);
        }

        // Returning true for every event here means the view's own touch handling never runs while
        // this mode is active.
        return true;
    }

    DictionaryTouchListener(DictionaryActivity activity) {
        this.activity = activity;
    }
}
