/*
 * Lists net worth per period in reverse of the list order, with the change from the neighbouring
 * entry on each row. The constructor picks the phone or tablet row layout from type and resolves
 * theme and sign colors. setAdapterData supplies the maps with "date" and "net_worth" values;
 * setChartFilter supplies the baseline used for the bottom row's difference. Neither setter
 * refreshes the view.
 */
package com.elnovel.bwallet.charts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class NetWorthListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Baseline for the bottom row, which has no earlier list entry to compare with.
     */
    private double lastAount;
    private List<Map<String, Object>> dataList;
    private int bill_green,bill_red,lineColor,textColor;
    /**
     * 0 inflates net_worth_list; any other value inflates tablet_net_worth_list.
     */
    public int type;

    public NetWorthListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        if (Utils.isLightMode(context)) {
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_light);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        }else{
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
        }
        bill_green = this.context.getResources().getColor(R.color.bill_green);
        bill_red = this.context.getResources().getColor(R.color.bill_red);
    }

    public void setAdapterData(List<Map<String, Object>> dataList) {
        this.dataList = dataList;
    }

    /**
     * Stores lastAount as the baseline for the bottom row's difference.
     */
    public void setChartFilter(int account, int income, double lastAount) {
        this.lastAount = lastAount;
    }

    @Override
    public int getCount() {
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {

            if (type == 0) {
                convertView = mInflater.inflate(R.layout.net_worth_list, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.tablet_net_worth_list, parent, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.month_tv = (TextView) convertView.findViewById(R.id.month);
            viewHolder.netWorth_tv = (TextView) convertView.findViewById(R.id.new_worth);
            viewHolder.dif_tv = (TextView) convertView.findViewById(R.id.difference);
            viewHolder.line=convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //set theme color
        viewHolder.month_tv.setTextColor(textColor);
        viewHolder.dif_tv.setTextColor(textColor);
        viewHolder.line.setBackgroundColor(lineColor);

        // Rows are reversed: with 3 entries, position 0 shows entry 2 and compares with entry 1,
        // while position 2 shows entry 0 and pos2 is -1.
        int pos = dataList.size() - position - 1;
        int pos2 = dataList.size() - position - 2;

        viewHolder.month_tv.setText(dataList.get(pos).get("date") + "");
        double netWorth = 0.0;
        // Parsing through the string form accepts any stored numeric type; a failure leaves
        // netWorth at 0.0.
        try {
            netWorth = Double.parseDouble(dataList.get(pos).get
                    ("net_worth") + "");
        } catch (Exception e) {
        }

        // Zero counts as non-negative and shows in the green color.
        if (netWorth >= 0.0) {
            viewHolder.netWorth_tv.setTextColor(bill_green);
        } else {
            viewHolder.netWorth_tv.setTextColor(bill_red);
        }
        viewHolder.netWorth_tv.setText(MyApplication.currencyStr + MEntity.myFormat(netWorth+""));

        // True exactly when pos2 is at least 0; with 3 entries positions 0 and 1 subtract the
        // earlier entry and position 2 subtracts lastAount.
        if (position <= dataList.size() - 2) {
            // Building from the string form keeps the decimal digits, so 1200.5 minus 1000.25
            // gives exactly 200.25.
            BigDecimal b1 = new BigDecimal(dataList.get(pos).get("net_worth") + "");
            BigDecimal b2 = new BigDecimal(dataList.get(pos2).get("net_worth") + "");
            double b = b1.subtract(b2).doubleValue();
            viewHolder.dif_tv.setText(MyApplication.currencyStr + MEntity.myFormat(b+""));
        } else {
            BigDecimal b1 = new BigDecimal(dataList.get(pos).get("net_worth") + "");
            // new BigDecimal(double) takes the double's exact binary value, so the baseline may
            // carry small representation error into the difference.
            BigDecimal b2 = new BigDecimal(lastAount);
            double b = b1.subtract(b2).doubleValue();
            viewHolder.dif_tv.setText(MyApplication.currencyStr + MEntity.myFormat(b+""));
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView month_tv;
        private TextView netWorth_tv;
        private TextView dif_tv;
        private View line;
    }


}
