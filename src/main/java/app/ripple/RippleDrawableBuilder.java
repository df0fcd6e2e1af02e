package app.ripple;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Makes the TouchRippleDrawable a view shows when touched: its background and a ripple in the
 * theme's highlight colour that spreads from the touch point to the farthest corner.
 */
public final class RippleDrawableBuilder {
    private static final int TYPE_AUTO_RADIUS = -1;

    private Drawable background;
    private final int rippleColor;

    public RippleDrawableBuilder(Context context, int styleRes) {
        this(context, null, 0, styleRes);
    }

    public RippleDrawableBuilder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray theme = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.colorControlHighlight}, defStyleAttr, defStyleRes);
        rippleColor = theme.getColor(0, 0x33000000);
        theme.recycle();
    }

    public RippleDrawableBuilder setBackgroundDrawable(Drawable background) {
        this.background = background;
        return this;
    }

    public TouchRippleDrawable build() {
        return new TouchRippleDrawable(background, 200, 0, TYPE_AUTO_RADIUS, 0, 0, 400, rippleColor,
                new DecelerateInterpolator(), new AccelerateInterpolator(),
                0, 0, 0, 0, 0, 0, 0, 0, 0);
    }
}
