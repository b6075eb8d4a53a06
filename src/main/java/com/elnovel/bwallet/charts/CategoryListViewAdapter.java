/*
 * Fills a chart legend list where each row shows a palette swatch, a translated category name, the
 * category's sum and its share of a total. setAdapterDate must be called first to supply the rows,
 * the category type and the total; until then mData is null and getCount reports no rows. getView
 * reads "categoryName" and "sum" from each map and divides the sum by the stored total.
 */
package com.elnovel.bwallet.charts;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryListViewAdapter extends BaseAdapter {

    /**
     * 0 picks the expense palette for swatches; any other value picks the income palette.
     */
    private int categoryType;
    /**
     * Denominator for every row's percentage; 0 is handled separately in getView.
     */
    private double total;
    private List<Map<String, Object>> mData;
    private Context context;
    private LayoutInflater mInflater;
    private int textColor,linColor;

    public CategoryListViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            linColor = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            linColor = ContextCompat.getColor(context, R.color.dark_line);
        }
    }

    /**
     * Stores the list reference, type and total without notifying the view, so the caller triggers
     * the refresh.
     */
    public void setAdapterDate(List<Map<String, Object>> mData, int categoryType, double total1) {
        List<String> colorStr = new ArrayList<String>();
        this.mData = mData;
        this.categoryType = categoryType;
        total = total1;

    Log.e("Tag", "aaaa::::::"+total);
    }

    @Override
    public int getCount() {
        // Null before setAdapterDate, so the list shows no rows instead of throwing.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.chart_category_item, null);
            holder.colorView = convertView.findViewById(R.id.color_view);
            holder.categoryTextView = (TextView) convertView.findViewById(R.id.account_txt);
            holder.currencyTextView = (TextView) convertView.findViewById(R.id.currency_txt);
            holder.amoutTextView = (TextView) convertView.findViewById(R.id.amount_txt);
            holder.percentTextView = (TextView) convertView.findViewById(R.id.percent_txt);
            holder.mline_label = convertView.findViewById(R.id.mline_label);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Theme colors are applied on every bind since recycled rows keep earlier settings.
        holder.categoryTextView.setTextColor(textColor);
        holder.currencyTextView.setTextColor(textColor);
        holder.amoutTextView.setTextColor(textColor);
        holder.percentTextView.setTextColor(textColor);
        holder.mline_label.setBackgroundColor(linColor);

        // The swatch background must be a GradientDrawable or this cast throws.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.colorView.getBackground();
        // position % 10 cycles through ten palette entries, so row 12 reuses color 2; the color
        // arrays need at least ten entries.
        if (categoryType == 0) {
            gradientDrawable.setColor(Common.ExpenseColors[position % 10]);
        } else {
            gradientDrawable.setColor(Common.IncomeColors[position % 10]);
        }
        String categoryName = (String) mData.get(position).get("categoryName");
        // A TranslationHelper is built for each bound row to map the stored category name to its
        // displayed name.
        holder.categoryTextView.setText(new TranslationHelper(context).translationCategroyZh(categoryName));
        holder.currencyTextView.setText(MyApplication.currencyStr);
        double amount = (Double) mData.get(position).get("sum");

        // new BigDecimal(double) keeps the double's exact binary value, so the quotient carries
        // that representation error before rounding.
        BigDecimal b1 = new BigDecimal(amount);
        BigDecimal b2 = new BigDecimal(total);

        // The amount text carries the currency string as a prefix, in addition to
        // currencyTextView.
        holder.amoutTextView.setText(MyApplication.currencyStr+ MEntity.myFormat(amount+""));
        // A zero total would make divide throw ArithmeticException, so the share is shown as zero
        // instead.
        if (total == 0) {
            holder.percentTextView.setText(MEntity.numFormat(new BigDecimal(0)));
        } else {
            // Scale 6 with rounding mode 6 (half-even): a sum of 25 against a total of 200 gives
            // 0.125000 before MEntity.numFormat formats it.
            holder.percentTextView.setText(MEntity.numFormat(b1.divide(b2, 6, 6)));
        }

        return convertView;
    }

    public class ViewHolder {
        public View colorView;
        public TextView categoryTextView;
        public TextView currencyTextView;
        public TextView amoutTextView;
        public TextView percentTextView;
        public View mline_label;
    }

}
