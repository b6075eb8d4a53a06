package com.elnovel.bwallet.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers shared by every screen: form factor and theme, amount formatting, toolbar and tab
 * styling, keyboard, bitmap and widget-refresh helpers, and the roll-over of repeating budgets.
 */
public class Utils {

    /**
     * The settings screen's own preferences (the PreferenceFragment's default file), which hold
     * preferences_default_theme, the cash-flow filter and the widget settings.
     */
    public static SharedPreferences getSp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Theme preference "0" is light, "1" dark and "2" follows the system night mode.
     */
    public static boolean isLightMode(Context context) {
        String theme = getSp(context).getString("preferences_default_theme", "0");
        if ("1".equals(theme)) {
            return false;
        }
        if ("2".equals(theme)) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night != Configuration.UI_MODE_NIGHT_YES;
        }
        return true;
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean is24(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    public static String getVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stores the screen size, status bar and toolbar heights in MyApplication for the screens
     * that lay out against them.
     */
    public static void setApplicationDate(Activity activity) {
        int[] metrics = getDisplayMetrics(activity);
        MyApplication.widthPixels = metrics[0];
        MyApplication.heightPixels = metrics[1];
        MyApplication.statusBarHeight = getStatusBarByResId(activity);
        TypedArray a = activity.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.actionBarSize});
        MyApplication.tooBarHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    /**
     * True when CrashHandler has written a crash log.
     */
    public static boolean getHasCrash(Activity activity) {
        File[] logs = new File(activity.getExternalFilesDir(null) + "/log/").listFiles();
        return logs != null && logs.length > 0;
    }

    // ---------------------------------------------------------------- amounts

    /**
     * A number as text with two decimals, rounded half up and without grouping: "1234.5" gives
     * "1234.50", "2.345" gives "2.35".
     */
    public static String doubl2str(String number) {
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double mFormat(BigDecimal number) {
        return number.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Adds ',' thousands separators to a plain amount when the separator setting is on:
     * "-1234567.50" gives "-1,234,567.50".
     */
    public static String formatSeparator(String number) {
        if (!MyApplication.separator || number == null) {
            return number;
        }
        String sign = number.startsWith("-") ? "-" : "";
        String digits = number.substring(sign.length());
        int point = digits.indexOf('.');
        String integer = point < 0 ? digits : digits.substring(0, point);
        String fraction = point < 0 ? "" : digits.substring(point);
        StringBuilder sb = new StringBuilder(integer);
        for (int i = integer.length() - 3; i > 0; i -= 3) {
            sb.insert(i, ',');
        }
        return sign + sb + fraction;
    }

    public static String parseSeparator(String number) {
        return number == null ? null : number.replace(",", "");
    }

    /**
     * Doubles single quotes so the text can stand inside a quoted SQL literal.
     */
    public static String turnSQLString(String str) {
        return str == null ? null : str.replace("'", "''");
    }

    /**
     * Quotes a CSV field that holds a comma, quote or line break, doubling inner quotes.
     */
    public static String tuenCSVString(String str) {
        if (str == null) {
            return "";
        }
        if (str.contains(",") || str.contains("\"") || str.contains("\n") || str.contains("\r")) {
            return "\"" + str.replace("\"", "\"\"") + "\"";
        }
        return str;
    }

    // ---------------------------------------------------------------- dates

    /**
     * Milliseconds since local midnight now.
     */
    public static long getHMSMill() {
        Calendar c = Calendar.getInstance();
        return ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60L + c.get(Calendar.SECOND)) * 1000L
                + c.get(Calendar.MILLISECOND);
    }

    /**
     * Days from the given day to the end of its week, both counted, for the week start
     * MyApplication.firstWeekDay (0 Sunday, 1 Monday, ...): 7 on the first day of the week.
     */
    public static int getEndWeekDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int offset = (c.get(Calendar.DAY_OF_WEEK) - 1 - MyApplication.firstWeekDay + 7) % 7;
        return 7 - offset;
    }

    // ---------------------------------------------------------------- screen

