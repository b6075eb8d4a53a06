package com.elnovel.bwallet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class BaseHomeActivity
        extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityController.addActivity(BaseHomeActivity.this);// 添加当前Activity
        ActivityController.setCurrentActivity(BaseHomeActivity.this);
        if (Utils.isLightMode(BaseHomeActivity.this)) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);
        }
        if (savedInstanceState != null) {
            ActivityController.finishAll();
            Intent intent = new Intent();
            intent.setClass(BaseHomeActivity.this, StartBeforeUsing.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        ActivityController.setCurrentActivity(BaseHomeActivity.this);
        MyApplication.cContext = this.toString().split("@")[0];
        MyApplication.configuration_Language = getResources().getConfiguration().locale.getLanguage();
        super.onResume();
    }

    @Override
    protected void onPause() {
        MyApplication.cContext = "context";
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityController.removeActivity(BaseHomeActivity.this);// 移除不需要的Activity
    }

    @Override
    public Resources getResources() { // prevent font scales,
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    /*
     * The duties that both homes (MainActivity and large.MainLargeActivty) share, kept in the
     * Expense prefs: the open counter, the ad rule with the ad set-up, the add counters with the
     * rating dialog, and the rewarded pass.
     */

    /**
     * Counts the app's opens in open_count. The first start (MyApplication.SQLVersionUpdate not yet
     * false) clears that flag and starts the rating-dialog timer.
     */
    public static void countOpen(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
        // 打开app的次数
        if (sp.contains("open_count")) {
            // Increments the stored launch count with a synchronous commit, for example 3 becomes
            // 4; the first launch writes 1.
            int count = sp.getInt("open_count", 0);
            sp.edit().putInt("open_count", ++count).commit();
        } else {
            sp.edit().putInt("open_count", 1).commit();
        }
        if (sp.getBoolean(MyApplication.SQLVersionUpdate, true)) {
            sp.edit().putBoolean(MyApplication.SQLVersionUpdate, false).commit();
            sp.edit().putLong("show_star_dialog_time", System.currentTimeMillis()).commit();
        }
    }

    /**
     * Runs the ad rule. Ads are set up only when showAd is true and no reward is active. loadAd
     * runs right after MobileAds.initialize, without waiting for its empty completion callback.
     */
    public static void initAds(Activity activity) {
        showAdGuize(activity);
        if (MyApplication.showAd) {
            if (!getRewardedReslut(activity)) {
                MobileAds.initialize(activity,
                        initializationStatus -> {
                        });
                loadAd(activity);
            }
        }
    }

    /**
     * An add from a home (result 1): the counter starts at 1 when the key is absent, otherwise it is
     * incremented, for add_transaction_budget_bill_count and for the add's own poll counter;
     * show_ad_3days_add_one_event is only overwritten with 1 when it already exists. Then the
     * rating dialog may show.
     */
    public static void countAdd(Activity activity, String pollCount) {
        SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
        if (sp.contains("add_transaction_budget_bill_count")) {
            int value = sp.getInt("add_transaction_budget_bill_count", 0);
            sp.edit().putInt("add_transaction_budget_bill_count", value + 1).commit();
        } else {
            sp.edit().putInt("add_transaction_budget_bill_count", 1).commit();
        }
        if (sp.contains(pollCount)) {
            int value = sp.getInt(pollCount, 0);
            sp.edit().putInt(pollCount, value + 1).commit();
        } else {
            sp.edit().putInt(pollCount, 1).commit();
        }
        if (sp.contains("show_ad_3days_add_one_event")) {
            sp.edit().putInt("show_ad_3days_add_one_event", 1).commit();
        }
        //弹出对话弹给个五分好评
        showStarDialogToAdd(activity);
    }

	/**
	 * Builds and shows the rating dialog and counts each showing in show_star_dialog_count. The
	 * cancel icon and the feedback button reset the add counter and start the three-day wait that
	 * showStarDialogToAdd checks. The rate button sets click_rate_now, which stops the dialog from
	 * appearing again.
	 */
	private static void showStarDialog(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
		boolean light = Utils.isLightMode(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.mydialog);
		View view = activity.getLayoutInflater().inflate(R.layout.evaluation_star, null);

		view.setBackground(ContextCompat.getDrawable(activity, light ? R.drawable.round_rate : R.drawable.round_rate_dark));
		builder.setView(view);

		TextView tv_1 = view.findViewById(R.id.textView93);
		tv_1.setTextColor(ContextCompat.getColor(activity, light ? R.color.text_black : R.color.dark_text));
		TextView tv_1f = view.findViewById(R.id.textView94);
		tv_1f.setTextColor(ContextCompat.getColor(activity, light ? R.color.text_black5 : R.color.dark_text1));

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
			String info = fillinfo(activity);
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
						activity.startActivityForResult(chooserIntent, 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Reached when send handlers exist but none has "mail" in its package or
					// activity name; if no handler exists at all, nothing is shown.
					Toast.makeText(activity,activity.getResources().getString(R.string.find_mail_application),Toast.LENGTH_SHORT).show();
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
				activity.startActivity(intent1);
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
	private static void showStarDialogToAdd(Activity activity){
		SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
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
						showStarDialog(activity);
					}
				} else {
					// First-showing path: more than 5 opens, over three days since
					// show_star_dialog_time, and more than 2 adds. For example, open_count 6 with
					// an add count of 3 passes, but an add count of 2 does not.
					if(count>5 && now - dialogttime > 259200000 && show_star_dialog_count<2
							&& add_transaction_budget_bill_count>2){
						showStarDialog(activity);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds info on each call: model, OS release and app version, one per line, followed by a
	 * blank line.
	 */
	private static String fillinfo(Activity activity) {
		String sb="";
		sb+="Model : "+android.os.Build.MODEL + "\n";
		sb+="Release : "+ Build.VERSION.RELEASE + "\n";
		sb+="App : "+Utils.getVersion(activity) + "\n";
		sb+="\n";
		return sb;
	}

	// True while the stored rewarded-ad time lies in the future
	public static boolean getRewardedReslut(Activity activity){
		SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
		long nowtime =  System.currentTimeMillis();
		// Defaulting to the current time makes a missing key return false, because the later clock
		// read is not earlier unless the clock moves backwards.
		long mRewarded_ad_time = nowtime;
		if(sp.contains("mRewarded_ad_time")){
			mRewarded_ad_time = sp.getLong("mRewarded_ad_time", System.currentTimeMillis());
		}
		return mRewarded_ad_time > System.currentTimeMillis();
	}

	/**
	 * Informational dialog whose OK handler is empty, so pressing OK only closes it.
	 */
	public static void showRewardedDialog(Activity activity) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.congratulations_label));
		builder.setMessage(activity.getResources().getString(R.string.congratulations_message_label));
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
	private static boolean showAdGuize(Activity activity){
		SharedPreferences sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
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
     * Starts an asynchronous load of one interstitial using the ad unit id from resources; nothing
     * is shown until the load callback fires.
     */
    private static void loadAd(Activity activity) {
       
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.ad_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                       // Shows the ad as soon as it loads, without waiting for any user action.
                       showInterstitial(activity, ad);
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("TAG", "InterstitialAd:The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("TAG", "InterstitialAd:The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("TAG", "InterstitialAd:The ad was dismissed.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", " InterstitialAd:"+loadAdError.getMessage());
                    }
                });
                
       
    }

    /**
     * Shows the ad only when one is loaded and when MyApplication.cContext contains this
     * activity's class name. If the user has moved to another screen by the time loading finishes,
     * the ad is silently skipped.
     */
    private static void showInterstitial(Activity activity, InterstitialAd interstitialAd) {
        if (interstitialAd != null && MyApplication.cContext.contains(activity.getClass().getSimpleName())) {
            interstitialAd.show(activity);
        }
    }
}
