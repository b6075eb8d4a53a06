/*
 * Binds budget rows, each a map of named values, into list items. Colors and progress drawables
 * for light or dark mode are picked once, at construction. setAdapterData copies the rows in and
 * marks every position as not yet animated. getView then reuses or inflates a row view with a
 * ViewHolder, fills in category, period, remaining days and amounts, and picks a progress style
 * from how much of the budget is spent. The animLis map is shared by getView and the animation
 * helpers. Each position animates its bar from zero only on its first bind after new data; later
 * binds set the progress directly.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.OnItemClickListener;
import com.elnovel.bwallet.expinterface.OnItemLongClickListener;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BudgetItemAdapter extends BaseAdapter {
    public Context context;
    public List<Map<String, Object>> list;
    public LayoutInflater layoutInflater;
    /**
     * Per-position flag: false until that position's bar has been bound once since the last
     * setAdapterData, true afterwards. showProgressBarAnim unboxes it, so every position that is
     * shown must have an entry.
     */
    public HashMap<Integer, Boolean> animLis;
    /**
     * linColor tints the divider in the plain layout. textColor is for category and amount;
     * textColor1 is for the date, day, balance and label texts.
     */
    public int linColor, textColor,textColor1;
    /**
     * Start of the current day from CalendarUtils, taken once at construction. A budget whose
     * startDate is after it is shown as not yet begun.
     */
    public long today;
    /**
     * 1 selects item_budget_select_child with a tinted background; any other value selects
     * item_budget_child with a tinted divider. The value is fixed for the adapter's lifetime, so
     * the view holders it builds always match it.
     */
    public int layoutTyep;
    
    /**
     * Template drawables: getView copies each one through its constant state instead of attaching
     * this instance to a bar.
     */
    public Drawable progressbar_morehalf;
    public Drawable progressbar_lesshalf;
    public Drawable progressbar_over;
    private Drawable background;


    public BudgetItemAdapter(Context context, int layoutTyep) {
        this.context = context;
        this.layoutTyep = layoutTyep;
        layoutInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        animLis = new HashMap<Integer, Boolean>();
        today = CalendarUtils.getDateCorrectToDay();
        
        // The theme is read only here, so a mode change while the adapter lives does not recolor
        // it.
        if(Utils.isLightMode(context)){
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            linColor = ContextCompat.getColor(context, R.color.black_gray);
            background = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over);
            
        }else{
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            linColor = ContextCompat.getColor(context,  R.color.dark_line);
            background = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over_dark);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter, though the row maps themselves are shared. Animation flags are reset for
     * indices 0 to size-1. Entries beyond the new size remain but are not read while the count is
     * smaller. The caller must then rebind the list, as the fragment does by setting the adapter
     * again.
     */
    public void setAdapterData(List<Map<String, Object>> list) {
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            animLis.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not a database id; the fragment reads _id from the row map
        // instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled view, inflate the layout for this adapter's type and cache its child
        // views in a ViewHolder stored as the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (layoutTyep == 1) {
                convertView = layoutInflater.inflate(R.layout.item_budget_select_child, null);
                viewHolder.te_category = (TextView) convertView.findViewById(R.id.textView14);

                viewHolder.te_date = (TextView) convertView.findViewById(R.id.textView64);
                viewHolder.te_day = (TextView) convertView.findViewById(R.id.textView15);

                viewHolder.te_amount = (TextView) convertView.findViewById(R.id.textView58);

                viewHolder.te_balance = (TextView) convertView.findViewById(R.id.textView18);
                viewHolder.te_left = (TextView) convertView.findViewById(R.id.textView65);
                viewHolder.iv_category = (ImageView) convertView.findViewById(R.id.imageView2);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                viewHolder.relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);
                viewHolder.ic_cycle =  (ImageView) convertView.findViewById(R.id.imageView5);
                
            } else {
                convertView = layoutInflater.inflate(R.layout.item_budget_child, null);
                viewHolder.te_category = (TextView) convertView.findViewById(R.id.textView14);

                viewHolder.te_date = (TextView) convertView.findViewById(R.id.textView64);
                viewHolder.te_day = (TextView) convertView.findViewById(R.id.textView15);

                viewHolder.te_amount = (TextView) convertView.findViewById(R.id.textView58);
                
                viewHolder.te_balance = (TextView) convertView.findViewById(R.id.textView18);
                viewHolder.te_left = (TextView) convertView.findViewById(R.id.textView65);
                viewHolder.iv_category = (ImageView) convertView.findViewById(R.id.imageView2);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                viewHolder.relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);
                // Only the plain layout has the divider, so line1 stays null for type 1 rows. The
                // bind step touches it only when the type is not 1.
                viewHolder.line1 =  (TextView) convertView.findViewById(R.id.line);
                viewHolder.ic_cycle =  (ImageView) convertView.findViewById(R.id.imageView5);
            }
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

       
        // Applied on every bind so recycled and new views end up looking the same.
        if (layoutTyep == 1) {
            viewHolder.relativeLayout2.setBackground(background);
        } else {
            viewHolder.line1.setBackgroundColor(linColor);
        }
        

        // Required keys are amount, startDate and endDate (Long), day, category, isSystemRecord,
        // iconName and isRepeat (Integer), plus periodName and categoryName. A missing key fails
        // with a NullPointerException, and a wrong boxed type with a ClassCastException.
        // transactionAmount is optional and counts as 0 when absent.
        String amount = list.get(position).get("amount").toString();

        long startDate = (long) list.get(position).get("startDate");
        long endDate = (long) list.get(position).get("endDate");
        int day = (int) list.get(position).get("day");

        String periodName = list.get(position).get("periodName").toString();
        int category = (int) list.get(position).get("category");

        int  isSystemRecord = (int) list.get(position).get("isSystemRecord");
        String categoryName = list.get(position).get("categoryName").toString();
        int iconName = (int) list.get(position).get("iconName");
        
        int  isRepeat  = (int) list.get(position).get("isRepeat");
        
        String spent = list.get(position).containsKey("transactionAmount") ? list.get(position).get("transactionAmount").toString() : "0";
       
        // For Chinese, the stored category name is passed through TranslationHelper before
        // display.
        if(MyApplication.configuration_Language.equals("zh")){
            TranslationHelper  translationHelper =  new TranslationHelper(context);
           categoryName =   translationHelper.translationCategroyZh(categoryName);
        }
        
        viewHolder.te_category.setTextColor(textColor);
        viewHolder.te_amount.setTextColor(textColor);
        viewHolder.te_date.setTextColor(textColor1);
        viewHolder.te_day.setTextColor(textColor1);
        viewHolder.te_left.setTextColor(textColor1);
        viewHolder.te_balance.setTextColor(textColor1);
        // The repeat icon shows only when isRepeat is 1. It is hidden otherwise so a recycled view
        // does not keep it.
        if(isRepeat  ==  1){
            viewHolder.ic_cycle.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ic_cycle.setVisibility(View.GONE);
      
        }


        // Custom-range budgets show their start and end dates; named periods show the period name
        // instead. Both paths use the same day-text rule.
        if (periodName.equals("custom ragne")) {
            String dateStr = "";
            dateStr = CalendarUtils.dateToMMDDYY(startDate) + " - " + CalendarUtils.dateToMMDDYY(endDate);
            viewHolder.te_date.setText(dateStr);

            // day comes from the fragment. Values above 1 use the plural strings and 1 or less the
            // singular ones, with X in the string replaced by the number. A start after today
            // reads as days to begin; otherwise it reads as days left.
            if (day > 1) {
                if (startDate > today)
                    viewHolder.te_day.setText(context.getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                else
                    viewHolder.te_day.setText(context.getResources().getString(R.string.days_left).replace("X", "" + day));
                  

            } else {
                if (startDate > today) {
                    viewHolder.te_day.setText(context.getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                } else {
                    viewHolder.te_day.setText(context.getResources().getString(R.string.day_left).replace("X", "" + day));
                }
            }


        } else {

            if (day > 1) {
                if (startDate > today)
                    viewHolder.te_day.setText(context.getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                else
                    viewHolder.te_day.setText(context.getResources().getString(R.string.days_left).replace("X", "" + day));

            } else {
                if (startDate > today) {
                    viewHolder.te_day.setText(context.getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                } else {
                    viewHolder.te_day.setText(context.getResources().getString(R.string.day_left).replace("X", "" + day));
                }
            }
            viewHolder.te_date.setText(periodName);
        }


        // Category 0 means the budget covers all categories and uses system icon 45. Otherwise
        // isSystemRecord picks which icon table iconName indexes: 1 for system icons, 0 for
        // user-created ones.
        if (category == 0) {
            viewHolder.te_category.setText(R.string.allcatrgory);
            viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
        } else {
            viewHolder.te_category.setText(categoryName);
            if(isSystemRecord  ==  1){
                viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
            }else if(isSystemRecord  ==  0){
                viewHolder.iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
            }
           
        }

        viewHolder.te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(amount));

        // Amounts are scaled by 100 to int so the bar works in hundredths. For example, budget 200
        // and spent 150 give max 20000 and progress 15000.
        double budgetAmount = Double.parseDouble(amount);
        double transactionAmount = Double.parseDouble(spent);
        int budgetInt = (int) (budgetAmount * 100);
        int transactionInt = (int) (transactionAmount * 100);

        // The tag records which position now owns this bar. setAnimation compares it on every
        // frame, so a bar recycled to another row is not driven by the old row's animation.
        viewHolder.progressBar.setTag(position);

        double balance = budgetAmount - transactionAmount;
        // Three cases: spent more than half the budget, spent at most half, or overspent. With
        // budget 200, spent 150 takes the first, 80 the second, and 250 the third, which shows a
        // full bar and 50 overspent.
        if (balance >= 0) {
            if (transactionAmount > (budgetAmount / 2)) {
                // A new drawable from the shared constant state gives each bar its own instance,
                // so bars do not share one Drawable object.
                viewHolder.progressBar.setProgressDrawable(progressbar_morehalf.getConstantState().newDrawable());
                viewHolder.progressBar.setMax(budgetInt);
                showProgressBarAnim(viewHolder.progressBar, transactionInt, animLis, position);
                // MyApplication.budget chooses whether the row shows money left or money spent.
                if (MyApplication.budget) {
                    viewHolder.te_balance.setText(MyApplication.currencyStr  + Utils.formatSeparator((Utils.doubl2str(balance  + ""))));
                    viewHolder.te_left.setText( context.getResources().getString(R.string.left_label));
                } else {

                    viewHolder.te_balance.setText(MyApplication.currencyStr  + Utils.formatSeparator((Utils.doubl2str(transactionAmount  + ""))));
                    viewHolder.te_left.setText(context.getResources().getString(R.string.spent_label));
                }

            } else {
                viewHolder.progressBar.setProgressDrawable(progressbar_lesshalf.getConstantState().newDrawable());
                viewHolder.progressBar.setMax(budgetInt);
                showProgressBarAnim(viewHolder.progressBar, transactionInt, animLis, position);
                if (MyApplication.budget) {
                    viewHolder.te_balance.setText(MyApplication.currencyStr  + Utils.formatSeparator((Utils.doubl2str(balance  + ""))));
                    viewHolder.te_left.setText( context.getResources().getString(R.string.left_label));
                } else {
                    viewHolder.te_balance.setText(MyApplication.currencyStr  + Utils.formatSeparator((Utils.doubl2str(transactionAmount  + ""))));
                    viewHolder.te_left.setText(context.getResources().getString(R.string.spent_label));
                }
            }
        } else {
            viewHolder.progressBar.setProgressDrawable(progressbar_over.getConstantState().newDrawable());
            viewHolder.progressBar.setMax(budgetInt);
            // When overspent, the bar is filled to its max instead of to the spent amount.
            showProgressBarAnim(viewHolder.progressBar, budgetInt, animLis, position);
            viewHolder.te_balance.setText(MyApplication.currencyStr  + Utils.formatSeparator(Utils.doubl2str((transactionAmount - budgetAmount)  + "")));
            viewHolder.te_left.setText( context.getResources().getString(R.string.Overspent_label));
        }

        // Marks this position as animated, so the next bind, such as after scrolling back, sets
        // the progress without animating.
        animLis.put(position, true);

        // Listeners are set on every bind so they capture this bind's position; a recycled view
        // would otherwise report its old position.
        viewHolder.relativeLayout2.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        });
        viewHolder.relativeLayout2.setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(view, position);
            }
            // Returning true consumes the long press, so a click is not delivered as well.
            return true;
        });


        return convertView;
    }
    
    /**
     * Caches one row's child views; line1 is assigned only for the plain layout.
     */
    class ViewHolder {
        public TextView te_category;
        public TextView te_date;
        public TextView te_amount;
        public TextView te_day;
        public ProgressBar progressBar;
        public TextView te_balance;
        public TextView te_left;
        public ImageView iv_category;
        public RelativeLayout relativeLayout2;
        public TextView line2;
        
        public LinearLayout line;
        public ImageView ic_cycle;
        public TextView line1;
        public TextView type;


    }

    /**
     * Animates progress from 0 to the target over one second. The boxed position is compared by
     * intValue, not by reference.
     */
    public void setAnimation(ProgressBar progressBar, int sumIncomesInt, Integer position_list) {
        ValueAnimator anim = ValueAnimator.ofInt(0, sumIncomesInt).setDuration(1000);
        anim.addUpdateListener(valueAnimator -> {
            // Only update if the recycled bar still belongs to the animated row
            if (((Integer) progressBar.getTag()).intValue() == position_list.intValue()) {
                int mProgress = (int) valueAnimator.getAnimatedValue();
                progressBar.setProgress(mProgress);
            }
        });
        anim.start();
    }
    /**
     * Animates only on a position's first bind since new data; later binds set the value straight
     * away. A position with no entry in animLis fails when its flag is unboxed.
     */
    public void showProgressBarAnim(ProgressBar progressBar, int sumIncomesInt, HashMap<Integer, Boolean> animLis, Integer position) {
        if (animLis.get(position) == false) {
            setAnimation(progressBar, sumIncomesInt, position);
        } else {
            progressBar.setProgress(sumIncomesInt);
        }
    }
}
