/*
 * Binds a list of bill-payment rows into recycled rows of the bill_main_list layout, where each
 * row is a map of named fields. The constructor resolves the colours once, based on light or dark
 * mode and, in dark mode only, tablet or phone. getView reapplies those colours every time a row
 * is bound. setAdapterDate must supply data before any row is bound, and getCount reports 0 until
 * it does. getItem always returns null and getItemId always returns 0, so the list gets no item
 * object or id from this adapter.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class BillPayListViewAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    public List<Map<String, Object>> mData;
    /**
     * textColor is used for the account, currency and amount text, and textColor1 for the date.
     * lineColor is the divider colour. mainColor is the row background and also the background for
     * cleared bills, while mainColor1 is the background for bills that are not cleared.
     */
    public int textColor, textColor1, lineColor, mainColor, mainColor1;

    public BillPayListViewAdapter(Context c) {
        mInflater = LayoutInflater.from(c);
        if (Utils.isLightMode(c)) {
            textColor = ContextCompat.getColor(c, R.color.text_black1);
            textColor1 = ContextCompat.getColor(c, R.color.text_black2);
            lineColor = ContextCompat.getColor(c, R.color.black_gray);
            mainColor = ContextCompat.getColor(c, R.color.white);
            mainColor1 = ContextCompat.getColor(c, R.color.clearcolor);
        } else {
            textColor = ContextCompat.getColor(c, R.color.dark_text);
            textColor1 = ContextCompat.getColor(c, R.color.dark_text1);
            lineColor = ContextCompat.getColor(c, R.color.dark_line);
            if (Utils.isTablet(c))
                mainColor = ContextCompat.getColor(c, R.color.dark_theme1);
            else
                mainColor = ContextCompat.getColor(c, R.color.dark_theme);
            mainColor1 = ContextCompat.getColor(c, R.color.clearcolor_dark);
        }
    }

    /**
     * Keeps the caller's list reference as it is and does not notify observers, so the caller must
     * still refresh the list afterwards.
     */
    public void setAdapterDate(List<Map<String, Object>> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only for a new row; a recycled row gets its cached
        // views back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_main_list, null);
            holder.mIcon = convertView.findViewById(R.id.account_type_img);
            holder.accountTextView = convertView.findViewById(R.id.account_txt);
            holder.dateTextView = convertView.findViewById(R.id.date_txt);
            holder.currencyTextView = convertView.findViewById(R.id.currency_txt);
            holder.amountTextView = convertView.findViewById(R.id.amounttextView);
            holder.line = convertView.findViewById(R.id.line);
            holder.cycle_iv = convertView.findViewById(R.id.cycle_iv);
            holder.note_iv = convertView.findViewById(R.id.note_iv);
            holder.iv_check_number = convertView.findViewById(R.id.iv_check_number);
            holder.relativeLayout = convertView.findViewById(R.id.RelativeLayout1);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Colours and visibility are set on every bind, so a recycled row never keeps state left
        // over from the position it showed before.
        convertView.setBackgroundColor(mainColor);
        holder.accountTextView.setTextColor(textColor);
        holder.dateTextView.setTextColor(textColor1);
        holder.currencyTextView.setTextColor(textColor);
        holder.amountTextView.setTextColor(textColor);
        holder.line.setBackgroundColor(lineColor);
        holder.cycle_iv.setVisibility(View.GONE);
        holder.note_iv.setVisibility(View.GONE);
        // "notes" and "check_number" must be non-null Strings. An empty string hides the matching
        // icon, and a null value would throw when length() is called.
        if (((String) mData.get(position).get("notes")).length() > 0)
            holder.note_iv.setVisibility(View.VISIBLE);
        else
            holder.note_iv.setVisibility(View.GONE);
        if (((String) mData.get(position).get("check_number")).length() > 0)
            holder.iv_check_number.setVisibility(View.VISIBLE);
        else
            holder.iv_check_number.setVisibility(View.GONE);

        // "iconName" and "accountColor" must be boxed Integers that are valid indexes into the
        // Common icon arrays, otherwise the cast or the array lookup throws.
        holder.mIcon.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[(int) mData.get(position).get("iconName")]);
        holder.mIcon.setBackgroundResource(Common.ACCOUNT_TYPE_ICON_ROUND[(int) mData.get(position).get("accountColor")]);
        holder.accountTextView.setText((String) mData.get(position)
                .get("accName"));
        // The currency label comes from the app-wide MyApplication.currencyStr for every row, not
        // from the row's own map.
        holder.currencyTextView.setText(MyApplication.currencyStr);

        long currentDate;
        // "dateTime" must be stored as a Long; a boxed Integer would throw ClassCastException on
        // this cast.
        currentDate = (long) mData.get(position).get("dateTime");
        holder.dateTextView.setText(MEntity
                .turnToDateString(currentDate));

        holder.amountTextView.setText(
                MEntity.myFormat((String) mData.get(position).get("amount")));

        // Only isClear == 1 gives the mainColor background; any other value, such as 0, gives
        // mainColor1.
        int isClear = (int) mData.get(position).get("isClear");
        if (isClear == 1) {
            holder.relativeLayout.setBackgroundColor(mainColor);
        } else {
            holder.relativeLayout.setBackgroundColor(mainColor1);
        }

        return convertView;
    }

    /**
     * Created once per inflated row and stored in its tag, so repeated findViewById lookups are
     * avoided.
     */
    private class ViewHolder {
        public ImageView mIcon, cycle_iv, note_iv, iv_check_number;
        public TextView accountTextView;
        public TextView dateTextView;
        public TextView currencyTextView;
        public TextView amountTextView;
        public View line;
        public RelativeLayout relativeLayout;
    }
}
