// Stand-in for AChartEngine (org.achartengine, not served):
// org.achartengine.renderer.XYSeriesRenderer, how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private PointStyle pointStyle = PointStyle.POINT;
    private boolean fillPoints;
    private float lineWidth = 1f;
    private float pointStrokeWidth = 1f;
    private int annotationsColor = Color.LTGRAY;
    private float annotationsTextSize = 10f;
    private Paint.Align annotationsTextAlign = Paint.Align.CENTER;

    public PointStyle getPointStyle() { return pointStyle; }
    public void setPointStyle(PointStyle style) { pointStyle = style; }
    public boolean isFillPoints() { return fillPoints; }
    public void setFillPoints(boolean fill) { fillPoints = fill; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getPointStrokeWidth() { return pointStrokeWidth; }
    public void setPointStrokeWidth(float width) { pointStrokeWidth = width; }
    public int getAnnotationsColor() { return annotationsColor; }
    public void setAnnotationsColor(int color) { annotationsColor = color; }
    public float getAnnotationsTextSize() { return annotationsTextSize; }
    public void setAnnotationsTextSize(float size) { annotationsTextSize = size; }
    public Paint.Align getAnnotationsTextAlign() { return annotationsTextAlign; }
    public void setAnnotationsTextAlign(Paint.Align align) { annotationsTextAlign = align; }
}
