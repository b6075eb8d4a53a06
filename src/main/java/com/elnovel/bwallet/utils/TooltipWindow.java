/*
 * Shows a themed popup tooltip just below an anchor view and records in the "Expense" preferences
 * that it has been shown. The constructor creates the popup and inflates its content once, and
 * every showToolTip call reuses both. showToolTip sets the flag, styles the content for light or
 * dark mode, sizes the popup from the anchor and places it. isTooltipShown and dismissTooltip
 * check the popup's showing state before reporting it or closing it.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;

public class TooltipWindow {

    private Context ctx;
    private LayoutInflater inflater;
    private PopupWindow tipWindow;

    private SharedPreferences sp;
    private View contentView;

    public TooltipWindow(Context ctx) {
        this.ctx = ctx;
        tipWindow = new PopupWindow(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tooltip_layout, null);

        sp = ctx.getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    public void showToolTip(View anchorView) {
        // The flag is set to true on every show, and commit writes it synchronously before the
        // popup appears.
        sp.edit().putBoolean("tooltipWindow", true).commit();
        TextView title = contentView.findViewById(R.id.tooltip_text);
        if (Utils.isLightMode(ctx)) {
            contentView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.popover));
            title.setTextColor(ContextCompat.getColor(ctx, R.color.text_black1));
        } else {
            contentView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.dark_popover));
            title.setTextColor(ContextCompat.getColor(ctx, R.color.white));
        }

        tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is three quarters of the anchor's measured width. For example, an 800 px
        // anchor gives a 600 px popup.
        tipWindow.setWidth(anchorView.getMeasuredWidth() * 3 / 4);
        tipWindow.setBackgroundDrawable(new ColorDrawable());
        tipWindow.setContentView(contentView);

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        // The x position is the anchor's width, used as a window coordinate. The y position puts
        // the popup 16 dp above the anchor's bottom edge. For example, with a top of 300, a height
        // of 120 and 16 dp equal to 48 px, y is 372.
        tipWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorView.getMeasuredWidth(), location[1] + anchorView.getHeight() - Utils.dip2px(ctx, 16));
    }

    public boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }

    public void dismissTooltip() {
        if (tipWindow != null && tipWindow.isShowing())
            tipWindow.dismiss();
    }
}
