/*
 * Starts RemindNotificationService to reschedule the reminder alarms, then finishes at once
 * without a layout, logging any exception from startService.
 */
package com.elnovel.bwallet.setting.remind;

import android.content.Intent;
import android.os.Bundle;

import com.elnovel.bwallet.BaseHomeActivity;

public class RemindNullActivity extends BaseHomeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = new Intent();
            intent.setClass(RemindNullActivity.this, RemindNotificationService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

}
