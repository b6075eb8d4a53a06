/*
 * Shows a stretchable calendar with the selected day's expense and income totals, an account
 * filter, per-day marker data and a list fragment for the chosen day. A date change from the
 * calendar goes through calendarChange, which sets check (midnight of the day) and start/end (the
 * shown month, padded by a week on each side). It then calls refreshData, which queries on a
 * single background thread and posts results to a handler, whose message codes update the
 * calendar, the labels or the list fragment. The fields check, start, end, mChildMap and the three
 * label strings are written on the background thread and read on the handler's thread. onAttach
 * must run before onCreateView, which uses its colours, and onCreate must run before any refresh,
 * which uses mActivity and sp.
 */
package com.elnovel.bwallet.stretch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.FilterAccountAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.stretch.calendar.Miui10Calendar;
import com.elnovel.bwallet.stretch.helper.CalendarHelper;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.LocalDate;

public class StretchCalendar extends Fragment implements View.OnClickListener {
    private Activity mActivity;
    private FragmentActivity fragmentActivity;
    private SharedPreferences sp;
    /**
     * Midnight of the day being shown. initDate builds its one-day query window from it, and
     * message 3 passes it to the list fragment as "selectedDate".
     */
    private GregorianCalendar check;
    /**
     * First day of the shown month moved back 7 days. It is set only in calendarChange, and the
     * filter dialog reuses it.
     */
    private GregorianCalendar start;
    /**
     * Upper bound paired with start: 23:59:59.999, moved forward 7 days. It is set only in
     * calendarChange.
     */
    private GregorianCalendar end;
    private TextView te_filter;
    private TextView te_expense;
    private TextView te_income;
    /**
     * Can differ from check: calendarChange takes it from the first entry of
     * CalendarHelper.mTotalCheckedListDate when that list is non-empty, while check always follows
     * the tapped date.
     */
    public LocalDate selectDate;
    private FragmentTransaction fragmentTransaction;
    private Miui10Calendar miui10Calendar;
    private Drawable fiterBackgound;
    private int backgoundColor;
    private int textColor;
    private AutoListViewFatherFragment autoListViewFatherFragment;
    /**
     * One thread, so refreshes run one at a time in the order they were submitted, and a later
     * filter change cannot overtake an earlier query.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();
    private int lincolor;

    /**
     * Replaced with a new map on every refresh. The handler reads it only after message 1 is
     * posted.
     */
    private HashMap<String, Double> mChildMap;

    /**
     * Has no explicit Looper, so it delivers messages on the thread that constructs the fragment.
     * Codes: 1 pushes the marker map to the calendar, 2 writes the filter label and totals, 3
     * swaps in a new list fragment.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                miui10Calendar.setLayoutPointData(mChildMap);
            } else if (msg.what == 2) {
                te_filter.setText(filterStr);

                // The currency sign is looked up by MyApplication.currencyValue, and the amount
                // string from initDate is formatted by MEntity.myFormat.
                te_expense.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(expenseStr));
                te_income.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(incomneStr));
            } else if (msg.what == 3) {
                if (fragmentActivity != null) {
                    // The message can arrive after the fragment is detached. Returning here avoids
                    // starting a transaction on a fragment manager it no longer belongs to.
                    if (!isAdded()) return true;
                    fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                    autoListViewFatherFragment = new AutoListViewFatherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("selectedDate", check.getTimeInMillis());
                    autoListViewFatherFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.list_fragment, autoListViewFatherFragment);
                    // Allows state loss because the message may be handled after the activity has
                    // saved its state, where a plain commit would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            return true;
        }
    });
    /**
     * filterStr, expenseStr and incomneStr are filled by initDate on the worker thread just before
     * it posts message 2.
     */
    private String filterStr;
    private String expenseStr;
    private String incomneStr;
    private CalendarTitleInterface calendarTitleInterface;
    private int textColor1;
    private AlertDialog mAccountDialog;
    private List<Map<String, Object>> mAccountList;
    private LayoutInflater inflater;
    private FilterAccountAdapter accountListViewAdapter;
    private ImageView im_head;

