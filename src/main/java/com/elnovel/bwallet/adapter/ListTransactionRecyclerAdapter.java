/*
 * Feeds a RecyclerView of transaction rows built from a list of string-keyed maps, with an
 * optional native ad row at the top and a footer row after the last entry. getItemViewType decides
 * each position's kind, onCreateViewHolder inflates a layout for it, and onBindViewHolder fills a
 * transaction row from the map at that position. While binding it looks up account names in the
 * database and colours the amount by whether money moved out, in or between accounts. Theme
 * colours and the tablet flag are resolved once in the constructor and reused on every bind;
 * callers load rows with setAdapterDate and register listeners that receive the row position.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListTransactionRecyclerAdapter extends RecyclerView.Adapter<ListTransactionRecyclerAdapter.ViewHolder>{



    /**
     * View-type codes. Ordinary transaction rows use the default 0 returned by the superclass, so
     * these must stay non-zero and distinct.
     */
    private static final int FOOT_VIEW = 1;
    private static final int AD_VIEW = 2;

    public Context context;
    public boolean isLight,isTablet;

    public int mainColor,mainColor1,textColor,textColor1,lineColor;


    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Each map is one row. onBindViewHolder reads the keys parTransaction, isSystemRecord,
     * isClear, iconName, recurringType, photoName, notes, check_number, amount, expenseAccount,
     * incomeAccount and payeeName, and a map at index 0 holding the ad_banner key marks the ad
     * slot.
     */
    public ArrayList<HashMap<String,Object>> mData;


    private NativeAd nativeAd;




    /**
     * Which fields get looked up depends on the view type: a footer holder has none, an ad holder
     * has only templateView, and a transaction holder has all the others, so the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView,cycle_iv,noto_iv,mImageView1,iv_check_number;
        public View line;
        public TextView mTextView1,mTextView2;
        public TextView amount_textView;
        public LinearLayout re6;

        public TemplateView templateView;

        public ViewHolder(View itemView,int viewType) {
            super(itemView);

            if (viewType == FOOT_VIEW || viewType == AD_VIEW) {
                if(viewType == AD_VIEW){
                    templateView =  itemView.findViewById(R.id.my_template);

                }

            }else{

                mImageView =  itemView.findViewById(R.id.imageView2);
                mImageView1 =  itemView.findViewById(R.id.imageView6);
                noto_iv =  itemView.findViewById(R.id.note);
                cycle_iv =  itemView.findViewById(R.id.imageView5);
                re6 =  itemView.findViewById(R.id.relativeLayout2);
                mTextView1 =  itemView.findViewById(R.id.textView14);
                mTextView2 =  itemView.findViewById(R.id.textView15);
                amount_textView = itemView.findViewById(R.id.textView16);

                iv_check_number =  itemView.findViewById(R.id.iv_check);
                line =  itemView.findViewById(R.id.line1);

            }
        }
    }






    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }


    /**
     * Resolves all row colours once from the current theme: light mode uses text_black1 and
     * text_black2 on white, dark mode uses dark_text colours with dark_theme1 on tablets and
     * dark_theme otherwise. mainColor and mainColor1 are the two backgrounds later chosen by each
     * row's isClear flag.
     */
    public ListTransactionRecyclerAdapter(Context context){
        this.context = context;
        isLight = Utils.isLightMode(context);

        mData = new ArrayList<>();

        if(isLight){
            textColor = ContextCompat.getColor(context,R.color.text_black1);
            textColor1 = ContextCompat.getColor(context,R.color.text_black2);
            mainColor = ContextCompat.getColor(context,R.color.white);
            mainColor1 = ContextCompat.getColor(context,R.color.clearcolor);
            lineColor = ContextCompat.getColor(context,R.color.black_gray);

        }else{
            textColor = ContextCompat.getColor(context,R.color.dark_text);
            textColor1 = ContextCompat.getColor(context,R.color.dark_text1);

            if(Utils.isTablet(context)){
                mainColor = ContextCompat.getColor(context,R.color.dark_theme1);
            }else{
                mainColor = ContextCompat.getColor(context,R.color.dark_theme);
            }

            mainColor1 = ContextCompat.getColor(context,R.color.clearcolor_dark);
            lineColor = ContextCompat.getColor(context,R.color.dark_line);
        }

        // Chooses the larger row layout in onCreateViewHolder.
        isTablet = Utils.isTablet(context);
    }

    /**
     * Copies the given rows into the adapter's own list instead of keeping the caller's list, but
     * does not notify the RecyclerView, so the caller must call notifyDataSetChanged or a similar
     * method afterwards for the change to show.
     */
    public void setAdapterDate(ArrayList<HashMap<String,Object>> adapterDate){

        mData.clear();
        mData.addAll(adapterDate);
    }

    public void setNativeAd(NativeAd native_ad){
        this.nativeAd = native_ad;
    }

    /**
     * Returns the live backing list, so edits to it change what the adapter shows once it is
     * notified.
     */
    public ArrayList<HashMap<String,Object>> getAdapterDate(){
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {


        // The ad check runs first. The footer is the extra slot counted by getItemCount, so with n
        // rows it sits at position n, and an empty list has only position 0, which falls through
        // to the footer. Example: three rows with ad_banner in the first give AD, 0, 0, FOOT for
        // positions 0 to 3.
        if(position== 0 && mData.size()>0 && mData.get(0).containsKey("ad_banner")){

            return AD_VIEW;

        }
        if (position + 1 == getItemCount()) {
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // Only the footer gets its own layout. Ad rows and transaction rows both inflate the
        // transaction row layout, and the ad holder looks up the my_template view inside it.
        if(viewType == FOOT_VIEW) {

            View itemView =  LayoutInflater.from(context).inflate(R.layout.list_footerview, null) ;

            ViewHolder vh = new ViewHolder(itemView,viewType);
            return vh;

        }

        View itemView;
        if(isTablet) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_transaction_child_large, null);
        }else{
            itemView = LayoutInflater.from(context).inflate(R.layout.item_transaction_child, null);
        }
        ViewHolder vh = new ViewHolder(itemView,viewType);


        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Any exception while binding, such as a missing key or a value of an unexpected type in
        // the row map, is printed and stops binding, leaving the remaining views as a recycled
        // holder last showed them.
        try{

            if(getItemViewType(position) == FOOT_VIEW) {
                return;
            }else if(getItemViewType(position) == AD_VIEW && mData.get(position).containsKey("ad_banner") ){


                // The ad template gets a plain ColorDrawable background and the stored nativeAd
                // with the theme flag and main colour. Binding returns here, so none of the
                // transaction fields, which are null in an ad holder, are touched.
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();


                holder.templateView.setVisibility(View.VISIBLE);
                holder.templateView.setStyles(styles);

                holder.templateView.setNativeAd(nativeAd,isLight,mainColor);

                return;
            }
            // The holder's current adapter position is captured for the click callbacks below, so
            // listeners receive the position the row had at bind time.
            final int myPosition = holder.getAdapterPosition();

            holder.re6.setVisibility(View.VISIBLE);

            // These values must be stored as Integer objects for the casts to unbox; a missing key
            // or another type throws and ends in the outer catch.
            int parTransaction = (int)mData.get(myPosition).get("parTransaction");
            int isSystemRecord = (int)mData.get(myPosition).get("isSystemRecord");
            int isClear = (int)mData.get(myPosition).get("isClear");


            holder.line.setBackgroundColor(lineColor);

            holder.mTextView1.setTextColor(textColor);
            holder.mTextView2.setTextColor(textColor1);

            // parTransaction -1 gets the split icon and 4 the transfer icon. Any other value uses
            // iconName as an index into the system icon table when isSystemRecord is 1 or the
            // new-category table when it is 0, and any other isSystemRecord leaves the icon the
            // holder already had.
            if(parTransaction == -1){
                holder.mImageView.setImageResource(R.drawable.split);
            }else if(parTransaction == 4){
                holder.mImageView.setImageResource(R.drawable.icon_transfer);
            }
            else{

                if(isSystemRecord == 1){
                    holder.mImageView.setImageResource(Common.SYSTEM_CATEGORY_ICON[((int)mData.get(myPosition).get("iconName"))]);
                }else if(isSystemRecord == 0){
                    holder.mImageView.setImageResource(Common.NEW_CATEGORY_ICON[((int)mData.get(myPosition).get("iconName"))]);
                }


            }

            //Is have cycle ?
            if((int)mData.get(myPosition).get("recurringType")>0){
                // A recurringType above zero shows the cycle badge.
                holder.cycle_iv.setVisibility(View.VISIBLE);
            }else{
                holder.cycle_iv.setVisibility(View.GONE);
            }

            //Is have picture ?
            String photoName = (String) mData.get(myPosition).get("photoName");
            // The photo badge shows only for a non-null, non-empty photoName.
            if(photoName!=null){
                if(photoName.length()>0){
                    holder.mImageView1.setVisibility(View.VISIBLE);

                }else{
                    holder.mImageView1.setVisibility(View.GONE);

                }
            }else{
                holder.mImageView1.setVisibility(View.GONE);
            }

            //Is have notes ?
            String notes = (String) mData.get(myPosition).get("notes");
            // notes and check_number are expected to be non-null strings; an empty string hides
            // the badge.
            if(notes.length()>0){
                holder.noto_iv.setVisibility(View.VISIBLE);
            }else{
                holder.noto_iv.setVisibility(View.GONE);
            }


            String check_number = (String) mData.get(myPosition).get("check_number");
            if(check_number.length()>0){
                holder.iv_check_number.setVisibility(View.VISIBLE);
            }else{
                holder.iv_check_number.setVisibility(View.GONE);
            }


            // toAmount is used by the expense and fallback branches, which format it back through
            // a string. The transfer and income branches format the raw amount string instead.
            double toAmount = 0;
            try{
                toAmount = Double.parseDouble((String) mData.get(myPosition).get("amount"));
            }catch (Exception e){
                // unparsable amount is shown as 0
            }

            int expenseAccount = (int)mData.get(myPosition).get("expenseAccount");
            int incomeAccount = (int)mData.get(myPosition).get("incomeAccount");

            holder.mTextView1.setText((String) mData.get(myPosition).get("payeeName"));

            // The pair of account ids picks the row style: both positive is a transfer shown as
            // "from > to" in grey, only expenseAccount positive is an expense in red, only
            // incomeAccount positive is income in green. Example: expenseAccount 3 and
            // incomeAccount 0 take the expense branch and show account 3's name as the subtitle.
            if(expenseAccount > 0 && incomeAccount > 0 ){
                //transfer

                List<Map<String, Object>> acc = ExpenseDBHelperUtils.selectAccountById(context, expenseAccount);
                // Each id is looked up on its own. An id with no matching account gives an empty
                // name, and the separator is still shown.
                List<Map<String, Object>> acc1 = ExpenseDBHelperUtils.selectAccountById(context, incomeAccount);

                String accStr = "";
                String accStr1 = "";

                if (acc.size() > 0) {
                    accStr = (String) acc.get(0).get("accName");
                }

                if (acc1.size() > 0) {
                    accStr1 = (String) acc1.get(0).get("accName");
                }

                holder.mTextView2.setText(accStr + " > " + accStr1);

                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.tranfar_gray));
                holder.amount_textView.setText(MyApplication.currencyStr + MEntity.myFormat((String) mData.get(myPosition).get("amount")));


            }else if(expenseAccount > 0 && incomeAccount <= 0){
                //expense
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.expense_red));
                holder.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat(""+toAmount));

                List<Map<String, Object>> acc = ExpenseDBHelperUtils.selectAccountById(context, expenseAccount);
                String accStr = "";
                if (acc.size() > 0) {
                    accStr = (String) acc.get(0).get("accName");
                }
                holder.mTextView2.setText(accStr);


            }else if(expenseAccount <= 0 && incomeAccount > 0){
                //income
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.income_green));
                holder.amount_textView.setText(MyApplication.currencyStr +  MEntity.myFormat((String) mData.get(myPosition).get("amount")));

                List<Map<String, Object>> acc = ExpenseDBHelperUtils.selectAccountById(context, incomeAccount);

                String accStr = "";

                if (acc.size() > 0) {
                    accStr = (String) acc.get(0).get("accName");
                }

                holder.mTextView2.setText(accStr);


            }else{
                //other
                holder.amount_textView.setTextColor(context.getResources().getColor(R.color.tranfar_gray));
                // With neither account set the amount is grey, and the subtitle text is not
                // changed here.
                holder.amount_textView.setText(MyApplication.currencyStr+ MEntity.myFormat(""+toAmount));
            }

            // isClear 1 uses mainColor; any other value uses mainColor1.
            if(isClear == 1){
                holder.re6.setBackgroundColor(mainColor);
            }else{
                holder.re6.setBackgroundColor(mainColor1);
            }




            // Listeners are attached on every bind and replace the previous ones; while no
            // listener is registered, a tap does nothing.
            holder.re6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(v, myPosition);
                    }
                }
            });

            holder.re6.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onItemLongClickListener!=null){
                        onItemLongClickListener.onItemLongClick(v, myPosition);
                    }
                    // Returning true consumes the long press even without a listener, so a long
                    // press does not also fire the click.
                    return true;
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }




    }

    @Override
    public int getItemCount() {


        // The +1 reserves the footer slot. An ad row, when present, is one of the mData entries
        // and adds nothing extra.
        return mData.size()+1;

    }



}
