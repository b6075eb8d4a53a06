/*
 * Stand-in for AChartEngine's PointStyle (org.achartengine is not served by any registry): the one
 * point shape the app uses.
 */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
