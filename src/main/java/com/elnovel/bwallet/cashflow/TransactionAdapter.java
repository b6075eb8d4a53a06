/*
 * Displays a mixed list of cash-flow rows in a RecyclerView, where each row is a map: rows
 * containing the key "SITES" become group rows showing expense total, income total and date, and
 * all other rows become transaction rows. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder reads that row's map fields into the holder's
 * views. Light or dark theme colours are resolved once in the constructor and reused on every
 * bind. Transaction rows look up account names through ExpenseDBHelperUtils while binding, and
 * forward clicks to listeners registered through the two setters.
 */
package com.elnovel.bwallet.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.today.TodayAdapter;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder: 0 for group rows, 1 for transaction rows.
     */
    public static final int SITES = 0;
    public static final int SITE = 1;
    /**
     * The _id of the transaction to highlight with select_blue; the highlight is applied only when
     * isTablet is true.
     */
    public int checkId;
    public int select_blue;
    private LayoutInflater layoutInflater;
    /**
     * One map per row; group rows need examount, inamount and date, while transaction rows need
     * the many keys read in onBindViewHolder.
     */
    private List<Map<String, Object>> mData;
    private boolean isTablet;
    private Context context;
    private int textColor1;
    private int textColor;
    private int lineColor;
    private int mainColor;
    private int mainColor1;

    public TransactionAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.mData = data;
        isTablet =Utils.isTablet(context);
        this.layoutInflater = LayoutInflater.from(context);
        // Colours are read once here, so every later bind uses the palette that was current when
        // the adapter was built.
        if (Utils.isLightMode(context)){
            textColor =ContextCompat.getColor(context,R.color.text_black1);
            textColor1 =ContextCompat.getColor(context,R.color.text_black2);
            mainColor=ContextCompat.getColor(context,R.color.white);
            mainColor1=ContextCompat.getColor(context,R.color.clearcolor);
            lineColor =ContextCompat.getColor(context,R.color.black_gray);
        }else{
            textColor =ContextCompat.getColor(context,R.color.dark_text);
            textColor1 =ContextCompat.getColor(context,R.color.dark_text1);
            // In dark mode, the cleared-row background differs between tablet and phone.
            if(Utils.isTablet(context)){
                mainColor=ContextCompat.getColor(context,R.color.dark_theme1);
            }else{
                mainColor=ContextCompat.getColor(context,R.color.dark_theme);
            }
            mainColor1=ContextCompat.getColor(context,R.color.clearcolor_dark);
            lineColor =ContextCompat.getColor(context,R.color.dark_line);
        }




        select_blue=ContextCompat.getColor(context,R.color.select_blue);

    }

    /**
     * Swaps in the new list and redraws every row; no per-item change is computed.
     */
    public void setData(List<Map<String, Object>> data) {
        this.mData = data;

        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        if (i == SITES) {
            View view = this.layoutInflater.inflate(R.layout.item_transaction_group, null);
            return new GroupHolder(view);
        } else {
            View view = this.layoutInflater.inflate(R.layout.item_transaction_today_child, null);
            return new ViewHolder(view);
        }
    }

    /**
     * Only stores the id and does not notify, so the highlight moves when rows are next bound, for
     * example after setData.
     */
    public void checkId(int id) {
        this.checkId = id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's type matches what getItemViewType returned for this position, so the casts
        // below line up with the holder class created in onCreateViewHolder.
        int itemType  = holder.getItemViewType();

        if (itemType==SITES){

            GroupHolder groupHolder = (GroupHolder) holder;

            // examount and inamount must be boxed Double values, or the cast throws; each is
            // turned into a string and formatted by MEntity.myFormat behind the currency prefix.
            groupHolder.mTextView1.setText(MyApplication.currencyStr+ MEntity.myFormat(( (double) mData.get(position).get("examount") ) + ""));
            groupHolder.mTextView2.setText(MyApplication.currencyStr+ MEntity.myFormat(( (double) mData.get(position).get("inamount") ) + ""));
            groupHolder.date.setText(mData.get(position).get("date").toString());
            groupHolder.date.setTextColor(textColor);

        }else{
            ViewHolder holder1 = (ViewHolder) holder;

            holder1.re6.setVisibility(View.VISIBLE);

            // These keys must hold Integer values, since casting a missing key's null to int
            // throws.
            int parTransaction = (int) mData.get(position).get("parTransaction");
            int isSystemRecord = (int) mData.get(position).get("isSystemRecord");

            int isClear =(int) mData.get(position).get("isClear");
            holder1.line.setBackgroundColor(lineColor);



            holder1.mTextView1.setTextColor(textColor);
            holder1.mTextView2.setTextColor(textColor1);


                // The icon is chosen in priority order: parTransaction -1 shows the split icon, 4
                // the transfer icon, and otherwise isSystemRecord selects which icon table
                // iconName indexes. If isSystemRecord is neither 0 nor 1, the recycled view keeps
                // whatever icon it showed before.
                if (parTransaction==-1){
                    holder1.mImageView.setImageResource(R.drawable.split);
                }else if (parTransaction==4){ //transfer to Category TRANSFER 4
                    holder1.mImageView.setImageResource(R.drawable.icon_transfer);
                }else if (isSystemRecord==1){ //System Category

                    holder1.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);
                }else if (isSystemRecord==0){ //新增Category

                    holder1.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[(int) mData.get(position).get("iconName")]);

                }



            // A recurringType above 0 marks a repeating transaction and shows the cycle icon.
            if ((int) mData.get(position).get("recurringType") > 0) {

                holder1.cycle_iv.setVisibility(View.VISIBLE);
            }else{

                holder1.cycle_iv.setVisibility(View.GONE);
            }

            String photoName=(String)mData.get(position).get("photoName");

            // A null or empty photoName hides the photo indicator, and only a non-empty name shows
            // it.
            if (photoName!=null){
                if (photoName.length()>0){
                    holder1.mImageView1.setVisibility(View.VISIBLE);
                }else{
                    holder1.mImageView1.setVisibility(View.GONE);
                }
            }else{
                holder1.mImageView1.setVisibility(View.GONE);
            }

            // Unlike photoName, notes and check_number are not null-checked, so each row must
            // carry a string for them, possibly empty.
            if (( (String) mData.get(position).get("notes")).length()>0){
                holder1.noto_iv.setVisibility(View.VISIBLE);
            }else{
                holder1.noto_iv.setVisibility(View.GONE);
            }
            if (( (String) mData.get(position).get("check_number")).length()>0){
                holder1.iv_check_number.setVisibility(View.VISIBLE);
            }else{
                holder1.iv_check_number.setVisibility(View.GONE);
            }

            // If the amount string does not parse, amount stays 0. Only the expense-only and
            // no-account branches below display this parsed value; the other two format the raw
            // string.
            double amount = 0;
            try{
                amount = Double.parseDouble((String) mData.get(position).get("amount"));
            }catch (Exception e){

            }
             int expenseAccount = (int) mData.get(position).get("expenseAccount");
            int incomeAccount = (int) mData.get(position).get("incomeAccount");


            holder1.mTextView1.setText((String) mData.get(position).get("payeeName"));
            // The case is picked by which account ids are positive. For example, expenseAccount 3
            // with incomeAccount 0 takes the expense-only branch: red amount and the name of
            // account 3. When both ids are positive, the row is a transfer and the names are
            // joined as "from > to". Each branch queries the database during the bind, and a
            // missing account yields an empty name.
            if (expenseAccount>0&&incomeAccount>0){
                List<Map<String, Object>> lists1 =ExpenseDBHelperUtils.selectAccountById(context,expenseAccount);

                List<Map<String, Object>> lists2 = ExpenseDBHelperUtils.selectAccountById(context,incomeAccount);
                String income_accountName=lists2.size()>0?(String) lists2.get(0).get("accName"):"";
                String expense_accountName=lists1.size()>0?(String) lists1.get(0).get("accName"):"";
                holder1.mTextView2.setText(expense_accountName+ " > " +income_accountName);
                holder1.amount_textView.setTextColor(context.getResources().getColor( R.color.tranfar_gray));
                holder1.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat((String) mData.get(position).get("amount")));
            }else if (expenseAccount>0&&incomeAccount<=0){
                holder1.amount_textView.setTextColor(context.getResources().getColor( R.color.expense_red));
                holder1.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat(amount + ""));
                List<Map<String, Object>> lists1 =ExpenseDBHelperUtils.selectAccountById(context,expenseAccount);
                String expense_accountName=lists1.size()>0?(String) lists1.get(0).get("accName"):"";
                holder1.mTextView2.setText(expense_accountName);
            }else if (expenseAccount<=0&&incomeAccount>0){
                holder1.amount_textView.setTextColor(context.getResources().getColor( R.color.income_green));
                holder1.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat((String) mData.get(position).get("amount")));
                List<Map<String, Object>> lists2 = ExpenseDBHelperUtils.selectAccountById(context,incomeAccount);
                String income_accountName=lists2.size()>0?(String) lists2.get(0).get("accName"):"";
                holder1.mTextView2.setText(income_accountName);

            }else{
                holder1.amount_textView.setTextColor(context.getResources().getColor( R.color.tranfar_gray));
                holder1.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat(amount + ""));
            }
            // dateTime must be a boxed Long, which CalendarUtils.DateMMMdd formats into the second
            // text line.
            holder1.mTextView2.setText(CalendarUtils.DateMMMdd( (long)mData.get(position).get("dateTime")));
            // A cleared row (isClear 1) gets mainColor; any other value gets mainColor1.
            if (isClear==1){
                holder1.re6.setBackgroundColor(mainColor);
            }else{
                holder1.re6.setBackgroundColor(mainColor1);
            }


            // This check runs after the cleared-state colour so that the selection colour
            // overrides it on tablets.
            if ((int)mData.get(position).get("_id")==checkId&&isTablet){
                holder1.re6.setBackgroundColor(select_blue);
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. It is passed the row's map together with the constant 1.
            holder1.re6.setOnClickListener((View view) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, mData.get(position), 1);
                }
            });

            holder1.re6.setOnLongClickListener((view) -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(view, mData.get(position), 1);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            });



        }
    }

    @Override
    public int getItemCount() {
        // mData must not be null, since size() is called on it directly.
        return this.mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the presence of the "SITES" key matters; its value is never read.
        if (mData.get(position).containsKey("SITES"))
            return SITES;
        else
            return SITE;
    }

    /**
     * Holds the group row's date, expense-total and income-total views, found once per inflated
     * view.
     */
    class GroupHolder extends RecyclerView.ViewHolder {

        TextView mTextView1;
        TextView mTextView2;
        TextView date;

        public GroupHolder(View itemView) {
            super(itemView);
            this.date = (TextView) itemView.findViewById(R.id.textView);
            this.mTextView1 = (TextView) itemView.findViewById(R.id.expense);
            this.mTextView2 = (TextView) itemView.findViewById(R.id.income);
        }
    }

    /**
     * Caches every view a transaction row updates, so binding does not repeat findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        ImageView mImageView1;
        ImageView noto_iv;
        ImageView iv_check_number;
        ImageView cycle_iv;
        TextView mTextView1;
        TextView amount_textView;
        TextView mTextView2;
        LinearLayout re6;
        View line;


        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.imageView2);
            mImageView1 = (ImageView) itemView.findViewById(R.id.imageView6);
            noto_iv = (ImageView) itemView.findViewById(R.id.note);
            cycle_iv = (ImageView) itemView.findViewById(R.id.imageView5);
            mTextView1 = (TextView) itemView.findViewById(R.id.textView14);
            mTextView2 = (TextView) itemView.findViewById(R.id.textView15);
            iv_check_number = (ImageView) itemView.findViewById(R.id.iv_check);
            amount_textView = (TextView) itemView.findViewById(R.id.textView16);
            re6 = (LinearLayout) itemView.findViewById(R.id.relativeLayout2);
            line= itemView.findViewById(R.id.line1);
        }
    }

    /**
     * The click and long-click listener types come from TodayAdapter, so the same callbacks can
     * serve both adapters.
     */
    private TodayAdapter.OnItemClickListener onItemClickListener;

    public void setonItemClickListener(TodayAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private TodayAdapter.OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(TodayAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
