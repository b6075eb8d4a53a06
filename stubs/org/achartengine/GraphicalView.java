/*
 * Stand-in for AChartEngine's GraphicalView (org.achartengine is not served by any registry, and a
 * chart renderer is not rebuilt here): an ordinary View that draws the series it is given plainly,
 * as stacked bars, lines or doughnut rings in the renderer's colours, so a screen shows the shape
 * of its numbers.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * Unlike AChartEngine's view, which wraps a chart object and handles zoom and pan, this one only
 * paints in onDraw, with no touch handling, legend, titles, grid or y-axis labels.
 */
public class GraphicalView extends View {
    static final int BAR = 0, LINE = 1, DOUGHNUT = 2;

    private final int kind;
    private final XYMultipleSeriesDataset dataset;
    private final MultipleCategorySeries categories;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint();

    GraphicalView(Context context, int kind, XYMultipleSeriesDataset dataset,
                  MultipleCategorySeries categories, DefaultRenderer renderer) {
        super(context);
        this.kind = kind;
        this.dataset = dataset;
        this.categories = categories;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(renderer.isAntialiasing());
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        int[] m = renderer.getMargins();
        RectF area = new RectF(m[1], m[0], getWidth() - m[3], getHeight() - m[2]);
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (kind == DOUGHNUT) {
            drawDoughnut(canvas, area);
        } else {
            drawXY(canvas, area, (XYMultipleSeriesRenderer) renderer);
        }
    }

    /**
     * Colours wrap around when there are fewer series renderers than series or slices, and fall
     * back to the labels colour when there are none, where AChartEngine reads its renderer list at
     * the index directly.
     */
    private int colorOf(int index) {
        int count = renderer.getSeriesRendererCount();
        return count == 0 ? renderer.getLabelsColor() : renderer.getSeriesRendererAt(index % count).getColor();
    }

    private void drawXY(Canvas canvas, RectF area, XYMultipleSeriesRenderer r) {
        Map<Double, String> xLabels = r.getXTextLabels();
        area.bottom -= xLabels.isEmpty() ? 0 : r.getLabelsTextSize() * 1.5f;
        double minX = r.getXAxisMin(), maxX = r.getXAxisMax(), minY = r.getYAxisMin(), maxY = r.getYAxisMax();
        double dataMinX = Double.MAX_VALUE, dataMaxX = -Double.MAX_VALUE, dataMinY = 0, dataMaxY = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                dataMinX = Math.min(dataMinX, series.getX(i));
                dataMaxX = Math.max(dataMaxX, series.getX(i));
                dataMinY = Math.min(dataMinY, series.getY(i));
                dataMaxY = Math.max(dataMaxY, series.getY(i));
            }
        }
        if (Double.isNaN(minX)) minX = dataMinX == Double.MAX_VALUE ? 0 : dataMinX - 0.5;
        if (Double.isNaN(maxX)) maxX = dataMaxX == -Double.MAX_VALUE ? 1 : dataMaxX + 0.5;
        if (Double.isNaN(minY)) minY = dataMinY;
        if (Double.isNaN(maxY)) maxY = dataMaxY;
        if (maxY <= minY) maxY = minY + 1;
        if (maxX <= minX) maxX = minX + 1;
        float sx = (float) (area.width() / (maxX - minX));
        float sy = (float) (area.height() / (maxY - minY));
        float zeroY = area.bottom - (float) ((Math.max(0, minY) - minY) * sy);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(r.getXAxisColor());
        canvas.drawLine(area.left, zeroY, area.right, zeroY, paint);
        paint.setColor(r.getXLabelsColor());
        paint.setTextSize(r.getLabelsTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : xLabels.entrySet()) {
            float x = area.left + (float) ((label.getKey() - minX) * sx);
            canvas.drawText(label.getValue(), x, area.bottom + r.getLabelsTextSize() * 1.3f, paint);
        }

        float barWidth = r.getBarWidth() > 0 ? r.getBarWidth() : sx / 2;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(colorOf(s));
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = area.left + (float) ((series.getX(i) - minX) * sx);
                float y = area.bottom - (float) ((series.getY(i) - minY) * sy);
                if (kind == BAR) {
                    canvas.drawRect(x - barWidth / 2, Math.min(y, zeroY), x + barWidth / 2, Math.max(y, zeroY), paint);
                } else {
                    XYSeriesRenderer sr = s < r.getSeriesRendererCount() && r.getSeriesRendererAt(s) instanceof XYSeriesRenderer
                            ? (XYSeriesRenderer) r.getSeriesRendererAt(s) : null;
                    paint.setStrokeWidth(sr == null ? 1 : sr.getLineWidth());
                    if (i > 0) {
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                    if (sr != null && sr.getPointStyle() == PointStyle.CIRCLE) {
                        paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                        canvas.drawCircle(x, y, r.getPointSize(), paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                }
                lastX = x;
                lastY = y;
            }
        }
    }

    /**
     * Only coloured arcs are drawn, one ring per category from the outside in; AChartEngine's
     * doughnut also draws category titles and slice labels.
     */
    private void drawDoughnut(Canvas canvas, RectF area) {
        float radius = Math.min(area.width(), area.height()) / 2;
        int rings = categories.getCategoriesCount();
        if (rings == 0) {
            return;
        }
        float ring = radius / (rings + 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring * 0.8f);
        for (int c = 0; c < rings; c++) {
            double[] values = categories.getValues(c);
            double total = 0;
            for (double v : values) {
                total += v;
            }
            float r = radius - ring * c - ring / 2;
            RectF oval = new RectF(area.centerX() - r, area.centerY() - r, area.centerX() + r, area.centerY() + r);
            float angle = renderer.getStartAngle();
            for (int i = 0; i < values.length && total > 0; i++) {
                float sweep = (float) (values[i] / total * 360);
                paint.setColor(colorOf(i));
                canvas.drawArc(oval, angle, sweep, false, paint);
                angle += sweep;
            }
        }
    }
}
