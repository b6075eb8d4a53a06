/*
 * Draws a ring-shaped pie chart of labeled amounts, with each label joined to its slice by a
 * leader line. setData copies the rows, stores the total, picks the expense palette for sheet type
 * 0 and the income palette otherwise, and requests a redraw. onDraw sweeps the slices clockwise
 * from angle 0, the three o'clock position, sizing each by its share of the total, and calls
 * drawMarker only for well-spaced slices. drawMarker reads cx, cy and r, which onDraw sets, so it
 * depends on onDraw having run first. A circle in the background colour is painted last to hollow
 * out the centre.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.elnovel.bwallet.R;

import java.util.ArrayList;
import java.util.Map;

public class PieChartView extends View {
    private Context context;
    private int textSize;
    private int[] pieColor;
    private Paint paintArc;
    private Paint paintCircle;
    /**
     * Geometry fields: the pixel sizes are converted from dp once in the constructor, while cx, cy
     * and r are recomputed on every draw.
     */
    private int cx,cy,r,circleWidth,marginTop,line_short,marginMarker,textWith;
    private double totalAmount = 0;
    /**
     * Each row must hold a "title" and a "data" entry, and the "data" entry's text must parse as a
     * double.
     */
    private ArrayList<Map<String,Object>> data = new ArrayList<>();

    public PieChartView(Context context) {
        this(context,null);
    }
    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        textWith = 0;
        circleWidth = Utils.dip2px(context, 16);
        marginTop = Utils.dip2px(context, 30);
        line_short = Utils.dip2px(context, 10);
        marginMarker = Utils.dip2px(context, 4);
        textSize = Utils.dip2px(context,10);

        paintArc = new Paint();
        paintArc.setAntiAlias(true);
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        if (Utils.isLightMode(context)) {
            paintCircle.setColor(context.getResources().getColor(R.color.white));
        }else {
            paintCircle.setColor(context.getResources().getColor(R.color.dark_theme1));
        }
    }

    public void setData(ArrayList<Map<String,Object>> data, double totalAmount, int sheetType) {
        this.data.clear();
        this.data.addAll(data);
        this.totalAmount = totalAmount;
        if (sheetType == 0){
            pieColor = Common.ExpenseColors;
        }else {
            pieColor = Common.IncomeColors;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starAngle = 0;
        int width = getWidth();
        int height = getHeight();
        cx = width/2;
        cy = height/2;
        // The slice oval spans from marginTop to height minus marginTop. For example, a height of
        // 400 px and a marginTop of 90 px give cy 200 and r 110.
        r = cy-marginTop;
        float lastVocation = 0;

        for (int i=0;i<data.size();i++){
            // Colours repeat every ten slices.
            paintArc.setColor(pieColor[i%10]);
            Map<String,Object> bean = data.get(i);
            String title = bean.get("title").toString();
            double value = Double.parseDouble(bean.get("data").toString());

            // A slice's sweep is its share of 360 degrees. For example, a value of 25 out of a
            // total of 100 gives 90 degrees.
            float vocation = (float) (360d*(value/totalAmount));
            canvas.drawArc(new RectF(cx-r, marginTop, cx+r, height-marginTop),starAngle,vocation,true,paintArc);
            float midAngle = starAngle + vocation/2;
            // only label a slice when it is far enough from the previous label
            if (midAngle - lastVocation >= 20)
                drawMarker(canvas, midAngle,pieColor[i%10],title);
            starAngle = starAngle + vocation;
            lastVocation = midAngle;

        }

        // The circle is drawn after all the arcs so that it covers their centres and leaves a ring
        // circleWidth wide.
        canvas.drawCircle(cx,cy,r-circleWidth,paintCircle);
    }

    private void drawMarker(Canvas canvas,float ang,int color,String title) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // Canvas y grows downward, so angles run clockwise, matching drawArc. The radial line
        // starts marginMarker beyond the rim and runs outward for line_short.
        float x1 = (float) (cx+ (r+marginMarker)*Math.cos(Math.toRadians(ang)));
        float y1 = (float) (cy+ (r+marginMarker)*Math.sin(Math.toRadians(ang)));

        float x2 = (float) (cx+ (r+marginMarker+line_short)*Math.cos(Math.toRadians(ang)));
        float y2 = (float) (cy+ (r+marginMarker+line_short)*Math.sin(Math.toRadians(ang)));
        canvas.drawLine(x1,y1,x2,y2,paint);
        paint.setTextSize(textSize);
        float textLen = paint.measureText(title);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent-fm.ascent;
        // labels on the right half run to the right edge, the others to the left edge
        float lineX =0;
        // Midpoint angles of 90 or less, or 270 or more, lie on the right half of the circle.
        if ((ang<=90 || ang>=270))
            lineX = getWidth();
        // textWith becomes the horizontal room between the end of the radial line and the chosen
        // edge.
        textWith = (int) Math.abs(lineX-x2);
        float x = 0;
        if (ang<=90 || ang>=270)
            x = getWidth()-Math.min(textLen, textWith);
        // The baseline sits half a text height above the horizontal leader line.
        float y = y2-(textHeight)/2;
        canvas.drawLine(x2,y2,lineX,y2,paint);

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        canvas.save();
        Rect bounds = new Rect();
        textPaint.getTextBounds(title,0, title.length(),bounds);
        int textWidth = bounds.width();

        Rect dots = new Rect();
        textPaint.getTextBounds("...",0, 3,dots);
        int dotsWidth = dots.width();
        String name = title;
        // shorten the title with an ellipsis when it does not fit
        if (textWidth>textWith){
            // If any exception occurs while shortening, it is printed and the full title is kept.
            try {
                Rect one = new Rect();
                textPaint.getTextBounds("m", 0, 1, one);
                int oneWidth = one.width();
                // The character limit is estimated from the width of "m" minus one. For example,
                // 100 pixels of space at 8 pixels per "m" gives 11 characters. The count is then kept
                // below the title length and reduced until the shortened title fits.
                int count = textWith / oneWidth-1;
                // count goes negative only when textWith is smaller than the width of "m".
                if (count<0)
                    count=1;
                count = Math.min(count, title.length() - 1);
                // The loop never goes below one character.
                while (count > 1 && textPaint.measureText(title, 0, count) + dotsWidth > textWith)
                    count--;
                name = title.substring(0, count) + "...";
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // If the full title plus the width of the ellipsis fits inside the view, a right-side
        // label is moved so that its full-length right end meets the edge.
        if (x != 0 && (dotsWidth+textLen + x)<getWidth()){
            x = getWidth()-textLen;
        }
        // The text is drawn with the marker paint, in the slice colour; textPaint is used only for
        // measuring.
        canvas.drawText(name,x,y,paint);
        canvas.restore();
    }
}