    public static int[] getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarByResId(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    // ---------------------------------------------------------------- keyboard

    public static void showInputMethodManage(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeInputMethodManage(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------- toolbar and tabs

    /**
     * Toolbar and status bar in the theme's colours, with a back arrow.
     */
    public static void setToobar(Activity activity, Toolbar toolbar, boolean isLight) {
        styleToolbar(activity, toolbar, isLight);
        toolbar.setNavigationIcon(isLight ? R.drawable.back : R.drawable.white_back);
    }

    /**
     * Toolbar and status bar in the theme's colours, with a cancel cross.
     */
    public static void setToobarCancel(Activity activity, Toolbar toolbar, boolean isLight) {
        styleToolbar(activity, toolbar, isLight);
        toolbar.setNavigationIcon(isLight ? R.drawable.cancel : R.drawable.cancel_white);
    }

    private static void styleToolbar(Activity activity, Toolbar toolbar, boolean isLight) {
        int background = ContextCompat.getColor(activity, isLight ? R.color.white : R.color.dark_theme1);
        toolbar.setBackgroundColor(background);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, isLight ? R.color.text_black1 : R.color.dark_text));
        activity.getWindow().setStatusBarColor(background);
    }

    /**
     * The transaction screens' coloured toolbar: the page colour and white text and cross.
     */
    public static void setTranolorBackground(Activity activity, Toolbar toolbar, int color, boolean isCancel) {
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white));
        toolbar.setNavigationIcon(isCancel ? R.drawable.cancel_white : R.drawable.white_back);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Colours the toolbar and status bar in the account's colour (Common.ACCOUNTCOLOR index).
     */
    public static void AccountSystemColorBackground(Activity activity, Toolbar toolbar, int accountColor) {
        int color = ContextCompat.getColor(activity, isLightMode(activity)
                ? Common.ACCOUNTCOLOR[accountColor] : Common.ACCOUNTCOLOR_DARK[accountColor]);
        toolbar.setBackgroundColor(color);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Puts the status bar back in the theme's colour after AccountSystemColorBackground.
     */
    public static void AccountSystemColorBackgroundRestore(Activity activity, Toolbar toolbar) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity,
                isLightMode(activity) ? R.color.white : R.color.dark_theme1));
    }

    /**
     * A tab's custom view: one centred label with id textView4. Type 1 tabs sit on a coloured
     * header and start white.
     */
    public static View getTabView(String title, Activity activity, int type) {
        TextView textView = new TextView(activity);
        textView.setId(R.id.textView4);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(activity, type == 1 ? R.color.white : R.color.text_black4));
        return textView;
    }

    /**
     * A tab's custom view for the gray tab strip.
     */
    public static View getTabViewGary(String title, Activity activity, int type, boolean isLight) {
        View view = getTabView(title, activity, type);
        ((TextView) view).setTextColor(ContextCompat.getColor(activity, isLight ? R.color.text_black4 : R.color.dark_text1));
        return view;
    }

    public static void changeTabSelect(TabLayout.Tab tab, Activity activity, boolean isLight) {
        setTabColor(tab, activity, isLight ? R.color.text_blue : R.color.white);
    }

    public static void changeTabNormal(TabLayout.Tab tab, Activity activity, boolean isLight) {
        setTabColor(tab, activity, isLight ? R.color.text_black4 : R.color.white2);
    }

    public static void changeTabSelectGray(TabLayout.Tab tab, Activity activity, boolean isLight) {
        setTabColor(tab, activity, isLight ? R.color.text_black1 : R.color.white);
    }

    public static void changeTabGrayNormal(TabLayout.Tab tab, Activity activity, boolean isLight) {
        setTabColor(tab, activity, isLight ? R.color.text_black4 : R.color.dark_text1);
    }

    private static void setTabColor(TabLayout.Tab tab, Activity activity, int colorId) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.textView4);
            textView.setTextColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /**
     * A rounded rectangle filled with color, rounded at the top only.
     */
    public static Drawable myTopDrawable(Activity activity, int color) {
        float r = dip2px(activity, 8);
        return roundDrawable(color, new float[]{r, r, r, r, 0, 0, 0, 0});
    }

    /**
     * A rounded rectangle filled with color, rounded at the bottom only.
     */
    public static Drawable myBottomDrawable(Activity activity, int color) {
        float r = dip2px(activity, 8);
        return roundDrawable(color, new float[]{0, 0, 0, 0, r, r, r, r});
    }

    private static Drawable roundDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Animates a progress bar from 0 up to value.
     */
    public static void showProgressBarAnim(ProgressBar progressBar, int value) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, value);
        animator.setDuration(500);
        animator.start();
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap DrawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The largest centred circle of the bitmap, on a transparent square.
     */
    public static Bitmap createCircleImage(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return target;
    }

    /**
     * Turns a landscape picture upright (90 degrees); others are returned as they are.
     */
    public static Bitmap setBitMapRotate(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---------------------------------------------------------------- data jobs

    /**
     * Redraws the home-screen widgets whose data changed: budgets, bills, balance. The providers
     * are addressed by component name, as the system addresses them. No budget widget provider is
     * part of this app, so the budget flag has nothing to update.
     */
    public static void refreshWidget(Context context, boolean budget, boolean bill, boolean balance) {
        if (bill) {
            ComponentName provider = new ComponentName(context, "com.elnovel.bwallet.widget.bill.ProviderBill");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.list_bill);
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            context.sendBroadcast(intent);
        }
        if (balance) {
            Intent intent = new Intent("widget_balance_update");
            intent.setComponent(new ComponentName(context, "com.elnovel.bwallet.widget.balance.ProviderBalance"));
            context.sendBroadcast(intent);
        }
    }

    /**
     * Rolls each repeating budget whose period has ended into the current period: every elapsed
     * period is kept as a history row (once), and the repeating row moves to the period holding
     * today.
     */
    public static void BudgetRepeatNew(Activity activity) {
        long today = CalendarUtils.getDateCorrectToDay();
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectBudgetsRepeatNew(activity);
        for (Map<String, Object> map : list) {
            int typeRange = (int) map.get("typeRange");
            long start = (long) map.get("startDate");
            long end = (long) map.get("endDate");
            String uuid = (String) map.get("uuid");
            if (end >= today || typeRange < 1 || typeRange > 4) {
                continue;
            }
            while (end < today) {
                if (ExpenseDBHelperUtils.selectBudgetChildNew(activity, uuid, end).size() == 0) {
                    ExpenseDBHelperUtils.insertBudgetChildItemNew(activity, (String) map.get("amount"),
                            (int) map.get("category"), start, end, "1", typeRange, uuid);
                }
                start = MEntity.getBugTypeStartTimeNew(typeRange, end + 1);
                end = MEntity.getBugTypeEndTimeNew(typeRange, end + 1);
            }
            ExpenseDBHelperUtils.updateBudgetFatherItemNew(activity, (int) map.get("_id"), start, end);
        }
    }
}
