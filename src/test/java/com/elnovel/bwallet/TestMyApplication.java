package com.elnovel.bwallet;

import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The test host's application (robolectric.properties): the app's own MyApplication, started as in a
 * new process. Robolectric creates the manifest's providers only when asked, so the start-up
 * provider (WorkManager's initializer) runs here before the app's onCreate, as on Android; and
 * Robolectric keeps static fields between tests, so after each test what the process held is dropped
 * (the app's cached database helper, WorkManager, androidx.startup's initializer, FileProvider's
 * paths, which name the test's own data folder).
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        ProviderInfo info = new ProviderInfo();
        info.authority = getPackageName() + ".androidx-startup";
        new InitializationProvider().attachInfo(this, info);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        clear("com.elnovel.bwallet.db.ExpenseDBHelper", "instance");
        clear("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
        clear("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
        clear("androidx.startup.AppInitializer", "sInstance");
        clear("androidx.core.content.FileProvider", "sCache");
    }

    private static void clear(String cls, String field) {
        try {
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            Object held = f.get(null);
            if (held instanceof android.database.sqlite.SQLiteOpenHelper) {
                ((android.database.sqlite.SQLiteOpenHelper) held).close();
            }
            if (held instanceof java.util.Map) {
                ((java.util.Map<?, ?>) held).clear();
            } else {
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
