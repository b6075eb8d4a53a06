/*
 * Lets the user pick Google Drive or Dropbox as the backup place, then hands over to the
 * backup/restore screen. A tap on either row marks it selected and saves the choice as
 * backup_choose_drive in the Expense preferences: 2 for the Google Drive row, 1 for the Dropbox
 * row. It then starts BackupRestoreActivity with that same type under request code 13. Whatever
 * that screen returns, this one closes, passing on result 1 when it gets it.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.setting.backup.BackupRestoreActivity;
import com.elnovel.bwallet.utils.Utils;

public class ChooseBackUpDriveLarge extends BaseLargeActivity {
    private Activity activity;
    private RelativeLayout re_googledrive, re_dropbox;

    private SharedPreferences sp;
    /**
     * A single drive code is shared by the selection state, the saved preference and the type
     * extra: 2 is the Google Drive row, 1 the Dropbox row.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_choose_backupdrive_large);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> this.onBackPressed());
        int textColor, textColor1;
        Drawable drawable, lin_selector;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            drawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
            lin_selector = ContextCompat.getDrawable(activity, R.drawable.item_backup_selector);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black16);
            drawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
            lin_selector = ContextCompat.getDrawable(activity, R.drawable.item_backup_selector_dark);
        }
        iv_cancel.setImageDrawable(drawable);
        TextView save = findViewById(R.id.save);
        TextView title = findViewById(R.id.title);
        save.setVisibility(View.GONE);
        title.setTextColor(textColor);
        title.setText(activity.getResources().getString(R.string.Backup_Restore));
        TextView te_item = findViewById(R.id.textView78);
        te_item.setTextColor(textColor);
        TextView page_detail = findViewById(R.id.textView79);
        page_detail.setTextColor(textColor1);
        TextView te_google = findViewById(R.id.te_google);
        te_google.setTextColor(textColor);
        TextView te_drop = findViewById(R.id.te_drop);
        te_drop.setTextColor(textColor);
        sp = activity.getSharedPreferences("Expense",
                MODE_PRIVATE);
        re_googledrive = findViewById(R.id.lin_ggolgedrive);
        re_dropbox = findViewById(R.id.lin_dropbox);
        re_googledrive.setBackground(lin_selector);
        // Dropbox gets its own copy of the selector drawable; if both rows shared one Drawable
        // instance, they would also share its selected state.
        re_dropbox.setBackground(lin_selector.getConstantState().newDrawable());
        // type is not read from preferences, so at this point it is still 2 and the Google Drive
        // row always starts selected.
        if (type == 1) {
            re_googledrive.setSelected(false);
            re_dropbox.setSelected(true);
        } else {
            re_googledrive.setSelected(true);
            re_dropbox.setSelected(false);
        }
        re_googledrive.setOnClickListener(v -> {
            type = 2;
            re_googledrive.setSelected(true);
            re_dropbox.setSelected(false);
            SharedPreferences.Editor editor = sp.edit();
            // commit() writes synchronously, so the choice is stored before BackupRestoreActivity
            // is launched.
            editor.putInt("backup_choose_drive", type).commit();
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.setClass(activity, BackupRestoreActivity.class);
            // Started from activity, which is this same screen, so the reply arrives in
            // onActivityResult below.
            activity.startActivityForResult(intent, 13);
        });
        re_dropbox.setOnClickListener(v -> {
            type = 1;
            re_googledrive.setSelected(false);
            re_dropbox.setSelected(true);
            SharedPreferences.Editor editor1 = sp.edit();
            editor1.putInt("backup_choose_drive", type).commit();
            Intent intent1 = new Intent();
            intent1.putExtra("type", type);
            intent1.setClass(activity, BackupRestoreActivity.class);
            activity.startActivityForResult(intent1, 13);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and closes the screen in every case. Only result code 1 is
        // passed up; otherwise the caller gets the default cancelled result.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }
}
