// Stand-in for AChartEngine (org.achartengine, not served):
// org.achartengine.GraphicalView, the view that draws a chart over its whole area and remembers
// where it was last touched.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.SeriesSelection;

public class GraphicalView extends View {
    private final AbstractChart chart;
    private final Paint paint = new Paint();
    private final PointF lastTouch = new PointF(-1, -1);

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    public AbstractChart getChart() {
        return chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }

    /** Records the touch and leaves it unhandled, so a click listener on a parent still fires. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are only recorded here; AChartEngine's own view also pans and zooms on touch
        // when the renderer enables it.
        lastTouch.set(event.getX(), event.getY());
        return super.onTouchEvent(event);
    }

    public SeriesSelection getCurrentSeriesAndPoint() {
        return chart instanceof XYChart ? ((XYChart) chart).getSeriesAndPointForScreenCoordinate(lastTouch) : null;
    }

    public void repaint() {
        postInvalidate();
    }
}
