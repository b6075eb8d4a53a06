package com.elnovel.bwallet.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;

/**
 * The daily work that the home screens (MainActivity, MainLargeActivty) schedule for just after
 * midnight: it redraws every home screen widget, so their "today", period and due-date figures move
 * on to the new day.
 */
public class MyRefreshWidgetWorker extends Worker {

    public MyRefreshWidgetWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Utils.refreshWidget(context, true, true, true);
        Intent intent = new Intent(context, ProviderQuickAdd.class);
        intent.setAction("widget_quickadd_update");
        intent.setPackage(MyApplication.appPackage);
        context.sendBroadcast(intent);
        return Result.success();
    }
}
