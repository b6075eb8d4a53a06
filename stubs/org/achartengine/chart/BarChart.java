/*
 * Stand-in for AChartEngine's BarChart (org.achartengine is not served by any registry): only the
 * bar kind the app names. The bars themselves are drawn by GraphicalView.
 */
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        DEFAULT, STACKED
    }
}
