/*
 * Hosts SettingFragment under a toolbar and decides what going back does. Two public static fields
 * act as flags shared with other screens. When isRestart is true, going back launches
 * StartBeforeUsing without animation and finishes every activity tracked by ActivityController.
 * Otherwise SETTINGRESULTCODE is returned as the result. setMyTheme restyles the toolbar, applies
 * the light or dark theme and swaps in a new fragment.
 */
package com.elnovel.bwallet.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.Utils;

public class SettingActivity extends BaseHomeActivity {

    /**
     * This is the result code returned on back. Other screens set it (CurrencyActivity sets 2),
     * and onCreate resets it to 0 on a fresh start.
     */
    public static int SETTINGRESULTCODE = 0;
    /**
     * When true, going back restarts the flow from StartBeforeUsing instead of returning a result
     * code.
     */
    public static boolean isRestart=false;
    private SettingFragment fragment;
    private Activity activity;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Both statics are reset on a fresh start so that a value from an earlier visit cannot leak
        // into this one.
        if(savedInstanceState==null) isRestart=false;
        activity=this;
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if(savedInstanceState==null) SETTINGRESULTCODE = 0;
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Utils.setToobar(activity,toolbar,Utils.isLightMode(activity));
        fragment = new SettingFragment();
        // This runs on every create, including recreation, so any fragment restored into the
        // container is replaced by a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if(isRestart) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(activity, StartBeforeUsing.class);
            startActivity(intent);
            // The zero transitions pair with FLAG_ACTIVITY_NO_ANIMATION so the restart shows no
            // animation on either side.
            overridePendingTransition(0, 0);
            ActivityController.finishAll();
        }else{
            // The result has to be set before finish() for the caller to receive it.
            setResult(SETTINGRESULTCODE);
            finish();
        }
        super.onBackPressed();
    }

    public void setMyTheme(){
        // The toolbar is null until onCreate has run, so calling this earlier does nothing.
        if(this.toolbar!=null) {
            Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
            if(Utils.isLightMode(this)){
                this.setTheme(R.style.Light);
            }else{
                this.setTheme(R.style.Dark);
            }
            // The fragment is rebuilt so that its views are inflated again after setTheme is
            // called.
            fragment = new SettingFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        }
    }
}
