// Stand-in for AChartEngine (org.achartengine, not served):
// org.achartengine.renderer.XYMultipleSeriesRenderer, the axes, labels and grid of an XY chart.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    public enum Orientation { HORIZONTAL, VERTICAL }

    private Orientation orientation = Orientation.HORIZONTAL;
    private float axisTitleTextSize = 12f;
    private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    private int xLabels = 5;
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
    private final Map<Double, String> yTextLabels = new LinkedHashMap<>();
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private float xLabelsAngle;
    private int xLabelsColor = Color.LTGRAY;
    private int yLabelsColor = Color.LTGRAY;
    private float yLabelsPadding;
    private int gridColor = Color.argb(75, 200, 200, 200);
    private int marginsColor = Color.TRANSPARENT;
    private float pointSize = 3f;

    public Orientation getOrientation() { return orientation; }
    public void setOrientation(Orientation orientation) { this.orientation = orientation; }
    public float getAxisTitleTextSize() { return axisTitleTextSize; }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }

    /** The scale argument names the y scale; this stand-in has one scale, 0. */
    public double getXAxisMin() { return xMin; }
    public void setXAxisMin(double min, int scale) { xMin = min; }
    public double getXAxisMax() { return xMax; }
    public void setXAxisMax(double max, int scale) { xMax = max; }
    public double getYAxisMin() { return yMin; }
    public void setYAxisMin(double min, int scale) { yMin = min; }
    public double getYAxisMax() { return yMax; }
    public void setYAxisMax(double max, int scale) { yMax = max; }

    public int getXLabels() { return xLabels; }
    public void setXLabels(int count) { xLabels = count; }
    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public Map<Double, String> getXTextLabels() { return xTextLabels; }
    public void addYTextLabel(double y, String text) { yTextLabels.put(y, text); }
    public Map<Double, String> getYTextLabels() { return yTextLabels; }
    public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
    public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
    public float getXLabelsAngle() { return xLabelsAngle; }
    public void setXLabelsAngle(float angle) { xLabelsAngle = angle; }
    public int getXLabelsColor() { return xLabelsColor; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    public int getYLabelsColor() { return yLabelsColor; }
    /**
     * The scale argument is ignored, so one y-label colour serves every scale, unlike
     * AChartEngine, which keeps a colour per scale.
     */
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
    public float getYLabelsPadding() { return yLabelsPadding; }
    public void setYLabelsPadding(float padding) { yLabelsPadding = padding; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public int getMarginsColor() { return marginsColor; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public float getPointSize() { return pointSize; }
    public void setPointSize(float size) { pointSize = size; }

    /**
     * The x and y flags fold into the one zoomEnabled flag read by isZoomEnabled, so zoom stays on
     * if either is true; AChartEngine keeps separate x and y zoom flags. setPanEnabled below does
     * the same for panning.
     */
    public void setZoomEnabled(boolean x, boolean y) { zoomEnabled = x || y; }
    public void setPanEnabled(boolean x, boolean y) { panEnabled = x || y; }
}
