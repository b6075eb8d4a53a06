/*
 * Shows one month's transactions in two tabs, money going out on page 0 and money coming in on
 * page 1, with a total above the list. The month comes from the "dateLong" intent extra. mTask
 * reloads the rows on the main thread: it enriches payee names in reFillData, sorts each row into
 * one tab's list and sums it, then calls initializeLayout for the current page. initializeLayout
 * picks that page's views and sends message 1 or 2, and mHandler then binds the list. Row taps
 * open transaction details, and the result code they return triggers a reload and is passed back
 * to the caller.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.ReCashListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReCashListLargeActivity extends BaseLargeActivity {
    private ListView mListView;
    private Activity activity;
    private LinearLayout li_nodata;
    private ReCashListAdapter mAdapter;
    /**
     * Amounts are summed as BigDecimal so decimal strings add without float rounding; mTask resets
     * both totals to zero before each reload so they never carry over.
     */
    private BigDecimal expenseTotal = new BigDecimal("0.00");
    private BigDecimal incomeTotal = new BigDecimal("0.00");
    //交易总数额字符串
    private String sum;
    //无数据时显示的图片
    private Drawable iv_nodate;
    //总额文本
    private TextView te_sum;
    /**
     * expenseDatas backs page 0 and incomeDatas backs page 1. Both are cleared and refilled in
     * place by mTask, so the adapter and the click listener always index into the latest contents.
     */
    private List<Map<String, Object>> expenseDatas;
    private List<Map<String, Object>> incomeDatas;
    private List<Map<String, Object>> mDataList;
    /**
     * Millisecond bounds of the shown month; every reload queries between them.
     */
    private long startDate;
    private long endDate;
    //页面选择器
    private int page;
    //获得页面View的集合
    private List<View> listViews;
    //获得页面标题Title的集合
    private List<String> mTitles;
    private RelativeLayout re_title;
    //不为0时，onResume中进行重复交易检查并刷新
    private int transactionId = 0;
    //返回给上一页面的结果码
    private int result;
    private AdLoader adLoader;
    private int textColor1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        activity = this;
        setContentView(R.layout.activity_recashlist_large);
        page = 0;
        //标题
        String[] strings = new String[]{activity.getString(R.string.FlOW_OUT), activity.getString(R.string.FlOW_IN)};

        // A missing extra yields 0, which is passed unchanged to the month helpers and the title
        // formatter.
        long dateLong = getIntent().getLongExtra("dateLong", 0);
        //设置当月的第一天和最后一天的毫秒数
        startDate = MEntity.getFirstDayOfMonthMillis(dateLong);
        endDate = MEntity.getLastDayOfMonthMillis(dateLong);
        //取消
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        // Hands back whatever result code the last details screen produced, or 0 if none was
        // opened.
        iv_cancel.setOnClickListener(view -> {
            Intent intent = new Intent();
            setResult(result, intent);
            finish();
        });
        //标题
        TextView title = findViewById(R.id.title);
        title.setText(turnToDateString(dateLong));
        //上面总额总标题
        TextView category_txt = findViewById(R.id.category_txt);
        //上面总额货币符号
        TextView currency_txt = findViewById(R.id.currency_txt);
        //上面总额
        te_sum = findViewById(R.id.amount_txt);

        //设置值
        category_txt.setText(getResources().getString(R.string.total_label));
        currency_txt.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue]);

        Drawable drawable;
        //页面中无数据显示、返回图标、页面中字体、余额字体的颜色
        if (Utils.isLightMode(activity)) {
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.no_transactions);
            title.setTextColor(ContextCompat.getColor(activity, R.color.text_black1));
            drawable = ContextCompat.getDrawable(activity, R.drawable.back);
        } else {
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.dark_no_transactions);
            title.setTextColor(ContextCompat.getColor(activity, R.color.dark_text));
            drawable = ContextCompat.getDrawable(activity, R.drawable.dark_return);
        }
        //返回
        iv_cancel.setImageDrawable(drawable);

        re_title = findViewById(R.id.RelativeLayout1);
        category_txt.setTextColor(textColor1);
        currency_txt.setTextColor(textColor1);

        //初始化
        expenseDatas = new ArrayList<>();
        incomeDatas = new ArrayList<>();
        mDataList = new ArrayList<>();

        ViewPager vp = findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //页面标题
        mTitles = new ArrayList<>();
        mTitles = Arrays.asList(strings);

        //页面集合
        listViews = new ArrayList<>();
        //加载页面1
        View view = this.getLayoutInflater().inflate(R.layout.recashlist_fragment_1, null);
        listViews.add(view);
        //加载页面2
        View view2 = this.getLayoutInflater().inflate(R.layout.recashlist_fragment_2, null);
        listViews.add(view2);
        tabLayout.setupWithViewPager(vp);
        // The pager reuses the two prebuilt views. instantiateItem attaches the stored view and
        // destroyItem only detaches it, so a page keeps its widgets when scrolled away.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = listViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.changeTabNormal(tab, activity, Utils.isLightMode(activity));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity, Utils.isLightMode(activity));
                page = tab.getPosition();
                //去除原广告
                Iterator<Map<String, Object>> iterator;
                if (page == 0) {
                    iterator = expenseDatas.iterator();
                } else {
                    iterator = incomeDatas.iterator();
                }
                while (iterator.hasNext()) {
                    Map<String, Object> map = iterator.next();
                    if (map.containsKey("ad_banner")) {
                        iterator.remove();
                    }
                }
                View vie = listViews.get(page);
                initializeLayout(vie, page);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager already created one tab per page title, so getTabAt(i) has a tab for
        // each index here. Tab 0 gets the selected style to match the initial page.
        for (int i = 0; i < mTitles.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity, 0));
            if (i == 0) {
                Utils.changeTabSelect(tabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
            } else {
                Utils.changeTabNormal(tabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
            }
        }
        // Resets the page after the pager setup, so the first mTask run fills the outflow page.
        page = 0;
        //设置当前页面
        vp.setCurrentItem(0);
        // The first load and later reloads are all posted through mHandler.
        mHandler.post(mTask);
    }

    @Override
    public void onBackPressed() {
        setResult(result);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // transactionId is set to 1 only by onActivityResult for result code 2. Android calls
        // onActivityResult before onResume, so the recurring check runs right after such a return,
        // then a reload is posted back to the handler.
        if (transactionId != 0) {
            new Thread(() -> {
                //重复交易
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                mHandler.post(mTask);
            }).start();
            // Cleared at once so later resumes do not repeat the check.
            transactionId = 0;
        }
    }

    //获取各布局控件
    private void initializeLayout(View view, int page) {
        // Points the shared fields mListView, li_nodata and mAdapter at the given page's widgets
        // and a fresh adapter, and copies that page's total into sum. The message sent afterward
        // makes mHandler bind the list later; it reads these shared fields when the message is
        // handled, not when it is sent.
        ImageView nodataimg = view.findViewById(R.id.imageView);
        nodataimg.setImageDrawable(iv_nodate);
        TextView tx_nodata = view.findViewById(R.id.textView22);
        tx_nodata.setTextColor(textColor1);

        mListView = view.findViewById(R.id.mListView);
        li_nodata = view.findViewById(R.id.no_data);
        mAdapter = new ReCashListAdapter(ReCashListLargeActivity.this);
        if (page == 0) {
            sum = expenseTotal.toString();
            mHandler.obtainMessage(1).sendToTarget();
        } else {
            sum = incomeTotal.toString();
            mHandler.obtainMessage(2).sendToTarget();
        }
    }

    // 若要更新上面总额,mHandler.post(mTask);
    public Runnable mTask = new Runnable() {
        @Override
        public void run() {
            mDataList.clear();
            expenseDatas.clear();
            incomeDatas.clear();
            expenseTotal = new BigDecimal("0.00");
            incomeTotal = new BigDecimal("0.00");
            // The returned list replaces mDataList; the clear() above empties only the previous
            // list.
            mDataList = ExpenseDBHelperUtils.selectTransactionByTimeBEPay(activity,startDate,endDate);
            reFillData(mDataList);
            for (Map<String, Object> map : mDataList) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                String balanceStr = (String) map.get("amount");
                BigDecimal b1 = new BigDecimal(balanceStr);
                // A row with only an expense account counts as outflow, and a row with only an
                // income account counts as inflow. A row with both accounts set, or neither, goes
                // into neither tab or total. Example: rows of 12.50 and 7.25 out plus one row with
                // both accounts give a page 0 total of 19.75.
                if (expenseAccount > 0 && incomeAccount <= 0) {
                    expenseDatas.add(map);
                    expenseTotal = expenseTotal.add(b1);
                } else if (expenseAccount <= 0 && incomeAccount > 0) {
                    incomeDatas.add(map);
                    incomeTotal = incomeTotal.add(b1);
                }
            }
            // Redraws only the visible page; the other page refreshes when its tab is selected.
            View view = listViews.get(page);
            initializeLayout(view, page);
        }
    };

    //修改后在更新
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(onClickListener);
                    mListView.setDividerHeight(0);
                    if (expenseDatas.size() > 0) {
                        re_title.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.VISIBLE);
                        li_nodata.setVisibility(View.GONE);
                    } else {
                        re_title.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        li_nodata.setVisibility(View.VISIBLE);
                    }
                    // sum was set by initializeLayout to the total of the page that sent this
                    // message.
                    te_sum.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + sum);
                    mAdapter.setAdapterDate(expenseDatas);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(onClickListener);
                    mListView.setDividerHeight(0);
                    if (incomeDatas.size() > 0) {
                        re_title.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.VISIBLE);
                        li_nodata.setVisibility(View.GONE);
                    } else {
                        re_title.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        li_nodata.setVisibility(View.VISIBLE);
                    }
                    te_sum.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + sum);
                    mAdapter.setAdapterDate(incomeDatas);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too.
            return false;
        }
    });

    //点击进行详情操作
    private AdapterView.OnItemClickListener onClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
            // position indexes into the list of the current page, the same list the adapter was
            // given.
            int id;
            String isSplitStr;
            int parTransaction;
            String payeeName;
            if (page == 0) {
                id = (int) expenseDatas.get(position).get("_id");
                isSplitStr = (String) expenseDatas.get(position).get("childTransactions");
                parTransaction = (int) expenseDatas.get(position).get("parTransaction");
                payeeName = (String) expenseDatas.get(position).get("payeeName");
            } else {
                id = (int) incomeDatas.get(position).get("_id");
                isSplitStr = (String) incomeDatas.get(position).get("childTransactions");
                parTransaction = (int) incomeDatas.get(position).get("parTransaction");
                payeeName = (String) incomeDatas.get(position).get("payeeName");
            }
            // childTransactions holds a numeric string; "1" marks a split transaction, which shows
            // a notice instead of opening details.
            int isSplit = Integer.parseInt(isSplitStr);
            if (isSplit == 1) {
                setDialogRetry(getResources().getString(R.string.a_split_transaction));
            } else {
                Intent intent = new Intent();
                // 获取该位置id
                intent.putExtra("_id", id);
                // A parTransaction of 4 is labelled "Transfer", the same label reFillData applies
                // to such rows.
                if (parTransaction == 4) {
                    intent.putExtra("name", "Transfer");
                } else {
                    intent.putExtra("name", payeeName);
                }
                // Tablets open the large-layout details screen, other devices the regular one;
                // both use request code 1, which onActivityResult checks.
                if (Utils.isTablet(activity)) {
                    intent.setClass(activity, TransactionDetailsLargeActivity.class);
                } else {
                    intent.setClass(activity, TransactionDetailsActivity.class);
                }
                activity.startActivityForResult(intent, 1);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1, 2 and 3 from the details screen are kept in result for the caller, and
        // each one triggers a reload. Any other code leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            result = 1;
            mHandler.post(mTask);
        } else if (requestCode == 1 && resultCode == 2) {
            result = 2;
            // Code 2 also arms the recurring check that onResume runs.
            transactionId = 1;
            mHandler.post(mTask);
        } else if (requestCode == 1 && resultCode == 3) {
            result = 3;
            mHandler.post(mTask);
        }
    }

    public String turnToDateString(long datalong) {

        Date date = new Date(datalong);
        //日历格式化
        SimpleDateFormat format = new SimpleDateFormat("MMM yyyy");
        //根据format格式获取时间
        return format.format(date);
    }

    /**
     * A one-button dialog that shows the text and only dismisses.
     */
    public void setDialogRetry(String name) {
        //提示对话框
        AlertDialog.Builder build = new AlertDialog.Builder(ReCashListLargeActivity.this);
        build.setMessage(name).setCancelable(true).setPositiveButton(getResources().getString(R.string.ok_label),
                (dialog, which) -> {

                });
        build.create().show();
    }

    //给列表对象赋值
    public void reFillData(List<Map<String, Object>> mDataList) {
        // Changes each row map in place. Because mTask fetches fresh maps on every reload, the
        // bill-name suffix is added once per load and never stacked.
        for (Map<String, Object> map : mDataList) {
            //账单规则编号
            int billRuleId = (int) map.get("transactionHasBillRule");
            //账单项目编号
            int billItemId = (int) map.get("transactionHasBillItem");
            //父交易编号
            int parTransaction = (int) map.get("parTransaction");
            //交易商家名称
            String payeeName = (String) map.get("payeeName");
            //分类
            int categoryId = (int) map.get("categoryId");
            // Rows with no category get an iconName chosen by whether both accounts are set (47)
            // or not (23).
            if (categoryId <= 0) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }
            }
            // A bill rule takes precedence over a bill item. Either lookup's first row must exist
            // for its ep_billName. Example: payee "Gym" with bill name "Fee" becomes "Gym(Fee)",
            // and a null payee becomes "--(Fee)".
            if (billRuleId > 0) {
                List<Map<String, Object>> billruleList = ExpenseDBHelperUtils.selectBillRuleById(activity, billRuleId);
                String epBillName = billruleList.get(0).get("ep_billName").toString();
                if (null == payeeName) {
                    map.put("payeeName", "--(" + epBillName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + epBillName + ")");
                }
            } else if (billItemId > 0) {
                List<Map<String, Object>> billItemList = ExpenseDBHelperUtils.selectBillItemById(activity, billItemId);
                String epBillName = billItemList.get(0).get("ep_billName").toString();
                if (null == payeeName) {
                    map.put("payeeName", "--(" + epBillName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + epBillName + ")");
                }
            } else {
                // Without a bill link, parTransaction 4 overrides the payee with "Transfer";
                // otherwise only a null payee is replaced with "--".
                if (parTransaction == 4) {
                    map.put("payeeName", "Transfer");
                } else {
                    if (null == payeeName) {
                        map.put("payeeName", "--");
                    }
                }
            }

        }
    }

    //在列表中插入广告占位并加载广告
    private List<Map<String, Object>> setAdView(List<Map<String, Object>> dateLists, ReCashListAdapter mAdapter) {
        // The placeholder map is marked by its "ad_banner" key, the key that onTabSelected strips
        // and onNativeAdLoaded searches for.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_banner", false);
        int adcount = 1;
        //广告的index位置
        if (dateLists.size() >= 1 && dateLists.size() < 6) {
            dateLists.add(map);
        } else {
            List<Map<String, Object>> adDataList = new ArrayList<>();
            adcount = 0;
            for (int i = 0; i < dateLists.size(); i++) {
                if (i == 6) {
                    adcount++;
                    adDataList.add(map);
                    adDataList.add(dateLists.get(i));
                } else if (i == 20) {
                    adcount++;
                    adDataList.add(map);
                    adDataList.add(dateLists.get(i));
                } else if (i == 34) {
                    adcount++;
                    adDataList.add(map);
                    adDataList.add(dateLists.get(i));
                } else {
                    adDataList.add(dateLists.get(i));
                }
            }
            dateLists.clear();
            dateLists.addAll(adDataList);
        }

        // Ads are requested only when at least one placeholder was inserted, one ad per
        // placeholder.
        if (adcount > 0) {
            adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        //为占位广告赋值
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Each loaded ad is stored in the first placeholder entry in list
                            // order that has no "nativeAd" key yet.
                            for (int i = 0; i < dateLists.size(); i++) {
                                if (dateLists.get(i).containsKey("ad_banner") && !dateLists.get(i).containsKey("nativeAd")) {
                                    dateLists.get(i).put("nativeAd", nativeAd);
                                    break;
                                }
                            }
                            // The adapter is refreshed only once the loader has stopped loading,
                            // rather than after every single ad.
                            if (!adLoader.isLoading()) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }).build();

            adLoader.loadAds(new AdRequest.Builder().build(), adcount);
        }
        return dateLists;
    }
}
