/*
 * Feeds a ListView of transaction rows, where each row is a HashMap keyed by field names such as
 * "payeeName", "amount", "dateTime" and "isClear". The constructor resolves text, divider and
 * background colors once, from the light or dark mode setting. setAdapterDate replaces the row
 * list. getView then inflates or reuses a row layout through a ViewHolderItem and fills its icons,
 * badges, amount color, date and background from that row's map. getItemViewType returns 0 for
 * every position, so every row is drawn with the item layout.
 */
package com.elnovel.bwallet.adapter;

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
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BudgetDetailsLargeAdapter extends BaseAdapter
{
    /**
     * TYPE_ITEM_VIEW (0) is the only value getItemViewType returns, so it is the only branch of
     * getView that fills a row; TYPE_AD_VIEW is compared against nowhere in this class.
     */
    public static final int TYPE_AD_VIEW = 1;
    public static final int TYPE_ITEM_VIEW = 0;
    // 上下文对象
    public Context context;
    /**
     * Divider color, applied to each row's "line1" view in getView.
     */
    public int lineColor;
    public LayoutInflater mInflater;
    //数据
    public ArrayList<HashMap<String, Object>> mData;
    /**
     * Row background for entries whose "isClear" is 1; mainColor1 is used for every other value.
     */
    public int mainColor;
    public int mainColor1;
    /**
     * Payee text color; textColor1 colors the date line below it.
     */
    public int textColor;
    public int textColor1;
    private boolean isLight;

    public BudgetDetailsLargeAdapter(Context context){
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        // Starts empty rather than null, so getCount returns 0 until setAdapterDate supplies rows.
        this.mData = new ArrayList();
        this.isLight = Utils.isLightMode(context);
        // Colors are read once here, so a mode change later is only picked up by a new adapter
        // instance.
        if (this.isLight)
        {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);
            this.textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            this.lineColor = ContextCompat.getColor(context, R.color.black_gray);
            this.mainColor = ContextCompat.getColor(context, R.color.white);
            this.mainColor1 = ContextCompat.getColor(context,R.color.clearcolor);

        }
        else{
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            this.lineColor = ContextCompat.getColor(context, R.color.dark_line);
            this.mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            this.mainColor1 = ContextCompat.getColor(context, R.color.clearcolor_dark);

        }
    }


    /**
     * Copies the elements into the adapter's own list, so the caller may clear or reuse its list
     * afterwards without affecting these rows; passing null makes addAll throw
     * NullPointerException, and the list is not told to redraw here.
     */
    public void setAdapterDate(ArrayList<HashMap<String, Object>> arraylist)
    {
        this.mData.clear();
        this.mData.addAll(arraylist);
    }
    
    public int getCount()
    {
        if (mData == null)
        {
            return 0;
        }
        return mData.size();
    }
    
    public Object getItem(int position)
    {
        return mData.get(position);
    }
    
    public long getItemId(int position)
    {
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    public int getViewTypeCount()
    {
        // One type matches getItemViewType, which only ever yields 0.
        return 1;
    }
    
    /**
     * Formats with an abbreviated month, a two-digit day and a four-digit year in the default
     * locale and time zone; getView formats its date through CalendarUtils.DateMMMddyyyy instead.
     */
    public String turnToDateString(long timemillis)
    {
        Date date = new Date(timemillis);
        SimpleDateFormat simpledateformat = new SimpleDateFormat("MMM dd, yyyy");
        return simpledateformat.format(date);
    }
    
    public int getItemViewType(int position)
    {
        // Each row must carry an Integer under "PinnedSectionType"; a missing key throws
        // NullPointerException when unboxed.
        int pinnedSectionType = ((Integer)((HashMap<String, Object>)mData.get(position)).get("PinnedSectionType")).intValue();
        // every row currently uses the item layout
        return 0;
    }
    

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolderItem holder;
        int type = getItemViewType(position);
        if (convertView == null)
        {
            if(type ==TYPE_ITEM_VIEW)
            {
                holder = new ViewHolderItem();
                // Passing the parent with false lets the root take layout params from the ListView
                // without attaching it; the ListView attaches the returned view itself.
                convertView = mInflater.inflate(R.layout.item_transaction_child_large, parent, false);
                holder.mImageView = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.mImageView1 = (ImageView) convertView.findViewById(R.id.imageView6);
                holder.cycle_iv = (ImageView) convertView.findViewById(R.id.imageView5);
                holder.mTextView1 = (TextView) convertView.findViewById(R.id.textView14);
                holder.mTextView2 = (TextView) convertView.findViewById(R.id.textView15);
                holder.iv_check_number = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.amount_textView = (TextView) convertView.findViewById(R.id.textView16);
                holder.noto_iv = (ImageView) convertView.findViewById(R.id.note);
                holder.re6 = (LinearLayout) convertView.findViewById(R.id.relativeLayout2);
                holder.line = convertView.findViewById(R.id.line1);
                // The holder is stored as the tag so the reuse branch can recover the cached child
                // views without calling findViewById again.
                convertView.setTag(holder);
            }
            else
            {
                holder = null;
            }

        }
        else{
             if(type ==TYPE_ITEM_VIEW )
            {
                holder = (ViewHolderItem) convertView.getTag();
            }
             else
            {
                holder = null;
            }
        }
         if(type ==TYPE_ITEM_VIEW )
        {
            // Colors are reapplied on every bind because a recycled view may have been drawn for
            // any earlier row.
            holder.mTextView1.setTextColor(this.textColor);
            holder.mTextView2.setTextColor(this.textColor1);
            holder.line.setBackgroundColor(this.lineColor);
            int par_transaction = ((Integer)((HashMap<String, Object>)mData.get(position)).get("parTransaction")).intValue();
            int isSystem = ((Integer)((HashMap<String, Object>)mData.get(position)).get("isSystemRecord")).intValue();
            int isClear = ((Integer)((HashMap<String, Object>)mData.get(position)).get("isClear")).intValue();
            // The icon is chosen in this order: parTransaction -1 gives the split icon and 4 the
            // transfer icon, and only after that does isSystemRecord pick between the two category
            // icon tables indexed by "iconName". For example, parTransaction 4 with isSystemRecord
            // 1 still shows the transfer icon. If isSystemRecord is neither 0 nor 1, the recycled
            // image is left as it was.
            if(par_transaction ==  -1){
                holder.mImageView.setImageResource(R.drawable.split);
            }
            else if(par_transaction ==  4){
                    holder.mImageView.setImageResource(R.drawable.icon_transfer);
            }
            else if(isSystem == 1){
                    holder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[((Integer)((HashMap<String, Object>)mData.get(position)).get("iconName")).intValue()]);
            }
            else if(isSystem ==  0){
                    holder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[((Integer)((HashMap<String, Object>)mData.get(position)).get("iconName")).intValue()]);
            }
            // "dateTime" must be stored as a Long, and "recurringType", "isClear" and the account
            // fields as Integer, or the casts throw.
            long datetime1 = ((Long)((HashMap<String, Object>)mData.get(position)).get("dateTime")).longValue();
            int reccuringType = ((Integer)((HashMap<String, Object>)mData.get(position)).get("recurringType")).intValue();
            // Any positive recurringType shows the repeat icon; 0 or below hides it.
            if(reccuringType > 0){
                holder.cycle_iv.setVisibility(View.VISIBLE);
            }
            else{
                holder.cycle_iv.setVisibility(View.GONE);
            }
            // The photo badge shows only for a non-null, non-empty "photoName"; null and "" both
            // hide it.
            String photoname = (String)((HashMap<String, Object>)mData.get(position)).get("photoName");
            if(photoname != null)
            {
                if(photoname.length() > 0)
                {
                    holder.mImageView1.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.mImageView1.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.mImageView1.setVisibility(View.GONE);
            }
            // Unlike "photoName", "notes" and "check_number" are read with no null check, so each
            // row must hold a String (possibly empty) under both keys.
            String notes = (String) mData.get(position).get("notes");
            if(notes.length() > 0){
                holder.noto_iv.setVisibility(View.VISIBLE);
            }
            else{
                holder.noto_iv.setVisibility(View.GONE);
            }
            String checknumber = (String)((HashMap<String, Object>)mData.get(position)).get("check_number");
            if(checknumber.length() > 0){
                    holder.iv_check_number.setVisibility(View.VISIBLE);
            }
             else{
                     holder.iv_check_number.setVisibility(View.GONE);
            }
             // "amount" is stored as a String; a null or non-numeric value is caught and leaves
             // amount at 0.
             double amount = 0;
             try{
                amount = Double.parseDouble((String)((HashMap<String, Object>)mData.get(position)).get("amount"));
             }catch (Exception e)
             {
                // unparsable amounts are shown as zero
             }
            holder.mTextView1.setText((String)((HashMap<String, Object>)mData.get(position)).get("payeeName"));
            int expactAccount = ((Integer)((HashMap<String, Object>)mData.get(position)).get("expenseAccount")).intValue();
            int incomeAccount = ((Integer)((HashMap<String, Object>)mData.get(position)).get("incomeAccount")).intValue();
            // Amount color comes from which account ids are positive: both positive gives gray,
            // only expense gives red, only income gives green. For example, expenseAccount 3 with
            // incomeAccount 0 is red. If neither is positive, no color is set and the recycled
            // view keeps its previous one.
            if(expactAccount > 0 && incomeAccount > 0)
            {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.tranfar_gray));
            }
            else if(expactAccount > 0 && incomeAccount <= 0)
            {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.expense_red));
            }
            else if(expactAccount <= 0 && incomeAccount > 0)
            {
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.income_green));
            }
            // The double goes back through its String form, so 12.5 reaches MEntity.myFormat as
            // "12.5" and is shown after MyApplication.currencyStr.
            holder.amount_textView.setText(MyApplication.currencyStr+MEntity.myFormat(""+amount));
            holder.mTextView2.setText(CalendarUtils.DateMMMddyyyy(datetime1));
            // A cleared entry (isClear == 1) gets mainColor; all others get mainColor1.
            if(isClear == 1)
            {
                holder.re6.setBackgroundColor(mainColor);
            }
            else{
                holder.re6.setBackgroundColor(mainColor1);
            }
            notifyDataSetChanged();
        }
        return convertView;
    }
    
    /**
     * Caches the child views of one inflated row; it is stored as the row's tag and reused when
     * the ListView recycles the view.
     */
    public class ViewHolderItem {
        public ImageView cycle_iv;
        public TextView mTextView2;
        public LinearLayout re6;
        public ImageView mImageView;
        public ImageView mImageView1;
        public TextView mTextView1;
        public TextView amount_textView;
        public ImageView iv_check_number;
        public ImageView noto_iv;
        public View line;
    }
    
    public class ViewHolderAD {
        public TemplateView templateView;
    }

}
