/*
 * Stand-in for AChartEngine's ChartFactory (org.achartengine is not served by any registry): hands
 * back a GraphicalView that draws the given data plainly.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    /**
     * The bar type is ignored here, unlike AChartEngine, where DEFAULT sets bars side by side and
     * STACKED stacks them; here every series' bars share one x.
     */
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
                                                XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        return new GraphicalView(context, GraphicalView.BAR, dataset, null, renderer);
    }

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                                 XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, GraphicalView.LINE, dataset, null, renderer);
    }

    public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries dataset,
                                                     DefaultRenderer renderer) {
        return new GraphicalView(context, GraphicalView.DOUGHNUT, null, dataset, renderer);
    }
}