    /**
     * Picks light or dark colours and the filter background here, before onCreateView applies
     * them. fragmentActivity stays null for a non-Activity context, and message 3 then does
     * nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            fragmentActivity = (FragmentActivity) context;
        }
        if (Utils.isLightMode(context)) {
            fiterBackgound = context.getResources().getDrawable(R.drawable.filter_rectangle);
            backgoundColor = context.getResources().getColor(R.color.white);
            textColor = context.getResources().getColor(R.color.text_black1);
            textColor1 = context.getResources().getColor(R.color.text_black2);
            lincolor = context.getResources().getColor(R.color.black_gray);
        } else {
            fiterBackgound = context.getResources().getDrawable(R.drawable.filter_rectangle_dark);
            backgoundColor = context.getResources().getColor(R.color.dark_theme);
            textColor = context.getResources().getColor(R.color.white);
            textColor1 = context.getResources().getColor(R.color.dark_text1);
            lincolor = context.getResources().getColor(R.color.text_black7);

        }

    }

    /**
     * Stores the position under "index" in the fragment arguments.
     */
    public static StretchCalendar newInstance(int position) {

        StretchCalendar view = new StretchCalendar();

        Bundle bundle = new Bundle();

        bundle.putInt("index", position);

        view.setArguments(bundle);

        return view;
    }


