// Stand-in for AChartEngine (org.achartengine, not served): org.achartengine.model.XYSeries, a titled list of
// (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final String title;
    private final List<double[]> points = new ArrayList<>();
    private double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

    public XYSeries(String title) {
        this.title = title;
    }

    public synchronized void add(double x, double y) {
        // Points stay in the order they were added, and equal x values are kept as given;
        // AChartEngine's series instead keeps its points sorted by x.
        points.add(new double[]{x, y});
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }

    public String getTitle() { return title; }
    public synchronized int getItemCount() { return points.size(); }
    public synchronized double getX(int index) { return points.get(index)[0]; }
    public synchronized double getY(int index) { return points.get(index)[1]; }
    public double getMinX() { return minX; }
    public double getMaxX() { return maxX; }
    public double getMinY() { return minY; }
    public double getMaxY() { return maxY; }
}
