/*
 * A text view that draws up to three small status dots under its text, one for each flag in the
 * pay_state map ("never", "all", "part"). The colour and placement of the dots depend on whether
 * the day is overdue. Each setter stores its value and calls invalidate, so onDraw repaints from
 * the latest state. px holds Utils.dip2px(context, 1) and is the unit for every dot offset and
 * radius.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnovel.bwallet.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyCalendarView extends AppCompatTextView {
    private Context context;
    private Paint paint;
    private int px;
    private Boolean isToday = false;
    private Boolean isOverDue = false;
    /**
     * Starts empty, so onDraw treats all flags as false until setPayState is called. A non-empty
     * map must hold Boolean values under all three keys, because onDraw unboxes each one.
     */
    private Map<String, Object> pay_state = new HashMap<>();
    /**
     * When true, onDraw draws only the text, whatever the pay state.
     */
    private boolean noPaint = false;


    public MyCalendarView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();

        px = Utils.dip2px(context, 1);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        px = Utils.dip2px(context, 1);
    }


    public void setIsOverDue(Boolean p_isOverDue) {
        isOverDue = p_isOverDue;
        invalidate();
    }

    public void setPayState(Map<String, Object> data) {
        pay_state = data;
        invalidate();
    }

    public void setNoPaint(Boolean value){
        noPaint = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        Boolean never = false;
        Boolean all = false;
        Boolean part = false;

        if (!pay_state.isEmpty()) {
            never = (Boolean) pay_state.get("never");
            all = (Boolean) pay_state.get("all");
            part = (Boolean) pay_state.get("part");
        }


        if(!noPaint){
            // On overdue days "never" and "part" share one red dot, drawn beside a green "all"
            // dot. A single dot sits at width/2; with both dots, red is at 3/4 and green at 1/4,
            // for example 75 and 25 on a view 100 pixels wide.
            if (isOverDue) {
                int w = 0;
                if (never || part) {
                    w++;
                }
                if (all) {
                    w++;
                }
                if(never || part){
                    paint.reset();
                    paint.setColor(Color.rgb(221, 86, 86));
                    if (w == 1) {
                        canvas.drawCircle(getWidth() / 2, getHeight() - (px * 6), 4 * px, paint);
                    } else {
                        canvas.drawCircle(getWidth()*3 / 4, getHeight() - (px * 6), 4 * px, paint);
                    }
                }

                if (all) {
                    paint.reset();
                    paint.setColor(Color.rgb(83, 150, 39));
                    if (w == 1) {
                        canvas.drawCircle(getWidth() / 2, getHeight() - (px * 6), 4 * px, paint);
                    } else {
                        canvas.drawCircle(getWidth() / 4, getHeight() - (px * 6), 4 * px, paint);
                    }
                }

            } else {
                int w = 0;
                // odd slot index (in halves of a slot) of the last circle drawn
                int pos = -1;
                if (never) {
                    w++;
                }
                if (all) {
                    w++;
                }
                if (part) {
                    w++;
                }
                // The width is split into w equal slots whose centres are odd multiples of
                // width/c. With all three flags set and a width of 120, c is 6 and the dots land
                // at 20, 60 and 100. When no flag is set c is 0, but nothing is drawn, so no
                // division happens.
                int c = 2 * w;

                if (never) {
                    pos = 1;
                    paint.reset();
                    paint.setColor(Color.rgb(172, 172, 172));
                    canvas.drawCircle(getWidth() / c, getHeight() - (px * 6), 4 * px, paint);
                }
                if (all) {
                    pos += 2;
                    paint.reset();
                    paint.setColor(Color.rgb(83, 150, 39));
                    canvas.drawCircle(getWidth() * pos / c, getHeight() - (px * 6), 4 * px, paint);
                }

                if (part) {
                    pos += 2;
                    paint.reset();
                    // "part" is drawn as a ring one px wide rather than a filled dot.
                    int t = px;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setARGB(255, 67, 167, 97);
                    paint.setStrokeWidth(t);
                    canvas.drawCircle(getWidth() * pos / c, getHeight() - (px * 6), 4 * px, paint);
                }
            }
        }


    }

}