    /**
     * The host activity must implement CalendarTitleInterface, otherwise the cast throws
     * ClassCastException. It also receives the month-start timestamp from calendarChange.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        calendarTitleInterface = (CalendarTitleInterface) mActivity;
        inflater = LayoutInflater.from(mActivity);
        sp = mActivity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState);
    }


    /**
     * Inflates the layout and applies the colours chosen in onAttach. It wires the filter row to
     * onClick and the calendar's change events to calendarChange.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stretch_fragment, container, false);
        RelativeLayout re2 = view.findViewById(R.id.re2);
        te_filter = (TextView) view.findViewById(R.id.textView50);
        re2.setOnClickListener(this);
        te_expense = view.findViewById(R.id.expense);
        te_income = view.findViewById(R.id.income);

        miui10Calendar = view.findViewById(R.id.miui10Calendar);
        miui10Calendar.setStretchCalendarEnable(true);

        RelativeLayout re1 = view.findViewById(R.id.re1);
        re1.setBackgroundColor(backgoundColor);
        re2.setBackground(fiterBackgound);
        te_filter.setTextColor(textColor1);
        ImageView iv1 = view.findViewById(R.id.imageView22);
        boolean lightMode = Utils.isLightMode(mActivity);
        // In dark mode the image is hidden with INVISIBLE, which keeps its layout space.
        if (!lightMode) {
            iv1.setVisibility(View.INVISIBLE);
        }
        View viewLine = view.findViewById(R.id.line);
        viewLine.setBackgroundColor(lincolor);
        FrameLayout list_fragment = view.findViewById(R.id.list_fragment);
        list_fragment.setBackgroundColor(backgoundColor);

        // The isClick flag is ignored, and calendar changes never run the recurring-transaction
        // check.
        miui10Calendar.setOnCalendarChangedListener((baseCal, year, month, date, isClick) -> calendarChange(year, month, date, false));

        // The ad view starts hidden and becomes visible only once a native ad arrives. If loading
        // fails it is set back to GONE, so no empty slot is shown.
        if (MyApplication.showAd) {
            TemplateView re = view.findViewById(R.id.my_template);
            re.setVisibility(View.GONE);
            re.setBackgroundColor(backgoundColor);
            MobileAds.initialize(mActivity);
            AdLoader adLoader = new AdLoader.Builder(mActivity, mActivity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {

                        re.setNativeAd(nativeAd, Utils.isLightMode(mActivity), backgoundColor);
                        re.setVisibility(View.VISIBLE);

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            re.setVisibility(View.GONE);
                        }
                    })
                    .build();

            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);
        }


        return view;
    }

    /**
     * Works out the day and month range, then starts an asynchronous refresh. Any exception is
     * printed and swallowed, which leaves the previous check, start and end in place.
     */
    public void calendarChange(int year, int month, LocalDate localDate, boolean isRecurringCheck) {
        try {
            LocalDate date;
            if (CalendarHelper.mTotalCheckedListDate != null && CalendarHelper.mTotalCheckedListDate.size() > 0) {
                date = CalendarHelper.mTotalCheckedListDate.get(0);
            } else {
                date = localDate;
            }

            selectDate = date;

            // check is built from the tapped localDate, not from selectDate.
            Date selectedDate = localDate.toDate();

            GregorianCalendar day = new GregorianCalendar();
            day.setTime(selectedDate);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            check = day;

            // The range and the refresh are computed only when the first list from
            // getCurrPagerDateList has more than one entry. Otherwise only selectDate and check
            // change.
            if (miui10Calendar.getCurrPagerDateList().get(0).size() > 1) {
                start = new GregorianCalendar();
                // A year of 0 means no explicit month, so the month comes from the tapped date.
                // Otherwise month is 1-based, e.g. month 3 becomes Calendar.MONTH 2 (March).
                if (year == 0) {
                    start.setTime(selectedDate);
                } else {
                    start.set(Calendar.YEAR, year);
                    start.set(Calendar.MONTH, month - 1);
                }
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);

                // The title callback gets the unpadded first day of the month (e.g. March 1 00:00)
                // before the 7-day shift below.
                calendarTitleInterface.setOnTitleInterface(start.getTimeInMillis());

                // Example: March 1 00:00 becomes February 23 00:00.
                start.add(Calendar.DAY_OF_MONTH, -7);

                end = new GregorianCalendar();
                if (year == 0) {
                    end.setTime(selectedDate);
                } else {
                    end.set(Calendar.YEAR, year);
                    end.set(Calendar.MONTH, month - 1);
                }
                // The day number is the actual maximum of end's own month, read from day 1 of it.
                end.set(Calendar.DAY_OF_MONTH, 1);
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
                end.set(Calendar.MILLISECOND, 999);

                end.add(Calendar.DAY_OF_MONTH, 7);

                refreshData(start, end, true, true, isRecurringCheck);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the single worker thread. Callers must have set start and end first: if either is
     * null, getTimeInMillis throws inside the try and the refresh is dropped with a printed stack
     * trace. Messages reach the handler in the order 2, 3, 1.
     */
    public void refreshData(Calendar start, Calendar end, boolean isInitDate, boolean isInitDateList, boolean isRecurringCheck) {
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isRecurringCheck) {
                        // Runs TransactionRecurringCheck.recurringCheck for the current time
                        // before querying, so the totals computed after it include its effects.
                        TransactionRecurringCheck.recurringCheck(mActivity, MEntity.getNowMillis(), 0);
                    }
                    if (sp == null) {
                        sp = mActivity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
                    }
                    String mFilter = "";
                    // The stored value is a string, so once the key exists the null default is
                    // never returned. Without the key, mFilter stays "".
                    if (sp.contains("filter"))
                        mFilter = sp.getString("filter", null);
                    int accid = 0;
                    // accid stays 0 when no filter is stored or the stored uuid matches no
                    // account.
                    if (mFilter.length() != 0) {
                        List<Map<String, Object>> accountHas = ExpenseDBHelperUtils.selectAccountByUuid(mActivity, mFilter);
                        if (accountHas.size() > 0) {
                            accid = (int) accountHas.get(0).get("_id");
                        }
                    }

                    HashMap<String, Double> newChildMap = new HashMap<>();
                    long mStartDate = start.getTimeInMillis();
                    long mEndDate = end.getTimeInMillis();
                    // 604,800,000 ms. The query widens the already padded range by another week
                    // each side, e.g. a February 23 start queries from February 16.
                    long mWeek = 7 * 24 * 60 * 60 * 1000L;

                    HashMap<String, Double> childMap = ExpenseDBHelperUtils.selectTransactionGroup1(mActivity, accid, mStartDate - mWeek, mEndDate + mWeek);

                    newChildMap.putAll(childMap);
                    mChildMap = newChildMap;
                    if (isInitDate) initDate();

                    if (isInitDateList) initDateList();
                    handler.obtainMessage(1).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the account filter dialog. Header row 0 is "All Accounts", so list positions are
     * shifted by one against mAccountList.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.re2) {
            mAccountList = ExpenseDBHelperUtils.selectAccount(getActivity());


            if (mAccountList.size() > 0) {
                String mFilter = sp.getString("filter", "");

                final View alertView = inflater.inflate(R.layout.dialog_filter_account, null);
                View head = inflater.inflate(R.layout.dialog_filter_head, null);
                im_head = (ImageView) head.findViewById(R.id.imageView17);
                TextView tvAll_Accounts = head.findViewById(R.id.account_txt);
                tvAll_Accounts.setTextColor(textColor);
                ListView mListView = (ListView) alertView.findViewById(R.id.mListView);

                accountListViewAdapter = new FilterAccountAdapter(getActivity());
                mListView.addHeaderView(head);
                mListView.setAdapter(accountListViewAdapter);
                accountListViewAdapter.setAdapterDate(mAccountList);

                // An empty filter ticks the header. Otherwise the account whose uuid equals the
                // stored filter is checked.
                if (mFilter.length() == 0) {
                    im_head.setVisibility(View.VISIBLE);
                } else {
                    im_head.setVisibility(View.GONE);
                    for (int i = 0; i < mAccountList.size(); i++) {
                        if (mAccountList.get(i).get("uuid").toString().equals(mFilter)) {
                            accountListViewAdapter.setItemChecked(i);
                            accountListViewAdapter.notifyDataSetChanged();
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setView(alertView);

                mAccountDialog = builder.create();

                mAccountDialog.show();

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String mFilter = "";
                        if (position == 0) {
                            im_head.setVisibility(View.VISIBLE);
                            te_filter.setText(getActivity().getString(R.string.All_Accounts));
                        } else {
                            mFilter = mAccountList.get(position - 1).get("uuid").toString();
                            im_head.setVisibility(View.GONE);
                            accountListViewAdapter.setItemChecked(position - 1);
                            accountListViewAdapter.notifyDataSetChanged();
                            te_filter.setText(mAccountList.get(position - 1).get("accName").toString());
                        }
                        // An empty string stands for all accounts. It is saved with commit before
                        // refreshData, so the worker thread reads the new choice.
                        mAccountDialog.dismiss();
                        sp.edit().putString("filter", mFilter).commit();
                        // When there are checked dates, check moves to the first of them, so the
                        // day totals follow that date rather than the last tapped one.
                        if (CalendarHelper.mTotalCheckedListDate != null && CalendarHelper.mTotalCheckedListDate.size() > 0) {
                            LocalDate date = CalendarHelper.mTotalCheckedListDate.get(0);
                            Date selectedDate = date.toDate();
                            Calendar cal = new GregorianCalendar();
                            cal.setTime(selectedDate);
                            check = (GregorianCalendar) cal.clone();
                        }
                        refreshData(start, end, true, true, false);

                    }
                });
                // Sizing is applied after show(): width is 90% of the display width, and height is
                // fixed at 480dp only when there are more than 8 accounts.
                Display d = getActivity().getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = mAccountDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
                if (mAccountList.size() > 8) {
                    p.height = Utils.dp2px(getActivity(), 480);
                }
                mAccountDialog.getWindow().setAttributes(p);
            } else {
                // With no accounts, no dialog is built and only a toast is shown.
                Toast.makeText(mActivity, getActivity().getString(R.string.create_account_first), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Called from the worker thread. It resolves the filter label and the account id, sums one
     * day's expense and income, then posts message 2. It returns before using getActivity when the
     * fragment is not added.
     */
    private void initDate() {
        String mFilter = "";
        if (sp.contains("filter"))
            mFilter = sp.getString("filter", null);
        if (!isAdded()) return;
        int accid = 0;
        if (mFilter.length() == 0) {
            filterStr = getActivity().getString(R.string.All_Accounts);
        } else {
            List<Map<String, Object>> accountHas = ExpenseDBHelperUtils.selectAccountByUuid(mActivity, mFilter);
            if (accountHas.size() > 0) {
                accid = (int) accountHas.get(0).get("_id");
                filterStr = accountHas.get(0).get("accName").toString();
            } else {
                filterStr = getActivity().getString(R.string.All_Accounts);
            }
        }
        long mStartDate = check.getTimeInMillis();
        // One day minus a millisecond, e.g. midnight to 23:59:59.999 of the same day.
        long mEndDate = check.getTimeInMillis() + 24 * 60 * 60 * 1000L - 1;

        HashMap<Integer, Double> childMap = ExpenseDBHelperUtils.selectTransactionGroup(mActivity, accid, mStartDate, mEndDate);
        // Key 0 holds the expense total and key 1 the income total. A missing key shows as "0.00".
        if (childMap.get(0) != null)
            expenseStr = childMap.get(0).toString();
        else expenseStr = "0.00";
        if (childMap.get(1) != null)
            incomneStr = childMap.get(1).toString();
        else incomneStr = "0.00";

        handler.obtainMessage(2).sendToTarget();
    }

    /**
     * Only posts message 3, so the fragment transaction runs on the handler's thread rather than
     * the worker.
     */
    private void initDateList() {

        handler.obtainMessage(3).sendToTarget();
    }

    /**
     * Does nothing until onCreateView has found the calendar view.
     */
    public void setToday(){
        if (miui10Calendar != null) {
            miui10Calendar.toToday();
        }
    }

    /**
     * Returns the current date and time when nothing is selected. Otherwise it returns selectDate
     * at midnight in the default time zone, via LocalDate.toDate.
     */
    public GregorianCalendar getSelectDate() {
        if (selectDate == null) {
            return (GregorianCalendar) GregorianCalendar.getInstance();
        }
        else {
            GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
            calendar.setTime(selectDate.toDate());
            return calendar;
        }
    }

    /**
     * Sets selectDate and check straight from localDate, ignoring CalendarHelper's checked list.
     * It runs initDate on the calling thread, so the database query happens there, then passes
     * localDate and action unchanged to the calendar. It does nothing before the view exists.
     */
    public void RefreshCalendarCheck(LocalDate localDate, int action) {
        if (miui10Calendar != null) {
            selectDate = localDate;
            Date selectedDate = selectDate.toDate();
            GregorianCalendar day = new GregorianCalendar();
            day.setTime(selectedDate);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            check = day;
            initDate();
            miui10Calendar.refreshCalendarCheck(localDate, action);
        }
    }
}
