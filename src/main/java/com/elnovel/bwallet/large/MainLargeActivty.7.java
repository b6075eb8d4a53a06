/*
 * Runs the large-screen home activity. It swaps the main content fragment for the drawer position
 * the user picks. It uses counters and timestamps in SharedPreferences to decide when to show a
 * rating dialog, a poll menu entry and a remove-ads menu entry, and it runs a one-time in-app
 * purchase through the Play Billing client. The preference keys are shared state between these
 * paths: the rating dialog writes show_star_dialog_count, click_3_day and show_ad_3days, which the
 * ad rules in showAdGuize read later, and a completed purchase sets purchases, which hides the ad
 * entry. billingClientiCreate must run before querySkuDetails, queryPurchases or handlePurchase
 * use billingClient, and sp must be set before the preference-driven methods run.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.budgets.CreatNewBudgetsActivity;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick, 
		View.OnClickListener, OnCheckBillInterface,
		NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
	/**
	 * Context used for dialogs, intents, preference helpers and the billing client; every method
	 * here dereferences it.
	 */
	public Activity activity;

	public DashboardFragment dashboardFragment;
	public TransationFragment transationFragment;
	public AccountLargeFragment accountsFragment;
	public BudgetLargeFragment budgetFragment;
	public BillLargeFragment billFragment;
	public ChartsLargeFragment chartsFragment;

	/**
	 * Holds the device and app text built by fillinfo, which becomes the body of the feedback
	 * mail.
	 */
	private String info;
	/**
	 * Read by showStarDialog to colour the dialog's two text views and to set its background.
	 */
	private int textColor1,textColor2;
	private Drawable bg_stardialog;


	private BillingClient billingClient;
	/**
	 * Id of the single one-time product; the details query, the price lookup and handlePurchase
	 * all match against it.
	 */
	private String Paid_Id_VF = "bwallet_utp_20220124_t4";

	/**
	 * Both drawer lists are kept checked at the same position by menuPostView and
	 * menuPostViewWidget.
	 */
	private ListView detaile_listview;
	private ListView listview;
	private SharedPreferences sp;
	/**
	 * Last drawer position chosen, 0 for the dashboard through 5 for charts.
	 */
	private int drawerItemCheck = 0;
	private Intent intent;

	/**
	 * Icon and row pairs toggled together, the video pair by inintMenuUpdated and the poll pair by
	 * inintMenuPoll.
	 */
	private ImageView iv_video,iv_pollScore;
	private RelativeLayout re_video_detail,re_pollScore_detail;


	/**
	 * Builds and shows the rating dialog and counts each showing in show_star_dialog_count. The
	 * cancel icon and the feedback button reset the add counter and start the three-day wait that
	 * showStarDialogToAdd checks. The rate button sets click_rate_now, which stops the dialog from
	 * appearing again.
	 */
	private void showStarDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.mydialog);
		View view = getLayoutInflater().inflate(R.layout.evaluation_star, null);

		view.setBackground(bg_stardialog);
		builder.setView(view);

		TextView tv_1 = view.findViewById(R.id.textView93);
		tv_1.setTextColor(textColor1);
		TextView tv_1f = view.findViewById(R.id.textView94);
		tv_1f.setTextColor(textColor2);

		ImageView ivCancle = view.findViewById(R.id.iv_cancel);
		TextView bt1 = view.findViewById(R.id.button);
		TextView bt2 = view.findViewById(R.id.button1);
		final AlertDialog dialog = builder.create();


		// A missing key starts the count at 1; otherwise the count is incremented, so the first
		// showing stores 1 and the second stores 2.
		if(sp.contains("show_star_dialog_count")){
			int time_count = sp.getInt("show_star_dialog_count",0);
			sp.edit().putInt("show_star_dialog_count",time_count+1).commit();
		}else{
			sp.edit().putInt("show_star_dialog_count",1).commit();
		}

		// From the second showing on, show_ad_3days is stamped, but only if it is absent, so later
		// showings keep the first timestamp that showAdGuize measures from.
		if(sp.getInt("show_star_dialog_count", 0)>=2){
			if(!sp.contains("show_ad_3days")){
				sp.edit().putLong("show_ad_3days",System.currentTimeMillis()).commit();
			}
		}

		// Cancelling sets click_3_day with its time and zeroes the add counter, so a later showing
		// needs three more days and at least one new add.
		ivCancle.setOnClickListener(v -> {
			dialog.dismiss();
			sp.edit().putBoolean("click_3_day",true).commit();
			sp.edit().putLong("click_3_day_time",System.currentTimeMillis()).commit();
			sp.edit().putInt("add_transaction_budget_bill_count",0).commit();
		});

		bt1.setOnClickListener(v -> {
			sp.edit().putBoolean("click_3_day",true).commit();
			sp.edit().putLong("click_3_day_time",System.currentTimeMillis()).commit();
			sp.edit().putInt("add_transaction_budget_bill_count",0).commit();
			dialog.dismiss();
			fillinfo();
			// Queries every app that handles this send intent, then builds one targeted copy per
			// app that carries the address, subject and device info.
			Intent intent=new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			String s[]={"feedback@app.example"};
			List<Intent> targetShareIntents = new ArrayList<Intent>();
			List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
			if (!resInfos.isEmpty()) {
				// Offer only mail apps in the chooser
				for (ResolveInfo resInfo : resInfos) {
					Intent targeted = new Intent(Intent.ACTION_SEND);
					targeted.putExtra(Intent.EXTRA_EMAIL, s);
					targeted.putExtra(Intent.EXTRA_SUBJECT, "bWallet Feedback");
					targeted.putExtra(Intent.EXTRA_TEXT, info);
					targeted.setType("plain/text");
					String packageName = resInfo.activityInfo.packageName.toLowerCase();
					String name = resInfo.activityInfo.name.toLowerCase();
					if (packageName.contains("mail") || name.contains("mail")) {
						targeted.setPackage(resInfo.activityInfo.packageName);
						targetShareIntents.add(targeted);
					}
				}
				// The first mail app becomes the chooser's main intent and the rest go into
				// EXTRA_INITIAL_INTENTS, so with a single match the extra array is empty.
				if (targetShareIntents.size() > 0) {
					try {

						Intent chooserIntent = Intent.createChooser(
								targetShareIntents.remove(0), "Send Feedback");
						chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
						startActivityForResult(chooserIntent, 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Reached when send handlers exist but none has "mail" in its package or
					// activity name; if no handler exists at all, nothing is shown.
					Toast.makeText(activity,getResources().getString(R.string.find_mail_application),Toast.LENGTH_SHORT).show();
				}
			}
		});

		bt2.setOnClickListener(v -> {
			sp.edit().putBoolean("click_rate_now",true).commit();
			dialog.dismiss();

			// Rating restamps show_ad_3days with the current time, so the three-day ad wait in
			// showAdGuize restarts from this click.
			sp.edit().putLong("show_ad_3days",System.currentTimeMillis()).commit();
			try {
				Intent intent1 = new Intent("android.intent.action.VIEW",
						Uri.parse(activity.getString(R.string.googgle_play_app_uri)));
				startActivity(intent1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Outside touches and back are disabled, so the dialog closes only through the handlers
		// above, and each of them writes its preference flags.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	// Shows the rating dialog at most twice, only after 3 days and some user activity
	private void showStarDialogToAdd(){
		boolean hasCrash = Utils.getHasCrash(activity);
		Log.e("Tag","新用户弹出框----"+sp.contains("open_count")+" "+sp.contains("show_star_dialog_time"));
		// Both keys must exist; if open_count or show_star_dialog_time is missing, the dialog is
		// skipped entirely.
		if (sp.contains("open_count") &&  sp.contains("show_star_dialog_time")) {
			int count = sp.getInt("open_count", 0);
			long dialogttime = sp.getLong("show_star_dialog_time", 0);
			long now = System.currentTimeMillis();
			boolean click_rate_now = sp.getBoolean("click_rate_now",false);
			boolean click_3_day = sp.getBoolean("click_3_day",false);
			long click_3_day_time = sp.getLong("click_3_day_time",0);
			int show_star_dialog_count = sp.getInt("show_star_dialog_count",0);
			int add_transaction_budget_bill_count = sp.getInt("add_transaction_budget_bill_count",0);

			Log.e("Tag","新用户弹出框---- open_count："+count+" show_star_dialog_time："+dialogttime+" now_time:"+now
					+" click_rate_now："+click_rate_now+" click_3_day："+click_3_day+"click_3_day_time："+click_3_day_time+
					" show_star_dialog_count:"+show_star_dialog_count+" hasCrash："+hasCrash);

			// show_star_dialog_time must lie in the past, rate-now must never have been chosen,
			// and Utils.getHasCrash must report false.
			if (now > dialogttime && !click_rate_now && !hasCrash) {
				if (click_3_day) {
					// 3 days after the dialog was last dismissed
					if (now - click_3_day_time > 259200000 && show_star_dialog_count<2
							&& add_transaction_budget_bill_count>0) {
						showStarDialog();
					}
				} else {
					// First-showing path: more than 5 opens, over three days since
					// show_star_dialog_time, and more than 2 adds. For example, open_count 6 with
					// an add count of 3 passes, but an add count of 2 does not.
					if(count>5 && now - dialogttime > 259200000 && show_star_dialog_count<2
							&& add_transaction_budget_bill_count>2){
						showStarDialog();
					}
				}
			}
		}
	}

	/**
	 * Rebuilds info on each call: model, OS release and app version, one per line, followed by a
	 * blank line.
	 */
	public void fillinfo() {
		info="";
		String sb="";
		sb+="Model : "+android.os.Build.MODEL + "\n";
		sb+="Release : "+ Build.VERSION.RELEASE + "\n";
		sb+="App : "+Utils.getVersion(activity) + "\n";
		sb+="\n";
		info=sb;
	}

	/**
	 * Hides the poll entry first. It shows the entry again only on show_page 0, with fewer than
	 * two stored poll cancels, more than a day since isFirstIn4_time, and at least one
	 * transaction, budget or bill added. A null iv_pollScore leaves the views untouched.
	 */
	public void inintMenuPoll(){
		if(iv_pollScore != null){
			iv_pollScore.setVisibility(View.GONE);
			re_pollScore_detail.setVisibility(View.GONE);
		}
		if(iv_pollScore != null && MyApplication.show_page == 0){
			int poll_cancle_two = sp.getInt("poll_cancle_two",0);
			if(poll_cancle_two < 2){
				long isFirstIn4_time = sp.getLong("isFirstIn4_time",0L);
				// isFirstIn4_time defaults to 0, so a missing key counts as more than a day ago.
				boolean isFirstIn4 = System.currentTimeMillis() - isFirstIn4_time > 86400000;
				int add_transaction_count_poll = sp.getInt("add_transaction_count_poll",0);
				int add_budget_count_poll = sp.getInt("add_budget_count_poll",0);
				int add_bill_count_poll = sp.getInt("add_bill_count_poll",0);
				if(isFirstIn4
						&& (add_transaction_count_poll>0 || add_budget_count_poll>0 || add_bill_count_poll>0)){
					iv_pollScore.setVisibility(View.VISIBLE);
					re_pollScore_detail.setVisibility(View.VISIBLE);
					// The event code reports which kind of add qualified: transactions first (1),
					// then bills (2), otherwise budgets (3), which must then be above 0.
					if (add_transaction_count_poll > 0) {
						MyEventHelper.pollActiveEvent(1,activity);
					} else if (add_bill_count_poll > 0) {
						MyEventHelper.pollActiveEvent(2,activity);
					} else {
						MyEventHelper.pollActiveEvent(3,activity);
					}
				}else{
					iv_pollScore.setVisibility(View.GONE);
					re_pollScore_detail.setVisibility(View.GONE);
				}
			}else{
				iv_pollScore.setVisibility(View.GONE);
				re_pollScore_detail.setVisibility(View.GONE);
			}
		}
		// A stored 3 shows a thanks toast once and moves the value to 4 so the toast never
		// repeats; neither 3 nor 4 is below 2, so the entry stays hidden.
		if(sp.getInt("poll_cancle_two",0) == 3){
			Toast.makeText(activity,R.string.thank_poll, Toast.LENGTH_SHORT).show();
			sp.edit().putInt("poll_cancle_two",4).commit();
		}
	}

	/**
	 * An active rewarded period hides the remove-ads entry. Otherwise the entry shows only on
	 * show_page 0, when purchases is false and MyApplication.showAd is true, and an event is
	 * logged each time it is shown.
	 */
	public void inintMenuUpdated(){
		boolean purchased = sp.getBoolean("purchases",false);
		if(getRewardedReslut()){
			re_video_detail.setVisibility(View.GONE);
			iv_video.setVisibility(View.GONE);
		}else{
			if(MyApplication.show_page == 0 && !purchased){
				if(MyApplication.showAd){
					re_video_detail.setVisibility(View.VISIBLE);
					iv_video.setVisibility(View.VISIBLE);
					MyEventHelper.removeAdsEvent(0,activity);
				}else{
					re_video_detail.setVisibility(View.GONE);
					iv_video.setVisibility(View.GONE);
				}
			}else{
				re_video_detail.setVisibility(View.GONE);
				iv_video.setVisibility(View.GONE);
			}
		}
	}

	// True while the stored rewarded-ad time lies in the future
	private boolean getRewardedReslut(){
		long nowtime =  System.currentTimeMillis();
		// Defaulting to the current time makes a null sp or a missing key return false, because
		// the later clock read is not earlier unless the clock moves backwards.
		long mRewarded_ad_time = nowtime;
		if(sp != null){
			if(sp.contains("mRewarded_ad_time")){
				mRewarded_ad_time = sp.getLong("mRewarded_ad_time", System.currentTimeMillis());
			}
		}
		return mRewarded_ad_time > System.currentTimeMillis();
	}

	/**
	 * Informational dialog whose OK handler is empty, so pressing OK only closes it.
	 */
	private void showRewardedDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.congratulations_label));
		builder.setMessage(getResources().getString(R.string.congratulations_message_label));
		builder.setPositiveButton(activity.getString(R.string.ok_label), (dialog, which) -> {
		});
		builder.show();
	}

	/**
	 * For buyers this sets MyApplication.showAd to false; for everyone else it can only turn
	 * showAd on. Both the rate-now path and the two-showings path wait more than three days after
	 * show_ad_3days and then need show_ad_3days_add_one_event of at least 1. The first call after
	 * the wait only creates that key with the value 0.
	 */
	private boolean showAdGuize(){
		if(sp.getBoolean("purchases",false)){
			MyApplication.showAd = false;
		}else{
			int count = sp.getInt("show_star_dialog_count",0);
			boolean click_rate_now = sp.getBoolean("click_rate_now",false);
			Log.e("Tag"," 显示广告 老用户："+sp.getBoolean("upgrade4",false)+" show_star_dialog_count："+count+
					"  show_ad_3days_add_one_event："+sp.getInt("show_ad_3days_add_one_event",0)
					+" click_rate_now:"+click_rate_now);
			if(click_rate_now){
				if(!sp.contains("show_ad_3days")){
					sp.edit().putLong("show_ad_3days", System.currentTimeMillis()).commit();
				}
				long show_ad_3days = sp.getLong("show_ad_3days",0);
				Log.e("Tag"," 显示广告 老用户："+show_ad_3days);
				// Example: with show_ad_3days stamped on day 0, a call on day 2 does nothing,
				// while a call on day 4 with the event count at 1 sets showAd.
				if(System.currentTimeMillis()-show_ad_3days>259200000){
					if(!sp.contains("show_ad_3days_add_one_event")){
						sp.edit().putInt("show_ad_3days_add_one_event",0).commit();
					}else{
						if(sp.getInt("show_ad_3days_add_one_event",0)>=1){
							MyApplication.showAd = true;
						}
					}
				}
			}else{
				Log.e("Tag","新用户---- show_star_dialog_count"+count+
						" show_ad_3days："+sp.getLong("show_ad_3days",0)+
						" show_ad_3days_add_one_event："+sp.getInt("show_ad_3days_add_one_event",0));
				if(count>=2){
					if(!sp.contains("show_ad_3days")){
						sp.edit().putLong("show_ad_3days", System.currentTimeMillis()).commit();
					}
					long show_ad_3days = sp.getLong("show_ad_3days",0);
					if(System.currentTimeMillis()-show_ad_3days>259200000){
						if(!sp.contains("show_ad_3days_add_one_event")){
							sp.edit().putInt("show_ad_3days_add_one_event",0).commit();
						}else{
							if(sp.getInt("show_ad_3days_add_one_event",0)>=1){
								MyApplication.showAd = true;
							}
						}
					}
				}else{
					// Users with fewer than two showings who hit a crash get ads one day after
					// show_ad_3days_HasCrash is first stamped, with no event requirement.
					boolean hasCrash = Utils.getHasCrash(activity);
					if(hasCrash){
						if(!sp.contains("show_ad_3days_HasCrash")){
							sp.edit().putLong("show_ad_3days_HasCrash", System.currentTimeMillis()).commit();
						}
						long show_ad_3days_HasCrash = sp.getLong("show_ad_3days_HasCrash",0);
						if(System.currentTimeMillis()-show_ad_3days_HasCrash>86400000){
							MyApplication.showAd = true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks the position in both drawer lists, then posts a new fragment for it into
	 * R.id.fragment, delayed 200 ms when iSCloseing is true and immediately otherwise. Positions
	 * outside 0 to 5 only update the checks.
	 */
	private void menuPostView(int position,boolean iSCloseing) {
		drawerItemCheck = position;
		detaile_listview.setItemChecked(drawerItemCheck, true);
		listview.setItemChecked(drawerItemCheck, true);
		long del = 0;
		if (iSCloseing) del = 200;
		if (position == 0) {
			handler.postDelayed(() -> {
				// A new instance is created on every selection, replacing the one this field held
				// from an earlier selection.
				dashboardFragment = new DashboardFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dashboardFragment).commitAllowingStateLoss();
			}, del);

		} else if (position == 1) {
			handler.postDelayed(() -> {
				transationFragment = new TransationFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, transationFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 2) {
			handler.postDelayed(() -> {
				accountsFragment = new AccountLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, accountsFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 3) {
			handler.postDelayed(() -> {
				budgetFragment = new BudgetLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 4) {
			handler.postDelayed(() -> {
				billFragment = new BillLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 5) {
			handler.postDelayed(() -> {
				chartsFragment = new ChartsLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, chartsFragment).commit();
			}, del);
		}
	}

	/**
	 * Handles only positions 3 (budgets) and 4 (bills). It opens the list fragment preselected on
	 * id and, when iSCloseing is true, opens the matching create screen 100 ms later with request
	 * code 4 or 6. map reaches only the bill fragment.
	 */
	private void menuPostViewWidget(int position, int id, HashMap<String, Object> map, boolean iSCloseing) {
		drawerItemCheck = position;
		detaile_listview.setItemChecked(drawerItemCheck, true);
		listview.setItemChecked(drawerItemCheck, true);
		if (position == 3) {
			handler.post(() -> {
				budgetFragment = new BudgetLargeFragment();
				budgetFragment.setCheckID(id);
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
			});
			if (iSCloseing) {
				handler.postDelayed(() -> {
					Intent intent1 = new Intent();
					intent1.setClass(activity, CreatNewBudgetsActivity.class);
					activity.startActivityForResult(intent1, 4);
				}, 100L);
			}
		} else if (position == 4) {
			handler.post(() -> {
				billFragment = new BillLargeFragment();
				billFragment.setSelectID(id,map);
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
			});
			if (iSCloseing) {
				handler.postDelayed(() -> {
					Intent intent1 = new Intent();
					intent1.setClass(activity, CreateBillActivity.class);
					activity.startActivityForResult(intent1, 6);
				}, 100L);
			}
		}
	}

	/**
	 * Builds a client with this activity as the purchase listener and connects it. Only an OK
	 * setup result triggers the price query and the restore of owned purchases; a disconnect is
	 * only logged and no reconnect is attempted.
	 */
	private void billingClientiCreate(){
		billingClient = BillingClient.newBuilder(activity)
				.setListener(this)
				.enablePendingPurchases()
				.build();
		if(!billingClient.isReady()) {
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						// The BillingClient is ready. You can query purchases here.
						querySkuDetails();
						queryPurchases();
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					Log.e("Tag", "onBillingServiceDisconnected...");
				}


			});
		}

	}

	/**
	 * Restores earlier purchases by passing each returned in-app purchase through handlePurchase,
	 * the same path new purchases take.
	 */
	public void queryPurchases() {
		if(!billingClient.isReady()){
			Log.e("TAG", "queryPurchases: BillingClient is not ready");
		}
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, list) -> {
			if (list != null) {
				Log.e("TAG", "processPurchases: " + list.size() + " purchase(s)");
				for (int i = 0; i < list.size(); i++) {
					handlePurchase(list.get(i));
				}
			}
		});
	}

	/**
	 * Requests details for the single product and stores its formatted price in
	 * MyApplication.skuPrice for display elsewhere. Entries with other ids are placed in the local
	 * map but otherwise ignored.
	 */
	public void querySkuDetails() {
		ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
				QueryProductDetailsParams.Product.newBuilder()
						.setProductId(Paid_Id_VF)
						.setProductType(BillingClient.ProductType.INAPP)
						.build()
		);

		QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
		billingClient.queryProductDetailsAsync(queryProductDetailsParams,

				(billingResult, productDetailsList) -> {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null){
						Map<String, ProductDetails> productDetailsMap = new HashMap<>();
						for (ProductDetails productDetail : productDetailsList) {
							productDetailsMap.put(productDetail.getProductId(), productDetail);
							String skuId = productDetail.getProductId();
							Log.e("TAG","获取到的商品ID====="+productDetail);
							if(Paid_Id_VF.equals(skuId) && productDetail!=null && productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice()!=null){
								MyApplication.skuPrice = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
								Log.e("Tag","价格：："+productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
							}
						}

					}
				});
	}

	/**
	 * Purchase-flow callback: only an OK result hands each purchase to handlePurchase;
	 * cancellations and errors are only logged.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
		if (billingResult == null) {
			Log.e("TAG", "onPurchasesUpdated: null BillingResult");
			return;
		}
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		Log.e("TAG", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));

		if (responseCode == BillingClient.BillingResponseCode.OK) {
			// 购买成功，确认结算
			if (list != null) {
				for (Purchase purchase : list) {
					handlePurchase(purchase);
				}
			}else{
				Log.e("TAG","onPurchasesUpdated: 没购买");
			}
		}

	}

	/**
	 * Acts only on a completed purchase of Paid_Id_VF. An unacknowledged purchase is acknowledged
	 * first, and purchases is stored only when that call returns OK; an acknowledged one sets
	 * purchases at once. inintMenuUpdated then refreshes the remove-ads entry.
	 */
	private void handlePurchase(Purchase purchase) {
		Log.e("TAG","确认结算======"+purchase.getPurchaseState());
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
				&& purchase.getProducts().contains(Paid_Id_VF)) {
			if (!purchase.isAcknowledged()) {
				AcknowledgePurchaseParams acknowledgePurchaseParams =
						AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
				billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						sp.edit().putBoolean("purchases",true).commit();
						Log.e("TAG","onConsumeResponse 商品购买成功======");
					} else {
						Log.e("TAG","acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
					}
				});
			}else{
				sp.edit().putBoolean("purchases", true).commit();
				Log.e("TAG","onConsumeResponse 商品购买成功======");
			}
			inintMenuUpdated();
		}
	}
}
