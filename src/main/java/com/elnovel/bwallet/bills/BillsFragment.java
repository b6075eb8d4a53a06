/*
 * Lists unpaid bills in sections by how soon they fall due (overdue, within 7 days, 7 to 30 days,
 * beyond 30 days), or hosts BillCalenderFragment instead when MyApplication.show_bill_fragment is
 * 1. Each load takes rows for a date window from RecurringEventBE.recurringData and passes them to
 * judgePayment, which sets payState and remain. filterDataMore then appends section title rows and
 * bills to mDatas, the list RefreshAdapter shows. mTask loads the first window on the handler's
 * thread, while onLoadMore and setRefreshDate query on the single-thread executor and hand the
 * rebuild back through handler.post. isRuning marks a load in progress and refreshDate the end of
 * the loaded window; handler messages 0 to 4 then choose which views are visible, and long-press
 * dialogs route edits and deletes by the row's indexflag.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.LoadMoreListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillsFragment extends Fragment implements AgendaListenerInterface {

	private LoadMoreListView refreshListView;
	private FrameLayout bill_fragment;

	private Activity activity;

	/**
	 * Parallel to groupDataList: the children at index i belong to the header at index i. Only
	 * filterData fills these two lists.
	 */
	private ArrayList<List<Map<String, Object>>> childrenAllDataList;//默认0组  总的子数据集合 Key:与groupDataList一致
	private ArrayList<Map<String, Object>> groupDataList;//分组标题数据

	private Drawable no_date_iv;
	private TextView te_total, no_data_te, te_Date;
	private LinearLayout li_nodata;

	private BillCalenderFragment fragment;
	private FragmentTransaction fragmentTransaction;
	private RefreshAdapter refreshAdapter;

	/**
	 * Flat list the adapter shows, made of title rows (maps holding a "title" key) each followed
	 * by that section's bills. The click handlers index it by list position, so it must match what
	 * the adapter was last given.
	 */
	private ArrayList<Map<String, Object>> mDatas;

	private RelativeLayout calender_heard;

	private int mainColor, mainColor1, textColor1;
	/**
	 * Each flag records whether that section's title row is already in mDatas, so a load-more page
	 * adding more bills to a section adds no second header. resetIsAddTitle clears all four.
	 */
	private boolean isAddOverDuedataTitle;
	private boolean isAddoverDue7dataTitle;
	private boolean isAddoverDue30dataTitle;
	private boolean isAddmoreDue30dataTitle;

	/**
	 * Bucket lists reused by filterDataMore, which clears them at the start of every call;
	 * resetIsAddTitle replaces them with new lists.
	 */
	private List<Map<String, Object>> overDuedata;
	private List<Map<String, Object>> overDue7data;
	private List<Map<String, Object>> overDue30data;
	private List<Map<String, Object>> moreDue30data;

	/**
	 * End of the loaded due-date window, in milliseconds. mTask sets it, onLoadMore moves it 30
	 * days later, and setRefreshDate reloads everything from 0 up to it.
	 */
	private long refreshDate;
	/**
	 * Set when a load starts and cleared by handler messages 2, 3 and 4. mTask and onLoadMore
	 * return early while it is true.
	 */
	private boolean isRuning = false;

	/**
	 * Choices for the recurring-bill dialogs: index 0 acts on this bill only, index 1 goes to the
	 * "all future" path in delteDialogShow and editDialogShow.
	 */
	private String[] dataDelete;
	private String[] data;
	/**
	 * One worker thread, so queued loads run strictly one after another; onDestroy shuts it down.
	 */
	private final ExecutorService myThread = Executors.newSingleThreadExecutor();
	/**
	 * Stores index in the arguments bundle under the key "index".
	 */
	public static BillsFragment newInstance(int index) {
		Bundle args = new Bundle();
		args.putInt("index", index);
		BillsFragment fragment = new BillsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();

		dataDelete = new String[]{activity.getString(R.string.Delete_only_this_bill), activity.getString(R.string.Delete_only_this_bill1)};
		data = new String[]{activity.getString(R.string.Change_only_this_bill), activity.getString(R.string.Change_only_this_bill1)};

		// Makes the calendar selection start on today each time the fragment is created.
		MyApplication.clickTXdateBill = CalendarUtils.getDateCorrectToDay();

		groupDataList = new ArrayList<>();
		childrenAllDataList = new ArrayList<>();

		fragmentTransaction = getFragmentManager().beginTransaction();

		if (Utils.isLightMode(activity)) {
			mainColor = ContextCompat.getColor(activity, R.color.white);
			mainColor1 = ContextCompat.getColor(activity, R.color.white);
			textColor1 = ContextCompat.getColor(activity, R.color.text_black5);
			no_date_iv = ContextCompat.getDrawable(activity, R.drawable.no_bill);
		} else {
			mainColor = ContextCompat.getColor(activity, R.color.dark_theme);
			mainColor1 = ContextCompat.getColor(activity, R.color.dark_theme1);

			no_date_iv = ContextCompat.getDrawable(activity, R.drawable.dark_no_bill);
			textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
		}
		fragment = new BillCalenderFragment();

	}

	@Override
	public void onDestroy() {
		// Stops new tasks from being queued; a task already queued still runs.
		myThread.shutdown();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with no parent, so the root's layout params come from the layout file alone.
		View view = inflater.inflate(R.layout.bills_fragment, null);
		view.setBackgroundColor(mainColor);
		RelativeLayout re = view.findViewById(R.id.yinying);
		re.setBackgroundColor(mainColor);
		// The view with id yinying is only shown in light mode.
		if (!Utils.isLightMode(activity)) {
			re.setVisibility(View.GONE);
		}
		bill_fragment = view.findViewById(R.id.bill_fragment);
		li_nodata = view.findViewById(R.id.no_data);

		no_data_te = view.findViewById(R.id.textView22);
		calender_heard = view.findViewById(R.id.calender_heard);

		te_Date = view.findViewById(R.id.textView66);
		te_total = view.findViewById(R.id.textView68);
		ImageView iv_no_date = view.findViewById(R.id.iv_no_date);
		iv_no_date.setImageDrawable(no_date_iv);
		no_data_te.setTextColor(textColor1);

		RelativeLayout re_today = view.findViewById(R.id.re_today);
		TextView line = view.findViewById(R.id.line);
		TextView textView67 = view.findViewById(R.id.textView67);
		TextView te_today = view.findViewById(R.id.te_today);
		te_Date.setTextColor(textColor1);
		te_total.setTextColor(textColor1);
		line.setTextColor(textColor1);
		textView67.setTextColor(textColor1);
		te_today.setTextColor(textColor1);

		calender_heard.setBackgroundColor(mainColor1);


		re_today.setOnClickListener(v -> {
			setBillTodayDate();
		});

		refreshListView = view.findViewById(R.id.exp_listview);
		refreshAdapter = new RefreshAdapter(activity, 0);
		refreshListView.setPullLoadEnable(true);//是否加载更多
		refreshListView.setPullRefreshEnable(false);//是否刷新
		refreshListView.setXListViewListener(this);
		refreshListView.setAdapter(refreshAdapter);

		// Creates mDatas and the bucket lists before mTask is posted, since filterDataMore appends
		// to them without checking for null.
		resetIsAddTitle();

		refreshListView.setOnItemClickListener((parent, view1, position, id) -> {
			// Title rows carry a "title" key and open nothing; only bill rows go to the details
			// screen.
			if (!mDatas.get(position).containsKey("title")) {
				Map<String, Object> dataMap = mDatas.get(position);
				Intent intent = new Intent();
				intent.putExtra("dataMap", (Serializable) dataMap);
				intent.setClass(activity, BillDetailsActivity.class);
				// Request code 1 is matched in onActivityResult with results 2, 3 and 5.
				startActivityForResult(intent, 1);
			}
		});

		refreshListView.setOnItemLongClickListener((parent, view1, position, id) -> {
			if (!mDatas.get(position).containsKey("title")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);

				builder.setItems(new String[]{getResources().getString(R.string.Edit), getResources().getString(R.string.delete_label)}, (dialog, i) -> {
					// The casts expect Integer values under "_id" and "indexflag"; indexflag 0 to
					// 3 picks the branch in judgementEditDialog and judgementDialog.
					int mId = (int) mDatas.get(position).get("_id");//传过来的item  对应的数据  的id
					int mFlag = (int) mDatas.get(position).get("indexflag");//传过来的item  对应的数据  是否循环项Flag  的id
					Map<String, Object> mMap = mDatas.get(position);
					switch (i) {
						case 0://编辑
							judgementEditDialog(mFlag, mId, mMap);
							break;
						case 1://删除
							judgementDialog(mFlag, mId, mMap);
							break;
					}

				});
				builder.create().show();
				builder.setCancelable(true);
				// Returning true consumes the long press, so the item click does not also fire;
				// title rows return false.
				return true;
			}

			return false;
		});
		// mTask runs on the handler's thread after the view is returned, so the first load happens
		// once the list is attached.
		handler.post(mTask);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("Tag", "Bill   requestCode:" + requestCode + "resultCode:" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 4 && resultCode == 1)) {//编辑返回后刷新
			if (MyApplication.show_bill_fragment == 1) {
				if (fragment != null && fragment.isAdded()) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			} else {
				if (data != null && data.getExtras().containsKey("_id")) {
					selectID = (int) data.getExtras().get("_id");
				} else {
					selectID = -1;
				}
				setRefreshDate();
			}

		} else if ((requestCode == 1 && resultCode == 2) || (requestCode == 1 && resultCode == 5)) {//详情编辑返回后刷新
			if (MyApplication.show_bill_fragment == 1) {
				if (fragment != null && fragment.isAdded()) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			} else {
				if (data != null && data.getExtras().containsKey("_id")) {
					selectID = (int) data.getExtras().get("_id");
				} else {
					selectID = -1;
				}
				setRefreshDate();
			}
		} else if (requestCode == 1 && resultCode == 3) {
			if (MyApplication.show_bill_fragment == 1) {
				if (fragment != null && fragment.isAdded()) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
			} else {

				selectID = -1;
				setRefreshDate();
			}
		}
	}


	/**
	 * The division truncates toward zero, so a bill due 6 days 23 hours from now gives 6 and lands
	 * in the 7-day section, while one due later today gives 0. Any end time before the start
	 * returns -1, even one hour earlier.
	 */
	public int getDaysBetween(long earlyTime, long endTime) {//晚日期在前返回-1

		long result = (endTime - earlyTime) / 86400000L;
		if (endTime - earlyTime < 0) {
			return -1;
		}
		String day = String.valueOf(result);//再转换为字符串
		int days = Integer.parseInt(day);
		return days;
	}

	/**
	 * Groups bills into groupDataList and childrenAllDataList, rebuilt from scratch on each call.
	 * It uses local bucket lists that shadow the fields of the same names, and bills 30 or more
	 * days out are dropped.
	 */
	public void filterData(List<Map<String, Object>> data) {
		if (groupDataList == null) {
			groupDataList = new ArrayList<>();
		} else {
			groupDataList.clear();
		}
		if (childrenAllDataList == null) {
			childrenAllDataList = new ArrayList<>();
		} else {
			childrenAllDataList.clear();//每次清空数据集
		}

		//账单-- 已逾期  0~7天  7~30天  只显示未还清订单
		List<Map<String, Object>> overDuedata = new ArrayList<>();
		List<Map<String, Object>> overDue7data = new ArrayList<>();
		List<Map<String, Object>> overDue30data = new ArrayList<>();

		long todaydate = MEntity.getNowMillis();
		for (Map<String, Object> temMap : data) {
			long billDueDate = (long) temMap.get("ep_billDueDate");
			double daysBetween = getDaysBetween(todaydate, billDueDate);
			// Every map needs payState already set (judgePayment does this for indexflag 0 to 3);
			// only unpaid (0) bills are kept.
			int payState = (int) temMap.get("payState");//0未支付 1部分支付 2已支付
			//0~7天 7~30天 已逾期只显示未还清的
			if (payState != 2 && payState != 1) {
				//已逾期
				if (daysBetween < 0) {
					overDuedata.add(temMap);
				} else if (0 <= daysBetween && daysBetween < 7) {
					overDue7data.add(temMap);
				} else if (7 <= daysBetween && daysBetween < 30) {
					overDue30data.add(temMap);
				}
			}
		}

		//排序
		Collections.sort(overDuedata, new MEntity.MapComparator());
		Collections.sort(overDue7data, new MEntity.MapComparator());
		Collections.sort(overDue30data, new MEntity.MapComparator());

        //设置总金额
		if (overDuedata.size() > 0) {
			// Sums the remain strings exactly with BigDecimal: "12.50" plus "3" gives "15.50". A
			// value that is not a number throws NumberFormatException.
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDuedata.size(); i++) {
				String remain = (String) overDuedata.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			// Header map for the section: dueString is the label and alldue the section total.
			Map<String,Object> map = new HashMap<>();
			map.put("dueString", activity.getString(R.string.Overdue_lable));
			map.put("alldue", allAmount.toString());
			groupDataList.add(map);
			childrenAllDataList.add(overDuedata);
		}

		if (overDue7data.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDue7data.size(); i++) {
				String remain = (String) overDue7data.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			Map<String,Object> map = new HashMap<>();
			map.put("dueString", activity.getString(R.string.DueWithin7));
			map.put("alldue", allAmount.toString());
			groupDataList.add(map);
			childrenAllDataList.add(overDue7data);
		}

		if (overDue30data.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDue30data.size(); i++) {
				String remain = (String) overDue30data.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			Map<String,Object> map = new HashMap<>();
			map.put("dueString", activity.getString(R.string.DueWithin30));
			map.put("alldue", allAmount.toString());
			groupDataList.add(map);
			childrenAllDataList.add(overDue30data);
		}

	}

	/**
	 * Appends to mDatas without clearing it, so callers that rebuild must reset it first. Unlike
	 * filterData, bills 30 or more days out go into a fourth section instead of being dropped.
	 * Sections are appended in order: overdue, 7 days, 30 days, beyond.
	 */
	public void filterDataMore(List<Map<String, Object>> data) {
		overDuedata.clear();
		overDue7data.clear();
		overDue30data.clear();
		moreDue30data.clear();

		long todaydate = MEntity.getNowMillis();
		for (Map<String, Object> temMap : data) {
			long billDueDate = (long) temMap.get("ep_billDueDate");
			double daysBetween = getDaysBetween(todaydate, billDueDate);

			int payState = (int) temMap.get("payState");//0未支付 1部分支付 2已支付
			//0~7天 7~30天 >30天 已逾期只显示未还清的
			if (payState != 2 && payState != 1) {
				//已逾期
				if (daysBetween < 0) {
					overDuedata.add(temMap);
				} else if (0 <= daysBetween && daysBetween < 7) {
					overDue7data.add(temMap);
				} else if (7 <= daysBetween && daysBetween < 30) {
					overDue30data.add(temMap);
				} else {
					moreDue30data.add(temMap);
				}
			}
		}

		//排序
		Collections.sort(overDuedata, new MEntity.MapComparator());
		Collections.sort(overDue7data, new MEntity.MapComparator());
		Collections.sort(overDue30data, new MEntity.MapComparator());
		Collections.sort(moreDue30data, new MEntity.MapComparator());
		if (overDuedata.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDuedata.size(); i++) {
				String remain = (String) overDuedata.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			// The header's alldue is the sum of this call's bills in the section; once the header
			// exists, later calls compute the sum but add no header.
			if (!isAddOverDuedataTitle) {
				Map<String,Object> map = new HashMap<>();
				map.put("title", true);
				map.put("dueString", activity.getString(R.string.Overdue_lable));
				map.put("alldue", allAmount.toString());
				mDatas.add(map);
				isAddOverDuedataTitle = true;
			}
			for (Map<String,Object> m : overDuedata) {
				// Also writes the section label into each bill map, which is the same map later
				// sent to the details and edit screens.
				m.put("dueString", activity.getString(R.string.Overdue_lable));
				mDatas.add(m);
			}
		}

		if (overDue7data.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDue7data.size(); i++) {
				String remain = (String) overDue7data.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			if (!isAddoverDue7dataTitle) {
				Map<String,Object> map = new HashMap<>();
				map.put("title", true);
				map.put("dueString", activity.getString(R.string.DueWithin7));
				map.put("alldue", allAmount.toString());
				mDatas.add(map);
				isAddoverDue7dataTitle = true;
			}
			for (Map<String,Object> m : overDue7data) {
				m.put("dueString", activity.getString(R.string.DueWithin7));
				mDatas.add(m);
			}
		}

		if (overDue30data.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < overDue30data.size(); i++) {
				String remain = (String) overDue30data.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			if (!isAddoverDue30dataTitle) {
				Map<String,Object> map = new HashMap<>();
				map.put("title", true);
				map.put("dueString", activity.getString(R.string.DueWithin30));
				map.put("alldue", allAmount.toString());
				mDatas.add(map);
				isAddoverDue30dataTitle = true;
			}
			for (Map<String,Object> m : overDue30data) {
				m.put("dueString", activity.getString(R.string.DueWithin30));
				mDatas.add(m);
			}
		}

		if (moreDue30data.size() > 0) {
			BigDecimal allAmount = new BigDecimal(0);
			for (int i = 0; i < moreDue30data.size(); i++) {
				String remain = (String) moreDue30data.get(i).get("remain");
				allAmount = allAmount.add(new BigDecimal(remain));
			}
			if (!isAddmoreDue30dataTitle) {
				Map<String,Object> map = new HashMap<>();
				map.put("title", true);
				map.put("dueString", activity.getString(R.string.DueWithout30));
				map.put("alldue", allAmount.toString());
				mDatas.add(map);
				isAddmoreDue30dataTitle = true;
			}
			for (Map<String,Object> m : moreDue30data) {
				m.put("dueString", activity.getString(R.string.DueWithout30));
				mDatas.add(m);
			}
		}
	}

	/**
	 * Sets remain to the full ep_billAmount, then, for indexflag 0 (payments found by bill rule
	 * id) or 3 (by bill item id), compares the paid total with the amount. Paid at or above the
	 * amount after Utils.mFormat gives payState 2, less gives 1 and replaces remain with the
	 * shortfall, and no positive payment total gives 0. Indexflag 1 and 2 are always 0 with no
	 * query. Example: amount "100" with payments 30 and 20 gives paymoney -50, so payState is 1
	 * and remain is the negated formatted shortfall.
	 */
	public void judgePayment(List<Map<String, Object>> reoccurData) {
		for (Map<String, Object> map : reoccurData) {
			int mId = (int) map.get("_id");
			String billAmount = (String) map.get("ep_billAmount");
			int mFlag = (int) map.get("indexflag");
			BigDecimal allamount = new BigDecimal(billAmount);
			map.put("remain", billAmount);
			if (mFlag == 0) {
				List<Map<String, Object>> mapList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, mId);
				BigDecimal allBillAmount = new BigDecimal(0);
				for (Map<String, Object> m : mapList) {
					String amount = (String) m.get("amount");
					allBillAmount = allBillAmount.add(new BigDecimal(amount));//所有tans的 金额
				}
				BigDecimal paymoney = allBillAmount.subtract(allamount);
				double mFormat = Utils.mFormat(paymoney);
				// A paid total of zero or less counts as unpaid, even when transactions exist.
				if (allBillAmount.doubleValue() > 0) {
					if (mFormat >= 0) {
						map.put("payState", 2);//全部支付了
					} else {
						map.put("payState", 1);//部分支付了
						String remain = "";
						if (mFormat > 0) {
							remain = mFormat + "";
						} else {
							// This branch runs only when mFormat is negative, so negating it gives
							// the positive amount still owed.
							remain = (0 - mFormat) + "";
						}
						map.put("remain", remain);
					}
				} else {
					map.put("payState", 0);
				}
			} else if (mFlag == 2 || mFlag == 1) {
				map.put("payState", 0);
			}

			//virtual
			if (mFlag == 3) {
				List<Map<String, Object>> mapList = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, mId);
				BigDecimal allBillAmount = new BigDecimal(0);
				for (Map<String, Object> m : mapList) {
					String amount = (String) m.get("amount");
					allBillAmount = allBillAmount.add(new BigDecimal(amount));//所有tans的 金额
				}
				BigDecimal paymoney = allBillAmount.subtract(allamount);
				double mFormat = Utils.mFormat(paymoney);
				if (allBillAmount.doubleValue() > 0) {
					if (mFormat >= 0) {
						map.put("payState", 2);//全部支付了
					} else {
						map.put("payState", 1);//部分支付了
						String remain = "";
						if (mFormat > 0) {
							remain = mFormat + "";
						} else {
							remain = (0 - mFormat) + "";
						}
						map.put("remain", remain);
					}
				} else {
					map.put("payState", 0);//未支付
				}
			}


		}
	}

	//删除确认
	public void judgementDialog(int mFlag, int mId, Map<String, Object> mMap) {
		Log.e("bill delete", "mFlag: " + mFlag + " mId: " + mId);
		if (mFlag == 0) {//常规
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(getResources().getString(R.string.delete_this_bill));
			builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, which) -> dialog1.dismiss());
			builder.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog12, which) -> {
				deleteThisBill(mFlag, mId, mMap);
				Utils.refreshWidget(activity, true, true,true);
				selectID = -1;
				setRefreshDate();
			});
			builder.create().show();
		} else if (mFlag == 1) {//父级循环
			delteDialogShow(mFlag, mId, mMap);
		} else if (mFlag == 2) {//子级循环
			delteDialogShow(mFlag, mId, mMap);
		}else if (mFlag == 3) {//virtual
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(getResources().getString(R.string.delete_this_bill));
			builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, which) -> dialog1.dismiss());
			builder.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog12, which) -> {
				deleteThisBill(mFlag, mId, mMap);
				Utils.refreshWidget(activity, true, true,true);
				selectID = -1;
				setRefreshDate();
			});
			builder.create().show();
		}
	}

	/**
	 * Deletes one occurrence according to indexflag: 0 removes the bill row, 1 moves the parent
	 * rule to its next due date, 2 records an item for this occurrence under the rule, and 3
	 * removes the virtual object by id and uuid. NotificationService is started only when the
	 * database reports a change.
	 */
	public void deleteThisBill(int mFlag, int mId, Map<String, Object> mMap) {
		if (mFlag == 0) {
			long huanDelete = ExpenseDBHelperUtils.deleteBill(activity, mId);
			if (huanDelete > 0) {
				Intent intent = new Intent(activity, NotificationService.class);
				activity.startService(intent);
			}
		}else if (mFlag == 1) {//父级删除
			billParentDelete(mId, mMap);
		} else if (mFlag == 2) {//子级删除
			billVirtualThisDelete(mId, mMap);
		}else if (mFlag == 3) {//virtual
			String uuid = "" + mMap.get("uuid");
			long count = ExpenseDBHelperUtils.deleteBillVirtualObject(activity, mId, uuid, 0);
			if (count > 0) {
				Intent intent = new Intent(activity, NotificationService.class);
				activity.startService(intent);
			}
		}
	}

	/**
	 * Deleting just this occurrence of a parent rule moves the rule's due date forward one period.
	 * Monthly keeps the day of month by skipping a month that lacks it: Jan 31 gives Feb 28, 31 >
	 * 28, so two months are added, giving Mar 31. Weekly steps write DAY_OF_MONTH past the month
	 * end and the lenient Calendar rolls over, so Jan 28 plus 7 gives Feb 4. Returns the rows
	 * deleted, which is 0 when the rule was only moved.
	 */
	public long billParentDelete(int mId, Map<String, Object> mMap) {
		long count = 0;
		long ep_billDueDate = (long) mMap.get("ep_billDueDate");
		long ep_billEndDate = (long) mMap.get("ep_billEndDate");
		int ep_recurringType = (int) mMap.get("ep_recurringType");
		int k = (int) mMap.get("_id");
		String uuid = (String) mMap.get("uuid");
		Calendar calendar = Calendar.getInstance();//将[下一个循环项日期] 根据循环类型向后推迟相应的时间
		calendar.setTimeInMillis(ep_billDueDate);
		if (ep_recurringType == 1) {//1周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);

		} else if (ep_recurringType == 2) {//2两周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 14);

		} else if (ep_recurringType == 3) {//3四周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 28);
		} else if (ep_recurringType == 4) {//4每月
			Calendar calendar2 = (Calendar) calendar.clone();
			int de_date = calendar2.get(Calendar.DAY_OF_MONTH);
			calendar2.add(Calendar.MONTH, 1);
			int re_date = calendar2.get(Calendar.DAY_OF_MONTH);
			if (de_date > re_date) {
				calendar.add(Calendar.MONTH, 2);
			} else {
				calendar.add(Calendar.MONTH, 1);
			}
		} else if (ep_recurringType == 5 || ep_recurringType == 6) {//5两个月 6三个月
			// Two- and three-month steps use RecurringEventBE.nextDate instead of the inline month
			// arithmetic.
			calendar.setTimeInMillis(RecurringEventBE.nextDate(ep_billDueDate, ep_recurringType));
		} else if (ep_recurringType == 7) {//7年
			calendar.add(Calendar.YEAR, 1);
		}
		long goToInstanceDate = calendar.getTimeInMillis();

		// An ep_billEndDate of 0 or less never deletes here; otherwise a next date past the end
		// removes the whole rule.
		if (ep_billEndDate > 0 && goToInstanceDate > ep_billEndDate) {//下一次已超过结束日期则删除
			count = ExpenseDBHelperUtils.deleteBill(activity, mId);
			if (count > 0) {
				Intent intent = new Intent(activity, NotificationService.class);
				activity.startService(intent);
			}
		} else {
			if (ExpenseDBHelperUtils.updateBillRuleDueDate(activity, mId, goToInstanceDate, uuid, 0) > 0) {
				Intent intent = new Intent(activity, NotificationService.class);
				activity.startService(intent);

			}
		}
		return count;
	}

	public long billVirtualThisDelete(int mId, Map<String, Object> mMap) {
		long ruledutdate = (long) mMap.get("ep_billDueDate");
		// Ties the inserted item to rule mId at this occurrence's due date; the fixed arguments
		// are interpreted by ExpenseDBHelperUtils.insertBillItem.
		long count = ExpenseDBHelperUtils.insertBillItem(activity, 1, 1 + "",
				ruledutdate, ruledutdate, ruledutdate, " ", "", 1, 1, ruledutdate, mId, 1, 1, 0, 1);
		if (count > 0) {
			Intent intent = new Intent(activity, NotificationService.class);
			activity.startService(intent);
		}
		return count;
	}

	//是否存在该账单规则的支付记录  0无 1有
	public int judgeTemPayDate(int mId) {
		List<Map<String, Object>> data = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, mId);
		if (data.size() > 0) {
			return 1;
		} else {
			return 0;
		}

	}

	//判断上次还款日 virtual
	public long judgePayDate(int mId) {
		long latelyMostDate = 0;
		List<Map<String, Object>> data = ExpenseDBHelperUtils.selectBillItemByRuleId(activity, mId);
		if (data.size() > 0) {
			ArrayList<Long> times = new ArrayList<>();
			for (Map<String, Object> temMap : data) {
				int temId = (int) temMap.get("_id");//所有virtualID
				long ep_billDueDate = (long) temMap.get("ep_billDueDate");

				List<Map<String, Object>> transData = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, temId);
				if (transData.size() > 0) {
					times.add(ep_billDueDate);
				}
			}
			if (times.size() > 0) {//取有支付记录的最晚日期
				latelyMostDate = times.get(0);
				for (int i = 0; i < times.size(); i++) {
					if (times.get(i) > latelyMostDate) {
						latelyMostDate = times.get(i);
					}
				}
			}
		}
		return latelyMostDate;
	}

	//删除循环项选择
	public void delteDialogShow(final int mFlag, final int mId, final Map<String, Object> mMap) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(new String[]{dataDelete[0], dataDelete[1]}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						deleteThisBill(mFlag, mId, mMap);
						Utils.refreshWidget(activity, true, true,true);
						selectID = -1;
						setRefreshDate();
						break;
					case 1:
						deleteAllFuture(mFlag, mId, mMap);
						Utils.refreshWidget(activity, true, true,true);
						selectID = -1;
						setRefreshDate();
						break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Indexflag 1 deletes the parent rule and its virtual items. Indexflag 2 passes the rule id as
	 * given, while indexflag 3 first swaps mId for the "billObjecthasBill" value (0 if absent)
	 * before calling billVirtualFutuDelete.
	 */
	public void deleteAllFuture(int mFlag, int mId, Map<String, Object> mMap) {
		long row = 0;
		if (mFlag == 1) {
			row = ExpenseDBHelperUtils.deleteBill(activity, mId);
			ExpenseDBHelperUtils.deleteBillItemVirtual(activity, mId);
			if (row > 0) {//删除并删除父级下面的子级
				Intent intent = new Intent(activity, NotificationService.class);
				activity.startService(intent);
			}
		}
		else if (mFlag == 2) {
			billVirtualFutuDelete(mId, mMap, mFlag);
		} else if (mFlag == 3) {
			mId = mMap.containsKey("billObjecthasBill") ? (int) mMap.get("billObjecthasBill") : 0;
			billVirtualFutuDelete(mId, mMap, mFlag);
		}
	}

	/**
	 * Computes the date one period before this occurrence and stores it on rule mId through
	 * updateBillDateRule. Monthly backward keeps the day of month the same way as
	 * billParentDelete: Mar 31 minus one month gives Feb 28, 31 > 28, so two months are
	 * subtracted, giving Jan 31. For indexflag 2 it also calls deleteBillByAfterDate with this
	 * occurrence's date.
	 */
	public long billVirtualFutuDelete(int mId, Map<String, Object> mMap, int mFlag) {
		long count = 0;
		long ep_billDueDate = (long) mMap.get("ep_billDueDate");
		long ep_billEndDate = (long) mMap.get("ep_billEndDate");
		int ep_recurringType = (int) mMap.get("ep_recurringType");

		Calendar calendar = Calendar.getInstance();//将[循环项日期] 根据循环类型向前推相应的时间
		calendar.setTimeInMillis(ep_billDueDate);
		if (ep_recurringType == 1) {//1周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
		} else if (ep_recurringType == 2) {//2两周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 14);

		} else if (ep_recurringType == 3) {//3四周
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 28);
		} else if (ep_recurringType == 4) {//4每月
			Calendar calendar2 = (Calendar) calendar.clone();
			int de_date = calendar2.get(Calendar.DAY_OF_MONTH);
			calendar2.add(Calendar.MONTH, -1);
			int re_date = calendar2.get(Calendar.DAY_OF_MONTH);
			if (de_date > re_date) {
				calendar.add(Calendar.MONTH, -2);
			} else {
				calendar.add(Calendar.MONTH, -1);
			}
		} else if (ep_recurringType == 5) {//5两个月
			Calendar calendar2 = (Calendar) calendar.clone();
			int de_date = calendar2.get(Calendar.DAY_OF_MONTH);

			calendar2.add(Calendar.MONTH, -2);
			int re_date = calendar2.get(Calendar.DAY_OF_MONTH);
			if (de_date > re_date) {
				calendar.add(Calendar.MONTH, -4);
			} else {
				calendar.add(Calendar.MONTH, -2);
			}
		} else if (ep_recurringType == 6) {//6三个月
			Calendar calendar2 = (Calendar) calendar.clone();
			int de_date = calendar2.get(Calendar.DAY_OF_MONTH);
			calendar2.add(Calendar.MONTH, -3);
			int re_date = calendar2.get(Calendar.DAY_OF_MONTH);
			if (de_date > re_date) {
				calendar.add(Calendar.MONTH, -6);
			} else {
				calendar.add(Calendar.MONTH, -3);
			}
		} else if (ep_recurringType == 7) {//7年
			calendar.add(Calendar.YEAR, -1);
		}
		long goToInstanceDate = calendar.getTimeInMillis();

		// NotificationService is started only when this update reports changed rows, not when only
		// deleteBillByAfterDate changed something.
		count = ExpenseDBHelperUtils.updateBillDateRule(activity, mId, goToInstanceDate, 0);
		if (mFlag == 2) {
			ExpenseDBHelperUtils.deleteBillByAfterDate(activity, ep_billDueDate, mId);
		}
		if (count > 0) {
			Intent intent = new Intent(activity, NotificationService.class);
			activity.startService(intent);
		}
		return count;
	}

	//编辑选择
	public void judgementEditDialog(final int mFlag, final int mId, final Map<String, Object> mMap) {
		if (mFlag == 0) {//常规
			edit_status = 0;
			Intent intent = new Intent();
			intent.putExtra("dataMap", (Serializable) mMap);
			intent.putExtra("edit_status", edit_status);
			intent.setClass(activity, BillEditActivity.class);
			startActivityForResult(intent, 1);

		} else if (mFlag == 1) {//父级循环
			editDialogShow(mMap);
		} else if (mFlag == 2) {//子级循环
			editDialogShow(mMap);
		} else if (mFlag == 3) {//virtual
			edit_status = 1;
			Intent intent = new Intent();
			intent.putExtra("dataMap", (Serializable) mMap);
			intent.putExtra("edit_status", edit_status);
			intent.setClass(activity, BillEditActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Edit mode passed to BillEditActivity: 0 for a plain bill, 1 for this occurrence only, 2 for
	 * this and all future occurrences.
	 */
	private int edit_status = 0;

	public void editDialogShow(final Map<String, Object> mMap) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(new String[]{data[0], data[1]}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0://Change only this bill
						edit_status = 1;
						Intent intent = new Intent();
						intent.putExtra("dataMap", (Serializable) mMap);
						intent.putExtra("edit_status", edit_status);

						intent.setClass(activity, BillEditActivity.class);
						startActivityForResult(intent, 1);
						break;
					case 1://Change this and all future bill
						edit_status = 2;
						Intent intent1 = new Intent();
						intent1.putExtra("dataMap", (Serializable) mMap);
						intent1.putExtra("edit_status", edit_status);

						intent1.setClass(activity, BillEditActivity.class);
						startActivityForResult(intent1, 1);

						break;
				}
			}
		});
		builder.create().show();
	}

	//每次点击月份 需要重新刷新数据库
	public void setBillCalendarDate() {
		if (MyApplication.show_bill_fragment == 1) {
			handler.obtainMessage(0).sendToTarget();
		} else {
			selectID = -1;
			resetIsAddTitle();
			bill_fragment.setVisibility(View.GONE);
			calender_heard.setVisibility(View.GONE);
			handler.post(mTask);
		}
	}

	/**
	 * Message 1 either notifies the shown calendar page or puts in a new BillCalenderFragment.
	 */
	public void setBillTodayDate() {//跳转到今天
		MyApplication.clickTXdateBill = CalendarUtils.getDateCorrectToDay();
		handler.obtainMessage(1).sendToTarget();
	}

	/**
	 * Skips the update before onCreateView has found te_Date; a null title leaves both the title
	 * and the total unchanged.
	 */
	public void setOnOnBillCalenderHeard(String dateTitle, String total) {
		//设置日历头部的日期标题和总计
		if (te_Date != null) {
			if (dateTitle != null) {
				te_Date.setText(dateTitle);
				te_total.setText(total);
			}
		}
	}

    //刷新后需要定位的项
    private int selectID = -1;

    @Override
    public void onRefresh() {

    }


    @Override
    public void onLoadMore() {
        if(isRuning){
            return;
        }
        // The single-thread executor runs loads one after another, and filterDataMore runs on the
        // main thread through the handler, so mDatas is only changed there.
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                isRuning = true;

                long refreshDate1 = refreshDate + 2592000000L;
                List<Map<String, Object>> data1 = RecurringEventBE.recurringData(activity, refreshDate, refreshDate1);
                judgePayment(data1);

                refreshDate = refreshDate1;
                handler.post(() -> {
                    filterDataMore(data1);
                    handler.obtainMessage(3).sendToTarget();
                });
            }
        });
    }

    /**
     * mDatas becomes a new list; the adapter keeps showing the one it was given until a handler
     * message calls setData.
     */
    public void resetIsAddTitle(){
        isAddOverDuedataTitle = false;
        isAddoverDue7dataTitle = false;
        isAddoverDue30dataTitle = false;
        isAddmoreDue30dataTitle = false;

        mDatas = new ArrayList<>();
        //账单-- 已逾期  0~7天  7~30天  >30天  只显示未还清订单
        overDuedata = new ArrayList<>();
        overDue7data = new ArrayList<>();
        overDue30data = new ArrayList<>();
        moreDue30data = new ArrayList<>();
    }

    /**
     * Reloads every bill from 0 up to refreshDate, so the window loaded so far is kept after a
     * change. It marks the load running without checking isRuning, since it follows user actions
     * that must be shown.
     */
    public void setRefreshDate(){
        isRuning = true;
        myThread.execute(() -> {
            List<Map<String, Object>> data = RecurringEventBE.recurringData(activity, 0, refreshDate);
            judgePayment(data);
            handler.post(() -> {
            if(mDatas == null){
                mDatas = new ArrayList<>();
            }else{
                // resetIsAddTitle then replaces mDatas anyway, so the rebuilt list starts empty
                // either way.
                mDatas.clear();
            }
            resetIsAddTitle();
            filterDataMore(data);

            for (int i = 0; i < mDatas.size(); i++) {
                // Title rows have no "_id" and are skipped. With _id 42 at index 5, selectID
                // becomes 5 for the scroll in message 4.
                if (mDatas.get(i).containsKey("_id")) {
                    int mid = (int) mDatas.get(i).get("_id");
                    if (mid == selectID) {
                        selectID = i;
                        break;
                    }
                }
            }

            if (mDatas.size() > 0) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(2).sendToTarget();
            }
            Log.e("Tag", "1返回---刷新" + selectID+" mDatas:"+mDatas.size());
            });
        });
    }

	/**
	 * Drops every message once the fragment is detached. Message 0 applies the current mode, 1
	 * goes to today, 2 shows the empty state, 3 shows rows after mTask or load-more, and 4 shows
	 * rows after a reload and scrolls to selectID.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (BillsFragment.this.isAdded()) {
				switch (msg.what) {
					case 0:
						if (bill_fragment == null) {
							return true;
						}
						if (MyApplication.show_bill_fragment == 1) {
							bill_fragment.setVisibility(View.VISIBLE);
							calender_heard.setVisibility(View.VISIBLE);

							refreshListView.setVisibility(View.GONE);
							li_nodata.setVisibility(View.GONE);
							handler.postDelayed(() -> {
								// A fresh transaction is needed for each replace because a
								// transaction can be committed only once; commitAllowingStateLoss
								// avoids an exception if the state was already saved.
								fragmentTransaction = getFragmentManager().beginTransaction();
								fragmentTransaction.replace(R.id.bill_fragment, fragment);
								fragmentTransaction.commitAllowingStateLoss();
							}, 100);
						} else {
							refreshListView.setVisibility(View.VISIBLE);
							bill_fragment.setVisibility(View.GONE);
							calender_heard.setVisibility(View.GONE);
						}
						break;
					case 1:
						if (bill_fragment == null) {
							return true;
						}

						bill_fragment.setVisibility(View.VISIBLE);
						refreshListView.setVisibility(View.GONE);
						li_nodata.setVisibility(View.GONE);
						// Begun now but committed in the delayed runnable below, which also
						// creates a new calendar child.
						fragmentTransaction = getFragmentManager().beginTransaction();
						if (BillCalenderFragment.todaydisPager == 10000) {//当前月 无需跳转
							MyApplication.clickTXdateBill = MEntity.getNowMillis();
							Intent intent = new Intent("billCalendarSel_Today");
							// sendBroadcastSync delivers to the registered receivers before it
							// returns.
							LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
						} else {
							handler.postDelayed(() -> {
								fragment = new BillCalenderFragment();
								fragmentTransaction.replace(R.id.bill_fragment, fragment);
								fragmentTransaction.commitAllowingStateLoss();
							}, 100);
						}

						break;
					case 2:
						// In list mode an empty result hides the list and shows the no-data view.
						isRuning = false;
						if (MyApplication.show_bill_fragment == 1) {
							bill_fragment.setVisibility(View.VISIBLE);
							calender_heard.setVisibility(View.VISIBLE);

							refreshListView.setVisibility(View.GONE);
							li_nodata.setVisibility(View.GONE);
							handler.postDelayed(() -> {
								fragmentTransaction = getFragmentManager().beginTransaction();
								fragmentTransaction.replace(R.id.bill_fragment, fragment);
								fragmentTransaction.commitAllowingStateLoss();
							}, 100);
						} else {
							refreshListView.setVisibility(View.GONE);
							li_nodata.setVisibility(View.VISIBLE);
						}
						break;
					case 3:
                        isRuning = false;
                        if (MyApplication.show_bill_fragment == 1) {
                            bill_fragment.setVisibility(View.VISIBLE);
                            calender_heard.setVisibility(View.VISIBLE);

                            refreshListView.setVisibility(View.GONE);
                            li_nodata.setVisibility(View.GONE);
                            handler.postDelayed(() -> {
                                fragmentTransaction = getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.bill_fragment, fragment);
                                fragmentTransaction.commitAllowingStateLoss();
                            }, 100);
                        } else {
                            refreshListView.setVisibility(View.VISIBLE);
                            li_nodata.setVisibility(View.GONE);
                            // Hands the adapter the current mDatas, which resetIsAddTitle may have
                            // replaced since the last call.
                            refreshAdapter.setData(mDatas);
                            refreshAdapter.notifyDataSetChanged();

                        }

						break;
					case 4:
						isRuning = false;
						refreshListView.setVisibility(View.VISIBLE);
						li_nodata.setVisibility(View.GONE);
						refreshAdapter.setData(mDatas);
						refreshAdapter.notifyDataSetChanged();
                        // Scrolls to the position setRefreshDate found for the bill returned from
                        // the editor.
                        refreshListView.setSelection(selectID);
						break;
				}
			} else {
				return true;
			}
			return false;
		}

	});
	//加载初始数据，不足10条时每次多取30天，最多到150天
	public Runnable mTask = new Runnable() {
		@Override
		public void run() {
			// Runs on the handler's thread, not the executor, so the queries below block that
			// thread.
			if (isRuning) {
				return;
			}
			isRuning = true;

			long date1 = CalendarUtils.getNowMillis();
			long date2 = date1 + 2592000000L;
			// 12960000000 ms is 150 days. The loop below widens the window 30 days at a time while
			// fewer than 10 rows are found, and stops once the window reaches day 150.
			long date3 = date1 + 12960000000L;
			List<Map<String, Object>> reoccurData = new ArrayList<>();
			// The first window runs from 0 so that overdue bills are included.
			reoccurData.addAll(RecurringEventBE.recurringData(activity, 0, date2));
			while (reoccurData.size()< 10){
				date2 += 2592000000L;
				// Each pass adds the next 30-day window. With only 4 rows in the first window it
				// tries day 60, 90, 120, then 150, where the loop stops even if fewer than 10 rows
				// were found.
				reoccurData.addAll(RecurringEventBE.recurringData(activity, date2 - 2592000000L, date2));
				if(date2 >= date3){
					break;
				}
			}
            // Later load-more pages continue from the end of the window reached here.
            refreshDate = date2;

			judgePayment(reoccurData);
			filterDataMore(reoccurData);
			// Message 3 shows the list (or the calendar in calendar mode); message 2 shows the
			// empty state. Both clear isRuning.
			if (mDatas.size() > 0) {
				handler.obtainMessage(3).sendToTarget();
			} else {
				handler.obtainMessage(2).sendToTarget();
			}

		}
	};

}
