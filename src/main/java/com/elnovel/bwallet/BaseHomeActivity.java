package com.elnovel.bwallet;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.Utils;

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
}
