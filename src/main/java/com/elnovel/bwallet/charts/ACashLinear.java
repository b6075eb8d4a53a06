/*
 * Renders a twelve-column line chart of expense and income values with achartengine, with a
 * tooltip overlay for one column: a vertical line, a dot on each series and the two formatted
 * amounts. execute must be called first. It builds the renderer, which also fixes the y-axis
 * maximum and the column whose label equals todayLabel. It then creates the chart view, measures
 * the column width from the screen width and draws the first tooltip on that column. The overlay
 * is painted into a new bitmap that becomes viewParent's background, and touches on the chart are
 * mapped back to a column index so the overlay is redrawn there.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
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

/**
 * Fields below are filled by execute and getLinearRenderer before any tooltip is drawn, then
 * shared by the touch listener, setline and the coordinate helpers.
 */
public class ACashLinear {
    private GraphicalView chartView;
    private ArrayList<Double> expenseArrayList;
    private ArrayList<Double> incomeArrayList;
    private View viewParent;
    private ArrayList<String> times;
    /**
     * Width of one column in pixels: the screen width minus a 20dp margin on each side, split into
     * 12.
     */
    private float w;
    /**
     * Left edge of the first column in pixels, equal to the 20dp left margin; getFloatX and the
     * tooltip x positions count from here.
     */
    private float startX;
    /**
     * Canvas over the latest overlay bitmap from setline, kept so clearLine can erase it; null
     * until the first tooltip is drawn.
     */
    private Canvas canvas;
    private XYMultipleSeriesRenderer renderer;
    /**
     * Chart margins in achartengine order top, left, bottom, right, filled in getLinearRenderer.
     */
    private int[] margin = {0,0,0,0};
    private int lineColor;
    /**
     * Top of the y axis: the larger series maximum times 1.3; getFloatY scales values against it.
     */
    private double yMaxValue;
    private PopupWindow popup = null;
    private int widthPixels;
    /**
     * Pixel offsets of the tooltip text: popuMarginTop lifts it above the line, popuMarginLeft
     * moves it left of the line and is recomputed on each setline call.
     */
    private int popuMarginTop = 20;
    private int popuMarginLeft = 40;
    /**
     * Stroke width set on the paint before the tooltip dots are drawn.
     */
    private int customPointSize = 4;

    private String todayLabel;
    /**
     * Column whose label equals todayLabel; stays 0 if no label matches, so the first tooltip then
     * shows column 0.
     */
    private int todayLabelIndex;

    /**
     * The lists are kept by reference and read by column index in the tooltip, so each needs an
     * entry for every column that can be shown (0 to 11) or get throws.
     */
    public ACashLinear(ArrayList<Double> expenseArrayList, ArrayList<Double> incomeArrayList,
                       ArrayList<String> times, String todayLabel, View viewParent){
        this.expenseArrayList = expenseArrayList;
        this.incomeArrayList = incomeArrayList;
        this.times = times;
        this.viewParent = viewParent;
        this.todayLabel = todayLabel;
    }

