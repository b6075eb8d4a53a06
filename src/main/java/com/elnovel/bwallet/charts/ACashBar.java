/*
 * Builds a stacked bar chart of expense and income across twelve slots, one per entry of the label
 * list, and paints a highlight column with a net-worth caption behind the chart. execute picks
 * theme colors, builds the renderer (which also fixes the y range and finds today's slot), builds
 * the dataset and chart view, then derives slot geometry from the screen width before initToolTip
 * draws the first highlight. Touches map an x position to a slot through getFloatX and redraw the
 * highlight through setline, which paints on a bitmap used as the parent view's background;
 * clearLine wipes that same canvas.
 */
package com.elnovel.bwallet.charts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ACashBar {

    private GraphicalView chartView;
    private XYMultipleSeriesRenderer renderer;

    // Colors
    private int lineColor;
    private int textColor;

    private int[] margin = {0, 0, 0, 0}; // Top, Left, Bottom, Right
    private View layout;
    private PopupWindow popup = null;


    private int marginTop;
    private View viewParent;
    /**
     * Pixel width of each bar, passed to the renderer and reused to size and center the highlight
     * column.
     */
    private float barwidth;
    /**
     * Extra pixels added on each side of the highlight column beyond the bar width; zero makes the
     * column exactly as wide as a bar.
     */
    private int customBarwidth = 0;

    /**
     * Set in getLinearRenderer and reused by setline; both stay 0 until the renderer is built.
     */
    private double maxNum = 0;
    private double minNum = 0;
    private String todayLabel;
    /**
     * Slot whose label equals todayLabel; stays 0 when no label matches.
     */
    private int todayLabelIndex;
    /**
     * Width in pixels of one of the twelve slots across the usable screen width; set in execute.
     */
    private float w;
    private int widthPixels;
    private ArrayList<Double> expenseArrayList;
    private ArrayList<Double> incomeArrayList;
    private ArrayList<String> times;
    /**
     * Left edge in pixels of the first slot, equal to the chart's left margin.
     */
    private float startX;

    /**
     * Kept so clearLine can wipe the bitmap that setline last drew on.
     */
    private Canvas canvas;
    private ArrayList<Double> netWorthArrayList;

    /**
     * Only stores the lists and labels; nothing is drawn until execute is called.
     */
    public ACashBar(ArrayList<Double> dArrExpense, ArrayList<Double> dArrIncome, ArrayList<Double> dArrNetWorth, String todayLabel, ArrayList<String> labelTime, View viewParent) {
        expenseArrayList = dArrExpense;
        incomeArrayList = dArrIncome;
        netWorthArrayList = dArrNetWorth;
        times = labelTime;
        this.viewParent = viewParent; // 装载的viewgroup
        this.todayLabel = todayLabel;
    }

    private void initPopupWindow(Context mcontext) {
        // Dismisses any window already shown before replacing it, so at most one is held.
        if (popup != null) popup.dismiss();
        popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the chart view, or null if building it threw; a failure after the view exists still
     * returns it, just without highlight or touch handling.
     */
    public View execute(final Context context) {
        boolean lightMode = Utils.isLightMode(context);
        if (lightMode) {
            lineColor = ContextCompat.getColor(context, R.color.text_black10);
            textColor = ContextCompat.getColor(context, R.color.text_black4);
        } else {
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            textColor = ContextCompat.getColor(context, R.color.dark_text1);
        }

        try {
            // Bar width and top margin must be set before getLinearRenderer, which reads both.
            barwidth = context.getResources().getDimension(R.dimen.margin_16DP);
            marginTop = (int) context.getResources().getDimension(R.dimen.margin_45DP);
            renderer = getLinearRenderer(context);
            chartView = ChartFactory.getBarChartView(context, getlinearDataSet(), renderer, BarChart.Type.STACKED);

            // The context is cast to Activity; any other context throws here, leaving the chart
            // without slot geometry or a highlight.
            widthPixels = Utils.getDisplayMetrics((Activity) context)[0];
            // Twelve slots share the width left after 20dp margins on both sides, e.g. 1080 px
            // wide with 60 px margins gives (1080 - 120) / 12 = 80 px per slot.
            w = (widthPixels - context.getResources().getDimension(R.dimen.margin_20DP) * 2) / 12;
            startX = context.getResources().getDimension(R.dimen.margin_20DP);
            // Must run last: it needs w, startX, widthPixels and todayLabelIndex, all set above.
            initToolTip(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartView;
    }

    private void initToolTip(Context context) {
        renderer.setClickEnabled(true);
        // Centers a bar in today's slot: with startX 60, w 80, barwidth 48 and index 3 the column
        // starts at 60 + 16 + 240 = 316.
        setline(context, startX + (w - barwidth) / 2.0f + w * todayLabelIndex, MyApplication.currencyStr + MEntity.myFormat("" + String.valueOf(netWorthArrayList.get(todayLabelIndex))));
        chartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event, whatever its action, is replayed to the chart as a press at the
                // same point.
                MotionEvent ev = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), MotionEvent.ACTION_DOWN, event.getX(), event.getY(), event.getMetaState());
                chartView.onTouchEvent(ev);
                // Only the press itself moves the highlight; moves and releases are ignored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float[] float1 = getFloatX(context, event.getX());
                    // A negative position means the touch fell outside all twelve slots; the size
                    // check keeps the index within the net-worth list.
                    if (float1[0] > 0 && float1[1] < netWorthArrayList.size()) {
                        String str = MyApplication.currencyStr + MEntity.myFormat("" + String.valueOf(netWorthArrayList.get((int) float1[1])));
                        setline(context, float1[0], str);
                        return true;
                    }
                }
                // The touch is always consumed, so the chart's own listener only sees the replayed
                // press.
                return true;
            }
        });
    }

    /**
     * Besides building the renderer, this sets maxNum, minNum and todayLabelIndex as side effects
     * that setline and initToolTip rely on.
     */
    public XYMultipleSeriesRenderer getLinearRenderer(Context context) {
        XYMultipleSeriesRenderer xyMultipleSeriesRenderer = new XYMultipleSeriesRenderer();
        // Margin order is top, left, bottom, right, matching the array comment.
        margin[0] = marginTop;
        margin[1] = (int) context.getResources().getDimension(R.dimen.margin_20DP);
        margin[2] = (int) context.getResources().getDimension(R.dimen.margin_10DP);
        margin[3] = (int) context.getResources().getDimension(R.dimen.margin_20DP);

        xyMultipleSeriesRenderer.setMargins(margin);
        xyMultipleSeriesRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.margin_12DP));
        xyMultipleSeriesRenderer.setLegendTextSize(context.getResources().getDimension(R.dimen.margin_8DP));

        xyMultipleSeriesRenderer.setXAxisColor(context.getResources().getColor(R.color.text_black4));
        xyMultipleSeriesRenderer.setXLabelsColor(context.getResources().getColor(R.color.text_black4));
        xyMultipleSeriesRenderer.setYLabelsColor(0, context.getResources().getColor(R.color.text_black4));
        //以上是显示坐标轴灰色
        xyMultipleSeriesRenderer.setYAxisColor(0x000000);

        xyMultipleSeriesRenderer.setShowTickMarks(false);
        xyMultipleSeriesRenderer.setYLabelsAlign(android.graphics.Paint.Align.CENTER);
        xyMultipleSeriesRenderer.setYLabelsVerticalPadding(-context.getResources().getDimension(R.dimen.margin_4DP)); // 字距离线的高度，向上为负
        xyMultipleSeriesRenderer.setYLabelsPadding(20); // 横轴线与数字的距离
        xyMultipleSeriesRenderer.setXLabelsPadding(0);   // 标签到坐标轴的宽
        xyMultipleSeriesRenderer.setZoomEnabled(false, true); // 设置X轴不能放大缩小。
        xyMultipleSeriesRenderer.setPanEnabled(true, true);

        xyMultipleSeriesRenderer.setYLabelsAlign(android.graphics.Paint.Align.CENTER);
        xyMultipleSeriesRenderer.setShowCustomTextGrid(true);
        xyMultipleSeriesRenderer.setFitLegend(true);

        xyMultipleSeriesRenderer.setGridColor(Color.parseColor("#D8D8D8"));
        xyMultipleSeriesRenderer.setShowCustomTextGridX(false);
        xyMultipleSeriesRenderer.setShowLegend(false); //最右边色块

        xyMultipleSeriesRenderer.setInScroll(true);   // 设置滚动
        xyMultipleSeriesRenderer.setBackgroundColor(0x00000000);   // 设置边栏背景色为透明
        // Alpha 0 makes the margins transparent so the parent's highlight bitmap shows through.
        xyMultipleSeriesRenderer.setMarginsColor(Color.argb(00, 255, 0, 0));

        xyMultipleSeriesRenderer.setBarWidth(barwidth); //设置柱状体宽度

        // The y range runs from the smallest expense to the largest income; an empty list
        // contributes 0.
        maxNum = getMaxNumFromArray(incomeArrayList);
        minNum = getMinNumFromArray(expenseArrayList);
        // Half a unit of padding on each side centers twelve bars at x = 0 to 11 in equal slots.
        xyMultipleSeriesRenderer.setXAxisMin(-0.5);
        xyMultipleSeriesRenderer.setXAxisMax(11.5);

        // Automatic labels are turned off; only the custom text labels added below are drawn.
        xyMultipleSeriesRenderer.setYLabels(0);
        xyMultipleSeriesRenderer.setXLabels(0);
        xyMultipleSeriesRenderer.setYAxisMin(minNum);
        xyMultipleSeriesRenderer.setYAxisMax(maxNum);

        xyMultipleSeriesRenderer.addYTextLabel((double) 0, "0");
        XYSeriesRenderer xy1SeriesRenderer = new XYSeriesRenderer();
        xy1SeriesRenderer.setLineWidth(0);
        xy1SeriesRenderer.setColor(context.getResources().getColor(R.color.cash_red));
        xyMultipleSeriesRenderer.addSeriesRenderer(xy1SeriesRenderer);  // 利用一个labels添加一个XYSeriesRenderer

        XYSeriesRenderer xy2SeriesRenderer = new XYSeriesRenderer();
        xy2SeriesRenderer.setLineWidth(0);
        xy2SeriesRenderer.setColor(context.getResources().getColor(R.color.cash_green));
        xyMultipleSeriesRenderer.addSeriesRenderer(xy2SeriesRenderer);  // 利用一个labels添加一个XYSeriesRenderer

        // If several labels equal todayLabel, the last one wins.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).equals(this.todayLabel)) {
                todayLabelIndex = i;
            }
            xyMultipleSeriesRenderer.addXTextLabel(i, times.get(i));
        }

        return xyMultipleSeriesRenderer;
    }

    /**
     * Series are added in the same order as the series renderers, so the first renderer's color
     * goes to Expense and the second's to Income; each value sits at its list position on the x
     * axis.
     */
    private XYMultipleSeriesDataset getlinearDataSet() {
        XYMultipleSeriesDataset lineDataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("Expense");

        for (int i = 0; i < expenseArrayList.size(); i++) {
            series.add(i, expenseArrayList.get(i));
        }
        lineDataset.addSeries(series);

        XYSeries series2 = new XYSeries("Income");
        for (int i = 0; i < incomeArrayList.size(); i++) {
            series2.add(i, incomeArrayList.get(i));
        }
        lineDataset.addSeries(series2);
        return lineDataset;
    }

    /**
     * Returns 0 for an empty list, otherwise the largest element, e.g. [3, 7, 5] gives 7.
     */
    private double getMaxNumFromArray(ArrayList<Double> AMax) {
        double dmax = 0;
        if (AMax.size() > 0) {
            dmax = AMax.get(0);
            for (int i = 1; i < AMax.size(); i++) {
                if (dmax < AMax.get(i)) dmax = AMax.get(i);
            }
        }
        return dmax;
    }

    /**
     * Returns 0 for an empty list, otherwise the smallest element, e.g. [-2, -9, 0] gives -9.
     */
    private double getMinNumFromArray(ArrayList<Double> AMin) {
        double dmin = 0;
        if (AMin.size() > 0) {
            dmin = AMin.get(0);
            for (int i = 1; i < AMin.size(); i++) {
                if (dmin > AMin.get(i)) dmin = AMin.get(i);
            }
        }
        return dmin;
    }

    /**
     * Redraws the whole overlay: a fresh transparent bitmap the size of the screen width and
     * parent height, one filled column at startX, and the caption above it.
     */
    private void setline(Context context, float startX, String str) {
        try {
            final Paint circlePaint = new Paint();
            //建立画板 默认为视图大小
            Bitmap baseBitmap = Bitmap.createBitmap(widthPixels, viewParent.getHeight(), Bitmap.Config.ARGB_8888);
            //创建画布
            canvas = new Canvas(baseBitmap);
            // Clears the new bitmap to fully transparent so only the column and text show.
            canvas.drawColor(0, PorterDuff.Mode.SRC);

            // Bottom of the column, 28dp plus 8 px above the parent's bottom edge.
            float endY = viewParent.getHeight() - (context.getResources().getDimension(R.dimen.margin_28DP) + 8);
            double startY = 0;
            // When the sum is non-zero the ratio is 1, so startY is endY minus endY, i.e. 0; e.g.
            // max 500 and min -200 give 700 / 700 * endY subtracted from endY.
            if (maxNum != 0 || minNum != 0) {
                startY = endY - (maxNum + Math.abs(minNum)) / (maxNum + Math.abs(minNum)) * endY;
            }

            circlePaint.setColor(lineColor);
            circlePaint.setStyle(Paint.Style.FILL);

            // The column starts 6dp above the chart's top margin and reaches endY, spanning the
            // bar's width plus customBarwidth on each side.
            canvas.drawRect(startX - customBarwidth, (float) startY + marginTop - context.getResources().getDimension(R.dimen.margin_6DP), startX + barwidth + customBarwidth, endY, circlePaint);

            Log.e("Tag", " barwidth:" + barwidth);

            // The bitmap becomes the parent's background, so the column appears behind the
            // transparent chart.
            BitmapDrawable bd = new BitmapDrawable(baseBitmap);
            this.viewParent.setBackgroundDrawable(bd);

            Paint paintText = new Paint();
            paintText.setAntiAlias(true);
            float textWidth = 0;

            paintText.setColor(textColor);
            paintText.setTextSize(context.getResources().getDimension(R.dimen.margin_11DP));
            Rect bound = new Rect();

            // A null caption becomes the text "null" rather than failing on length.
            str = String.valueOf(str);
            paintText.getTextBounds(str, 0, str.length(), bound);

            // Right edge the caption would reach if it started at the column's left edge.
            textWidth = startX + bound.width();

            // The caption normally starts 32 px left of the column; if it would pass the screen
            // edge it shifts left by the overflow plus 20, e.g. width 1080, startX 1000, text 150
            // gives 90.
            float delx = 32;
            if (textWidth > widthPixels)
                delx = (int) (textWidth - (widthPixels)) + 20;
            // Baseline sits 45dp minus 11dp below startY, inside the top margin above the bars.
            canvas.drawText(str, startX - delx, (float) startY + context.getResources().getDimension(R.dimen.margin_45DP) - context.getResources().getDimension(R.dimen.margin_11DP), paintText); //(String,x轴,y轴)
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a touch x to the slot it falls in: slot k covers the range from startX + k*w
     * (exclusive) to startX + (k+1)*w (inclusive), and the result holds the centered bar's left
     * edge and k; e.g. startX 60, w 80, barwidth 48, x 150 gives 156 and 1.
     */
    private float[] getFloatX(Context context, float x) {  //经过计算判断，得出该文字的位置
        float[] arr = new float[2];
        if (x > startX && x <= (startX + w)) {
            arr[0] = startX + (w - barwidth) / 2.0f;
            arr[1] = 0;
        } else if (x > (startX + w) && x <= (startX + 2 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + w;
            arr[1] = 1;
        } else if (x > (startX + 2 * w) && x <= (startX + 3 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 2 * w;
            arr[1] = 2;
        } else if (x > (startX + 3 * w) && x <= (startX + 4 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 3 * w;
            arr[1] = 3;
        } else if (x > (startX + 4 * w) && x <= (startX + 5 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 4 * w;
            arr[1] = 4;
        } else if (x > (startX + 5 * w) && x <= (startX + 6 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 5 * w;
            arr[1] = 5;
        } else if (x > (startX + 6 * w) && x <= (startX + 7 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 6 * w;
            arr[1] = 6;
        } else if (x > (startX + 7 * w) && x <= (startX + 8 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 7 * w;
            arr[1] = 7;
        } else if (x > (startX + 8 * w) && x <= (startX + 9 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 8 * w;
            arr[1] = 8;
        } else if (x > (startX + 9 * w) && x <= (startX + 10 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 9 * w;
            arr[1] = 9;
        } else if (x > (startX + 10 * w) && x <= (startX + 11 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 10 * w;
            arr[1] = 10;
        } else if (x > (startX + 11 * w) && x <= (startX + 12 * w)) {
            arr[0] = startX + (w - barwidth) / 2.0f + 11 * w;
            arr[1] = 11;
        } else {
            // Touches left of startX or past the twelfth slot return -1 for both values, which the
            // touch handler rejects.
            arr[0] = -1;
            arr[1] = -1;
        }

        return arr;
    }

    /**
     * Does nothing until setline has created a canvas; otherwise wipes it to transparent and asks
     * the parent to redraw.
     */
    public void clearLine() {
        if (canvas != null && viewParent != null) {
            canvas.drawColor(0, PorterDuff.Mode.SRC);
            viewParent.invalidate();
        }
    }

    /**
     * Hides the highlight before handing back the popup, which stays null until initPopupWindow
     * builds one.
     */
    public PopupWindow getPopup() {
        clearLine();
        return popup;
    }
}
