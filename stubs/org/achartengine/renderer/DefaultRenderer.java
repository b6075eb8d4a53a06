/*
 * Stand-in for AChartEngine's DefaultRenderer (org.achartengine is not served by any registry):
 * holds the chart settings the app gives it; GraphicalView reads the ones a plain drawing needs
 * (background, label colour and size, margins, start angle and the series colours).
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the series renderers in the order added, plus the chart settings as plain fields with
 * fixed defaults. Setters such as setScale, setZoomRate, setLegendTextSize, setZoomEnabled,
 * setPanEnabled, setClickEnabled and setFitLegend only store their value and have no getter here,
 * whereas in AChartEngine these settings change how the chart is drawn or how it reacts to touch.
 */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.TRANSPARENT;
    private int labelsColor = Color.GRAY;
    private float labelsTextSize = 10;
    private float legendTextSize = 10;
    private float startAngle;
    private float scale = 1;
    private float zoomRate = 1;
    private int[] margins = {20, 30, 10, 20};
    private boolean displayValues, panEnabled, showLabels = true, showLegend = true, zoomEnabled;
    private boolean antialiasing = true, clickEnabled, fitLegend, inScroll, showCustomTextGrid;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeAllRenderers() {
        renderers.clear();
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setZoomRate(float rate) {
        zoomRate = rate;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setDisplayValues(boolean display) {
        displayValues = display;
    }

    public void setPanEnabled(boolean enabled) {
        panEnabled = enabled;
    }

    public void setShowLabels(boolean show) {
        showLabels = show;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    public void setZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setFitLegend(boolean fit) {
        fitLegend = fit;
    }

    public void setInScroll(boolean inScroll) {
        this.inScroll = inScroll;
    }

    public void setShowCustomTextGrid(boolean show) {
        showCustomTextGrid = show;
    }
}
