package app.ripple;

/**
 * Where a TouchRippleDrawable may draw: insets from its bounds and a shape (0 a rectangle with
 * rounded corners of radius rx, ry; 1 an oval). vertices and reference are kept for shapes made
 * of points.
 */
final class RippleConfig {
    final int insetTop;
    final int insetLeft;
    final int insetRight;
    final int insetBottom;
    final float[] cornerRadii;
    final int shapeType;
    final int vertices;
    final int reference;

    RippleConfig(int top, int left, int right, int bottom, int rx, int ry, int shape, int vertices, int reference) {
        insetTop = top;
        insetLeft = left;
        insetRight = right;
        insetBottom = bottom;
        cornerRadii = new float[]{rx, ry, rx, ry, rx, ry, rx, ry};
        shapeType = shape;
        this.vertices = vertices;
        this.reference = reference;
    }
}
