/*
 * Binds each budget map in list to a large dashboard row showing category, period, budget amount,
 * a spending progress bar and a remaining or spent figure. setAdapterData copies the rows and
 * marks every position as not yet animated in animLis. getView reads that flag through
 * showProgressBarAnim, so a row's bar animates from zero on its first bind and is set directly
 * after that. Theme colors and the three bar drawables are resolved once in the constructor from
 * light or dark mode. Click and long-click callbacks are forwarded with the row position.
 */
package com.elnovel.bwallet.large.dashboard;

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

public class BudgetItemLargeAdapter extends BaseAdapter {

    public LayoutInflater layoutInflater;
    public Context context;
    public List<Map<String, Object>> list;
    public int textColor;
    public int textColor1;
    public int linColor;
    /**
     * Maps a row position to whether its bar has already been drawn; false means the next getView
     * animates it, and getView sets it to true after binding.
     */
    public HashMap<Integer, Boolean> animLis;
    public Drawable progressbar_morehalf;
    public Drawable progressbar_lesshalf;
    public Drawable progressbar_over;
    public long today;
    public boolean isPort;

    public BudgetItemLargeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        list = new ArrayList<Map<String, Object>>();
        animLis = new HashMap<Integer, Boolean>();
        isPort = Utils.isScreenOriatationPortrait(context);
        today = CalendarUtils.getDateCorrectToDay();
        // Colors and bar drawables are fixed at construction, so a theme change only shows once a
        // new adapter is made.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(this.context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(this.context, R.color.text_black2);
            linColor = ContextCompat.getColor(this.context, R.color.chart_list_line_light);
            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over);
        } else {
            textColor = ContextCompat.getColor(this.context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(this.context, R.color.dark_text1);
            linColor = ContextCompat.getColor(this.context, R.color.chart_list_line_dark);
            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over_dark);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list. It
     * resets the animation flag for positions 0 to size-1 so the next bind of each row animates
     * again; entries beyond the new size keep their old values. Nothing is redrawn until
     * notifyDataSetChanged is called.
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_budget_child_large, null);
            viewHolder.te_category = view.findViewById(R.id.textView14);
            viewHolder.te_date = view.findViewById(R.id.textView64);
            viewHolder.te_amount = view.findViewById(R.id.textView58);
            viewHolder.te_balance = view.findViewById(R.id.textView18);
            viewHolder.iv_category = view.findViewById(R.id.imageView2);
            viewHolder.progressBar = view.findViewById(R.id.progressBar);
            viewHolder.relativeLayout2 = view.findViewById(R.id.relativeLayout2);
            viewHolder.line1 = view.findViewById(R.id.line);
            viewHolder.textView = view.findViewById(R.id.textView19);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String amount = list.get(i).get("amount").toString();
        long startDate = (long) list.get(i).get("startDate");
        long endDate = (long) list.get(i).get("endDate");
        int day = (int) list.get(i).get("day");
        String periodName = list.get(i).get("periodName").toString();
        int category = (int) list.get(i).get("category");
        int isSystemRecord = (int) list.get(i).get("isSystemRecord");
        String categoryName = list.get(i).get("categoryName").toString();
        int iconName = (int) list.get(i).get("iconName");
        // A missing transactionAmount counts as nothing spent, which gives an empty bar and a
        // balance equal to the amount.
        String transactionAmount = "0";
        if (list.get(i).containsKey("transactionAmount")) {
            transactionAmount = list.get(i).get("transactionAmount").toString();
        }
        // Category names are translated per bind only when the app language is zh.
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(context);
            categoryName = translationHelper.translationCategroyZh(categoryName);
        }
        viewHolder.line1.setBackgroundColor(linColor);
        viewHolder.te_category.setTextColor(textColor);
        viewHolder.te_amount.setTextColor(textColor1);
        viewHolder.te_date.setTextColor(textColor1);
        viewHolder.te_balance.setTextColor(textColor1);
        viewHolder.textView.setTextColor(textColor1);
        // For the "custom ragne" period, portrait shows only the short custom label, while
        // landscape has room for the start and end dates.
        if (periodName.equals("custom ragne")) {
            if (isPort) {
                viewHolder.te_date.setText(context.getString(R.string.custom));
            } else {
                String dates = CalendarUtils.dateToMMDDYY(startDate) + " - " + CalendarUtils.dateToMMDDYY(endDate);
                viewHolder.te_date.setText(dates);
            }
        } else {
            viewHolder.te_date.setText(periodName);
        }
        // Category 0 is a budget over all categories and gets a fixed system icon; otherwise
        // isSystemRecord picks which icon table iconName indexes.
        if (category == 0) {
            viewHolder.te_category.setText(R.string.allcatrgory);
            viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
        } else {
            viewHolder.te_category.setText(categoryName);
            if (isSystemRecord == 1) {
                viewHolder.iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
            } else if (isSystemRecord == 0) {
                viewHolder.iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
            }
        }
        viewHolder.te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(amount));
        double amountD = Double.parseDouble(amount);
        double tAmountD = Double.parseDouble(transactionAmount);
        // Amounts are scaled by 100 to fit the bar's int range while keeping two decimals: a
        // budget of 100 with 60 spent gives max 10000 and progress 6000.
        int maxProgress = (int) (amountD * 100);
        int transactionProgress = (int) (tAmountD * 100);
        // The tag records which position owns this bar, so an animation started for an earlier row
        // stops updating it once the view is recycled.
        viewHolder.progressBar.setTag(i);
        double balance = amountD - tAmountD;

        // There are three styles: spending over half the budget, at most half, or over budget.
        // Continuing the 100/60 example, the balance is 40 and 60 > 50, so the more-than-half
        // drawable is used.
        if (balance >= 0) {
            if (tAmountD > (amountD / 2)) {
                // newDrawable gives this bar its own Drawable instance instead of one object
                // shared across all rows.
                viewHolder.progressBar.setProgressDrawable(progressbar_morehalf.getConstantState().newDrawable());
                viewHolder.progressBar.setMax(maxProgress);
                showProgressBarAnim(viewHolder.progressBar, transactionProgress, animLis, i);
                // MyApplication.budget switches the text between what remains (balance) and what
                // has been spent.
                if (MyApplication.budget) {
                    viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + balance));
                } else {
                    viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + tAmountD));
                }
            } else {
                viewHolder.progressBar.setProgressDrawable(progressbar_lesshalf.getConstantState().newDrawable());
                viewHolder.progressBar.setMax(maxProgress);
                showProgressBarAnim(viewHolder.progressBar, transactionProgress, animLis, i);
                if (MyApplication.budget) {
                    viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + balance));
                } else {
                    viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + tAmountD));
                }
            }
        } else {
            // Over budget, the bar is filled to its max and the text shows the overspend: a budget
            // of 100 with 130 spent shows 30.
            viewHolder.progressBar.setProgressDrawable(progressbar_over.getConstantState().newDrawable());
            viewHolder.progressBar.setMax(maxProgress);
            showProgressBarAnim(viewHolder.progressBar, maxProgress, animLis, i);
            viewHolder.te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (tAmountD - amountD)));
        }
        // The flag is set after binding, so later rebinds of this position skip the animation.
        animLis.put(i, true);
        // Listeners are reattached on each bind, so a recycled row reports its current position.
        viewHolder.relativeLayout2.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, i);
            }
        });
        viewHolder.relativeLayout2.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, i);
            }
            // Returning true consumes the long press even when no listener is set, so no normal
            // click follows it.
            return true;
        });
        return view;
    }

    /**
     * Caches a row's views once per inflated layout, so getView avoids repeated findViewById calls
     * on recycled rows.
     */
    static class ViewHolder {
        public TextView te_category;
        public TextView te_date;
        public TextView te_amount;
        public TextView te_balance;
        public ImageView iv_category;
        public ProgressBar progressBar;
        public LinearLayout line;
        public TextView line2;
        public TextView type;
        public RelativeLayout relativeLayout2;
        public TextView line1;
        public TextView textView;
    }

    /**
     * Animates the bar from 0 to mProgress over one second. Each frame compares the bar's tag with
     * num and skips the update if the view now belongs to another row.
     */
    public void setAnimation(final ProgressBar process, int mProgress, Integer num) {
        ValueAnimator va = ValueAnimator.ofInt(0, mProgress).setDuration(1000);
        va.addUpdateListener(animation -> {
            // only update if the bar still belongs to the same row (views are recycled)
            if ((int) process.getTag() == num) {
                process.setProgress((int) animation.getAnimatedValue());
            }
        });
        va.start();
    }

    /**
     * Animates only when the position's flag in animLis is false, and otherwise jumps straight to
     * mProgress. The flag must exist for num, since a null Boolean cannot be unboxed;
     * setAdapterData creates it.
     */
    public void showProgressBarAnim(ProgressBar process, int mProgress, HashMap<Integer, Boolean> animLis, Integer num) {
        if (!animLis.get(num)) {
            setAnimation(process, mProgress, num);
        } else {
            process.setProgress(mProgress);
        }
    }
}
