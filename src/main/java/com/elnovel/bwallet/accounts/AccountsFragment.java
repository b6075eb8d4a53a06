/*
 * Shows the user's accounts with their sums in a RecyclerView, or an empty-state layout when there
 * are none. Rows are queried from the database on the single-thread executor myThread. The result
 * is handed back through a Handler message: 2 after the first load, 3 after later refreshes. The
 * handler then chooses which view to show and passes mDataList to the adapter. onCreate must run
 * before onCreateView, because it builds the adapter, layout manager and theme colors that the
 * view setup uses. onActivityResult turns the request and result codes of screens opened elsewhere
 * into reloads of this list.
 */
package com.elnovel.bwallet.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnShowAccountDetails;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 账户Fragment页，显示所有账户及余额，无账户时显示提示内容。
 * 点击账户通过 OnShowAccountDetails 显示该账户的详情。
 */
public class AccountsFragment extends Fragment {

    /**
     * Empty-state image chosen in onCreate to match light or dark mode.
     */
    private Drawable no_account_iv;//没有账户时logo
    private int mainColor;//背景
    private int textColor1;//详情字体
    private Activity activity;
    private RecyclerView recyclerView;//用来显示账户
    /**
     * Runs every load task one at a time in submission order, so a later refresh's rows always
     * land after an earlier one's; after onDestroy shuts it down, new tasks are rejected.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Replaced by a new list on every query from the executor thread and read by the handler on
     * the main thread; it is never modified in place.
     */
    private List<Map<String, Object>> mDataList;//返回的数据存放
    /**
     * The list last passed to the adapter, so click positions are looked up in the same rows that
     * are drawn.
     */
    private List<Map<String, Object>> mShownList = new ArrayList<>();//适配器当前显示的数据
    private AccountListAdapter accountListAdapter;//账户列表的适配器
    private LinearLayout li_nodata;//没有账户时显示的图像
    private LinearLayoutManager mLayoutManager;//线性布局管理器

    private OnShowAccountDetails onShowAccountDetails;//显示选中低账户

    /**
     * The creation and details codes are constants; the other request codes handled in
     * onActivityResult appear there as literals.
     */
    private final static int CREATACCOUNTS_REQUEST_CODE = 102;//创建账户的请求码
    private final static int DETAILSACCOUNT_REQUEST_CODE = 103;//账户明细的请求码

