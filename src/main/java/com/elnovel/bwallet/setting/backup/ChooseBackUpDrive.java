/*
 * Shows a screen for choosing Google Drive or Dropbox as the backup target, styled for light or
 * dark theme. Tapping a row marks it selected, stores the choice under backup_choose_drive in the
 * Expense preferences, and opens BackupRestoreActivity with the same value as its type extra. When
 * that screen returns, this one closes whatever the result, passing result code 1 back to its own
 * caller when it received it.
 */
package com.elnovel.bwallet.setting.backup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class ChooseBackUpDrive extends BaseHomeActivity {
    private Activity activity;
    private TextView title, save;
    private RelativeLayout re_googledrive;
    private RelativeLayout re_dropbox;

    private int textColor, textColor1;
    private SharedPreferences sp;

    /**
     * Drive code: 2 is Google Drive and 1 is Dropbox, as the two row listeners set it. Because it
     * starts at 2, the Google Drive row is shown selected when the screen opens.
     */
    private int type=2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_choose_backupdrive);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//设置主标题
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Drawable backup_selector;
        // Utils.isLightMode picks the palette. textColor colours the title and the main labels,
        // and textColor1 colours one secondary label.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            backup_selector = ContextCompat.getDrawable(activity, R.drawable.item_backup_selector);

        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black16);
            backup_selector = ContextCompat.getDrawable(activity, R.drawable.item_backup_selector_dark);

        }

        save = findViewById(R.id.save);
        title = findViewById(R.id.title);
        save.setVisibility(View.GONE);
        title.setTextColor(textColor);
        title.setText(activity.getResources().getString(R.string.Backup_Restore));
        Utils.setToobar(activity, toolbar,Utils.isLightMode(activity));


        ((TextView)findViewById(R.id.textView78)).setTextColor(textColor);
        ((TextView)findViewById(R.id.textView79)).setTextColor(textColor1);

        ((TextView)findViewById(R.id.te_google)).setTextColor(textColor);
        ((TextView)findViewById(R.id.te_drop)).setTextColor(textColor);


        sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);

        re_googledrive=findViewById(R.id.lin_ggolgedrive);
        re_dropbox=findViewById(R.id.lin_dropbox);

        re_googledrive.setBackground(backup_selector);
        // The second row gets its own Drawable built from the shared constant state. One Drawable
        // instance keeps a single state, bounds and callback, so it cannot back two views at once.
        re_dropbox.setBackground(backup_selector.getConstantState().newDrawable());


        if (type==1){
            re_googledrive.setSelected(false);
            re_dropbox.setSelected(true);
        }else {
            re_googledrive.setSelected(true);
            re_dropbox.setSelected(false);
        }


        re_googledrive.setOnClickListener(v -> {
            type=2;
            re_googledrive.setSelected(true);
            re_dropbox.setSelected(false);
            // commit writes synchronously, so the choice is saved before BackupRestoreActivity is
            // started below.
            sp.edit().putInt("backup_choose_drive",type).commit();

            Intent i = new Intent();
            i.putExtra("type",type);
            i.setClass(activity, BackupRestoreActivity.class);
            // Request code 13 is not checked on return; onActivityResult treats any returning
            // screen the same way.
            startActivityForResult(i, 13);

        });

        re_dropbox.setOnClickListener(v -> {
            type=1;
            re_googledrive.setSelected(false);
            re_dropbox.setSelected(true);

            sp.edit().putInt("backup_choose_drive",type).commit();


            Intent i = new Intent();
            i.putExtra("type",type);
            i.setClass(activity, BackupRestoreActivity.class);
            startActivityForResult(i, 13);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is forwarded to this screen's caller. Any other result leaves this
        // screen's default result in place.
        if (resultCode==1){
            setResult(1);
        }

        // The screen closes after every return from BackupRestoreActivity, whatever the result
        // code.
        finish();
    }
}
