/*
 * Screen that lets the user drop ads either by watching a rewarded ad or by buying a one-time
 * product through Play Billing. onCreate loads the rewarded ad, fills the views, and opens a
 * billing connection; once connected, product details build the purchase parameters and an
 * owned-purchase query runs. A completed reward stores a future time in mRewarded_ad_time, and a
 * completed purchase stores purchases as true; BaseHomeActivity reads both keys to decide whether
 * to load ads. Either path ends by finishing this activity after a short delay.
 */
package com.elnovel.bwallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移除广告
 */
public class RemoveActivity extends BaseHomeActivity implements View.OnClickListener, PurchasesUpdatedListener {

    private RelativeLayout re_watch;
    private RewardedAd mRewardedAd;
    private Activity activity;
    /**
     * Set only from the reward callback; together with isRewardedAdDismissed it decides in
     * onResume whether to close or reload.
     */
    private boolean isRewardedAd;
    /**
     * Set when the rewarded ad closes, so the next onResume reacts to the return from the ad.
     */
    private boolean isRewardedAdDismissed;
    /**
     * The same Expense preferences that BaseHomeActivity reads for the reward time and the
     * purchase flag.
     */
    private SharedPreferences sp;

    private BillingClient billingClient;
    private BillingFlowParams billingFlowParams;

    private Drawable watch_backgound;
    private Drawable watch_enable_backgound;

    /**
     * The single in-app product queried for its details and price.
     */
    private final String Paid_Id_VF = "bwallet_utp_20220124_t4";

