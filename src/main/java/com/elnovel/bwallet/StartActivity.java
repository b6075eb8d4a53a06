/*
 * Routes each launch either to the passcode check or to the main screen, and copies the launch
 * extras across so the next screen sees the same shortcut, page, action, template id, alarm flag,
 * reminder and data map. It first sets the first-use flag in the "Expense" preferences to false. A
 * non-empty stored passcode sends the user to CheckPassCodeActivity, unless
 * SettingActivity.isRestart is set or MyApplication.isShowMainActivity is non-zero. Every other
 * case opens MainLargeActivty on tablets and MainActivity on phones, and this activity then
 * finishes so it never stays on the back stack.
 */
package com.elnovel.bwallet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.password.CheckPassCodeActivity;
import com.elnovel.bwallet.utils.Utils;

import java.util.HashMap;

import javax.annotation.Nullable;

public class StartActivity extends BaseHomeActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("Expense", MODE_PRIVATE);
        int show_page = getIntent().getIntExtra("show_page", 0);
        int action = getIntent().getIntExtra("action", 0);
        String shortcut = getIntent().getStringExtra("shortcut");
        int template_id= getIntent().getIntExtra("_id",0);
        HashMap<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
        boolean isAlarmIn=getIntent().getBooleanExtra("AlarmIn",false);
        if (isAlarmIn) {
            MyApplication.APP_OPEN_CODE = 1; // opened from a bill notification
        }
        int remind_back=getIntent().getIntExtra("remind_back",0);
        Intent intent = new Intent();
        intent.putExtra("shortcut", shortcut);
        intent.putExtra("show_page", show_page);
        intent.putExtra("action", action);
        intent.putExtra("_id", template_id);
        intent.putExtra("AlarmIn",isAlarmIn);
        // Zero or negative reminder values are not copied, so in that case the new intent carries
        // no remind_back extra at all.
        if(remind_back>0){
            intent.putExtra("remind_back", remind_back);
        }
        if (map != null)
            intent.putExtra("dataMap", map);

        Utils.setApplicationDate(this);

        boolean isPad = Utils.isTablet(this);
        // commit() writes synchronously, so the flag is stored before the next screen starts;
        // StartBeforeUsing reads this key to decide whether to show its consent screen again.
        sp.edit().putBoolean("frist_using", false).commit();
        if(sp.contains("passcode")){
            String pass_code = sp.getString("passcode","");
            if(pass_code != null && pass_code.length()>0 ){
                // A restart from settings skips the passcode screen only once, because the flag is
                // cleared right after it is used.
                if(SettingActivity.isRestart){
                    if(isPad){
                        intent.setClass(this, MainLargeActivty.class);
                    }else{
                        intent.setClass(this, MainActivity.class);
                    }

                    SettingActivity.isRestart=false;
                }else{
                    // When isShowMainActivity is 0 the passcode screen is shown; any other value
                    // goes straight to the main screen.
                    if(MyApplication.isShowMainActivity == 0){
                        intent.setClass(this, CheckPassCodeActivity.class);
                    }else{
                        if(isPad){
                            intent.setClass(this, MainLargeActivty.class);
                        }else{
                            intent.setClass(this, MainActivity.class);
                        }
                    }
                }

            }else{
                if(isPad){
                    intent.setClass(this, MainLargeActivty.class);
                }else{
                    intent.setClass(this, MainActivity.class);
                }
            }
        }else{
            if(isPad){
                intent.setClass(this, MainLargeActivty.class);
            }else{
                intent.setClass(this,MainActivity.class);
            }
        }

        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
