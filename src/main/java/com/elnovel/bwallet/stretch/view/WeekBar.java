/*
 * Draws a row of weekday names across the view, one equal-width cell for each entry of the
 * week_name string array, with the first day rotated by a type code and today's name tinted. The
 * constructor sets everything onDraw needs: the type (300 plus MyApplication.firstWeekDay, unless
 * the styled attribute at index 23 supplies a value), the centered paint, today's name and the
 * light or dark colors. onDraw then lays out the cells from the measured size minus padding and
 * paints each label on top of whatever the TextView itself draws.
 */
package com.elnovel.bwallet.stretch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

import org.joda.time.LocalDate;

public class WeekBar extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Rotation code where 300+k makes the bar start at days[k]; it stays 0 if firstWeekDay is
     * outside 0 to 6, and onDraw then draws the names in stored order.
     */
    private int type;
    public String days[];
    private TextPaint textPaint;
    private int textColor;
    private int textTodayColor;
    private String todayWeek;
    private TextPaint textPaint1;

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        days = context.getResources().getStringArray(R.array.week_name);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
//        设置默认起始星期
        if (MyApplication.firstWeekDay == 0) {
            // Each branch only picks the default, so a value given for the attribute at index 23
            // in the layout overrides firstWeekDay.
            type = ta.getInt(23, 300);
        }else if (MyApplication.firstWeekDay == 1){
            type = ta.getInt(23, 301);
        }else if (MyApplication.firstWeekDay == 2){
            type = ta.getInt(23, 302);
        }else if (MyApplication.firstWeekDay == 3){
            type = ta.getInt(23, 303);
        }else if (MyApplication.firstWeekDay == 4){
            type = ta.getInt(23, 304);
        }else if (MyApplication.firstWeekDay == 5){
            type = ta.getInt(23, 305);
        }else if (MyApplication.firstWeekDay == 6){
            type = ta.getInt(23, 306);
        }

        // getPaint returns the TextView's own paint, so the alignment, flags and size set here
        // also apply to text drawn by super.onDraw.
        textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(Utils.sp2px(context, 14f));

        ta.recycle();

        // Joda numbers Monday 1 to Sunday 7, while days holds Sunday at index 0, so Sunday maps to
        // 0 and other days index directly; for example, Wednesday (3) gives days[3]. Today is read
        // only once, at construction.
        LocalDate todayDate = LocalDate.now();
        if (todayDate.getDayOfWeek() == 7) {
            todayWeek = days[0];
        } else {
            todayWeek = days[todayDate.getDayOfWeek()];
        }

        // Colors are resolved once here, so onDraw never checks the theme itself.
        if (Utils.isLightMode(context)){
            textColor = context.getResources().getColor(R.color.text_black1);
            this.setBackgroundColor(Color.WHITE);
        }else {
            textColor = context.getResources().getColor(R.color.white);
            this.setBackgroundColor(context.getResources().getColor(R.color.dark_theme1));
        }
        textTodayColor = context.getResources().getColor(R.color.colorPrimary);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingButtom = getPaddingBottom();
        int width = getMeasuredWidth() - paddingRight - paddingLeft;
        int height = getMeasuredHeight() - paddingTop - paddingButtom;

        for (int i = 0; i < days.length; i++) {
            // Cell edges come from integer division, which spreads the rounding across the cells;
            // for example, a width of 700 with 7 names puts cell 2 at 200 to 300, shifted by the
            // left padding.
            Rect rect = new Rect(i * width / days.length + paddingLeft, paddingTop, (i + 1) * width / days.length + paddingLeft, paddingTop + height);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
            // top is negative and bottom is positive, so subtracting their average places the
            // middle of the glyph box at the cell's vertical center.
            int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);
            String text;
            // Each branch rotates the start day; for example, type 302 with 7 names gives i=5 ->
            // days[0] and i=6 -> days[1], so the row reads days[2] to days[6], then days[0] and
            // days[1].
            if (type == 301) {
                text = days[i + 1 > days.length - 1 ? 0 : i + 1];
            }else if (type == 302){
                if (i + 2 == 7){
                    text = days[0];
                }else if (i + 2 > 7){
                    text = days[i + 2 - 7];
                }else {
                    text = days[i + 2 > days.length - 1 ? i - 2 : i + 2];
                }
            } else if (type == 303){
                if (i + 3 == 7){
                    text = days[0];
                }else if (i + 3 > 7){
                    text = days[i + 3 - 7];
                }else {
                    text = days[i + 3 > days.length - 1 ? i - 2 : i + 3];
                }
            } else if (type == 304){
                if (i + 4 == 7){
                    text = days[0];
                }else if (i + 4 > 7){
                    text = days[i + 4 - 7];
                }else {
                    text = days[i + 4 > days.length - 1 ? i - 2 : i + 4];
                }
            } else if (type == 305){
                if (i + 5 == 7){
                    text = days[0];
                }else if (i + 5 > 7){
                    text = days[i + 5 - 7];
                }else {
                    text = days[i + 5 > days.length - 1 ? i - 2 : i + 5];
                }
            } else if (type == 306){
                if (i + 6 == 7){
                    text = days[0];
                }else if (i + 6 > 7){
                    text = days[i + 6 - 7];
                }else {
                    text = days[i + 6 > days.length - 1 ? i - 2 : i + 6];
                }
            } else {
                text = days[i];
            }
            //设置今天周几的颜色不同
            if (todayWeek.equals(text)) {
                textPaint.setColor(textTodayColor);
            } else {
                textPaint.setColor(textColor);
            }
            canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
        }
    }
}
