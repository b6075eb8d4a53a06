/*
 * Turns a list of transaction row maps into rows for an AdapterView: the caller hands over the
 * list with setAdapterDate, and getView reads each map by key and fills a recycled
 * CashListItemBinding. The theme colors and the currency sign are fixed once in the constructor,
 * from the light or dark mode and from MyApplication.currencyValue, so a later change to either
 * shows only in a new adapter. Every map must carry each key that getView casts, with Integer or
 * Long values where it unboxes them.
 */
package com.elnovel.bwallet.charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.databinding.CashListItemBinding;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The transactions of one cash-flow bar (rows of selectTransactionByTimeBEPay): payee, date,
 * category icon and amount, red for money out and green for money in, with the photo, note,
 * check-number and recurring marks, and uncleared rows shaded as in the category lists.
 */
public class ReCashListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final String mCurrencyLabel;
    private final int textColor, textColor1, lineColor, mainColor, mainColor1;
    /**
     * Starts empty so getCount returns 0 before any data arrives; setAdapterDate stores the
     * caller's list itself, so rows read that list directly.
     */
    private List<Map<String, Object>> mData = new ArrayList<>();

    public ReCashListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mCurrencyLabel = Common.CURRENCY_SIGN[MyApplication.currencyValue];
        // Picks one of two fixed palettes; mainColor backs cleared rows and mainColor1 uncleared
        // ones, as applied in the last step of getView.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.clearcolor);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(context, R.color.clearcolor_dark);
        }
    }

    /**
     * Only swaps the list reference, so the host must call notifyDataSetChanged to redraw; passing
     * null makes the next getCount throw a NullPointerException.
     */
    public void setAdapterDate(List<Map<String, Object>> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashListItemBinding holder;
        // A fresh row keeps its binding as the view tag, so recycled rows skip the id lookups.
        if (convertView == null) {
            holder = CashListItemBinding.inflate(inflater, parent, false);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (CashListItemBinding) convertView.getTag();
        }
        Map<String, Object> map = mData.get(position);
        String payeeName = (String) map.get("payeeName");
        holder.accountTxt.setText(payeeName == null || payeeName.length() == 0 ? "--" : payeeName);
        holder.accountTxt.setTextColor(textColor);
        // These casts unbox: dateTime must be a Long and the int keys Integers, and a missing key
        // throws a NullPointerException.
        holder.typeTxt.setText(MEntity.turnToDateString((long) map.get("dateTime")));
        holder.typeTxt.setTextColor(textColor1);
        holder.mLineView.setBackgroundColor(lineColor);
        int iconName = (int) map.get("iconName");
        // User categories (isSystemRecord 0 with a positive categoryId) use NEW_CATEGORY_ICON; any
        // other row, for example categoryId 0, uses SYSTEM_CATEGORY_ICON.
        Integer[] icons = (int) map.get("isSystemRecord") == 0 && (int) map.get("categoryId") > 0
                ? Common.NEW_CATEGORY_ICON : Common.SYSTEM_CATEGORY_ICON;
        // An out-of-range iconName leaves the image untouched, so a recycled row keeps the
        // previous row's icon.
        if (iconName >= 0 && iconName < icons.length) {
            holder.accountTypeImg.setImageResource(icons[iconName]);
        }
        // The row counts as income only when money enters without leaving: expenseAccount 0 with
        // incomeAccount 3 gives the green plus, while both positive, or expenseAccount 2 with
        // incomeAccount 0, gives the red minus.
        boolean income = (int) map.get("expenseAccount") <= 0 && (int) map.get("incomeAccount") > 0;
        int amountColor = context.getResources().getColor(income ? R.color.income_green : R.color.expense_red);
        holder.symbolTxt.setText(income ? "+" : "-");
        holder.symbolTxt.setTextColor(amountColor);
        holder.currencyTxt.setText(mCurrencyLabel);
        holder.currencyTxt.setTextColor(amountColor);
        holder.amountTxt.setText(MEntity.myFormat((String) map.get("amount")));
        holder.amountTxt.setTextColor(amountColor);
        // Each mark is set to VISIBLE or GONE on every call, because a recycled row would
        // otherwise keep the previous row's marks.
        holder.imageView6.setVisibility(notEmpty(map.get("photoName")) ? View.VISIBLE : View.GONE);
        holder.note.setVisibility(notEmpty(map.get("notes")) ? View.VISIBLE : View.GONE);
        holder.ivCheck.setVisibility(notEmpty(map.get("check_number")) ? View.VISIBLE : View.GONE);
        holder.imageView5.setVisibility((int) map.get("recurringType") > 0 ? View.VISIBLE : View.GONE);
        // isClear 1 gets the solid mainColor; 0 or any other value gets mainColor1, the shaded
        // uncleared look.
        holder.RelativeLayout1.setBackgroundColor((int) map.get("isClear") == 1 ? mainColor : mainColor1);
        return convertView;
    }

    /**
     * Any object whose text is non-empty counts, so a single space still shows the mark.
     */
    private static boolean notEmpty(Object text) {
        return text != null && text.toString().length() > 0;
    }
}
