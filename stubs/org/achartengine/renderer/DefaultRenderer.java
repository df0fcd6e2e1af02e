// Stand-in for AChartEngine (org.achartengine, not served):
// org.achartengine.renderer.DefaultRenderer, the settings every chart shares.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private String chartTitle = "";
    private float labelsTextSize = 10f;
    private float legendTextSize = 12f;
    private int[] margins = {20, 30, 10, 20};
    private int axesColor = Color.LTGRAY;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private boolean showLegend = true;
    private boolean showAxes = true;
    private boolean showGridX;
    private boolean showGridY;
    private boolean clickEnabled;
    private boolean inScroll;
    private boolean zoomButtonsVisible;
    boolean zoomEnabled = true;
    boolean panEnabled = true;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) { renderers.add(renderer); }
    public SimpleSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
    public int getSeriesRendererCount() { return renderers.size(); }

    public String getChartTitle() { return chartTitle; }
    public void setChartTitle(String title) { chartTitle = title; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public float getLegendTextSize() { return legendTextSize; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    /** Top, left, bottom and right margins in pixels. */
    public int[] getMargins() { return margins; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public int getAxesColor() { return axesColor; }
    public void setAxesColor(int color) { axesColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isShowLegend() { return showLegend; }
    public void setShowLegend(boolean show) { showLegend = show; }
    public boolean isShowAxes() { return showAxes; }
    public void setShowAxes(boolean show) { showAxes = show; }
    public boolean isShowGridX() { return showGridX; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public boolean isShowGridY() { return showGridY; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public boolean isClickEnabled() { return clickEnabled; }
    public void setClickEnabled(boolean enabled) { clickEnabled = enabled; }
    public boolean isInScroll() { return inScroll; }
    public void setInScroll(boolean inScroll) { this.inScroll = inScroll; }
    public boolean isZoomButtonsVisible() { return zoomButtonsVisible; }
    public void setZoomButtonsVisible(boolean visible) { zoomButtonsVisible = visible; }
    public boolean isZoomEnabled() { return zoomEnabled; }
    public boolean isPanEnabled() { return panEnabled; }
}
