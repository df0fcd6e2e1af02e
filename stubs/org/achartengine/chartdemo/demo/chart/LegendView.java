// Stand-in for the legend marker view of the AChartEngine chart demo package
// (org.achartengine.chartdemo.demo.chart.LegendView, outside code that no registry serves), as the
// usage-graph screen uses it: a series' legend mark (a line through a dot) drawn in one colour,
// which setColor changes.
package org.achartengine.chartdemo.demo.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LegendView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendView(Context context) {
        this(context, null);
    }

    public LegendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy, getWidth(), cy, paint);
        canvas.drawCircle(getWidth() / 2f, cy, Math.min(getWidth(), getHeight()) / 4f, paint);
    }
}
