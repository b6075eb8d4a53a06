/*
 * Shows finished budget periods in a ListView, one row per map in the list passed to setDataList.
 * Each row shows the category, date range, budget amount and a progress bar of spending against
 * the budget. The constructor picks light or dark colors and bar drawables once, and loads the
 * known period start/end pairs used to name a row's range. getView reuses rows through ViewHolder,
 * reads typed values from each map, and picks one of three bar drawables and a balance label. The
 * animLis flags, reset by setDataList, make each position's bar animate only the first time it is
 * bound, and the bar's tag keeps a running animation tied to its own row.
 */
package com.elnovel.bwallet.budgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BudgetHistoryAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater layoutInflater;
    private List<Map<String,Object>> mList;
    private boolean isLight;
    /**
     * Set once in the constructor from the theme: textColor is used for the category and amount,
     * and textColor1 for the date, day, balance and balance label.
     */
    public int textColor,mainColor,lineColor,textColor1;

    /**
     * These act as templates: getView gives each bar a fresh copy made with
     * getConstantState().newDrawable(), so recycled bars do not share one drawable's level or
     * bounds.
     */
    public Drawable progressbar_morehalf;
    public   Drawable progressbar_lesshalf;
    public   Drawable progressbar_over;
    /**
     * Keyed by list position. False means that position's bar has not animated yet. setDataList
     * writes false for every index, and showProgressBarAnim flips an entry to true.
     */
    public HashMap<Integer,Boolean> animLis;
    /**
     * getView matches a row's startDate against each map's keys and its endDate against the same
     * map's values. The index of a matching map is passed to MEntity.getBudgetIndex to get the
     * row's date label.
     */
    public List<Map<Long,Long>> allData;
    public BudgetHistoryAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<Map<String,Object>>();
        animLis = new HashMap<>();
        // Loaded only here, so setDataList does not refresh the known periods.
        allData = MEntity.getBugHistoryStartTimeAll();
        isLight = Utils.isLightMode(context);
        if(isLight){
            mainColor = ContextCompat.getColor(context, R.color.white);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context,R.color.black_gray);

            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over);
        }else {
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context,R.color.dark_line);

            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over_dark);
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy. It does not call
     * notifyDataSetChanged.
     */
    public void setDataList(List<Map<String, Object>> setDataList) {
        // This clears the adapter's previous list before it is replaced, unless the same list is passed again.
        if (mList != setDataList) {
            mList.clear();
        }
        this.mList = setDataList;
        // Resetting every index to false makes each bar animate once more after a new list
        // arrives. Entries for indices past the new size are left as they were.
        for (int i = 0; i < setDataList.size(); i++) {
            animLis.put(i,false);
        }
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final static int TYPE_ITEM = 0;
    public final static int TYPE_AD = 1;
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int type = getItemViewType(position);
        if (type==TYPE_ITEM) {
            // Inflating with the parent and false applies the ListView's layout params without
            // attaching the row. The holder is stored in the tag, so recycled rows skip
            // findViewById.
            if(convertView==null){
                convertView = layoutInflater.inflate(R.layout.item_budget_child,parent, false);
                viewHolder = new ViewHolder();
                viewHolder.te_category = (TextView)convertView.findViewById(R.id.textView14);
                viewHolder.te_date = (TextView)convertView.findViewById(R.id.textView64);
                viewHolder.te_day = (TextView)convertView.findViewById(R.id.textView15);
                viewHolder.te_amount = (TextView)convertView.findViewById(R.id.textView58);
                viewHolder.te_balance = (TextView)convertView.findViewById(R.id.textView18);
                viewHolder.te_left = (TextView)convertView.findViewById(R.id.textView65);
                viewHolder.iv_category = (ImageView) convertView.findViewById(R.id.imageView2);
                viewHolder.progressBar = convertView.findViewById(R.id.progressBar);
                viewHolder.relativeLayout2 = convertView.findViewById(R.id.relativeLayout2);
                viewHolder.ic_cycle = convertView.findViewById(R.id.imageView5);
                viewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Map<String, Object> map = this.mList.get(position);
            // Colors are applied on every bind, not only at inflation, using the theme chosen in
            // the constructor.
            convertView.setBackgroundColor(mainColor);

            viewHolder.te_category.setTextColor(textColor);
            viewHolder.te_amount.setTextColor(textColor);

            viewHolder.te_date.setTextColor(textColor1);
            viewHolder.te_day.setTextColor(textColor1);
            viewHolder.te_balance.setTextColor(textColor1);
            viewHolder.te_left.setTextColor(textColor1);
            viewHolder.line.setBackgroundColor(lineColor);
            // Each map must hold all of these keys. amount and transactionAmount need a toString
            // that parses as a double. startDate and endDate must be Long, and the other values
            // Integer. A missing key throws NullPointerException, and a wrong type throws
            // ClassCastException.
            String amount = map.get("amount").toString();
            long startDate = (Long) map.get("startDate");
            long endDate = (Long)map.get("endDate");
            int category = (Integer) map.get("category");
            int isrepeat = (Integer) map.get("isRepeat");
            int isSystemRecord = (Integer) map.get("isSystemRecord");
            String categoryName = map.get("categoryName").toString();
            int iconName = (Integer) map.get("iconName");
            String transactionAmount = map.get("transactionAmount").toString();

            //repeat
            if (isrepeat == 1){
                viewHolder.ic_cycle.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ic_cycle.setVisibility(View.GONE);
            }
            viewHolder.te_date.setVisibility(View.VISIBLE);
            String dateStr = "Custom Range";
            // There is no break, so if several maps match, the last one sets the label.
            // containsKey and containsValue are checked separately within a map.
            for (int i = 0; i < allData.size(); i++) {
                 Map<Long,Long> data = allData.get(i);
                if (data.containsKey(startDate) && data.containsValue(endDate)){
                    dateStr = MEntity.getBudgetIndex(i,context);
                }
            }
            // "Custom Range" serves as the no-match marker. In that case the row shows both dates
            // formatted by CalendarUtils.dateToMMDDYY and joined by " - ".
            if(dateStr.equals("Custom Range")){
                dateStr = CalendarUtils.dateToMMDDYY(startDate) + " - " +CalendarUtils.dateToMMDDYY(endDate);
                viewHolder.te_date.setText(dateStr);
            }else {
                viewHolder.te_date.setText(dateStr);
            }
            // Every row in this history gets the finished label.
            viewHolder.te_day.setText(context.getResources().getString(R.string.Finished_label));
            // Category 0 is the all-categories budget. It uses system icon 45, the same index
            // BudgetHistoryFilterCategory gives its id 0 entry.
            if(category == 0){
                viewHolder.te_category.setText(R.string.allcatrgory);
                viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
            }else {
                String str = categoryName;
                // A category name is translated only when the app language is "zh", and a new
                // TranslationHelper is built on each bind.
                if(MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(context);
                    str = translationHelper.translationCategroyZh(str);
                }
                viewHolder.te_category.setText(str);
                // isSystemRecord chooses which icon array iconName indexes into. Values other than
                // 1 or 0 set no icon.
                if (isSystemRecord == 1){
                    viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
                }else if (isSystemRecord == 0){
                    viewHolder.iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);

                }
            }
            viewHolder.te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(amount));
            // Both amounts are scaled by 100 and truncated to int, so the integer ProgressBar
            // keeps two decimals. For example, a budget of 50.5 gives max 5050, and spent 20.25
            // gives progress 2025.
            double budgetValue = Double.parseDouble(amount);
            double spentValue = Double.parseDouble(transactionAmount);
            int max = (int) (budgetValue*100);
            int progress = (int) (spentValue*100);
            // Tags the bar with this row's position so an animation started for another position
            // stops writing to it once the view is reused.
            viewHolder.progressBar.setTag(position);
            // Three cases apply. With budget 100: spent 60 is within budget and above half, so it
            // uses morehalf with 40 left; spent 50 is not above 50, so it uses lesshalf; spent 120
            // uses the over drawable and shows 20 overspent.
            if (budgetValue-spentValue >=0){
                if(spentValue > budgetValue/2){
                    viewHolder.progressBar.setProgressDrawable(progressbar_morehalf.getConstantState().newDrawable());
                    viewHolder.progressBar.setMax(max);
                    showProgressBarAnim(viewHolder.progressBar,progress,animLis,position);
                    // MyApplication.budget chooses between showing the remaining amount with the
                    // left label and the spent amount with the spent label. The overspent branch
                    // ignores this flag.
                    if(MyApplication.budget){
                        viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(budgetValue-spentValue+"")));
                        viewHolder.te_left.setText(context.getResources().getString(R.string.left_label));
                    }else {
                        viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(spentValue+"")));
                        viewHolder.te_left.setText(context.getResources().getString(R.string.spent_label));
                    }
                }else {
                    viewHolder.progressBar.setProgressDrawable(progressbar_lesshalf.getConstantState().newDrawable());
                    viewHolder.progressBar.setMax(max);
                    showProgressBarAnim(viewHolder.progressBar,progress,animLis,position);
                    if(MyApplication.budget){
                        viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(budgetValue-spentValue+"")));
                        viewHolder.te_left.setText(context.getResources().getString(R.string.left_label));
                    }else {
                        viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(spentValue+"")));
                        viewHolder.te_left.setText(context.getResources().getString(R.string.spent_label));
                    }
                }
            }else {
                viewHolder.progressBar.setProgressDrawable(progressbar_over.getConstantState().newDrawable());
                viewHolder.progressBar.setMax(max);
                // Passes max instead of progress, so an overspent bar always ends full.
                showProgressBarAnim(viewHolder.progressBar,max,animLis,position);
                viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(spentValue-budgetValue+"")));
                viewHolder.te_left.setText(context.getResources().getString(R.string.Overspent_label));
            }
        }
        return convertView;
    }

    /**
     * Counts from 0 to totalProgresss over 1000 ms. Each frame checks the bar's tag against
     * position, so once the bar is rebound to another row this animator keeps running but no
     * longer changes it.
     */
    public void setAnimation( ProgressBar viewToAnimate,int totalProgresss,Integer position ) {
        ValueAnimator animator = ValueAnimator.ofInt(0,totalProgresss).setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((int)viewToAnimate.getTag() == position) {
                    viewToAnimate.setProgress((Integer)animation.getAnimatedValue());
                }
            }
        });
        animator.start();
    }

    // Animates a position's bar only the first time it is shown
    public void showProgressBarAnim(ProgressBar viewToAnimate,int totalProgresss,HashMap<Integer,Boolean> animLis,Integer position){
            // get returns null for a position setDataList never stored, and unboxing null throws.
            // So setDataList must have been given the current list before rows are bound.
            if (!animLis.get(position)){
                setAnimation(viewToAnimate,totalProgresss,position);
                animLis.put(position,true);
            }else {
                // Later binds jump straight to the final value. This matters because a recycled
                // bar may still hold another row's progress.
                viewToAnimate.setProgress(totalProgresss);
            }

    }

    /**
     * Holds the looked-up child views of one row and is stored as that row's tag.
     */
    public class ViewHolder {
        TextView te_category;
        TextView te_date;
        TextView te_day;
        TextView te_amount;
        TextView te_balance;
        TextView te_left;
        ImageView iv_category;
        ProgressBar progressBar;
        ImageView ic_cycle;
        TextView line;
        RelativeLayout relativeLayout2;
    }
}
