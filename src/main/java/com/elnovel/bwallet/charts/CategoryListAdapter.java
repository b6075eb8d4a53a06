/*
 * Binds a list of transaction maps to rows of category_list_child, showing payee, formatted date,
 * currency sign and amount, and toggling icons for photo, notes, check number and recurrence.
 * Theme colors are resolved once in the constructor from Utils.isLightMode, and getView applies
 * them on every bind. getView reads each row's fields from its map by string keys such as
 * "dateTime", "amount" and "notes". setAdapterData swaps in a new list without notifying the view,
 * so a refresh depends on the caller.
 */
package com.elnovel.bwallet.charts;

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
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CategoryListAdapter extends BaseAdapter {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;
    private LayoutInflater inflater;
    /**
     * Row maps keyed by field name; starts as an empty list so getCount returns 0 until
     * setAdapterData supplies data.
     */
    private ArrayList<HashMap<String, Object>> mChildMap;
    /**
     * The "$" default is overwritten in the constructor by Common.CURRENCY_SIGN indexed with
     * MyApplication.currencyValue.
     */
    private String mCurrencyLabel = "$";
    private Context context;

    /**
     * Resolved once per adapter, so a theme switch after construction shows only in a newly built
     * adapter.
     */
    public int textColor, textColor1, lineColor, mainColor, mainColor1, mainColor2;
    private boolean isLight;

    public CategoryListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mCurrencyLabel = Common.CURRENCY_SIGN[MyApplication.currencyValue];
        NumberFormat numFormat = NumberFormat.getPercentInstance();
        numFormat.setMinimumFractionDigits(2);

        // Light and dark branches each assign all six colors, so none is left at 0.
        isLight = Utils.isLightMode(context);
        if (isLight) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.clearcolor);
            mainColor2 = ContextCompat.getColor(context, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(context, R.color.clearcolor_dark);
            mainColor2 = ContextCompat.getColor(context, R.color.dark_theme);
        }
        mChildMap = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list appear in the rows after the next refresh.
     */
    public void setAdapterData(ArrayList<HashMap<String, Object>> childcategoryList) {
        mChildMap = childcategoryList;
    }

    @Override
    public int getCount() {
        return mChildMap.size();
    }

    @Override
    public Object getItem(int position) {
        return mChildMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 类型的数量
    @Override
    public int getViewTypeCount() {
        // Must agree with getItemViewType, which reports only TYPE_ITEM, so every recycled row has
        // the same layout and holder.
        return 1;
    }

    // 返回当前位置的类型
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    // 把数据填充到对应的item控件中
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            cViewHolder chholder;
            // 判断是否已经存在, 不存在就新建一个holder
            try {
                // A new row is inflated and its child views cached in a holder stored as the tag;
                // a recycled row reuses that holder and skips findViewById.
                if (null == convertView) {
                    chholder = new cViewHolder();
                    convertView = inflater.inflate(
                            R.layout.category_list_child, parent, false);
                    chholder.mNameView = (TextView) convertView
                            .findViewById(R.id.account_txt);
                    chholder.mDateView = (TextView) convertView
                            .findViewById(R.id.type_txt);
                    chholder.mCurrencyView = (TextView) convertView.findViewById(R.id.currency_txt);
                    chholder.mAmountView = (TextView) convertView
                            .findViewById(R.id.amount_txt);
                    chholder.mLineView = convertView.findViewById(R.id.mLineView);
                    chholder.mImageView1 =  convertView.findViewById(R.id.imageView6);
                    chholder.noto_iv =  convertView.findViewById(R.id.note);
                    chholder.cycle_iv =  convertView.findViewById(R.id.imageView5);
                    chholder.iv_check =  convertView.findViewById(R.id.iv_check);
                    chholder.re6=convertView.findViewById(R.id.RelativeLayout1);
                    convertView.setTag(chholder);
                } else {
                    chholder = (cViewHolder)convertView.getTag();
                }
                // Colors are reapplied on each bind because a recycled row keeps whatever was last
                // set on it.
                chholder.mNameView.setTextColor(textColor);
                chholder.mDateView.setTextColor(textColor1);
                chholder.mLineView.setBackgroundColor(lineColor);

                // Each cast must match the stored type exactly; a Long stored as Integer under
                // "dateTime" would throw here and fall to the catch.
                long date = (Long) mChildMap.get(position).get("dateTime");
                double amount = (Double) mChildMap.get(position).get("amount");
                int categoryType = (Integer) mChildMap.get(position).get("categoryType");
                String payeeName = (String) mChildMap.get(position).get("payeeName");
                int isClear = (Integer) mChildMap.get(position).get("isClear");

                // A null or empty payee displays as "--" so the name column is never blank.
                if (payeeName == null || payeeName.length()==0) {
                    payeeName = "--";
                }
                chholder.mNameView.setText(payeeName);
                String dateStr = turnToDateString(date);
                chholder.mDateView.setText(dateStr);
                chholder.mCurrencyView.setText(mCurrencyLabel);

                // The amount text holds only the number; mCurrencyView shows the currency sign.
                chholder.mAmountView.setText(MEntity.myFormat(String.valueOf(amount)));

                // categoryType 0 colors the sign and amount expense red; every other value,
                // including negatives, uses income green.
                if (categoryType == 0) {
                    chholder.mCurrencyView.setTextColor(context.getResources().getColor(R.color.expense_red));
                    chholder.mAmountView.setTextColor(context.getResources().getColor(R.color.expense_red));
                } else {
                    chholder.mCurrencyView.setTextColor(context.getResources().getColor(R.color.income_green));
                    chholder.mAmountView.setTextColor(context.getResources().getColor(R.color.income_green));
                }

                // Both branches set visibility because a recycled row may still show the photo
                // icon from its earlier item; a null or empty "photoName" hides it.
                String pathName =(String) mChildMap.get(position).get("photoName");
                if(pathName!=null) {
                    if (pathName.length() > 0) {
                        chholder.mImageView1.setVisibility(View.VISIBLE);
                    } else {
                        chholder.mImageView1.setVisibility(View.GONE);
                    }
                }else{
                    chholder.mImageView1.setVisibility(View.GONE);
                }

                // Unlike "photoName", a null "notes" value is not guarded, so it throws and skips
                // the remaining check, recurrence and background steps for this row.
                String noto =(String) mChildMap.get(position).get("notes");
                if (noto.length()>0){
                    chholder.noto_iv.setVisibility(View.VISIBLE);
                }else{
                    chholder.noto_iv.setVisibility(View.GONE);
                }

                String check_number = (String) mChildMap.get(position).get("check_number");
                if(check_number.length()>0){
                    chholder.iv_check.setVisibility(View.VISIBLE);
                }else{
                    chholder.iv_check.setVisibility(View.GONE);
                }

                // Any recurringType above 0 shows the cycle icon; 0 or below hides it.
                int recurringType =(Integer) mChildMap.get(position).get("recurringType");
                if(recurringType > 0){
                    chholder.cycle_iv.setVisibility(View.VISIBLE);
                }else{
                    chholder.cycle_iv.setVisibility(View.GONE);
                }
                // Only isClear equal to 1 gets mainColor; 0 or any other value gets mainColor1.
                if(isClear==1) {
                    chholder.re6.setBackgroundColor(mainColor);
                }else{
                    chholder.re6.setBackgroundColor(mainColor1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }else {
            return convertView;
        }
    }

    public class cViewHolder {
        public TextView mNameView;
        public TextView mDateView;
        public TextView mCurrencyView;
        public TextView mAmountView;
        public View mLineView;
        public ImageView mImageView1;
        public ImageView noto_iv;
        public ImageView cycle_iv;
        public ImageView iv_check;
        public RelativeLayout re6;
    }

    /**
     * Builds a new formatter on each call in the default locale and time zone, giving an
     * abbreviated month, two-digit day and four-digit year, so the same millis can show a
     * different day on devices in other zones.
     */
    public String turnToDateString(long dateTimeMillis) {
        Date date = new Date(dateTimeMillis);
        SimpleDateFormat timeDf = new SimpleDateFormat("MMM dd, yyyy");
        String timeStr = timeDf.format(date);
        return timeStr;
    }

    public class cViewHolderAD {
        TemplateView templateView;
    }

}
