/*
 * Gives every instance the same light typeface, loaded from assets and shared through one static
 * cache.
 */
package com.solrivo.android.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView in the app's light Roboto face (assets/fonts/Roboto-Light.ttf). */
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Loaded once per process and shared by all instances; it stays null until a load succeeds.
     */
    private static Typeface lightFace;

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface face = loadFace(context);
        if (face != null) {
            setTypeface(face);
        }
    }

    /**
     * Synchronized so that concurrent first constructions load the asset only once. A failed load
     * leaves the cache null, so the next construction tries again.
     */
    private static synchronized Typeface loadFace(Context context) {
        if (lightFace == null) {
            try {
                lightFace = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            } catch (RuntimeException e) {
                // Without the asset the view keeps the default face.
                return null;
            }
        }
        return lightFace;
    }
}
