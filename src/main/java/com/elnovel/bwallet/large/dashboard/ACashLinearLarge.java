/*
 * Draws a two-series line chart of expense and income values over twelve equal horizontal slots,
 * and marks one slot with an overlay of a vertical line, two enlarged points and two currency
 * labels. The constructor stores the data, and execute then runs the steps in a fixed order: init
 * picks sizes, getLinearRenderer builds the renderer and also sets yMaxValue and todayLabelIndex,
 * and the chart view is created. Only after that are the slot width w and startX derived from the
 * parent's measured width, and initToolTip draws the first overlay at today's slot. The overlay is
 * a bitmap set as the parent view's background; each tap replaces it, and clearLine erases the
 * last one.
 */
package com.elnovel.bwallet.large.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ACashLinearLarge {

    private Canvas canvas;
    private View viewParent;
    private GraphicalView chartView;
    private XYMultipleSeriesRenderer renderer;
    private ArrayList<String> times;
    private int XYLineWidth;
    private float labelsTextSize;
    private String currency;
    private ArrayList<Double> expenseArrayList, incomeArrayList;
    private float pointSelectRadius, pointNormalRadius;
    private double yMaxValue;
    /**
     * Pixel offsets of the value labels from the selection line and from the top tenth of the
     * view; setline resets popuMarginLeft to 40 on each call and may enlarge it.
     */
    private int popuMarginTop = 20;
    private int popuMarginLeft = 40;
    private float selectTextSize;
    private int lineColor;
    private float selectTextHeight;
    private int widthPixels;
    private float startX;
    /**
     * Width of one of the twelve equal slots that split the width between the side margins;
     * getFloatX uses it to map touch x to an index.
     */
    private float w;
    /**
     * Index of the last entry in times equal to todayLabel; if none matches it keeps its earlier
     * value, which starts at 0.
     */
    private int todayLabelIndex;
    private String todayLabel;
    private float lineStartOffset, lineEndOffset;
    private int customPointSize = 3;
    /**
     * Filled in getLinearRenderer in achartengine's top, left, bottom, right order, with the same
     * value on both sides so the slots stay centred.
     */
    private int[] margin = {0, 0, 0, 0};
    private float marginBottom;
    private float marginLeft;

    public ACashLinearLarge(ArrayList<Double> expenseArrayList, ArrayList<Double> incomeArrayList,
                            ArrayList<String> times, String todayLabel, View viewParent) {
        this.expenseArrayList = expenseArrayList;
        this.incomeArrayList = incomeArrayList;
        this.times = times;
        this.viewParent = viewParent;
        this.todayLabel = todayLabel;
    }

    /**
     * A range of 0 selects the compact set of sizes, and any other value selects the larger set;
     * the left margin also depends on portrait or landscape orientation.
     */
    public void init(Context context, int range) {
        if (range == 0) {
            pointNormalRadius = context.getResources().getDimension(R.dimen.margin_2DP);
            pointSelectRadius = context.getResources().getDimension(R.dimen.margin_3DP);
            XYLineWidth = 2;
            selectTextSize = context.getResources().getDimension(R.dimen.margin_10DP);
            selectTextHeight = context.getResources().getDimension(R.dimen.margin_12DP);
            lineStartOffset = 40;
            marginBottom = context.getResources().getDimension(R.dimen.margin_10DP);
            labelsTextSize = context.getResources().getDimension(R.dimen.margin_8DP);
            if (Utils.isScreenOriatationPortrait(context))
                marginLeft = context.getResources().getDimension(R.dimen.margin_8DP);
            else
                marginLeft = context.getResources().getDimension(R.dimen.margin_12DP);
            // lineEndOffset is both the gap where the vertical line stops above the bottom and the
            // baseline that getFloatY maps zero to, so the points sit on the line's span.
            lineEndOffset = context.getResources().getDimension(R.dimen.margin_24DP) + 4;
        } else {
            pointNormalRadius = context.getResources().getDimension(R.dimen.margin_3DP);
            pointSelectRadius = context.getResources().getDimension(R.dimen.margin_5DP);
            XYLineWidth = 3;
            labelsTextSize = context.getResources().getDimension(R.dimen.margin_14DP);
            selectTextSize = context.getResources().getDimension(R.dimen.margin_14DP);
            selectTextHeight = context.getResources().getDimension(R.dimen.margin_16DP);
            lineStartOffset = 40;
            lineEndOffset = context.getResources().getDimension(R.dimen.margin_36DP) - 4;
            marginBottom = context.getResources().getDimension(R.dimen.margin_10DP);
            if (Utils.isScreenOriatationPortrait(context))
                marginLeft = context.getResources().getDimension(R.dimen.margin_10DP);
            else
                marginLeft = context.getResources().getDimension(R.dimen.margin_40DP);
        }
    }

    /**
     * Any exception is printed and swallowed, so the returned chart view is null if the failure
     * comes before the chart is created.
     */
    public View execute(Context context, int range) {
        try {
            init(context, range);

            if (Utils.isLightMode(context))
                lineColor = ContextCompat.getColor(context, R.color.text_black4);
            else
                lineColor = ContextCompat.getColor(context, R.color.dark_line);

            renderer = getLinearRenderer(context);
            chartView = ChartFactory.getLineChartView(context, getlinearDataSet(), renderer);
            // If the parent has not been measured yet, this is 0, and the bitmap creation in
            // setline throws and is caught, so no overlay appears.
            widthPixels = viewParent.getMeasuredWidth();
            currency = Common.CURRENCY_SIGN[MyApplication.currencyValue];
            // Example: a width of 1200 and marginLeft 24 give w = (1200 - 48) / 12 = 96, and slot
            // 3 is centred at 24 + 48 + 288 = 360.
            w = (widthPixels - 2 * marginLeft) / 12f;
            startX = marginLeft;
            initToolTip(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chartView;
    }

    private void initToolTip(Context context) {
        renderer.setClickEnabled(true);
        float x1 = startX + w / 2 + w * todayLabelIndex;
        String eX1 = currency + MEntity.myFormat("" + String.valueOf(expenseArrayList.get(todayLabelIndex)));
        String iX1 = currency + MEntity.myFormat("" + String.valueOf(incomeArrayList.get(todayLabelIndex)));
        setline(context, x1, getFloatY(context, yMaxValue, expenseArrayList.get(todayLabelIndex)),
                getFloatY(context, yMaxValue, incomeArrayList.get(todayLabelIndex)),
                todayLabelIndex, eX1, iX1);

        // Each event is re-sent to the chart as an ACTION_DOWN so its click handling runs, and the
        // listener returns true, consuming the original. Only a real ACTION_DOWN moves the
        // selection; moves and lifts leave it as it is.
        chartView.setOnTouchListener((v, event) -> {
            MotionEvent e = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    MotionEvent.ACTION_DOWN,
                    event.getX(),
                    event.getY(),
                    event.getMetaState()
            );
            chartView.onTouchEvent(e);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float[] xPoint = getFloatX(context, event.getX());
                // A value of -1 in xPoint[0] means the touch fell outside all twelve slots, so
                // nothing is redrawn.
                if (xPoint[0] > 0) {
                    String expense_string = currency + MEntity.myFormat("" + String.valueOf(expenseArrayList.get((int) xPoint[1])));
                    String income_string = currency + MEntity.myFormat("" + String.valueOf(incomeArrayList.get((int) xPoint[1])));
                    setline(context, xPoint[0], getFloatY(context, yMaxValue, expenseArrayList.get((int) xPoint[1])),
                            getFloatY(context, yMaxValue, incomeArrayList.get((int) xPoint[1])), (int) xPoint[1],
                            expense_string, income_string);
                }
            }
            return true;
        });
    }

    /**
     * As well as returning the renderer, this sets yMaxValue and todayLabelIndex, which
     * initToolTip and the touch handler read later.
     */
    public XYMultipleSeriesRenderer getLinearRenderer(Context context) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        margin[0] = 0;
        margin[1] = (int) marginLeft;
        margin[2] = (int) marginBottom;
        margin[3] = (int) marginLeft;
        renderer.setMargins(margin);

        // The first series renderer (red) pairs with the first dataset series, which
        // getlinearDataSet adds as expense; the two orders must stay in step.
        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setColor(context.getResources().getColor(R.color.cash_red));
        r.setPointStyle(PointStyle.CIRCLE);
        r.setLineWidth(XYLineWidth);
        r.setFillPoints(true);
        renderer.addSeriesRenderer(r);

        r = new XYSeriesRenderer();
        r.setColor(context.getResources().getColor(R.color.cash_green));
        r.setPointStyle(PointStyle.CIRCLE);
        r.setLineWidth(XYLineWidth);
        r.setFillPoints(true);
        renderer.addSeriesRenderer(r);

        double maxExpense = getMaxNumFromArray(expenseArrayList);
        double maxIncome = getMaxNumFromArray(incomeArrayList);
        double maxNumber = maxExpense > maxIncome ? maxExpense : maxIncome;
        // Leaves 30% headroom above the largest value. If every value is 0 or negative, yMaxValue
        // falls back to 1 so that the y axis keeps a span and getFloatY stays defined.
        yMaxValue = maxNumber * 1.3;
        if (yMaxValue <= 0) {
            yMaxValue = 1;
        }
        renderer.setYAxisMin(0);
        // A range of -0.5 to 11.5 puts points 0 to 11 at the centres of twelve unit cells, which
        // matches the w / 2 centre offset used in getFloatX.
        renderer.setXAxisMin(-0.5);
        renderer.setXAxisMax(11.5);
        renderer.setYAxisMax(yMaxValue);

        // A count of zero suppresses the automatic numeric labels, so only the text labels added
        // in the loop below appear on the x axis.
        renderer.setYLabels(0);
        renderer.setXLabels(0);
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).equals(todayLabel)) {
                todayLabelIndex = i;
            }
            renderer.addXTextLabel(i, times.get(i));
        }
        renderer.setLabelsTextSize(labelsTextSize);
        renderer.setShowTickMarks(false);
        renderer.setXAxisColor(context.getResources().getColor(R.color.text_black4));
        renderer.setYAxisColor(Color.TRANSPARENT);
        renderer.setXLabelsColor(context.getResources().getColor(R.color.text_black4));
        renderer.setYLabelsColor(0, context.getResources().getColor(R.color.text_black4));
        renderer.setYLabelsAlign(Paint.Align.CENTER);

        renderer.setYLabelsVerticalPadding(0);
        renderer.setYLabelsPadding(5);
        renderer.setXLabelsPadding(0);

        renderer.setShowCustomTextGrid(true);
        renderer.setFitLegend(true);
        renderer.setPanEnabled(false, false);
        renderer.setGridColor(Color.parseColor("#D8D8D8"));
        renderer.setShowCustomTextGridX(false);
        renderer.setShowLegend(false);
        renderer.setInScroll(true);
        renderer.setBackgroundColor(Color.TRANSPARENT);
        // The margin colour has alpha 0, so the margins are fully transparent.
        renderer.setMarginsColor(Color.argb(0x00, 0xFF, 0x00, 0x00));
        renderer.setPointSize(pointNormalRadius);
        return renderer;
    }

    /**
     * Each point's x value is its list index, so more than twelve entries would fall beyond the
     * 11.5 axis maximum.
     */
    private XYMultipleSeriesDataset getlinearDataSet() {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYSeries series = new XYSeries("Expense");
        for (int i = 0; i < expenseArrayList.size(); i++) {
            series.add(i, expenseArrayList.get(i));
        }
        dataset.addSeries(series);
        series = new XYSeries("Income");
        for (int i = 0; i < incomeArrayList.size(); i++) {
            series.add(i, incomeArrayList.get(i));
        }
        dataset.addSeries(series);
        return dataset;
    }

    /**
     * Returns 0 for an empty list; otherwise it returns the largest element, even when that
     * element is negative.
     */
    private double getMaxNumFromArray(ArrayList<Double> tem) {
        double maxValue = 0;
        if (tem.size() > 0) {
            maxValue = tem.get(0);
            for (int i = 1; i < tem.size(); i++) {
                if (maxValue < tem.get(i)) {
                    maxValue = tem.get(i);
                }
            }
        }
        return maxValue;
    }

    /**
     * A new bitmap the size of the parent is made on every call and kept through the canvas field,
     * so clearLine can later erase it. The text is drawn onto the same bitmap after it is set as
     * the background.
     */
    private void setline(Context context, float x, float yE, float yI, int labelIndex, String eX, String iX) {
        try {
            popuMarginLeft = 40;
            final Paint paint = new Paint();
            paint.setStrokeWidth(2f);
            paint.setColor(lineColor);
            Bitmap bitmap = Bitmap.createBitmap(widthPixels, viewParent.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            int height = viewParent.getHeight();
            // Example: with height 400 and lineEndOffset 40, the line runs from y = 40 + 40 = 80
            // to y = 360.
            canvas.drawLine(x, (float) (lineStartOffset + (float) (height * 0.1)), x, (float) (height - lineEndOffset), paint);

            paint.setStrokeWidth(customPointSize);
            paint.setColor(context.getResources().getColor(R.color.bill_red));
            canvas.drawCircle(x, yE, pointSelectRadius, paint);

            paint.setStrokeWidth(customPointSize);
            paint.setColor(context.getResources().getColor(R.color.bill_green));
            canvas.drawCircle(x, yI, pointSelectRadius, paint);

            BitmapDrawable bd = new BitmapDrawable(bitmap);

            viewParent.setBackgroundDrawable(bd);
            Paint paint1 = new Paint();
            paint1.setColor(context.getResources().getColor(R.color.bill_red));
            paint1.setAntiAlias(true);
            paint1.setTextSize(selectTextSize);
            Rect rect = new Rect();
            String e0 = String.valueOf(eX);
            paint1.getTextBounds(e0, 0, e0.length(), rect);
            int eInt = rect.bottom - rect.top;
            int widthE = rect.width();
            float r1 = x + widthE;

            // Shifts the label left when it would run past the right edge. For example, x = 1150
            // with a text width of 100 and widthPixels 1200 gives r1 = 1250, a margin of 70, and
            // text from 1080 to 1180.
            if (r1 > widthPixels) {
                popuMarginLeft = (int) (r1 - widthPixels) + 20;
            }
            canvas.drawText(e0, x - popuMarginLeft, (float) (height * 0.1) - popuMarginTop + eInt / 2f, paint1);
            paint1.setColor(context.getResources().getColor(R.color.bill_green));
            String i0 = String.valueOf(iX);
            paint1.getTextBounds(i0, 0, i0.length(), rect);
            int iInt = rect.bottom - rect.top;
            int widthI = rect.width();
            float r2 = x + widthI;

            // If only the expense label overflowed, the income label keeps the shift set above,
            // because popuMarginLeft is not reset between the two checks.
            if (r2 > widthPixels) {
                popuMarginLeft = (int) (r2 - widthPixels) + 20;
            }
            // The income label uses the same baseline as the expense label, moved down by
            // selectTextHeight.
            canvas.drawText(i0, x - popuMarginLeft, (float) (height * 0.1) - popuMarginTop + iInt / 2f + selectTextHeight, paint1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a value linearly onto the plotted height, with 0 at the bottom and yMaxValue at the
     * top. Example: height 400 and lineEndOffset 40 give h = 360, so a value of 50 with a
     * yMaxValue of 130 gives 360 - 0.385 × 360 ≈ 221.5.
     */
    private float getFloatY(Context context, double yMaxValue, double v) {
        float height = viewParent.getHeight() - lineEndOffset;
        int[] location = new int[2];
        viewParent.getLocationInWindow(location);
        return height - (float) ((v / yMaxValue) * height);
    }

    /**
     * Slot k covers x in (startX + k·w, startX + (k+1)·w], and the method returns that slot's
     * centre and index k. Example: x = 300, startX = 24 and w = 96 give slot 2 with centre 264.
     */
    private float[] getFloatX(Context context, float x) {
        float xPoint[] = new float[2];

        if (x > startX && x <= startX + w) {
            xPoint[0] = startX + w / 2;
            xPoint[1] = 0;
        } else if (x > startX + w && x <= 2 * w + startX) {
            xPoint[0] = startX + w / 2 + w;
            xPoint[1] = 1;
        } else if (x > 2 * w + startX && x <= 3 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 2;
            xPoint[1] = 2;
        } else if (x > 3 * w + startX && x <= 4 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 3;
            xPoint[1] = 3;
        } else if (x > 4 * w + startX && x <= 5 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 4;
            xPoint[1] = 4;
        } else if (x > 5 * w + startX && x <= 6 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 5;
            xPoint[1] = 5;
        } else if (x > 6 * w + startX && x <= 7 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 6;
            xPoint[1] = 6;
        } else if (x > 7 * w + startX && x <= 8 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 7;
            xPoint[1] = 7;
        } else if (x > 8 * w + startX && x <= 9 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 8;
            xPoint[1] = 8;
        } else if (x > 9 * w + startX && x <= 10 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 9;
            xPoint[1] = 9;
        } else if (x > 10 * w + startX && x <= 11 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 10;
            xPoint[1] = 10;
        } else if (x > 11 * w + startX && x <= 12 * w + startX) {
            xPoint[0] = startX + w / 2 + w * 11;
            xPoint[1] = 11;
        } else {
            xPoint[0] = -1;
            xPoint[1] = -1;
        }
        return xPoint;
    }

    /**
     * This has no effect before setline has created a canvas; afterwards it clears that bitmap and
     * asks the parent to redraw.
     */
    public void clearLine() {
        if (canvas != null && viewParent != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            viewParent.invalidate();
        }
    }
}
