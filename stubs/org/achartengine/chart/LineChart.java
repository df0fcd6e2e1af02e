// Stand-in for AChartEngine (org.achartengine, not served):
// org.achartengine.chart.LineChart, series joined by straight lines.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {
    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, float[] points, XYSeriesRenderer renderer) {
        // The series renderer is ignored, so no fill below the line is drawn, unlike AChartEngine,
        // whose LineChart fills as the renderer sets.
        for (int k = 0; k + 3 < points.length; k += 2) {
            canvas.drawLine(points[k], points[k + 1], points[k + 2], points[k + 3], paint);
        }
    }
}
