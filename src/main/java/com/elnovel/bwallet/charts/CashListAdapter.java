/*
 * Backs a list of cash-flow rows, each a map with date, inAmount, exAmount and balance, and shows
 * them last-to-first. It does this by mapping each list position to the mirrored index in the
 * data. Each row shows the formatted income, the expense as a negative value and the balance. It
 * also shows, for each of the three, the relative change from the next older entry, with an up or
 * down arrow. The oldest entry, shown last, is compared against the separate row given to
 * setFristDate instead. Colors and arrow drawables are resolved once in the constructor and
 * reapplied on every bind.
 */
package com.elnovel.bwallet.charts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class CashListAdapter extends BaseAdapter {
    private Context context; // 運行上下文
    private List<Map<String, Object>> mData;
    /**
     * Reference row for the last displayed row, which has no older entry in mData; read with the
     * same three keys as the data rows, so it must be set before that row is bound.
     */
    private Map<String, Object> mDataFisrt;

    private LayoutInflater mInflater;
    //0:phone layout   other:tablet layout
    private int type;
    /**
     * Shared by every row; the same drawable instance is set on many ImageViews.
     */
    private Drawable up_arrow, down_arrow;
    /**
     * Resolved once from the light or dark mode check at construction, so a mode change needs a
     * new adapter to take effect.
     */
    private int lineColor, textColor;

    public CashListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        if (Utils.isLightMode(context)) {
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_light);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
        } else {
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
        }

        up_arrow = ContextCompat.getDrawable(context, R.drawable.up_arrow);
        down_arrow = ContextCompat.getDrawable(context, R.drawable.down_arrow);
    }

    /**
     * Keeps the caller's list by reference and notifies no observers, so the caller decides when
     * the list redraws.
     */
    public void setAdapterDate(List<Map<String, Object>> data) {
        this.mData = data;
    }

    public void setFristDate(Map<String, Object> data) {
        this.mDataFisrt = data;
    }

    @Override
    public int getCount() {
        // With no list set, the count is zero, so getView, which indexes mData directly, is never
        // reached before data arrives.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same mirroring as getView: with 3 entries, position 0 returns element 2 and
        // position 2 returns element 0.
        return mData.get(mData.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids follow display order, not data order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh view is inflated and its child views looked up once; recycled views reuse the
        // holder stored in their tag, so the findViewById calls run only on creation.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.chart_cash_item, null);
            } else {
                convertView = mInflater.inflate(R.layout.tablet_chart_cash_item, null);
            }
            holder.dateTextView = (TextView) convertView.findViewById(R.id.date_txt);
            holder.currencyTextView1 = (TextView) convertView.findViewById(R.id.currency_txt1);
            holder.currencyTextView = (TextView) convertView.findViewById(R.id.currency_txt);
            holder.currencyTextView2 = (TextView) convertView.findViewById(R.id.currency_txt2);
            holder.exAmountTextView = (TextView) convertView.findViewById(R.id.examount_txt);
            holder.inAmountTextView = (TextView) convertView.findViewById(R.id.inamount_txt);
            holder.balancetTextView = (TextView) convertView.findViewById(R.id.balance_txt);

            holder.flow_in_per_tv = (TextView) convertView.findViewById(R.id.flow_in_per_tv);
            holder.flow_out_per_tv = (TextView) convertView.findViewById(R.id.flow_out_per_tv);
            holder.flow_bal_per_tv = (TextView) convertView.findViewById(R.id.flow_out_bal_tv);

            holder.flow_out_per_ll = (LinearLayout) convertView.findViewById(R.id.flow_out_per_ll);
            holder.flow_in_per_ll = (LinearLayout) convertView.findViewById(R.id.flow_in_per_ll);
            holder.flow_bal_per_ll = (LinearLayout) convertView.findViewById(R.id.flow_out_bal_ll);

            holder.flow_in_per_iv = (ImageView) convertView.findViewById(R.id.flow_in_per_iv);
            holder.flow_out_per_iv = (ImageView) convertView.findViewById(R.id.flow_out_per_iv);
            holder.flow_bal_per_iv = (ImageView) convertView.findViewById(R.id.flow_out_bal_iv);

            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Colors are set on every bind because a recycled view may come from before the holder
        // fields were styled.
        holder.dateTextView.setTextColor(textColor);
        holder.balancetTextView.setTextColor(textColor);
        holder.line.setBackgroundColor(lineColor);
        // rows are shown in reverse order of the data list
        final int pos = mData.size() - position - 1;
        // Index of the next older entry. With 3 entries, position 0 gives pos 2 and pre 1, and
        // position 2 gives pos 0 and pre -1, which is why the last row takes the other branch
        // below.
        final int pre = mData.size() - position - 2;
        holder.dateTextView.setText(mData.get(pos).get("date") + "");

        // The casts require inAmount and exAmount to be stored as Double and balance as String;
        // any other type throws ClassCastException here.
        double inAmount = (double) mData.get(pos).get("inAmount");
        double exAmount = (double) mData.get(pos).get("exAmount");
        String balance = (String) mData.get(pos).get("balance");
        // Negating only non-zero values avoids turning 0.0 into -0.0, which would print with a
        // minus sign.
        if (exAmount != 0) {
            exAmount = -exAmount;
        }

        holder.inAmountTextView.setText(MyApplication.currencyStr + MEntity.myFormat(inAmount + ""));
        holder.exAmountTextView.setText(MyApplication.currencyStr + MEntity.myFormat(exAmount + ""));
        holder.balancetTextView.setText(MyApplication.currencyStr + MEntity.myFormat(balance + ""));

        // Every row except the last compares against the element at pre; the last row compares
        // against mDataFisrt.
        if (position < (mData.size() - 1)) {
            //收入
            BigDecimal preInamont = new BigDecimal(mData.get(pre).get("inAmount") + "");
            BigDecimal curInamont = new BigDecimal(mData.get(pos).get("inAmount") + "");
            // A zero previous value would make the BigDecimal division throw ArithmeticException,
            // so the change indicator is hidden instead.
            if (preInamont.doubleValue() != 0) {
                // Set back to VISIBLE explicitly because a recycled row may have had this layout
                // hidden by an earlier bind.
                holder.flow_in_per_ll.setVisibility(View.VISIBLE);
                double flow = curInamont.subtract(preInamont).doubleValue();
                // Relative change as |cur - pre| / pre, kept to 6 decimal places with half-even
                // rounding: pre 200, cur 250 gives 50 / 200 = 0.250000 and an up arrow. The sign
                // of flow picks the arrow, since the ratio itself is taken from the absolute
                // difference.
                holder.flow_in_per_tv.setText(MEntity.numFormat(curInamont.subtract(preInamont).abs().divide(preInamont, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_in_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_in_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_in_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_in_per_ll.setVisibility(View.GONE);
                holder.flow_in_per_ll.setVisibility(View.GONE);
            }

            //支出
            BigDecimal preExamont = new BigDecimal(mData.get(pre).get("exAmount") + "");
            BigDecimal curExamont = new BigDecimal(mData.get(pos).get("exAmount") + "");
            // Expense uses the same rule as income, on the stored positive exAmount rather than
            // the negated display value, so a larger expense shows an up arrow.
            if (preExamont.doubleValue() != 0) {
                holder.flow_out_per_ll.setVisibility(View.VISIBLE);
                double flow = curExamont.subtract(preExamont).doubleValue();
                holder.flow_out_per_tv.setText(MEntity.numFormat(curExamont.subtract(preExamont).abs().divide(preExamont, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_out_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_out_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_out_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_out_per_ll.setVisibility(View.GONE);
            }
            //余额
            BigDecimal preBalance = new BigDecimal(mData.get(pre).get("balance") + "");
            BigDecimal curBalance = new BigDecimal(mData.get(pos).get("balance") + "");
            // Balance follows the same rule. The values come from strings, so balance must hold
            // text that BigDecimal can parse.
            if (preBalance.doubleValue() != 0) {
                holder.flow_bal_per_ll.setVisibility(View.VISIBLE);
                double flow = curBalance.subtract(preBalance).doubleValue();
                holder.flow_bal_per_tv.setText(MEntity.numFormat(curBalance.subtract(preBalance).abs().divide(preBalance, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_bal_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_bal_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_bal_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_bal_per_ll.setVisibility(View.GONE);
            }
        } else {

            //收入
            BigDecimal firstInamont = new BigDecimal(mDataFisrt.get("inAmount") + "");
            BigDecimal curInamont = new BigDecimal(mData.get(pos).get("inAmount") + "");
            if (firstInamont.doubleValue() != 0) {
                holder.flow_in_per_ll.setVisibility(View.VISIBLE);
                double flow = curInamont.subtract(firstInamont).doubleValue();
                holder.flow_in_per_tv.setText(MEntity.numFormat(curInamont.subtract(firstInamont).abs().divide(firstInamont, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_in_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_in_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_in_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_in_per_ll.setVisibility(View.GONE);
                holder.flow_in_per_ll.setVisibility(View.GONE);
            }

            //支出
            BigDecimal preExamont = new BigDecimal(mDataFisrt.get("exAmount") + "");
            BigDecimal curExamont = new BigDecimal(mData.get(pos).get("exAmount") + "");
            if (preExamont.doubleValue() != 0) {
                holder.flow_out_per_ll.setVisibility(View.VISIBLE);
                double flow = curExamont.subtract(preExamont).doubleValue();
                holder.flow_out_per_tv.setText(MEntity.numFormat(curExamont.subtract(preExamont).abs().divide(preExamont, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_out_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_out_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_out_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_out_per_ll.setVisibility(View.GONE);
            }
            //余额
            BigDecimal preBalance = new BigDecimal(mDataFisrt.get("balance") + "");
            BigDecimal curBalance = new BigDecimal(mData.get(pos).get("balance") + "");
            if (preBalance.doubleValue() != 0) {
                holder.flow_bal_per_ll.setVisibility(View.VISIBLE);
                double flow = curBalance.subtract(preBalance).doubleValue();
                holder.flow_bal_per_tv.setText(MEntity.numFormat(curBalance.subtract(preBalance).abs().divide(preBalance, 6, BigDecimal.ROUND_HALF_EVEN)));
                if (flow > 0) {
                    holder.flow_bal_per_iv.setImageDrawable(up_arrow);
                } else if (flow < 0) {
                    holder.flow_bal_per_iv.setImageDrawable(down_arrow);
                } else if (flow == 0) {
                    holder.flow_bal_per_ll.setVisibility(View.GONE);
                }
            } else {
                holder.flow_bal_per_ll.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Caches the child views of one row so that rebinding a recycled view skips the lookups. The
     * currency views are looked up but not written in getView.
     */
    public class ViewHolder {

        public TextView dateTextView, currencyTextView2, currencyTextView1, currencyTextView, inAmountTextView, exAmountTextView, balancetTextView
                , flow_in_per_tv, flow_out_per_tv, flow_bal_per_tv;
        public LinearLayout flow_in_per_ll, flow_out_per_ll, flow_bal_per_ll;
        private View line;
        public ImageView flow_in_per_iv, flow_out_per_iv, flow_bal_per_iv;


    }
}
