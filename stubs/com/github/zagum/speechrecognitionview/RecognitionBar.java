// Stand-in for android-speech-recognition-view (com.github.zagum, not served):
// com.github.zagum.speechrecognitionview.RecognitionBar, one rounded bar of the view: its centre
// (x, y), start position, current and largest height and corner radius.
package com.github.zagum.speechrecognitionview;

import android.graphics.RectF;

public class RecognitionBar {
    private int x;
    private int y;
    private final int startX;
    private final int startY;
    private int height;
    private final int maxHeight;
    private final int radius;
    private final RectF rect;

    public RecognitionBar(int x, int y, int height, int maxHeight, int radius) {
        this.x = x;
        this.y = y;
        this.startX = x;
        this.startY = y;
        this.height = height;
        this.maxHeight = maxHeight;
        this.radius = radius;
        this.rect = new RectF();
        update();
    }

    /** Recomputes the drawn rectangle from the centre and height. */
    public void update() {
        rect.set(x - radius, y - height / 2f, x + radius, y + height / 2f);
    }

    public int getX() { return x; }
    public void setX(int x) { this.x = x; }
    public int getY() { return y; }
    public void setY(int y) { this.y = y; }
    public int getStartX() { return startX; }
    public int getStartY() { return startY; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getMaxHeight() { return maxHeight; }
    public int getRadius() { return radius; }
    public RectF getRect() { return rect; }
}
