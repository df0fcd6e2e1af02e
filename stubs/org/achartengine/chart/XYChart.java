// Stand-in for AChartEngine (org.achartengine, not served): org.achartengine.chart.XYChart.
// Draws the background, margins, grid, axes, text labels, each series (through drawSeries), its
// points and the legend, from the dataset and renderer settings; it remembers the plot area so
// that chart and screen coordinates can be converted.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public abstract class XYChart extends AbstractChart {
    protected final XYMultipleSeriesDataset mDataset;
    protected final XYMultipleSeriesRenderer mRenderer;
    private final Rect plot = new Rect();
    private double minX, maxX, minY, maxY;

    public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    /** Draws one series through its screen points, given as x0, y0, x1, y1, ... */
    protected abstract void drawSeries(Canvas canvas, Paint paint, float[] points, XYSeriesRenderer renderer);

    private void computeRange() {
        double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
        for (XYSeries s : mDataset.getSeries()) {
            if (s.getItemCount() == 0) continue;
            x0 = Math.min(x0, s.getMinX());
            x1 = Math.max(x1, s.getMaxX());
            y0 = Math.min(y0, s.getMinY());
            y1 = Math.max(y1, s.getMaxY());
        }
        minX = Double.isNaN(mRenderer.getXAxisMin()) ? x0 : mRenderer.getXAxisMin();
        maxX = Double.isNaN(mRenderer.getXAxisMax()) ? x1 : mRenderer.getXAxisMax();
        minY = Double.isNaN(mRenderer.getYAxisMin()) ? y0 : mRenderer.getYAxisMin();
        maxY = Double.isNaN(mRenderer.getYAxisMax()) ? y1 : mRenderer.getYAxisMax();
        if (!(maxX > minX)) maxX = minX + 1;
        if (!(maxY > minY)) maxY = minY + 1;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        int[] m = mRenderer.getMargins();
        float legendHeight = mRenderer.isShowLegend() ? mRenderer.getLegendTextSize() * 2 : 0;
        plot.set(x + m[1], y + m[0], x + width - m[3], (int) (y + height - m[2] - legendHeight));
        computeRange();

        paint.setStyle(Paint.Style.FILL);
        if (mRenderer.getMarginsColor() != 0) {
            paint.setColor(mRenderer.getMarginsColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            canvas.drawRect(plot, paint);
        }

        paint.setStrokeWidth(1f);
        paint.setColor(mRenderer.getGridColor());
        // Grid lines sit only at the text-label values, unlike AChartEngine, which also places
        // them at its numbered labels.
        if (mRenderer.isShowGridX()) {
            for (Double v : mRenderer.getYTextLabels().keySet()) {
                float sy = screenY(v);
                canvas.drawLine(plot.left, sy, plot.right, sy, paint);
            }
        }
        if (mRenderer.isShowGridY()) {
            for (Double v : mRenderer.getXTextLabels().keySet()) {
                float sx = screenX(v);
                canvas.drawLine(sx, plot.top, sx, plot.bottom, paint);
            }
        }
        if (mRenderer.isShowAxes()) {
            paint.setColor(mRenderer.getAxesColor());
            float axisY = screenY(Math.max(minY, Math.min(maxY, 0)));
            canvas.drawLine(plot.left, axisY, plot.right, axisY, paint);
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        // No chart title or axis titles are drawn, unlike AChartEngine, which draws those the
        // renderer holds.
        drawLabels(canvas, paint);

        for (int i = 0; i < mDataset.getSeriesCount() && i < mRenderer.getSeriesRendererCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            XYSeriesRenderer r = (XYSeriesRenderer) mRenderer.getSeriesRendererAt(i);
            float[] points = new float[series.getItemCount() * 2];
            for (int k = 0; k < series.getItemCount(); k++) {
                points[2 * k] = screenX(series.getX(k));
                points[2 * k + 1] = screenY(series.getY(k));
            }
            canvas.save();
            canvas.clipRect(plot);
            paint.setColor(r.getColor());
            paint.setStrokeWidth(r.getLineWidth());
            paint.setStyle(Paint.Style.STROKE);
            drawSeries(canvas, paint, points, r);
            drawPoints(canvas, paint, points, r);
            canvas.restore();
        }
        if (mRenderer.isShowLegend()) drawLegend(canvas, paint, x + m[1], y + height - m[2] - legendHeight / 4);
    }

    /**
     * Only the renderer's text labels are drawn, so a chart without them shows no axis labels,
     * unlike AChartEngine, which also draws numbered labels by the renderer's label counts.
     */
    private void drawLabels(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setColor(mRenderer.getXLabelsColor());
        paint.setTextAlign(mRenderer.getXLabelsAlign());
        for (Map.Entry<Double, String> e : mRenderer.getXTextLabels().entrySet()) {
            float sx = screenX(e.getKey());
            float sy = plot.bottom + mRenderer.getLabelsTextSize() * 4 / 3;
            canvas.save();
            canvas.rotate(mRenderer.getXLabelsAngle(), sx, sy);
            canvas.drawText(e.getValue(), sx, sy, paint);
            canvas.restore();
        }
        paint.setColor(mRenderer.getYLabelsColor());
        paint.setTextAlign(mRenderer.getYLabelsAlign());
        for (Map.Entry<Double, String> e : mRenderer.getYTextLabels().entrySet()) {
            canvas.drawText(e.getValue(), plot.left - mRenderer.getYLabelsPadding() / 3, screenY(e.getKey()) + mRenderer.getLabelsTextSize() / 3, paint);
        }
    }

    /** Marks each point in the series renderer's style, pointSize wide. */
    protected void drawPoints(Canvas canvas, Paint paint, float[] points, XYSeriesRenderer r) {
        float size = mRenderer.getPointSize();
        paint.setStrokeWidth(r.getPointStrokeWidth());
        paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
        for (int k = 0; k + 1 < points.length; k += 2) {
            float px = points[k], py = points[k + 1];
            switch (r.getPointStyle()) {
                case CIRCLE:
                    canvas.drawCircle(px, py, size, paint);
                    break;
                case SQUARE:
                    canvas.drawRect(px - size, py - size, px + size, py + size, paint);
                    break;
                case X:
                    canvas.drawLine(px - size, py - size, px + size, py + size, paint);
                    canvas.drawLine(px - size, py + size, px + size, py - size, paint);
                    break;
                // TRIANGLE and DIAMOND both give the same three-line triangle, never filled even
                // when fillPoints is set, unlike AChartEngine, which draws a diamond for DIAMOND
                // and fills both shapes when asked.
                case TRIANGLE:
                case DIAMOND:
                    canvas.drawLine(px - size, py, px, py - size, paint);
                    canvas.drawLine(px, py - size, px + size, py, paint);
                    canvas.drawLine(px + size, py, px - size, py, paint);
                    break;
                default:
                    canvas.drawPoint(px, py, paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, Paint paint, float left, float baseline) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(mRenderer.getLegendTextSize());
        float size = mRenderer.getLegendTextSize();
        for (int i = 0; i < mDataset.getSeriesCount() && i < mRenderer.getSeriesRendererCount(); i++) {
            paint.setColor(mRenderer.getSeriesRendererAt(i).getColor());
            canvas.drawRect(left, baseline - size / 2, left + size, baseline - size / 2 + 2, paint);
            String title = mDataset.getSeriesAt(i).getTitle();
            canvas.drawText(title, left + size * 1.5f, baseline, paint);
            left += size * 3 + paint.measureText(title);
        }
    }

    private float screenX(double value) {
        return (float) (plot.left + (value - minX) / (maxX - minX) * plot.width());
    }

    private float screenY(double value) {
        return (float) (plot.bottom - (value - minY) / (maxY - minY) * plot.height());
    }

    /** The screen position, as of the last draw, of a chart point {x, y}. */
    public double[] toScreenPoint(double[] realPoint) {
        return new double[]{screenX(realPoint[0]), screenY(realPoint[1])};
    }

    /** The chart point {x, y}, as of the last draw, at a screen position. */
    public double[] toRealPoint(float screenX, float screenY) {
        return new double[]{minX + (screenX - plot.left) / (double) plot.width() * (maxX - minX),
                minY + (plot.bottom - screenY) / (double) plot.height() * (maxY - minY)};
    }

    /** The point nearest the screen position, within 30 pixels, or null. */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(PointF screenPoint) {
        SeriesSelection best = null;
        double bestDistance = 30;
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries s = mDataset.getSeriesAt(i);
            for (int k = 0; k < s.getItemCount(); k++) {
                double d = Math.hypot(screenX(s.getX(k)) - screenPoint.x, screenY(s.getY(k)) - screenPoint.y);
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = new SeriesSelection(i, k, s.getX(k), s.getY(k));
                }
            }
        }
        return best;
    }
}
