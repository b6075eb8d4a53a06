/*
 * Lets the user stop ads either by watching a rewarded video, which stores an expiry time three
 * days ahead, or by buying a one-time in-app product through the Play Billing library. onCreate
 * starts loading the rewarded ad and opens a billing connection. Once connected, the
 * product-details query fills billingFlowParams, which the upgrade button needs, and the
 * owned-purchases query replays existing purchases. Past purchases and new ones reported to
 * onPurchasesUpdated both go through handlePurchase, which sets the "purchases" flag in the
 * "Expense" preferences and finishes the screen. The two ad flags are set by ad callbacks and read
 * in onResume to choose between closing with result 1 and loading a fresh ad.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveLargeActivity extends BaseLargeActivity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Null until a load succeeds, and set back to null when a load fails; while it is null the
     * watch button shows a toast instead of an ad.
     */
    private RewardedAd mRewardedAd;
    private RelativeLayout re_watch;
    private Activity activity;
    /**
     * initRewardedAd applies watch_enable_backgound when a load starts and onAdLoaded swaps in
     * watch_backgound, so the watch button's look tracks whether an ad is ready.
     */
    private Drawable watch_backgound, watch_enable_backgound;
    /**
     * isRewardedAdDismissed is set when the full-screen ad closes and isRewardedAd when the reward
     * is earned; initRewardedAd clears both.
     */
    private boolean isRewardedAdDismissed, isRewardedAd;
    private SharedPreferences sp;
    private BillingClient billingClient;
    private BillingFlowParams billingFlowParams;
    /**
     * The only product id requested; querySkuDetails builds billingFlowParams only from the detail
     * whose SKU equals this value.
     */
    private String Paid_Id_VF = "bwallet_utp_20220124_t4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_remove_large);
        // This preferences file receives the reward expiry "mRewarded_ad_time" and the "purchases"
        // flag written below.
        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        re_watch = findViewById(R.id.re_watch);
        RelativeLayout re_update = findViewById(R.id.re_update);
        watch_backgound = ContextCompat.getDrawable(activity, R.drawable.remove_ads_backgound);
        watch_enable_backgound = ContextCompat.getDrawable(activity, R.drawable.remove_ads_enable_backgound);
        // Must run after re_watch and both drawables are assigned, because initRewardedAd sets the
        // button background straight away.
        initRewardedAd();
        int textColor;
        ImageView cancel_btn = findViewById(R.id.iv_cancel);
        cancel_btn.setOnClickListener(v -> onBackPressed());
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            cancel_btn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel));
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            cancel_btn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel_white));
        }
        TextView titleLabel = findViewById(R.id.title);
        titleLabel.setText(activity.getResources().getString(R.string.remove_ads_label));
        titleLabel.setTextColor(textColor);
        TextView textView108 = findViewById(R.id.textView108);
        // When a price is known, the literal "$3.99" in the message resource is replaced; for
        // example a skuPrice of "€4.49" shows that amount instead. When skuPrice is empty, the
        // view keeps its layout text.
        if (MyApplication.skuPrice.length() > 0) {
            textView108.setText(getResources().getString(R.string.Upgrade_to_Pro_message_label).replace("$3.99", MyApplication.skuPrice));
        }
        re_watch.setOnClickListener(this);
        re_update.setOnClickListener(this);
        // billingFlowParams stays null until the details query answers, so a tap on upgrade before
        // then gets the network toast.
        billingClientiCreate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs when the user comes back from the full-screen ad. Dismissed with a reward means
        // close with result 1. Dismissed without a reward means load a new ad, because a shown
        // rewarded ad cannot be shown again.
        if (isRewardedAdDismissed && isRewardedAd) {
            setResult(1);
            onBackPressed();
        } else if (isRewardedAdDismissed) {
            initRewardedAd();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.re_watch) {
            if (mRewardedAd != null) {
                MyEventHelper.removeAdsEvent(1, activity);
                // Only the dismissal callback does anything; it sets the flag that onResume reads.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        isRewardedAdDismissed = true;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
                // The reward callback sets isRewardedAd, logs event 2 (event 1 was logged on the
                // tap) and stores now plus three days. INTERVAL_DAY is 86,400,000 ms, so
                // 259,200,000 ms are added. commit writes synchronously, so the value is stored
                // before onResume can close the screen.
                mRewardedAd.show(activity, rewardItem -> {
                    Log.e("TAG", "The user earned the reward.");
                    isRewardedAd = true;
                    MyEventHelper.removeAdsEvent(2, activity);
                    sp.edit().putLong("mRewarded_ad_time", System.currentTimeMillis() + (3 * AlarmManager.INTERVAL_DAY)).commit();
                });
            } else {
                Toast.makeText(activity, getString(R.string.rewarded_load_label), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.re_update) {
            // Passes whatever billingFlowParams holds now; launchBillingFlow handles the null case
            // left by a details query that has not answered.
            launchBillingFlow(activity, billingFlowParams);
        }
    }

    /**
     * Also clears both flags so that an earlier dismissal does not make onResume act again. The
     * flags are cleared right after the load is requested, not when it completes.
     */
    private void initRewardedAd() {
        re_watch.setBackground(watch_enable_backgound);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; only the callbacks below change mRewardedAd and the button
        // background.
        RewardedAd.load(this, getString(R.string.ad_rewarded_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAG", loadAdError.getMessage());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.e("TAG", "Ad was loaded.");
                re_watch.setBackground(watch_backgound);
            }
        });
        isRewardedAd = false;
        isRewardedAdDismissed = false;
    }

    //初始化BillingClient，添加PurchasesUpdatedListener监听购买完成后的回调
    private void billingClientiCreate() {
        //构造BillingClient对象
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this).enablePendingPurchases()
                .build();
        //连接到Google，调用startConnection
        if (!billingClient.isReady()) {
            Log.e("Tag", "BillingClient: Start connection...");
            // setListener(this) routes purchase results to onPurchasesUpdated. The connection is
            // asynchronous: only an OK setup result triggers the two queries, while any other code
            // or a disconnect is just logged and billingFlowParams stays null.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("Tag", "onBillingServiceDisconnected...");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        //连接成功后需要查询商品的详情，以及相关的购买记录
                        querySkuDetails();
                        // Both queries are asynchronous, so their answers may arrive in either
                        // order.
                        queryPurchases();
                    }
                }
            });
        }
    }

    //queryPurchases（）查询商品购买历史
    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e("TAG", "queryPurchases: BillingClient is not ready");
        }
        // Each owned in-app purchase goes to handlePurchase, so a product already bought sets the
        // flag and closes this screen shortly after it opens.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (list != null) {
                    Log.e("TAG", "processPurchases: " + list.size() + " purchase(s)");
                    for (int i = 0; i < list.size(); i++) {
                        Purchase purchase = list.get(i);
                        handlePurchase(purchase);
                    }
                }

            }
        });
    }

    // querySkuDetails（）查询商品详情
    public void querySkuDetails() {
        // A list of one SKU, so at most one detail is expected back.
        List<String> skuList = new ArrayList<>();
        skuList.add(Paid_Id_VF);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(skuList).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result,
                                             List<SkuDetails> skuDetailsList) {
                if (result == null) {
                    Log.e("TAG", "onSkuDetailsResponse: null BillingResult");
                    return;
                }
                int responseCode = result.getResponseCode();
                String debugMessage = result.getDebugMessage();
                // Any response code other than OK leaves billingFlowParams unchanged.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("TAG", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                    if (skuDetailsList != null) {
                        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
                        for (SkuDetails details : skuDetailsList) {
                            skuDetailsMap.put(details.getSku(), details);
                            String sku = details.getSku();
                            Log.e("TAG", "获取到的商品ID=====" + sku);
                            // Only the matching SKU builds the launch parameters used by the
                            // upgrade button.
                            if (Paid_Id_VF.equals(sku)) {
                                Log.e("TAG", details.toString());
                                billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(details)
                                        .build();
                            }
                        }
                    }
                }
            }
        });
    }

    //关闭断开连接
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection is ended only when the client reports ready.
        if (billingClient.isReady()) {
            Log.e("TAG", "BillingClient can only be used once -- closing connection");
            //关闭断开连接
            billingClient.endConnection();
        }
    }

    //launchBillingFlow（）拉起购买
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Without details it shows a toast and returns -100 without launching. Otherwise it
        // returns the library's response code; onClick ignores the return value.
        if (params == null) {
            Toast.makeText(activity, "Check the network", Toast.LENGTH_SHORT).show();
            return -100;
        }
        if (!billingClient.isReady()) {
            Log.e("TAG", "launchBillingFlow: BillingClient is not ready");
        }
        // The returned code only says whether the purchase screen opened; the outcome of the
        // purchase arrives later in onPurchasesUpdated.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e("TAG", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }

    //在PurchasesUpdatedListener接口中回调，一旦用户关闭购买界面这里都会被接收到，之后就需要确认支付结算了
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.e("TAG", "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e("TAG", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // Non-OK codes, such as a user cancel, are only logged; an OK result with a null list is
        // also just logged.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else {
                Log.e("TAG", "onPurchasesUpdated: 没购买");
            }
        }
    }

    //handlePurchase（）处理购买商品
    Handler handler = new Handler();

    /**
     * Only a PURCHASED state grants the upgrade; other states, such as pending, fall through
     * unchanged. An unacknowledged purchase is acknowledged first, and its callback sets the flag
     * and finishes whatever billingResult it receives. finish is posted 100 ms later on the field
     * handler, which was created with the activity on the main thread.
     */
    private void handlePurchase(Purchase purchases) {
        Log.e("TAG", "确认结算======" + purchases.getPurchaseState());

        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.e("TAG", "onConsumeResponse 商品购买成功======");
            //发放权益
            if (!purchases.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    handler.postDelayed(() -> finish(), 100);
                    // commit writes synchronously, so the flag is stored before the delayed finish
                    // runs.
                    sp.edit().putBoolean("purchases", true).commit();
                });
            } else {
                handler.postDelayed(() -> finish(), 100);
                sp.edit().putBoolean("purchases", true).commit();
            }
        }
    }
}
