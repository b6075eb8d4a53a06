/*
 * Binds a list of transaction rows, each a map from column names to values, into recycled row
 * views for a ListView. The constructor picks light or dark colors once, and setAdapterDate
 * replaces the rows. getView reads each row's map to choose the category icon, indicator
 * visibility, amount color and cleared background. A ViewHolder stored in each row view's tag
 * caches the child views, so the lookups happen only when a row is first inflated.
 */
package com.elnovel.bwallet.budgets;

import android.content.Context;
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
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Rows are read by key and cast directly, so each map must hold Integer values for the flag, icon
 * and account keys, a Long for dateTime and Strings for the text keys. A mismatch throws inside
 * getView and is swallowed there.
 */
public class BudgetDetailsAdapter extends BaseAdapter{

    public Context context;
    public ArrayList<HashMap<String, Object>> mData;
    public LayoutInflater mInflater;
    /**
     * These colors are resolved once in the constructor from the current theme, so a theme change
     * takes effect only with a new adapter. mainColor marks cleared rows and mainColor1 marks all
     * others.
     */
    public int textColor, textColor1, lineColor, mainColor, mainColor1;
    private boolean isLight;

    public BudgetDetailsAdapter(Context c) {
        super();
        this.context = c;
        this.mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();

        isLight = Utils.isLightMode(c);
        if (isLight) {
            textColor = ContextCompat.getColor(c, R.color.text_black1);
            textColor1 = ContextCompat.getColor(c, R.color.text_black2);
            lineColor = ContextCompat.getColor(c, R.color.black_gray);
            mainColor = ContextCompat.getColor(c, R.color.white);
            mainColor1 = ContextCompat.getColor(c, R.color.clearcolor);
        } else {
            textColor = ContextCompat.getColor(c, R.color.dark_text);
            textColor1 = ContextCompat.getColor(c, R.color.dark_text1);
            lineColor = ContextCompat.getColor(c, R.color.dark_line);
            mainColor = ContextCompat.getColor(c, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(c, R.color.clearcolor_dark);
        }
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter, though the maps themselves are shared. It does not notify the view,
     * so the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setAdapterDate(ArrayList<HashMap<String, Object>> mData){
        this.mData.clear();
        this.mData.addAll(mData);
    }

    @Override
    public int getCount() {
        // mData is created in the constructor, but it is a public field that may be replaced, so a
        // null list reads as zero rows.
        if (mData == null)
            return 0;
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id refers to a different row after setAdapterDate reorders
        // or replaces the data.
        return position;
    }

    /**
     * Builds a new SimpleDateFormat on each call instead of sharing one. The pattern gives an
     * abbreviated month name, a two-digit day and a four-digit year in the default locale and time
     * zone.
     */
    public String turnToDateString(long date){
        Date dd = new Date(date);
        String style = "MMM dd, yyyy";
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        return formatter.format(dd);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Any exception while binding is printed, and the view is returned as far as it was bound,
        // so one malformed row does not stop the list from drawing.
        try {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_transaction_child, parent,false);

                holder.mImageView=(ImageView)convertView.findViewById(R.id.imageView2);
                holder.mImageView1 = (ImageView) convertView.findViewById(R.id.imageView6);
                holder.cycle_iv = (ImageView) convertView.findViewById(R.id.imageView5);
                holder.mTextView1 = (TextView) convertView.findViewById(R.id.textView14);
                holder.mTextView2=(TextView)convertView.findViewById(R.id.textView15);
                holder.iv_check_number = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.amount_textView=(TextView)convertView.findViewById(R.id.textView16);
                holder.noto_iv = (ImageView) convertView.findViewById(R.id.note);
                holder.re6 = (LinearLayout) convertView.findViewById(R.id.relativeLayout2);
                holder.line = convertView.findViewById(R.id.line1);

                // Storing the holder in the tag lets a recycled convertView skip the findViewById
                // calls above.
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Colors are reapplied on every bind because a recycled view may have been bound to a
            // different row before.
            holder.mTextView1.setTextColor(textColor);
            holder.mTextView2.setTextColor(textColor1);
            holder.line.setBackgroundColor(lineColor);

            int parTransaction = (int) mData.get(position).get("parTransaction");
            int isSystemRecord = (int) mData.get(position).get("isSystemRecord");
            int isClear = (int) mData.get(position).get("isClear");

            // Order matters here. A parTransaction of -1 shows the split icon and 4 shows the
            // transfer icon before the category icon is considered. Otherwise iconName indexes
            // SYSTEM_CATEGORY_ICON when isSystemRecord is 1, or NEW_CATEGORY_ICON when it is 0,
            // and an index outside the array throws into the outer catch.
            if(parTransaction == -1)
                holder.mImageView.setImageResource(R.drawable.split);
            else if(parTransaction == 4)
                holder.mImageView.setImageResource(R.drawable.icon_transfer);
            else if(isSystemRecord==1){
                holder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
            }else if(isSystemRecord==0){
                holder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
            }

            long date = (long) mData.get(position).get("dateTime");
            // The repeat icon shows for any recurringType above zero.
            if ((int)mData.get(position).get("recurringType") > 0)
                holder.cycle_iv.setVisibility(View.VISIBLE);
            else
                holder.cycle_iv.setVisibility(View.GONE);


            String photo = (String) mData.get(position).get("photoName");
            // A missing photoName and an empty one both hide the attachment icon.
            if (photo != null) {
                if (photo.length() > 0) {
                    holder.mImageView1.setVisibility(View.VISIBLE);
                } else
                    holder.mImageView1.setVisibility(View.GONE);
            } else
                holder.mImageView1.setVisibility(View.GONE);

            // Unlike photoName, notes and check_number are not null-checked, so both must be
            // present as strings for the rest of the row to be bound.
            if(((String) mData.get(position).get("notes")).length()>0) {
                holder.noto_iv.setVisibility(View.VISIBLE);
            }else
                holder.noto_iv.setVisibility(View.GONE);

            if(((String) mData.get(position).get("check_number")).length()>0) {
                holder.iv_check_number.setVisibility(View.VISIBLE);
            }else
                holder.iv_check_number.setVisibility(View.GONE);

            // An amount that is absent or fails to parse is shown as zero instead of aborting the
            // row.
            Double amount=0.0;
            try{
                amount=Double.parseDouble((String) mData.get(position).get("amount"));
            }catch (Exception e){
                amount=0.0;
            }

            holder.mTextView1.setText((String) mData.get(position).get("payeeName"));

            int expenseAccount = (int) mData.get(position).get("expenseAccount");
            int incomeAccount = (int) mData.get(position).get("incomeAccount");
            // Both accounts positive marks a transfer (gray), only an expense account marks an
            // expense (red), and only an income account marks income (green).
            if (expenseAccount > 0 && incomeAccount > 0) {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.tranfar_gray));
            } else if (expenseAccount > 0 && incomeAccount <= 0) {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.expense_red));
            } else if (expenseAccount <= 0 && incomeAccount > 0) {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.income_green));
            }
            // The amount goes through its double's string form; for example, "12.50" parses to
            // 12.5, is passed as "12.5" to myFormat, and is then prefixed with the app-wide
            // currency symbol.
            holder.amount_textView.setText(MyApplication.currencyStr + MEntity.myFormat(amount + ""));
            holder.mTextView2.setText(CalendarUtils.DateMMMddyyyy(date));
            // An isClear of 1 gets mainColor, and any other value gets mainColor1.
            if (isClear == 1)
                holder.re6.setBackgroundColor(mainColor);
            else
                holder.re6.setBackgroundColor(mainColor1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }




    /**
     * Holds one inflated row's child views. Because it is an inner class, each holder also keeps a
     * reference to its adapter.
     */
    public class ViewHolder {
        public ImageView mImageView,cycle_iv,noto_iv,iv_check_number;
        public ImageView mImageView1;
        public TextView mTextView1,mTextView2,amount_textView;
        public LinearLayout re6;
        public View line;

    }
}