    /**
     * Posts the delayed finish calls after a reward or purchase.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_remove);

        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);


        re_watch = findViewById(R.id.re_watch);
        RelativeLayout re_update = findViewById(R.id.re_update);
        watch_backgound = ContextCompat.getDrawable(activity, R.drawable.remove_ads_backgound);
        watch_enable_backgound = ContextCompat.getDrawable(activity, R.drawable.remove_ads_enable_backgound);
        // Must run after re_watch and both drawables are set, because it sets the button
        // background right away.
        initRewardedAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());


        int maintext_color;
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white6));// 设置页面背景色
            maintext_color = ContextCompat.getColor(activity, R.color.text_black1);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            maintext_color = ContextCompat.getColor(activity, R.color.dark_text);
        }
        TextView textView05 = findViewById(R.id.save);
        textView05.setVisibility(View.GONE);
        TextView title_toolbar = findViewById(R.id.title);
        title_toolbar.setText(activity.getResources().getString(R.string.remove_ads_label));
        title_toolbar.setTextColor(maintext_color);


        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));

        TextView textView108 = findViewById(R.id.textView108);
        // skuPrice is filled only after a successful product query, so on the first visit the
        // default text stays and a later visit shows the fetched price.
        if (MyApplication.skuPrice.length() > 0) {
            // Replaces the fixed price in the resource text with the store's formatted price.
            String str = getResources().getString(R.string.Upgrade_to_Pro_message_label).replace("$3.99", MyApplication.skuPrice);
            textView108.setText(str);
        }


        re_watch.setOnClickListener(this);
        re_update.setOnClickListener(this);

        // Connecting starts the product and purchase queries, which both run asynchronously.
        billingClientiCreate();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // After the ad is dismissed with the reward earned, result 1 is set and the screen closes
        // after 100 ms; dismissed without a reward, a new ad is loaded so the button can be used
        // again.
        if (isRewardedAdDismissed && isRewardedAd) {
            handler.postDelayed(() -> {
                setResult(1, new Intent());
                finish();
            }, 100);
        } else if (isRewardedAdDismissed) {
            initRewardedAd();
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.re_watch) {
            // While no ad has loaded, a click only shows a toast.
            if (mRewardedAd != null) {
                MyEventHelper.removeAdsEvent(1,activity);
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
                        Log.e("TAg", "aaaaa------onAdDismissedFullScreenContent");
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
                mRewardedAd.show(activity, rewardItem -> {
                    Log.e("TAG", "The user earned the reward.");
                    isRewardedAd = true;
                    MyEventHelper.removeAdsEvent(2,activity);
                    // Stores now plus 72 hours, that is 259200000 ms; getRewardedReslut then
                    // returns true until that moment passes, so initAds skips the ads.
                    sp.edit().putLong("mRewarded_ad_time", System.currentTimeMillis() + (72L * 60 * 60 * 1000)).commit();
                });
            } else {
                Toast.makeText(activity, getString(R.string.rewarded_load_label), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.re_update) {
            launchBillingFlow(activity, billingFlowParams);
        }
    }

    private void initRewardedAd() {
        // The enable background stays on the button while loading; onAdLoaded switches to the
        // normal one, and a failed load leaves it in place.
        re_watch.setBackground(watch_enable_backgound);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.ad_rewarded_id), adRequest,
                new RewardedAdLoadCallback() {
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
        // These flags reset at once, before the asynchronous load finishes, so a reload after a
        // dismissal clears the previous round.
        isRewardedAd = false;
        isRewardedAdDismissed = false;
    }

    private void billingClientiCreate() {
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            Log.e("Tag", "BillingClient: Start connection...");
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("Tag", "onBillingServiceDisconnected...");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    // The details and purchase queries run only on an OK setup; on any other code
                    // both are skipped.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                        queryPurchases();
                    }
                }
            });
        }
    }

    public void queryPurchases() {
        if (!billingClient.isReady()) {
            Log.e("TAG", "queryPurchases: BillingClient is not ready");
        }
        // Existing purchases go through handlePurchase too, so a user who already owns the product
        // sees the screen close soon after opening.
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                (billingResult, purchase) -> {
                    // 处理付款
                    if (purchase != null) {
                        Log.e("TAG", "processPurchases: " + purchase.size() + " purchase(s)");
                        for (int i = 0; i < purchase.size(); i++) {
                            handlePurchase(purchase.get(i));
                        }
                    }
                });
    }

    public void querySkuDetails() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Paid_Id_VF)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    int responseCode = billingResult.getResponseCode();
                    // On a non-OK code or a null list, billingFlowParams stays null and the
                    // purchase button only shows the network toast.
                    if (responseCode == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                        Map<String, ProductDetails> detailsMap = new HashMap<>();
                        Log.e("Tag", "222222222..." + responseCode + "  " + productDetailsList.size());
                        for (ProductDetails details : productDetailsList) {
                            detailsMap.put(details.getProductId(), details);

                            String pID = details.getProductId();
                            Log.e("TAG", "获取到的商品ID=====" + details);
                            if (Paid_Id_VF.equals(pID)) {
                                if (details != null) {
                                    // Only a non-null formatted price overwrites skuPrice.
                                    if (details.getOneTimePurchaseOfferDetails().getFormattedPrice() != null) {
                                        MyApplication.skuPrice = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                        Log.e("Tag", "价格：：" + details.getOneTimePurchaseOfferDetails().getFormattedPrice());
                                    }
                                }
                                // Built only for the matching product ID, so the purchase button
                                // stays inert until this callback has run.
                                billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        .setProductDetails(details)
                                                        .build()))
                                        .build();
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ended only when the connection is ready.
        if (billingClient.isReady()) {
            Log.e("TAG", "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * Returns -100 when no parameters exist yet, otherwise the billing response code from the
     * launch.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params == null) {
            Toast.makeText(activity, "Check the network", Toast.LENGTH_SHORT).show();
            return -100;
        }

        if (!billingClient.isReady()) {
            Log.e("TAG", "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        int responseCode = billingResult.getResponseCode();
        String DebugMessage = billingResult.getDebugMessage();
        Log.e("TAG", "launchBillingFlow: BillingResponse " + responseCode + " " + DebugMessage);
        return responseCode;
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.e("TAG", "onPurchasesUpdated: null BillingResult");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e("TAG", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // Only OK is handled; every other code, such as a user cancel, is only logged.
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    return;
                }
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
                break;
        }

    }

    /**
     * 处理购买
     *
     * @param purchase 买
     */
    private void handlePurchase(Purchase purchase) {

        int orderState = purchase.getPurchaseState();
        Log.e("TAG", "确认结算======" + orderState);
        // Purchases in state 1 are acted on; all other states are ignored here.
        if (orderState == 1) {

            Log.e("TAG", "onConsumeResponse 商品购买成功======");


            // An unacknowledged purchase is acknowledged first; inside its callback the screen
            // closes after 100 ms and purchases is set to true, which makes showAdGuize turn ads
            // off.
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, billingResult -> {
                    handler.postDelayed(() -> {
                        finish();
                    }, 100);
                    sp.edit().putBoolean("purchases", true).commit();
                });
            } else {
                // An already acknowledged purchase goes straight to the same close and purchases
                // flag.
                handler.postDelayed(() -> {
                    finish();
                }, 100);
                sp.edit().putBoolean("purchases", true).commit();

            }
        }

    }
}
