/*
 * Static helpers shared by several screens, covering dialog labels, text placement on a canvas,
 * dimension scaling, paint colours and settings-search registration. Each one works through one or
 * two calls on the objects passed in and keeps no state.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Paint;

import com.rey.material.app.SimpleDialog;

import java.util.HashMap;

import settings.SettingsEntry;

/** The app's code that R8 outlined into this package (not part of the Ads SDK). */
public final class yx {

    private yx() {
    }

    /** Sets the dialog's title and its two action labels. */
    public static void setTitleAndActions(SimpleDialog.Builder builder, String title, String positive, String negative) {
        builder.title(title);
        builder.positiveAction(positive);
        builder.negativeAction(negative);
    }

    /** The baseline that centres text with these font metrics vertically on y. */
    public static float centredBaseline(float ascent, float descent, float divisor, float y) {
        // Ascent is negative and descent positive: with divisor 2, ascent -20, descent 6 and y
        // 100, the result is 100 - (-14 / 2) = 107.
        return y - (ascent + descent) / divisor;
    }

    /** A dimension scaled by the text-size factor. */
    public static float scaledDimension(Context context, int dimenRes, float scale) {
        // getDimension returns pixels, so a 16dp dimension at density 2 and scale 1.5 gives 48.
        return context.getResources().getDimension(dimenRes) * scale;
    }

    /** Registers a settings-search entry: the label finds the item on the given settings page. */
    public static void addSettingsEntry(int item, int page, HashMap map, String label) {
        // A label already in the map is replaced, so the last entry registered for a label wins.
        map.put(label, new SettingsEntry(page, item));
    }

    /** Sets the paint to a colour resource. */
    public static void setPaintColor(Context context, int colorRes, Paint paint) {
        paint.setColor(context.getResources().getColor(colorRes));
    }
}