    /**
     * 数据加载完成后刷新列表，没有账户时显示提示内容
     */
    Handler handler = new Handler(new Handler.Callback() {
        // The Handler is bound to the Looper of the thread that creates the fragment, so views are
        // only touched there while queries run on myThread.
        @Override
        public boolean handleMessage(Message msg) {
            // Both cases do the same work. Case 2 comes from initializeData, called inside
            // onCreateView after the views are bound. Case 3 comes from refreshes, which
            // refreshAccountPage or onActivityResult can request at other times, so it checks the
            // views first.
            switch (msg.what) {
                case 2:
                    // For example, zero rows shows li_nodata and hides the list, while three rows
                    // hides li_nodata and shows the list.
                    if (mDataList.size() > 0) {
                        li_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        li_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Both fields now refer to the same list object until the next query assigns a
                    // new one to mDataList.
                    mShownList = mDataList;
                    accountListAdapter.setDate(mShownList);
                    accountListAdapter.notifyDataSetChanged();
                    break;

                case 3:
                    if (li_nodata != null && recyclerView != null) {
                        if (mDataList.size() > 0) {
                            li_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            li_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        mShownList = mDataList;
                        accountListAdapter.setDate(mShownList);
                        accountListAdapter.notifyDataSetChanged();
                    }
                    break;

            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * 隐藏/显示余额后刷新列表
     */
    public void onHideAmount() {
        // The adapter is null until onCreate, so a call before then does nothing.
        if (accountListAdapter != null) {
            accountListAdapter.myNotifyAll();
        }
    }

    /**
     * 保存账户详情回调接口和所属Activity
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnShowAccountDetails, or this cast throws
        // ClassCastException.
        onShowAccountDetails = (OnShowAccountDetails) context;
        activity = (Activity) context;
    }

    /**
     * API23以下时在此设置setOnShowAccountDetails回调接口
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        // Below API 23 this sets the same callback as onAttach(Context); on 23 and above this
        // overload only calls super.
        if (Build.VERSION.SDK_INT < 23) {
            onShowAccountDetails = (OnShowAccountDetails) mActivity;
        }
    }

    //替代带有参数的构造方法
    public static AccountsFragment newInstance(int account) {
        // Arguments travel in a Bundle so they are restored when the system re-creates the
        // fragment.
        Bundle args = new Bundle();
        args.putInt("index", account);
        AccountsFragment fragment = new AccountsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建fragment时发起的调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mDataList = new ArrayList<>();
        accountListAdapter = new AccountListAdapter(activity);
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Colors and the empty-state image are resolved once here from the current mode and
        // applied to the views in onCreateView.
        if (Utils.isLightMode(activity)) {
            mainColor = ContextCompat.getColor(activity, R.color.white);
            no_account_iv = ContextCompat.getDrawable(activity, R.drawable.no_accounts);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
        } else {
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme);
            no_account_iv = ContextCompat.getDrawable(activity, R.drawable.dark_no_accounts);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
        }
    }

    /**
     * 初始化Fragment的View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accounts_fragment, null);
        view.setBackgroundColor(mainColor);
        li_nodata = view.findViewById(R.id.no_data);
        ImageView iv_nodata = view.findViewById(R.id.iv_no_accout);
        iv_nodata.setImageDrawable(no_account_iv);
        TextView textView = view.findViewById(R.id.textView22);
        textView.setTextColor(textColor1);
        RelativeLayout re_noaccount = view.findViewById(R.id.textView34);
        re_noaccount.setBackgroundColor(mainColor);
        // The adapter is attached before initializeData queues the first load, so message 2 always
        // finds it in place.
        recyclerView = view.findViewById(R.id.recyclerView1);
        // 设置布局管理器
        recyclerView.setLayoutManager(mLayoutManager);
        // 设置adapter
        recyclerView.setAdapter(accountListAdapter);
        //填充数据
        initializeData();
        // 点击账户显示账户详情
        accountListAdapter.setOnItemClickListener((itemView, position) -> {
            // Clicks index the list last handed to the adapter, so the position matches what is
            // shown.
            List<Map<String, Object>> shown = mShownList;
            // Each row must hold "accName", "_id" and "accountType"; the last two are read from
            // their string form, so 5 becomes "5" and then 5, and non-numeric text throws
            // NumberFormatException.
            String itemName = shown.get(position).get("accName").toString();
            int itemId = Integer.parseInt(shown.get(position).get("_id").toString());
            int typeId = Integer.parseInt(shown.get(position).get("accountType").toString());
            // The host shows the details using this fragment's FragmentManager.
            onShowAccountDetails.setOnShowAccountDetails(getFragmentManager(),
                    itemName, itemId, typeId);
            ((MainActivity) activity).layout.setVisibility(View.VISIBLE);
            // The details layout appears at once; the toolbar and ViewPager are hidden only 300 ms
            // later.
            new Handler().postDelayed(() -> {
                ((MainActivity) activity).toolbar.setVisibility(View.GONE);
                ((MainActivity) activity).mViewPager.setVisibility(View.GONE);
            }, 300);
        });
        return view;
    }

    /**
     * 各个页面返回后刷新账户页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "AccountFragment-------requestCode:" + requestCode
                + " resultCode:" + resultCode);
        // Every result, whatever its codes, first marks the calendar for refresh in MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setIsrefreshCalendar(true);
        }
        // Each reload below is followed by a refresh of MainActivity's cash-flow fragment when
        // that fragment exists. For example, request 102 with result 2 runs the recurring check
        // and then reloads, while 102 with any result other than 1 or 2 does nothing.
        switch (requestCode) {
            case 101:
                // Request 101 reloads only on result 107.
                if (resultCode == 107) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;

            case DETAILSACCOUNT_REQUEST_CODE:
                // The details screen always causes a reload, whatever its result code.
                refreshData();
                if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                    ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                }
                break;

            case CREATACCOUNTS_REQUEST_CODE:
                if (resultCode == 1) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                } else if (resultCode == 2) {
                    // Result 2 checks recurring transactions before reloading, because that path
                    // may add new records.
                    refreshDataRecurring();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;

            case 105:
                refreshData();
                if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                    ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                }
                break;

            case 134:
                if (resultCode == 1) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                } else if (resultCode == 2) {
                    refreshDataRecurring();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;

            case 135:
                if (resultCode == 1) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                } else if (resultCode == 2) {
                    // Unlike 102 and 134, request 135 does a plain reload for result 2 as well.
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;

            case 106:
                // Request 106 reloads only on result 206.
                if (resultCode == 206) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;

            case 1:
                // Request 1 reloads the same way for results 1, 2 and 3 and ignores any other
                // value.
                if (resultCode == 1) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                } else if (resultCode == 2) {
                    refreshData();
                    Log.e("TAg", "aaaaaa-11------resultCode:" + resultCode);
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        Log.e("TAg", "aaaaaa222-------resultCode:" + resultCode);
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                } else if (resultCode == 3) {
                    refreshData();
                    if (((MainActivity) requireActivity()).cashFlowCenterFragment != null) {
                        ((MainActivity) requireActivity()).cashFlowCenterFragment.refresh(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化页面数据
     */
    private void initializeData() {
        // The check runs when the task starts on the executor, so a task queued before the
        // fragment was detached skips its query.
        myThread.execute(() -> {
            if (activity != null && isAdded()) {
                try {
                    mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
                    handler.obtainMessage(2).sendToTarget();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    ExpenseDBHelperUtils.updateAccountType(activity);
                    mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        });
    }

    /**
     * 刷新页面数据
     */
    private void refreshData() {

        myThread.execute(() -> {
            if (activity != null && isAdded()) {
                mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
                // Message 3 tells the handler to check that the views exist before using them.
                handler.obtainMessage(3).sendToTarget();
            }
        });
    }

    /**
     * 检查定期交易后刷新页面数据
     */
    private void refreshDataRecurring() {
        myThread.execute(() -> {
            if (activity != null && isAdded()) {
                // recurringCheck is given the current time and 0. If it returns any entries, a
                // local "refresh_CalendarFragment" broadcast is sent; the account reload below
                // happens either way.
                if (TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0).size() > 0) {
                    Intent intent_refresh = new Intent("refresh_CalendarFragment");
                    LocalBroadcastManager.getInstance(activity)
                            .sendBroadcast(intent_refresh);
                }
                mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
                handler.obtainMessage(3).sendToTarget();
            }
        });
    }

    /**
     * Only the value 2 triggers a reload; any other value is ignored.
     */
    public void refreshAccountPage(int account) {
        switch (account) {
            case 2: //account
                refreshData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // shutdown lets queued loads finish but rejects new ones; the isAdded check inside each
        // load skips the query once the fragment is gone.
        myThread.shutdown();
        super.onDestroy();
    }

}