    /**
     * Returns the chart view for the caller to place; context must be an Activity, since it is
     * cast to read the display metrics.
     */
    public View execute(final Context context) {

        // 颜色设置，白天黑夜模式
        if(Utils.isLightMode(context)){
            lineColor = ContextCompat.getColor(context,R.color.text_black4);
        }else{
            lineColor = ContextCompat.getColor(context,R.color.dark_line);
        }

        // Any exception is printed and swallowed; the returned view is then null if the chart was
        // not yet created, or a chart whose tooltip setup did not finish.
        try {
            // The renderer must be built before initToolTip because building it sets yMaxValue and
            // todayLabelIndex.
            renderer = getLinearRenderer(context);
            chartView = ChartFactory.getLineChartView(context,
                    getlinearDataSet(),
                    renderer);

            // 1/12处理
            widthPixels = Utils.getDisplayMetrics((Activity) context)[0];
            // With a 1080 px screen and a 20dp margin of 60 px, w = (1080 - 120) / 12 = 80 px per
            // column, matching the x-axis range -0.5 to 11.5 that gives each index one slot.
            w = (widthPixels - context.getResources().getDimension(R.dimen.margin_20DP) -
                    context.getResources().getDimension(R.dimen.margin_20DP)) /12;
            startX = context.getResources().getDimension(R.dimen.margin_20DP);
            initToolTip(context);// line tips
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  chartView;
    }

    // 画 line Tips
    private void initToolTip(final Context context) {

        renderer.setClickEnabled(true);
        // Column centre: with startX 60, w 80 and todayLabelIndex 3, showX = 60 + 40 + 240 = 340.
        float showX = startX + w/2 + w*todayLabelIndex;// 显示中间的值
        // 默认当前时间
        String expense =  MyApplication.currencyStr+ MEntity.myFormat(""+ String.valueOf(expenseArrayList.get(todayLabelIndex)));
        String income =  MyApplication.currencyStr+ MEntity.myFormat(""+ String.valueOf(incomeArrayList.get(todayLabelIndex)));

        // Draws the first overlay for today's column before any touch arrives.
        setline(context,showX,getFloatY(context,yMaxValue,expenseArrayList.get(todayLabelIndex)),
                getFloatY(context, yMaxValue, incomeArrayList.get(todayLabelIndex)),
                todayLabelIndex, expense, income);

        // 画布上的点击变化值
        chartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event is passed to the chart as a copy turned into ACTION_DOWN at
                // the same point, so moves and lifts also reach the chart as downs.
                MotionEvent eventNew = MotionEvent.obtain(event.getDownTime(),
                        event.getEventTime(), MotionEvent.ACTION_DOWN,
                        event.getX(), event.getY(), event.getMetaState());
                chartView.onTouchEvent(eventNew);

                // 显示tips的值
                if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Only a real down moves the tooltip; getFloatX gives the column centre and
                    // index, or -1 for both outside the twelve columns, which the check below
                    // filters out.
                    float[] showPoint = getFloatX(context, event.getX());
                    if (showPoint[0] > 0) {
                        String expense = MyApplication.currencyStr+ MEntity.myFormat("" + String.valueOf(expenseArrayList.get((int) showPoint[1])));
                        String income = MyApplication.currencyStr + MEntity.myFormat("" + String.valueOf(incomeArrayList.get((int) showPoint[1])));

                        // Redraws the overlay at the touched column with that column's amounts.
                        setline(context, showPoint[0], getFloatY(context, yMaxValue, expenseArrayList.get((int) showPoint[1])),
                                getFloatY(context, yMaxValue, incomeArrayList.get((int) showPoint[1])), (int)showPoint[1],
                                expense, income);
                    }
                }
                // Returning true consumes the event so no other handler sees it.
                return true;
            }
        });
    }

    // 返回折线条样式
    public XYMultipleSeriesRenderer getLinearRenderer(Context context) {

        // Besides building the renderer, this public method recomputes yMaxValue and
        // todayLabelIndex, which the tooltip relies on.
        XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
        // Top 0, left and right 20dp, bottom 10dp; startX and w in execute assume the same 20dp
        // sides.
        margin[0] = 0;
        margin[1] = (int) context.getResources().getDimension(R.dimen.margin_20DP);
        margin[2] = (int) context.getResources().getDimension(R.dimen.margin_10DP);
        margin[3] = (int) context.getResources().getDimension(R.dimen.margin_20DP);
        multipleSeriesRenderer.setMargins(margin);

        // Series renderers pair with the dataset by order: this first one (red) draws expense, the
        // second (green) draws income.
        XYSeriesRenderer xyRenderer = new XYSeriesRenderer();// 点样式，折线样式，点高亮状态等设置
        xyRenderer.setColor(context.getResources().getColor(R.color.cash_red));// 设置折线为红色

        xyRenderer.setPointStyle(PointStyle.CIRCLE);
        xyRenderer.setLineWidth(4);
        xyRenderer.setFillPoints(true);// 点是否是实心or空心
        multipleSeriesRenderer.addSeriesRenderer(xyRenderer);

        XYSeriesRenderer xyRenderer2 = new XYSeriesRenderer();
        xyRenderer2.setColor(context.getResources().getColor(R.color.cash_green));
        xyRenderer2.setPointStyle(PointStyle.CIRCLE);
        xyRenderer2.setLineWidth(4);
        xyRenderer2.setFillPoints(true);
        multipleSeriesRenderer.addSeriesRenderer(xyRenderer2);

        double expenseMax = getMaxNumFromArray(expenseArrayList);
        double incomeMax = getMaxNumFromArray(incomeArrayList);
        // Expense max 200 and income max 150 give yMaxValue 200 * 1.3 = 260, leaving room above
        // the highest point; empty or all-zero lists give 0.
        yMaxValue = (expenseMax > incomeMax) ? expenseMax:incomeMax;
        yMaxValue = yMaxValue * 1.3; // 防止y轴出现最大值时候坐标跑出去
        multipleSeriesRenderer.setYAxisMin(0);
        // Twelve unit slots centred on indices 0 to 11.
        multipleSeriesRenderer.setXAxisMin(-0.5);
        multipleSeriesRenderer.setXAxisMax(11.5);
        multipleSeriesRenderer.setYAxisMax(yMaxValue);// 设定y轴显示的最大值

        // Automatic labels are off; x labels come only from times below.
        multipleSeriesRenderer.setYLabels(0);
        multipleSeriesRenderer.setXLabels(0);
        // If several labels equal todayLabel, the last one wins.
        for (int i = 0; i < times.size(); i++) {
            // 设定现在
            if(times.get(i).equals(todayLabel)) {
                todayLabelIndex = i;
            }
            multipleSeriesRenderer.addXTextLabel(i, times.get(i));
        }

        multipleSeriesRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.margin_12DP));
        multipleSeriesRenderer.setShowTickMarks(false);// 刻度显示否
        multipleSeriesRenderer.setXAxisColor(context.getResources().getColor(R.color.text_black4));
        multipleSeriesRenderer.setYAxisColor(Color.TRANSPARENT);
        multipleSeriesRenderer.setXLabelsColor(context.getResources().getColor(R.color.text_black4));
        multipleSeriesRenderer.setYLabelsColor(0, context.getResources().getColor(R.color.text_black4));
        multipleSeriesRenderer.setYLabelsAlign(Paint.Align.CENTER);
        multipleSeriesRenderer.setYLabelsVerticalPadding(0);
        multipleSeriesRenderer.setYLabelsPadding(5);// y坐标和tips的间隔
        multipleSeriesRenderer.setXLabelsPadding(0);// 设置label 与x轴的距离
        multipleSeriesRenderer.setShowCustomTextGrid(true);
        multipleSeriesRenderer.setFitLegend(true);
        multipleSeriesRenderer.setPanEnabled(false,false);
        multipleSeriesRenderer.setGridColor(Color.parseColor("#D8D8D8"));

        multipleSeriesRenderer.setShowCustomTextGridX(false);
        // 不显示条目信息
        multipleSeriesRenderer.setShowLegend(false);

        multipleSeriesRenderer.setInScroll(true);
        multipleSeriesRenderer.setBackgroundColor(Color.TRANSPARENT);
        multipleSeriesRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
        multipleSeriesRenderer.setPointSize(context.getResources().getDimension(R.dimen.margin_3DP));// 美化，看上去像虚点
        return multipleSeriesRenderer;

    }

    private XYMultipleSeriesDataset getlinearDataSet(){

        // Two series use the list index as x; expense is added first and income second, matching
        // the renderer order.
        XYMultipleSeriesDataset xySeries = new XYMultipleSeriesDataset();
        XYSeries linearSeries = new XYSeries("Expense");

        for (int i = 0; i < expenseArrayList.size(); i++) {
            linearSeries.add(i, expenseArrayList.get(i));
        }
        xySeries.addSeries(linearSeries);// 系列一

        XYSeries linearSeries2 = new XYSeries("Income");// 系列二
        for (int i=0; i< incomeArrayList.size();i++) {
            linearSeries2.add(i, incomeArrayList.get(i));
        }
        xySeries.addSeries(linearSeries2);

        return xySeries;
    }

    // 获得数组中最大值
    private double getMaxNumFromArray(ArrayList<Double> arrayList) {
        // Returns 0 for an empty list, otherwise the largest entry, which is negative if every
        // entry is.
        double maxValue = 0;
        if (arrayList.size()>0) {
            maxValue = arrayList.get(0);
            for (int i=1; i< arrayList.size(); i++) {
                if (maxValue < arrayList.get(i))
                    maxValue = arrayList.get(i);
            }
        }
        return maxValue;
    }

    // 使用canvas画直线等
    private void setline(Context context, float startX, float startY, float startY2, int currentTime, String showExpense, String showIncome) {

        // 设置tip margin
        popuMarginLeft = 40;
        // Each call builds a new bitmap the width of the screen and the height of viewParent,
        // draws the overlay into it and sets it as viewParent's background, so only the latest
        // tooltip shows.
        Paint paint = new Paint();
        //设置画笔颜色
        paint.setStrokeWidth(2f);
        paint.setColor(lineColor);

        // 垂直线
        Bitmap tempBitmap = Bitmap.createBitmap(widthPixels, viewParent.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(tempBitmap);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);  // 不保存原图像
        //getHeight()自定义view高度
        float stopY = viewParent.getHeight() - (context.getResources().getDimension(R.dimen.margin_28DP) + 8);
        // stopY is the plot bottom, 28dp plus 8 px above viewParent's bottom; moveY puts the text
        // band at 10% of that height, and the line starts 40 px below it.
        float moveY =(float) (stopY * 0.1);// 竖线顶部和文本的纵向偏移
        canvas.drawLine(startX, moveY + 40, startX, stopY, paint);

        // 开画点
        paint.setStrokeWidth(customPointSize);
        paint.setColor(context.getResources().getColor(R.color.bill_red));
        // Dots at the expense and income heights from getFloatY, in the bill red and green
        // colours.
        canvas.drawCircle(startX, startY, context.getResources().getDimension(R.dimen.margin_4DP), paint);
        paint.setStrokeWidth(customPointSize);
        paint.setColor(context.getResources().getColor(R.color.bill_green));
        canvas.drawCircle(startX, startY2, context.getResources().getDimension(R.dimen.margin_4DP), paint);
        BitmapDrawable drawAfter = new BitmapDrawable(tempBitmap);
        // The text below is drawn afterwards into the same bitmap through canvas.
        viewParent.setBackgroundDrawable(drawAfter);

        Paint tipsRed = new Paint();
        tipsRed.setColor(context.getResources().getColor(R.color.bill_red));
        tipsRed.setAntiAlias(true);
        tipsRed.setTextSize(context.getResources().getDimension(R.dimen.margin_11DP));
        Rect bounds = new Rect();
        String drawStr = String.valueOf(showExpense);
        tipsRed.getTextBounds(drawStr, 0, drawStr.length(), bounds);
        int textHeight1 = bounds.bottom - bounds.top;
        // Text starts popuMarginLeft (reset to 40 at the top of this method) left of the line; if
        // the line x plus the text width passes the screen edge, the margin becomes the overflow
        // plus 20. With startX 1000, text width 150 and screen 1080 the margin is 70 + 20 = 90, so
        // the text starts at 910.
        float drawAlength = startX + bounds.width();
        if (drawAlength > widthPixels) {
            popuMarginLeft = (int) (drawAlength - widthPixels); // 减去越界的就是要画的左边距
            popuMarginLeft += 20;
        }
        // Baseline near moveY, raised by popuMarginTop and lowered by half the text height.
        canvas.drawText(drawStr, startX - popuMarginLeft, moveY - popuMarginTop + textHeight1/2, tipsRed);
        //同理画收入的文本
        tipsRed.setColor(context.getResources().getColor(R.color.bill_green));
        drawStr = String.valueOf(showIncome);
        tipsRed.getTextBounds(drawStr, 0, drawStr.length(), bounds);
        int textHeight2 = bounds.bottom - bounds.top;
        // The income text reuses popuMarginLeft: if it does not overflow, it keeps whatever value
        // the expense text left.
        drawAlength = startX + bounds.width();
        if (drawAlength > widthPixels) {
            popuMarginLeft = (int) (drawAlength - widthPixels);
            popuMarginLeft += 20;
        }
        // Income text sits 12dp below the expense text.
        canvas.drawText(drawStr, startX - popuMarginLeft, moveY-popuMarginTop + textHeight2/2
                + context.getResources().getDimension(R.dimen.margin_12DP), tipsRed);
    }

   /* -----------------------用坐标反算x下标和value--------------------------*/

    // 获取y轴的值
    private float getFloatY(Context context, double yMaxValue, double value) {
        // Maps a value linearly onto the plot height: 0 lands on stopY and yMaxValue on y = 0.
        float stopY = viewParent.getHeight() - (context.getResources().getDimension(R.dimen.margin_28DP) + 8);
        int[] lacations = new int[2];
        viewParent.getLocationInWindow(lacations);// 获得view在窗口中的位置
        // A zero maximum (empty or all-zero lists) would divide by zero, so the point goes on the
        // baseline.
        if (yMaxValue == 0) {
            return stopY;
        }
        // With stopY 500, yMaxValue 260 and value 130 the result is 500 - 250 = 250.
        return stopY - (float)(value / yMaxValue * stopY);// y坐标为实际坐标减去推算的坐标
    }


    // 竖线范围推算出坐标X 和 下标
    private float[] getFloatX(Context context, float X){

        float[] result = new float[2];
        // Each column range is open on the left and closed on the right: X in (startX + w*k,
        // startX + w*(k+1)] gives centre startX + w/2 + w*k and index k. With startX 60 and w 80,
        // X 150 falls in (140, 220] and gives 180 and 1; X exactly 60 matches no range.
        if ((X > startX && X <= startX + w)) {
            result[0] = startX + w/2;
            result[1] = (float) 0;
        }else if ((X > (startX + w) && X <= (startX + w * 2))) {
            result[0] = startX + w/2 + w;
            result[1] = (float) 1;
        }else if ((X > (startX + w * 2) && X <= (startX + w * 3))) {
            result[0] = startX + w/2 + w * 2;
            result[1] = (float) 2;

        }else if ((X > (startX + w * 3) && X <= (startX + w * 4))) {
            result[0] = startX + w/2 + w * 3;
            result[1] = (float) 3;

        }else if ((X > (startX + w * 4) && X <= (startX + w * 5))) {
            result[0] = startX + w/2 + w * 4;
            result[1] = (float) 4;

        }else if ((X > (startX + w * 5) && X <= (startX + w * 6))) {
            result[0] = startX + w/2 + w * 5;
            result[1] = (float) 5;

        }else if ((X > (startX + w * 6) && X <= (startX + w * 7))) {
            result[0] = startX + w/2 + w * 6;
            result[1] = (float) 6;

        }else if ((X > (startX + w * 7) && X <= (startX + w * 8))) {
            result[0] = startX + w/2 + w * 7;
            result[1] = (float) 7;

        }else if ((X > (startX + w * 8) && X <= (startX + w * 9))) {
            result[0] = startX + w/2 + w * 8;
            result[1] = (float) 8;

        }else if ((X > (startX + w * 9) && X <= (startX + w * 10))) {
            result[0] = startX + w/2 + w * 9;
            result[1] = (float) 9;

        }else if ((X > (startX + w * 10) && X <= (startX + w * 11))) {
            result[0] = startX + w/2 + w * 10;
            result[1] = (float) 10;

        }else if ((X > (startX + w * 11) && X <= (startX + w * 12))) {
            result[0] = startX + w/2 + w * 11;
            result[1] = (float) 11;

        }else {
            // Touches at or left of startX, or past the twelfth column, return -1 for both
            // entries.
            result[0] = -1;
            result[1] = -1;
        }

        // The index comes back as a float and the caller casts it to int.
        return result;
    }

    // 清除画布
    public void clearLine() {
        // Does nothing before the first setline call; otherwise erases the latest overlay bitmap
        // and asks viewParent to redraw.
        if(canvas != null) {
            if(viewParent != null) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                viewParent.invalidate();
            }
        }
    }

    /**
     * Clears the overlay before handing back the popup field.
     */
    public PopupWindow getPopup() {
        clearLine();
        return popup;
    }
}
