/*
 * Binds the cards of a daily summary list. Each entry of the data list becomes either a footer row
 * or a card for transactions, budgets or bills, chosen by the entry's flags. onBindViewHolder
 * picks the card kind and hands the entry's row maps to settransaction, setbudget or setbill,
 * which empty the card's container and inflate one child view per shown row. Each kind shows only
 * its first few rows until the user taps the "more" text; that expanded state is one adapter-wide
 * flag per kind, saved to SharedPreferences and read back in the constructor. Row taps and long
 * presses go to the registered listeners with the row's map and a kind code.
 */
package com.elnovel.bwallet.today;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.databinding.ListFooterviewBinding;
import com.elnovel.bwallet.databinding.TodayItemGroupBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Entries in display order: each is a footer, a budget card, a bill card or, when none of
     * those flags is set, a transaction card. It is set by setData and read without a null check.
     */
    private ArrayList<TodayDao> todayDaos;

    /**
     * Row limits per card while collapsed: a transaction card shows 5 rows, a budget card 2 and a
     * bill card 3 before offering "+N more".
     */
    private int tranmore = 5;
    private int budgetmore = 2;
    private int billmore = 3;

    /**
     * View type codes returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int NORMAL_TYPE = 0;
    private final int FOOT_TYPE = 1;
    private Activity activity;
    private boolean isTablet;
    private SharedPreferences sp;
    /**
     * Expanded state for each card kind, shared by every card of that kind and kept in
     * SharedPreferences under the today_item_*_expand keys, so it survives a restart.
     */
    private boolean tranexpand;
    private boolean budgetexpand;
    private boolean billexpand;
    /**
     * Maps a budget row index to whether its bar has been drawn. setbudget resets the shown
     * indices to false before drawing, so showProgressBarAnim animates each bar on every bind of a
     * budget card.
     */
    public HashMap<Integer, Boolean> animLis;
    /**
     * Theme values resolved once in the constructor: textColor for primary text, textColor1 for
     * secondary text, mainColor for card backgrounds and cleared rows, mainColor1 for rows not
     * cleared, lineColor for dividers.
     */
    public int textColor;
    public int textColor1;
    public int mainColor;
    public int mainColor1;
    public int lineColor;
    /**
     * Template drawables for budget bars; setbudget gives each bar its own copy through
     * getConstantState().newDrawable(), so bars do not share drawing state.
     */
    public Drawable progressbar_morehalf;
    public Drawable progressbar_lesshalf;
    public Drawable progressbar_over;

    /**
     * Reads the saved expand flags and resolves the light or dark palette. The colors and
     * drawables are read only here, so a theme change takes effect only in a newly created
     * adapter.
     */
    public TodayAdapter(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        isTablet = Utils.isTablet(this.activity);
        sp = Utils.getSp(activity);
        // Each kind starts collapsed when no flag has been saved yet.
        tranexpand = sp.getBoolean("today_item_tran_expand", false);
        budgetexpand = sp.getBoolean("today_item_budget_expand", false);
        billexpand = sp.getBoolean("today_item_bill_expand", false);
        animLis = new HashMap<Integer, Boolean>();


        if (Utils.isLightMode(this.activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            mainColor = ContextCompat.getColor(activity, R.color.white);
            mainColor1 = ContextCompat.getColor(activity, R.color.clearcolor);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            if (isTablet) {
                mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            } else {
                mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            }
            mainColor1 = ContextCompat.getColor(activity, R.color.clearcolor_dark);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over_dark);
        }
    }

    /**
     * Listener for row taps; while it is null, taps do nothing.
     */
    public void setonItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;

    }

    /**
     * Listener for row long presses; the row consumes the long press even when no listener is set.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so callers must call a
     * notify method themselves. The list must be set before the adapter is attached, because
     * getItemCount reads it directly.
     */
    public void setData(ArrayList<TodayDao> list) {
        this.todayDaos = list;
    }


    /**
     * Footer entries get the footer layout; every other type gets the group card, whose child rows
     * are built later during binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_TYPE) {
            ListFooterviewBinding bindingFootview = ListFooterviewBinding.inflate(layoutInflater, parent, false);
            return new FootViewHolder(bindingFootview);
        } else {
            TodayItemGroupBinding binding = TodayItemGroupBinding.inflate(layoutInflater, parent, false);
            return new GroupViewHolder(binding);
        }

    }

    /**
     * Footer holders are left as inflated. Group cards get the theme background and title color,
     * then the entry's flags select the kind; the budget flag is checked before the bill flag, so
     * an entry with both is drawn as a budget card.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The bound position is used, because getAdapterPosition can be NO_POSITION (-1) while a
        // change is pending.
        int pos = position;
        // The holder's view type matches the one onCreateViewHolder used, so the cast to
        // GroupViewHolder below holds for every non-footer holder.
        if (holder.getItemViewType() != FOOT_TYPE) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.binding.getRoot().setCardBackgroundColor(mainColor);

            groupViewHolder.binding.title.setTextColor(textColor);
            if (todayDaos.get(pos).isBuget) {
                groupViewHolder.binding.title.setText(R.string.budget);
                groupViewHolder.binding.samllTitleLi.setVisibility(View.GONE);
                groupViewHolder.binding.li1.setBackgroundColor(ContextCompat.getColor(activity, R.color.icon_today_bugget));
                groupViewHolder.binding.iv1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_today_budgets));

                setbudget(groupViewHolder, todayDaos.get(pos).mapList, pos);

            } else if (todayDaos.get(pos).isBill) {
                groupViewHolder.binding.title.setText(R.string.bills);
                groupViewHolder.binding.samllTitleLi.setVisibility(View.GONE);
                groupViewHolder.binding.li1.setBackgroundColor(ContextCompat.getColor(activity, R.color.icon_today_bill));
                groupViewHolder.binding.iv1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_today_bills));
                setbill(groupViewHolder, todayDaos.get(pos).mapList, pos);
            } else {
                groupViewHolder.binding.title.setText(R.string.transaction);
                groupViewHolder.binding.samllTitleLi.setVisibility(View.VISIBLE);
                groupViewHolder.binding.li1.setBackgroundColor(ContextCompat.getColor(activity, R.color.icon_today_transactions));
                groupViewHolder.binding.iv1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_today_transactions));
                // Transaction cards use the entry's hashMaps list and its expense and income
                // totals, while budget and bill cards use mapList.
                settransaction(groupViewHolder, todayDaos.get(pos).hashMaps, todayDaos.get(pos).getExpense(), todayDaos.get(pos).getIncome(), pos);
            }


        }
    }

    /**
     * Counts every entry, the footer included.
     */
    @Override
    public int getItemCount() {
        return todayDaos.size();
    }

    /**
     * Any entry without the footer flag is drawn as a group card.
     */
    @Override
    public int getItemViewType(int position) {
        if (todayDaos.get(position).isFootView) {
            return FOOT_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    /**
     * Holds the footer binding; no data is bound to it.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        ListFooterviewBinding binding;

        public FootViewHolder(ListFooterviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds one card binding; its addLin container is emptied and refilled on every bind.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        TodayItemGroupBinding binding;

        public GroupViewHolder(TodayItemGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Receives the row view, the row's data map and a kind code: 1 for a transaction, 2 for a
     * budget, 3 for a bill.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Map<String, Object> map, int flag);
    }

    /**
     * Takes the same arguments as the click callback; the row returns true after calling it, so
     * the listener's return value is not used.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, Map<String, Object> map, int flag);
    }


    /**
     * Fills a transaction card: chooses the rows to show from the list size and tranexpand, writes
     * the day's totals, then inflates one child view per shown row. Any exception, such as a
     * missing key in a row map, is caught at the end, leaving the card with the rows built so far.
     */
    private void settransaction(GroupViewHolder groupViewHolder, ArrayList<HashMap<String, Object>> hashMapArrayList, String expense, String income, int index) {
        try {
            // Child rows are rebuilt from scratch because a recycled card still holds the previous
            // entry's rows.
            groupViewHolder.binding.addLin.removeAllViews();
            ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
            // An empty list shows the "no transactions" text and returns early. In that case the
            // expense and income totals are left as the recycled view had them.
            if (hashMapArrayList.size() == 0) {

                groupViewHolder.binding.upLi.setVisibility(View.GONE);
                groupViewHolder.binding.noDataTv.setVisibility(View.VISIBLE);
                groupViewHolder.binding.moreTv.setVisibility(View.GONE);
                groupViewHolder.binding.noDataTv.setText(R.string.no_transation);
                return;

            } else if (hashMapArrayList.size() > tranmore)

            {
                // Collapsed with more rows than the limit: show the "more" text and only the first
                // tranmore rows. For 8 rows and a limit of 5, the text reads " +3" followed by the
                // localized word and five rows are drawn.
                if (!tranexpand) {
                    groupViewHolder.binding.upLi.setVisibility(View.GONE);
                    groupViewHolder.binding.moreTv.setText(" +" + (hashMapArrayList.size() - tranmore) + " " + activity.getString(R.string.more));
                    groupViewHolder.binding.moreTv.setVisibility(View.VISIBLE);
                    groupViewHolder.binding.noDataTv.setVisibility(View.GONE);

                    // Tapping "more" asks for this card to be rebound and saves the expanded
                    // state. The rebind runs on a later layout pass, by which time tranexpand is
                    // already true.
                    groupViewHolder.binding.moreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemChanged(index);
                            tranexpand = true;
                            // commit writes the preference synchronously before returning.
                            sp.edit().putBoolean("today_item_tran_expand", tranexpand).commit();

                        }
                    });

                    // Copies rows until allList holds tranmore of them, then stops.
                    for (int i = 0; i < hashMapArrayList.size(); i++) {
                        allList.add(hashMapArrayList.get(i));
                        if (allList.size() < tranmore) {
                        } else {
                            break;
                        }

                    }


                } else {
                    // Expanded: every row is shown, and the collapse control is offered instead of
                    // the "more" text.
                    groupViewHolder.binding.upLi.setVisibility(View.VISIBLE);
                    groupViewHolder.binding.moreTv.setVisibility(View.GONE);
                    groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                    allList.addAll(hashMapArrayList);

                    // Collapsing rebinds the card and saves the collapsed state the same way.
                    groupViewHolder.binding.upLi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyItemChanged(index);
                            tranexpand = false;
                            sp.edit().putBoolean("today_item_tran_expand", tranexpand).commit();
                        }
                    });
                }
            } else {

                // A list of tranmore rows or fewer is shown whole, with neither control.
                groupViewHolder.binding.upLi.setVisibility(View.GONE);
                groupViewHolder.binding.moreTv.setVisibility(View.GONE);
                groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                allList.addAll(hashMapArrayList);
            }

            // Totals are strings formatted by MEntity.myFormat behind the app-wide currency
            // prefix.
            groupViewHolder.binding.expense.setText(MyApplication.currencyStr + MEntity.myFormat(expense));
            groupViewHolder.binding.income.setText(MyApplication.currencyStr + MEntity.myFormat(income));
            for (int i = 0; i < allList.size(); i++) {


                View item = layoutInflater.inflate(R.layout.item_transaction_today_child, null);


                int countforIf = allList.size();
                ImageView icon = item.findViewById(R.id.imageView2);
                ImageView photo = item.findViewById(R.id.imageView6);
                ImageView notephoto = item.findViewById(R.id.note);
                ImageView recurringIcon = item.findViewById(R.id.imageView5);

                TextView accountName = (TextView) item.findViewById(R.id.textView14);
                TextView accountType = (TextView) item.findViewById(R.id.textView15);
                ImageView ivCheckNumber = item.findViewById(R.id.iv_check);

                TextView accountBalance = (TextView) item.findViewById(R.id.textView16);
                LinearLayout layout = (LinearLayout) item.findViewById(R.id.relativeLayout2);
                View line = item.findViewById(R.id.line1);
                layout.setVisibility(View.VISIBLE);
                // These values are unboxed from the map, so each key must hold an Integer; a
                // missing or differently typed value throws, and the outer catch ends the loop.
                int parTransaction = (int) allList.get(i).get("parTransaction");
                int isSystemRecord = (int) allList.get(i).get("isSystemRecord");
                int isClear = (int) allList.get(i).get("isClear");

                line.setBackgroundColor(lineColor);
                accountName.setTextColor(textColor);
                accountType.setTextColor(textColor1);
                // parTransaction picks the icon: -1 shows the split icon, 4 the transfer icon, and
                // anything else the category icon from the system or user icon table, indexed by
                // iconName. A row whose isSystemRecord is neither 0 nor 1 keeps the layout's
                // default icon.
                if (parTransaction == -1) {
                    icon.setImageResource(R.drawable.split);
                } else if (parTransaction == 4) {
                    icon.setImageResource(R.drawable.icon_transfer);
                } else {
                    if (isSystemRecord == 1) {
                        icon.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) allList.get(i).get("iconName")]);
                    } else if (isSystemRecord == 0) {
                        icon.setImageResource(Common.NEW_CATEGORY_ICON[(int) allList.get(i).get("iconName")]);
                    }
                }

                // Any positive recurringType marks the row as recurring.
                if ((int) allList.get(i).get("recurringType") > 0) {
                    recurringIcon.setVisibility(View.VISIBLE);
                } else {
                    recurringIcon.setVisibility(View.GONE);
                }
                // The photo marker shows only for a non-null, non-empty photoName.
                String photoName = (String) allList.get(i).get("photoName");
                if (photoName != null) {
                    if (photoName.length() > 0) {
                        photo.setVisibility(View.VISIBLE);
                    } else {
                        photo.setVisibility(View.GONE);
                    }
                } else {
                    photo.setVisibility(View.GONE);
                }
                // Unlike photoName, notes and check_number are read without a null check, so a
                // missing value throws and is caught by the outer handler.
                if (((String) allList.get(i).get("notes")).length() > 0) {
                    notephoto.setVisibility(View.VISIBLE);
                } else {
                    notephoto.setVisibility(View.GONE);
                }
                if (((String) allList.get(i).get("check_number")).length() > 0) {
                    ivCheckNumber.setVisibility(View.VISIBLE);
                } else {
                    ivCheckNumber.setVisibility(View.GONE);
                }
                Double money;
                // An amount that does not parse counts as 0. This value is shown only in the
                // expense-only and no-account branches; the other branches format the raw amount
                // string.
                try {
                    money = Double.parseDouble((String) allList.get(i).get("amount"));
                } catch (Exception e) {
                    money = Double.valueOf(0);
                }

                // The two account ids decide how the row reads: both positive is a transfer shown
                // as "from > to" with a gray amount, only expenseAccount is an expense in red,
                // only incomeAccount is income in green, and neither leaves the account line as
                // inflated with a gray amount.
                int expenseAccount = (int) allList.get(i).get("expenseAccount");

                int incomeAccount = (int) allList.get(i).get("incomeAccount");
                accountName.setText((String) allList.get(i).get("payeeName"));

                if (expenseAccount > 0 && incomeAccount > 0) {
                    // Each lookup queries the database during binding; an id with no matching
                    // account yields an empty name.
                    List<Map<String, Object>> accountE = ExpenseDBHelperUtils.selectAccountById(activity, expenseAccount);
                    List<Map<String, Object>> accountI = ExpenseDBHelperUtils.selectAccountById(activity, (int) incomeAccount);
                    String expenseB = (accountE.size() > 0 ? (String) accountE.get(0).get("accName") : "");
                    String incomeB = (accountI.size() > 0 ? (String) accountI.get(0).get("accName") : "");
                    accountType.setText(expenseB + " > " + incomeB);
                    accountBalance.setTextColor(activity.getResources().getColor(R.color.tranfar_gray));
                    accountBalance.setText(MyApplication.currencyStr + MEntity.myFormat((String) allList.get(i).get("amount")));

                } else if (expenseAccount > 0 && incomeAccount <= 0) {
                    accountBalance.setTextColor(activity.getResources().getColor(R.color.expense_red));
                    accountBalance.setText(MyApplication.currencyStr + MEntity.myFormat(money + ""));
                    List<Map<String, Object>> accountE = ExpenseDBHelperUtils.selectAccountById(activity, expenseAccount);
                    accountType.setText(accountE.size() > 0 ? (String) accountE.get(0).get("accName") : "");
                } else if (expenseAccount <= 0 && incomeAccount > 0) {
                    accountBalance.setTextColor(activity.getResources().getColor(R.color.income_green));
                    accountBalance.setText(MyApplication.currencyStr + MEntity.myFormat((String) allList.get(i).get("amount")));
                    List<Map<String, Object>> accountI = ExpenseDBHelperUtils.selectAccountById(activity, (int) incomeAccount);
                    accountType.setText(accountI.size() > 0 ? (String) accountI.get(0).get("accName") : "");
                } else {
                    accountBalance.setTextColor(activity.getResources().getColor(R.color.tranfar_gray));
                    accountBalance.setText(MyApplication.currencyStr + MEntity.myFormat(money + ""));
                }

                // Rows with isClear equal to 1 use the card color; every other value uses the
                // alternate background.
                if (isClear == 1) {
                    layout.setBackgroundColor(mainColor);
                } else {
                    layout.setBackgroundColor(mainColor1);
                }

                // The index is copied into an effectively final local so the lambdas can capture
                // it; they pass the row's map with kind code 1.
                int finalI = i;
                layout.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, allList.get(finalI), 1);
                    }
                });
                layout.setOnLongClickListener(v -> {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(v, allList.get(finalI), 1);
                    }
                    return true;
                });
                groupViewHolder.binding.addLin.addView(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Fills a budget card with the same collapse logic as settransaction, using budgetmore as the
     * limit but with no exception handler, so a bad row map throws out of onBindViewHolder. Each
     * budget row gets a progress bar scaled in hundredths and a label for what is left, spent or
     * overspent.
     */
    private void setbudget(GroupViewHolder groupViewHolder, List<Map<String, Object>> hashMapArrayList, int index) {
        groupViewHolder.binding.addLin.removeAllViews();
        // The collapse control starts hidden and is shown only in the expanded branch, so the
        // short-list branch below does not touch it.
        groupViewHolder.binding.upLi.setVisibility(View.GONE);
        List<Map<String, Object>> allList = new ArrayList<>();
        if (hashMapArrayList.size() == 0) {

            groupViewHolder.binding.noDataTv.setVisibility(View.VISIBLE);
            groupViewHolder.binding.moreTv.setVisibility(View.GONE);
            groupViewHolder.binding.noDataTv.setText(R.string.no_budget);
            return;

        } else if (hashMapArrayList.size() > budgetmore) {
            if (!budgetexpand) {
                groupViewHolder.binding.upLi.setVisibility(View.GONE);
                groupViewHolder.binding.moreTv.setText(" +" + (hashMapArrayList.size() - budgetmore) + " " + activity.getString(R.string.more));
                groupViewHolder.binding.moreTv.setVisibility(View.VISIBLE);
                groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                // Same rebind-and-save pattern as the transaction card, under the budget key.
                groupViewHolder.binding.moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChanged(index);
                        budgetexpand = true;
                        sp.edit().putBoolean("today_item_budget_expand", budgetexpand).commit();

                    }
                });

                // With budgetmore at 2, a list of 5 budgets shows two rows and " +3" with the
                // localized word.
                for (int i = 0; i < hashMapArrayList.size(); i++) {
                    allList.add(hashMapArrayList.get(i));
                    if (allList.size() < budgetmore) {
                    } else {
                        break;
                    }

                }


            } else {
                groupViewHolder.binding.upLi.setVisibility(View.VISIBLE);
                groupViewHolder.binding.moreTv.setVisibility(View.GONE);
                groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                allList.addAll(hashMapArrayList);
                groupViewHolder.binding.upLi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChanged(index);
                        budgetexpand = false;
                        sp.edit().putBoolean("today_item_budget_expand", budgetexpand).commit();
                    }
                });
            }
        } else {

            groupViewHolder.binding.moreTv.setVisibility(View.GONE);
            groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
            allList.addAll(hashMapArrayList);
        }

        // Marks every shown row as not yet animated, so each bar animates from zero in this bind.
        for (int k = 0; k < allList.size(); k++)
            animLis.put(k, false);

        for (int i = 0; i < allList.size(); i++) {

            View item = layoutInflater.inflate(R.layout.item_budget_today_child, null);
            TextView categroyTv = (TextView) item.findViewById(R.id.textView14);
            TextView tvAmountData = (TextView) item.findViewById(R.id.textView58);
            TextView cycletvdata = (TextView) item.findViewById(R.id.textView64);
            TextView tvSpentData = (TextView) item.findViewById(R.id.textView18);
            TextView tvSpent = (TextView) item.findViewById(R.id.textView65);
            final ImageView categroyImg = (ImageView) item.findViewById(R.id.imageView2);
            ImageView ivCycleImg = (ImageView) item.findViewById(R.id.imageView5);
            final ProgressBar progressBar = (ProgressBar) item.findViewById(R.id.progressBar);
            RelativeLayout layout = (RelativeLayout) item.findViewById(R.id.relativeLayout2);
            View line = item.findViewById(R.id.line);
            // Values are read with toString or unboxing casts, so every key except
            // transactionAmount must be present; a missing transactionAmount counts as nothing
            // spent.
            String bgAmount = allList.get(i).get("amount").toString();
            int category = (int) allList.get(i).get("category");
            int isSystemRecord = (int) allList.get(i).get("isSystemRecord");
            String cateogryName = allList.get(i).get("categoryName").toString();
            int cateogryIcon = (int) allList.get(i).get("iconName");

            String cycle = allList.get(i).get("periodName").toString();
            long startDate = (Long) allList.get(i).get("startDate");
            long endDate = (Long) allList.get(i).get("endDate");
            int isRepeat = (int) allList.get(i).get("isRepeat");
            String actualAmount = (allList.get(i).containsKey("transactionAmount") ? allList.get(i).get("transactionAmount").toString() : "0");
            // Category names go through the translation helper only when the app language is zh.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper languagesUtils = new TranslationHelper(activity);
                cateogryName = languagesUtils.translationCategroyZh(cateogryName);
            }
            categroyTv.setTextColor(textColor);
            line.setBackgroundColor(lineColor);
            tvSpent.setTextColor(textColor1);
            tvSpentData.setTextColor(textColor1);
            tvAmountData.setTextColor(textColor);
            tvAmountData.setText(MyApplication.currencyStr + MEntity.myFormat(bgAmount));
            // A period named exactly "custom ragne" shows its end date formatted by CalendarUtils;
            // any other period shows its stored name.
            if (cycle.equals("custom ragne")) {
                cycletvdata.setText(CalendarUtils.dateToMMDDYY(endDate));
            } else {
                cycletvdata.setText(cycle);
            }

            if (isRepeat == 1) {
                ivCycleImg.setVisibility(View.VISIBLE);
            } else {
                ivCycleImg.setVisibility(View.GONE);
            }


            // Category 0 is labeled as all categories and uses a fixed entry of the system icon
            // table; other categories take their icon from the system or user table by
            // isSystemRecord, as transaction rows do.
            if (category == 0) {

                categroyTv.setText(R.string.allcatrgory);
                categroyImg.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
            } else {
                categroyTv.setText(cateogryName);
                if (isSystemRecord == 1) {
                    categroyImg.setImageResource(Common.SYSTEM_CATEGORY_ICON[cateogryIcon]);
                } else if (isSystemRecord == 0) {
                    categroyImg.setImageResource(Common.NEW_CATEGORY_ICON[cateogryIcon]);
                }
            }
            // Amounts become progress units in hundredths, truncated to int: a budget of 250.50
            // with 100 spent gives max 25050 and progress 10000.
            double bgamount = Double.parseDouble(bgAmount);
            double acturalamount = Double.parseDouble(actualAmount);
            int max = (int) (Double.parseDouble(bgAmount) * 100);
            int progress = (int) (Double.parseDouble(actualAmount) * 100);
            progressBar.setTag(i);


            // The remaining amount picks the bar style. In the example, left is 150.5, and since
            // 100 is not more than half of 250.50 the less-than-half drawable is used.
            double left = bgamount - acturalamount;
            if (left >= 0) {
                if (acturalamount > bgamount / 2) {
                    progressBar.setProgressDrawable(progressbar_morehalf.getConstantState().newDrawable());
                    progressBar.setMax(max);
                    showProgressBarAnim(progressBar, progress, animLis, i);
                    // MyApplication.budget chooses whether the label shows the amount left or the
                    // amount spent.
                    if (MyApplication.budget) {
                        tvSpentData.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str("" + left)));
                        tvSpent.setText(activity.getResources().getString(R.string.left_label));
                    } else {
                        tvSpentData.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(acturalamount + "")));
                        tvSpent.setText(activity.getResources().getString(R.string.spent_label));
                    }
                } else {
                    progressBar.setProgressDrawable(progressbar_lesshalf.getConstantState().newDrawable());
                    progressBar.setMax(max);
                    showProgressBarAnim(progressBar, progress, animLis, i);
                    if (MyApplication.budget) {
                        tvSpentData.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(left + "")));
                        tvSpent.setText(activity.getResources().getString(R.string.left_label));
                    } else {
                        tvSpentData.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(acturalamount + "")));
                        tvSpent.setText(activity.getResources().getString(R.string.spent_label));
                    }
                }
            } else {
                // overspent
                progressBar.setProgressDrawable(progressbar_over.getConstantState().newDrawable());
                progressBar.setMax(max);
                // An overspent bar is driven to max, so it appears full, and the label shows the
                // excess: 300 spent against a budget of 250 shows 50.
                showProgressBarAnim(progressBar, max, animLis, i);
                tvSpentData.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str((acturalamount - bgamount) + "")));
                tvSpent.setText(activity.getResources().getString(R.string.Overspent_label));
            }
            // Recorded after the bar is set up; nothing else in this bind reads it, and the next
            // setbudget call resets it to false.
            animLis.put(i, true);


            /**
             * 设置点击和长按回调
             */
            int finalI1 = i;
            // Budget rows pass their map with kind code 2.
            layout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, allList.get(finalI1), 2);
                }
            });
            layout.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, allList.get(finalI1), 2);
                }
                return true;
            });

            groupViewHolder.binding.addLin.addView(item);
        }
    }


    /**
     * Fills a bill card with the same collapse logic as setbudget, using billmore as the limit.
     * Each bill row shows the bill amount, the amount still owed in a paid-state color, and
     * markers for reminders, recurrence and notes.
     */
    private void setbill(GroupViewHolder groupViewHolder, List<Map<String, Object>> hashMapArrayList, int index) {
        groupViewHolder.binding.addLin.removeAllViews();
        groupViewHolder.binding.upLi.setVisibility(View.GONE);
        List<Map<String, Object>> allList = new ArrayList<>();
        if (hashMapArrayList.size() == 0) {

            groupViewHolder.binding.noDataTv.setVisibility(View.VISIBLE);
            groupViewHolder.binding.moreTv.setVisibility(View.GONE);
            groupViewHolder.binding.noDataTv.setText(R.string.no_bill);
            return;

        } else if (hashMapArrayList.size() > billmore) {
            if (!billexpand) {
                groupViewHolder.binding.upLi.setVisibility(View.GONE);
                groupViewHolder.binding.moreTv.setText(" +" + (hashMapArrayList.size() - billmore) + " " + activity.getString(R.string.more));
                groupViewHolder.binding.moreTv.setVisibility(View.VISIBLE);
                groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                groupViewHolder.binding.moreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChanged(index);
                        billexpand = true;
                        sp.edit().putBoolean("today_item_bill_expand", billexpand).commit();

                    }
                });

                // With billmore at 3, a list of 4 bills shows three rows and " +1" with the
                // localized word.
                for (int i = 0; i < hashMapArrayList.size(); i++) {
                    allList.add(hashMapArrayList.get(i));
                    if (allList.size() < billmore) {
                    } else {
                        break;
                    }

                }


            } else {
                groupViewHolder.binding.upLi.setVisibility(View.VISIBLE);
                groupViewHolder.binding.moreTv.setVisibility(View.GONE);
                groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
                allList.addAll(hashMapArrayList);
                groupViewHolder.binding.upLi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyItemChanged(index);
                        billexpand = false;
                        sp.edit().putBoolean("today_item_bill_expand", billexpand).commit();
                    }
                });
            }
        } else {

            groupViewHolder.binding.moreTv.setVisibility(View.GONE);
            groupViewHolder.binding.noDataTv.setVisibility(View.GONE);
            allList.addAll(hashMapArrayList);
        }

        for (int i = 0; i < allList.size(); i++) {

            View item = layoutInflater.inflate(R.layout.item_bill_today_child, null);

            ImageView typeIco = (ImageView) item.findViewById(R.id.account_type_img);
            ImageView noteIco = (ImageView) item.findViewById(R.id.note_iv);
            ImageView syncIco = (ImageView) item.findViewById(R.id.cycle_iv);

            TextView billName = (TextView) item.findViewById(R.id.account_txt);
            TextView date = (TextView) item.findViewById(R.id.date_txt);
            TextView billAmount = (TextView) item.findViewById(R.id.textView71);
            TextView remain = (TextView) item.findViewById(R.id.textView16);

            ImageView ivCheckNumber = item.findViewById(R.id.iv_check_number);
            ImageView ivRemind = item.findViewById(R.id.iv_remind);
            View line = item.findViewById(R.id.line);
            RelativeLayout accountItem = item.findViewById(R.id.RelativeLayout1);
            // remain and ep_billAmount are parsed from their text, so both must be present and
            // numeric or parseDouble throws.
            double remainAmount = Double.parseDouble(allList.get(i).get("remain").toString());
            double mainAmount = Double.parseDouble(allList.get(i).get("ep_billAmount").toString());
            billAmount.setText(MyApplication.currencyStr + MEntity.myFormat(mainAmount + ""));

            // A negative remaining amount is shown as zero.
            if (remainAmount >= 0) {
                remain.setText(MyApplication.currencyStr + MEntity.myFormat(remainAmount + ""));
            } else {
                remain.setText(MyApplication.currencyStr + "0.00");
            }
            // Color by what is still owed: exactly 0 uses the all-paid color, less than the bill
            // amount the part-paid color, anything else the secondary text color. A bill of 100
            // with 40 left is part-paid; one with -5 left shows 0.00 in the part-paid color, since
            // -5 is below 100.
            if (remainAmount == 0) {
                remain.setTextColor(activity.getResources().getColor(R.color.allpaid));
            } else if (remainAmount < mainAmount) {
                remain.setTextColor(activity.getResources().getColor(R.color.partpaid));
            } else {
                remain.setTextColor(textColor1);
            }
            billAmount.setText(MyApplication.currencyStr + MEntity.myFormat(mainAmount + ""));
            // The reminder marker shows when either reminder date key holds a positive value;
            // containsKey is checked first, so a missing key counts as no reminder.
            int ivRemindFlag = 0;
            if (allList.get(i).containsKey("ep_billItemReminderDate") && (int) allList.get(i).get("ep_billItemReminderDate") > 0) {
                ivRemindFlag = 1;
            }
            if (allList.get(i).containsKey("ep_reminderDate") && (int) allList.get(i).get("ep_reminderDate") > 0) {
                ivRemindFlag = 1;
            }

            // The check-number marker is always hidden on bill rows.
            ivCheckNumber.setVisibility(View.GONE);


            // isSystemRecord is read through its text here, so any value whose text parses as an
            // integer works; 1 picks the system icon table and 0 the user table.
            int iconId = Integer.valueOf(allList.get(i).get("isSystemRecord") + "");
            if (iconId == 1) {
                // system category icon
                typeIco.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) allList.get(i).get("iconName")]);
            } else if (iconId == 0) {

                typeIco.setImageResource(Common.NEW_CATEGORY_ICON[(int) allList.get(i).get("iconName")]);
            }
            billName.setText(allList.get(i).get("ep_billName") + "");
            long billDueDate = (Long) allList.get(i).get("ep_billDueDate");
            String day = "";
            // The date label always shows the localized today text.
            day = activity.getString(R.string.today1);
            date.setText(day);


            if (ivRemindFlag != 0) {
                ivRemind.setVisibility(View.VISIBLE);
            } else {
                ivRemind.setVisibility(View.GONE);
            }

            billName.setTextColor(textColor);
            date.setTextColor(textColor1);
            line.setBackgroundColor(lineColor);
            // ep_recurringType is parsed from its text; if that fails, the error is printed and
            // the bill counts as non-recurring.
            int recurringType = 0;
            try {
                recurringType = Integer.valueOf(allList.get(i).get("ep_recurringType") + "");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The recurrence marker shows only for a positive recurringType with indexflag 1 or 2;
            // indexflag is unboxed without a check and must be present.
            int indexFlag = (int) allList.get(i).get("indexflag");
            if (recurringType > 0) {

                if (indexFlag == 2 || indexFlag == 1) {
                    syncIco.setVisibility(View.VISIBLE);
                } else {
                    syncIco.setVisibility(View.GONE);
                }
            } else {
                syncIco.setVisibility(View.GONE);
            }


            // The note marker is set only when ep_note is present; a null note leaves the marker
            // as the layout inflated it.
            if (allList.get(i).get("ep_note") != null) {
                String note = allList.get(i).get("ep_note").toString();
                if (note != null) {
                    if (note.length() > 0) {
                        noteIco.setVisibility(View.VISIBLE);
                    } else {
                        noteIco.setVisibility(View.GONE);
                    }
                } else {
                    noteIco.setVisibility(View.GONE);
                }
            }


            /**
             * 设置点击和长按回调
             */
            int finalI = i;
            // Bill callbacks pass the whole child view rather than the tapped layout, with kind
            // code 3.
            accountItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, allList.get(finalI), 3);
                }
            });

            accountItem.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(item, allList.get(finalI), 3);
                }
                return true;
            });


            groupViewHolder.binding.addLin.addView(item);
        }

    }

    /**
     * Animates the bar from 0 to maxProgress over 1000 ms. Each frame checks that the bar's tag
     * still equals i, the row index setbudget stored on it, and skips the update otherwise.
     */
    public void setAnimation(ProgressBar progressBar, int maxProgress, Integer i) {
        ValueAnimator animator = ValueAnimator.ofInt(0, maxProgress).setDuration(1000);
        animator.addUpdateListener(animation -> {
            if ((int) progressBar.getTag() == i) {
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Animates the bar when lis holds false for index i, and sets it straight to maxProgress when
     * it holds true. The index must have an entry, because a missing one makes the unboxing of
     * lis.get(i) throw.
     */
    public void showProgressBarAnim(ProgressBar progressBar, int maxProgress, HashMap<Integer, Boolean> lis, Integer i) {
        if (!lis.get(i)) {
            setAnimation(progressBar, maxProgress, i);
        } else {
            progressBar.setProgress(maxProgress);
        }
    }


}
