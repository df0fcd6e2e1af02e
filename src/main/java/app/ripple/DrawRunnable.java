package app.ripple;

/**
 * Next animation frame of a TouchRippleDrawable (kind 6, the only kind it posts): a bound ripple
 * steps its overlay, fill and radius; the other types step only the radius.
 */
final class DrawRunnable implements Runnable {
    private static final int TYPE_BOUND = 1;

    final TouchRippleDrawable drawable;
    public final int kind;

    DrawRunnable(TouchRippleDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (TouchRippleDrawable.getType(drawable) == TYPE_BOUND) {
            TouchRippleDrawable.stepAnimation(drawable);
        } else {
            TouchRippleDrawable.stepRadiusAnimation(drawable);
        }
    }
}
