/*
 * Stand-in for AChartEngine's XYMultipleSeriesRenderer (org.achartengine is not served by any
 * registry): holds the axis settings the app gives a bar or line chart; GraphicalView reads the
 * axis ranges, bar width, colours and text labels.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one value for each axis setting, with unset axis bounds held as NaN. Text labels are kept
 * in TreeMaps, so they come back sorted by position. The two-argument zoom and pan setters only
 * store their flags, unlike AChartEngine, where they turn touch zoom and pan on or off for each
 * axis.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    private final Map<Double, String> yTextLabels = new TreeMap<>();
    private double xAxisMin = Double.NaN, xAxisMax = Double.NaN, yAxisMin = Double.NaN, yAxisMax = Double.NaN;
    private int xAxisColor, yAxisColor, xLabelsColor, yLabelsColor, gridColor, marginsColor;
    private float barWidth = -1, pointSize = 3;
    private float yLabelsVerticalPadding, yLabelsPadding, xLabelsPadding;
    private int xLabels, yLabels;
    private boolean showTickMarks = true, showCustomTextGridX, zoomX, zoomY, panX, panY;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public Map<Double, String> getYTextLabels() {
        return yTextLabels;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setXAxisColor(int color) {
        xAxisColor = color;
    }

    public int getXAxisColor() {
        return xAxisColor;
    }

    public void setYAxisColor(int color) {
        yAxisColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    /**
     * The scale argument is ignored and one colour is kept, whereas AChartEngine keeps a y-label
     * colour for each scale index.
     */
    public void setYLabelsColor(int scale, int color) {
        yLabelsColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public float getPointSize() {
        return pointSize;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public void setShowTickMarks(boolean show) {
        showTickMarks = show;
    }

    public void setShowCustomTextGridX(boolean show) {
        showCustomTextGridX = show;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setYLabelsVerticalPadding(float padding) {
        yLabelsVerticalPadding = padding;
    }

    public void setYLabelsPadding(float padding) {
        yLabelsPadding = padding;
    }

    public void setXLabelsPadding(float padding) {
        xLabelsPadding = padding;
    }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomX = x;
        zoomY = y;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panX = x;
        panY = y;
    }
}
