/*
 * Built per chart, this turns the chart's last touched point into a value bubble through
 * GraphActivity's static helpers. It closes any open bubble first, so only one stays open.
 */
package com.solrivo.android.module_ocr.activity;

import android.view.View;
import android.view.ViewGroup;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.model.SeriesSelection;

/**
 * A tap on a graph shows the tapped point's label and count in a bubble (a tap beside the points
 * closes it). The bubble goes under the point at the top of the graph, and leans left near the
 * right edge (the last fifth of the clickColumns columns).
 */
final class GraphClickListener implements View.OnClickListener {
    final GraphActivity activity;
    final GraphicalView chartView;
    final LineChart chart;
    final ViewGroup graphView;
    final double dataMaxY;
    final int clickColumns;

    GraphClickListener(GraphActivity activity, GraphicalView chartView, LineChart chart, ViewGroup graphView,
                       double dataMaxY, int clickColumns) {
        this.activity = activity;
        this.chartView = chartView;
        this.chart = chart;
        this.graphView = graphView;
        this.dataMaxY = dataMaxY;
        this.clickColumns = clickColumns;
    }

    @Override
    public void onClick(View view) {
        // Null when the tap hit no point of a series.
        SeriesSelection selection = chartView.getCurrentSeriesAndPoint();
        if (selection == null) {
            GraphActivity.closePopup(activity);
            return;
        }
        String[] labels = GraphActivity.getLabels(activity);
        int index = selection.getPointIndex();
        // An index without a label, or no labels at all, gives an empty label rather than an index
        // error.
        String label = labels != null && index >= 0 && index < labels.length ? labels[index] : "";
        // Chart coordinates become screen pixels so the bubble sits over the point.
        double[] point = chart.toScreenPoint(new double[]{selection.getXValue(), selection.getValue()});
        GraphActivity.closePopup(activity);
        // Two flags pick the placement: the value reaches dataMaxY, or x passes 80% of
        // clickColumns. With 10 columns, x 9 leans left and x 8 does not.
        GraphActivity.showPopup(activity, graphView, label, (int) selection.getValue(), point,
                selection.getValue() >= dataMaxY, selection.getXValue() > clickColumns * 0.8);
    }
}
