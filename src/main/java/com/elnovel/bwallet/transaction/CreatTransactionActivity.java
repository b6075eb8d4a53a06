/*
 * Collects a new expense, income or transfer from the user and writes it to the database through
 * ExpenseDBHelperUtils, optionally prefilled from an existing transaction when the intent carries
 * "pageview" and "_id". onCreate loads categories and accounts, builds three prebuilt pages
 * (expense, income, transfer) in a ViewPager, and picks the starting page. Selecting a page calls
 * initializeLayout, which rebinds the shared view fields (te_date, ed_note, checkNumber and
 * others) to that page and then calls setDEfaultCategory to refill them from state kept in fields
 * across page switches. Category, split, account and photo screens report back through
 * onActivityResult by request code, updating defaultCategoryId, mReturnList, splitCheck, isCleared
 * and the account ids. saveTransaction validates those fields, inserts the rows, sets result 1 or
 * 2 and finishes; photo decoding runs on a single-thread executor and is shown on the main thread
 * through handler messages 2 and 3.
 */
package com.elnovel.bwallet.transaction;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChooseAccountActivity;
import com.elnovel.bwallet.adapter.AutoListAdapterBackStringPayee;
import com.elnovel.bwallet.adapter.AutoListStringCategory;
import com.elnovel.bwallet.adapter.RecurringAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.KeyBoardSumInterface;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.flowlayout.FlowLayout;
import com.elnovel.bwallet.flowlayout.TagAdapter;
import com.elnovel.bwallet.flowlayout.TagFlowLayout;
import com.elnovel.bwallet.large.ChooseAccountLargeActivity;
import com.elnovel.bwallet.large.CreateCategoryLargeActivity;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.setting.category.EditSplitAmountActivity;
import com.elnovel.bwallet.setting.category.SplitCategoryActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.CategoryDao;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PayeeDao;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity behind the create-transaction screen; it also receives split amount edits through
 * KeyBoardSumInterface.sum and amount-keyboard warnings through
 * OnKeyboardAlertDialog.setOnKeyboardAlertDialog.
 */
public class CreatTransactionActivity extends BaseHomeActivity implements
        View.OnClickListener, KeyBoardSumInterface, OnKeyboardAlertDialog {
    /**
     * Typed-category field on the expense or income page; it is only shown while
     * re_category_choose is visible, and then saveTransaction checks its text, or its hint when
     * the text is blank, against the database.
     */
    private MyAutoCompleteTextView ed_category;
    /**
     * te_categroy and the other labels are looked up again each time a page is initialized, so
     * after a tab switch they refer to the views of the most recently initialized page.
     */
    private TextView save, title, te_categroy, te_account, te_date, te_recurrence;
    private TextView te_toAccount;
    private TextView te_fromAccount;
    private EditText ed_amount;
    /**
     * Check number field of the current page; its text is mirrored into checkNumberString by a
     * TextWatcher so the value survives a page switch and is written back by setDEfaultCategory.
     */
    private EditText checkNumber;
    private String checkNumberString;
    private LayoutInflater inflater;
    private LinearLayout linear;
    private RelativeLayout relativeLayout;
    private MyAutoCompleteTextView ed_payeeName;
    private EditText ed_note;
    private ImageView iv_pohoto;
    private RelativeLayout iv_delete;
    /**
     * Rows of the transaction being duplicated, loaded in onCreate only when the intent has a
     * "pageview" extra; duplicateValue reads only the first row.
     */
    private List<Map<String, Object>> mTransaction;
    /**
     * All categories from selectCategoryType; onCreate splits them into mListEX (categoryType 0)
     * and mListIN (any other categoryType).
     */
    private List<Map<String, Object>> mList;
    private List<Map<String, Object>> mListEX;
    private List<Map<String, Object>> mListIN;
    private String amountString;
    private String payeeString;
    private String note;
    /**
     * Account rows read through the keys "_id", "accName", "autoClear", "isDefault" and
     * "transactionType"; used to pick default accounts and resolve account names from ids.
     */
    private List<Map<String, Object>> mListAccount;
    private RelativeLayout re_recurrrence;
    private RelativeLayout re_cleared;
    /**
     * Result code sent when the toolbar navigation closes the screen; it starts at 0 and becomes 1
     * after a category is created (result 210) or an account is chosen, so the caller can tell
     * something changed even without a save.
     */
    private int CANCEL_RESULT_CODE = 0;
    private Activity activity;
    /**
     * Index of the active page: 0 expense, 1 income, 2 transfer, matching the tab position passed
     * to initializeLayout and the switch in saveTransaction.
     */
    private int ex_in;
    /**
     * Category id taken from a payee picked in the payee drop-down.
     */
    private int categoryId;
    /**
     * Account id from the "account_id" extra; when above 0 it overrides the default account on
     * expense and income pages and becomes the from-account on the transfer page.
     */
    private int account_id;
    private Toolbar toolbar;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private RelativeLayout re_categroy;
    private AlertDialog alert;
    private RecurringAdapter recurringAdapter;
    private String[] recurrStr;
    private File dir;
    private int maincolor;
    private int textColor;
    private CheckBox cb_cleared;
    private TextView te_cleard;
    private View ed_line;
    private int tranexColor, traninColor, trantrColor;
    private RelativeLayout re_photo;
    private RelativeLayout re_category_choose;
    private AlertDialog mPhotoDialog;
    private ViewPager viewPager;
    private TabLayout mTabLayout;
    private List<String> mTitles;
    private View view0;
    private List<View> listViews;
    private RelativeLayout re_split;
    private TagFlowLayout mFlowLayout;
    private TagAdapter ta;
    private String[] mVals;
    /**
     * Split lines, each a map with "categoryName", "categoryId" and "amount" (a String); more than
     * one line on the expense page means the transaction is saved as a split.
     */
    private List<Map<String, Object>> mReturnList;
    /**
     * Payee id written with the transaction; set by a drop-down pick, by judgMentPayee when a
     * match exists, by insertPayee when a new payee row is created, and reset to 0 when the payee
     * text is blank.
     */
    private int payeeId;
    /**
     * Id of the chosen category; -1 means none, and saveTransaction then refuses to save an
     * expense or income.
     */
    private int defaultCategoryId;
    private String defaultCategory;
    /**
     * Names and ids of the chosen account and of the transfer from/to accounts; an id of -1 or 0
     * counts as not chosen in the save checks.
     */
    private String defaultAccountName, defaultFromAccountName, defaultToAccountName;
    private int defaultAccountId, defaultFromAccountId, defaultToAccountId;
    private boolean unusedFlag;
    private Uri imageUri;
    private Uri outputUri;
    /**
     * Permission request codes for the camera and picker, and the codes used when returning from
     * the app settings screen opened by setPermissionsDialog.
     */
    private final int MY_PERMISSIONS_TakePhoto = 122;
    private final int MY_PERMISSIONS_PickPhoto = 123;
    private final int SET_PERMISSIONS_TakePhoto = 132;
    private final int SET_PERMISSIONS_PickPhoto = 133;
    /**
     * Request codes for camera capture, crop and gallery pick; onActivityResult matches 817 and
     * 818 as literals and the crop code by name.
     */
    private static final int CAPTURE_IMAGE_REQUEST = 818;
    private static final int CROP_IMAGE_REQUEST = 819;
    private static final int PICK_IMAGE_REQUEST = 817;
    /**
     * Bitmap handed from the executor to the handler: the worker assigns it and then sends a
     * message, and the main thread reads it when that message arrives.
     */
    private Bitmap bitmap;
    /**
     * Absolute path of the file the camera app writes to, set by capturePicture and read back on
     * CAPTURE_IMAGE_REQUEST.
     */
    private String photo_image;
    private boolean storagePermissionDenied;
    private String categoryNameTempEx;
    private String categoryNameTempIn;
    private KeyboardUtil customKeyBoard;
    private MyKeyBoardView mKeyboardView;
    /**
     * Whether the camera rationale would be shown before the permission request and after its
     * denial; together they decide whether to offer the settings dialog.
     */
    private boolean cameraRationaleAsked;
    private boolean cameraRationaleShown;
    /**
     * Cleared flag saved with the transaction; it follows the autoClear value of the chosen
     * account unless the user toggles the cleared row.
     */
    private int isCleared = 1;//0  no_checked 1 checked;
    /**
     * 1 only on the expense page when more than one split line exists; it locks the amount field
     * and routes the category row to EditSplitAmountActivity.
     */
    private int splitCheck = 0;//0 is not split,1 split
    private ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Scroll container of the form; a scrollY of 0 is treated as "not scrolled", and it is
     * scrolled 160dp up when a category or payee field takes focus so the drop-down has room.
     */
    private RelativeLayout mian;
    /**
     * Index into recurrStr chosen in the recurrence dialog; any value above 0 makes
     * saveTransaction return result 2 with a "transactionstring" extra.
     */
    private int recurringTpye = 0;//0 no recurring
    /**
     * File name of the attached photo under IMAGE_HEAD_FILE_PATH; an empty string means no photo,
     * and the name is saved with the transaction.
     */
    private String im_photoName = "";
    private String IMAGE_HEAD_FILE_PATH;
    /**
     * mRect holds the custom keyboard's screen bounds, recomputed on each touch; mRect1 and mRect2
     * are toolbar and tab-strip areas set once in onCreate, and a tap inside any of the three does
     * not hide the keyboard.
     */
    private Rect mRect = new Rect();
    private Rect mRect1 = new Rect();
    private Rect mRect2 = new Rect();
    /**
     * Payee text saved when the payee field is touched, so it can be kept as the hint after the
     * field is cleared to show the full list.
     */
    private String payeeStringTemp;
    /**
     * Category chosen on the expense and income pages, kept separately so switching tabs restores
     * each page's choice; -1 means none remembered yet.
     */
    private int categoryIdTempEx = -1, categoryIdTempIn = -1;
    /**
     * Single-thread executor for image decoding and saving, so photo jobs run one at a time in
     * submission order.
     */
    private ExecutorService executbitMap = Executors.newSingleThreadExecutor();

    /**
     * Set once a category or payee drop-down adapter has been built; the root-view layout listener
     * checks them when the keyboard hides and then clears both.
     */
    private boolean isShowCateAutoView = false;
    private boolean isShowPayeeAutoView = false;
    /**
     * Set when the category row is clicked so the focus listener on ed_category ignores the focus
     * change that click causes; cleared when the layout listener scrolls the form for the
     * keyboard.
     */
    private boolean isClick = false;
    /**
     * Transaction date; starts as now or the "clickTXdate" extra and is replaced by midnight of
     * the day picked in the date dialog.
     */
    private Calendar calendar;
    private int pageview = 0;
    /**
     * transactionType of the account from the intent or of the default account; -1 when none is
     * found, and a value above 0 selects the starting page.
     */
    private int transactionType = -1;
    private Drawable iv_cate, iv_payee, iv_account, iv_date, iv_check, iv_recc, iv_photo, iv_note, iv_accout_from, iv_accout_to;
    private int textColor1;
    private int lineColor;
    /**
     * Payee list shown in the payee drop-down; showPayeeView hands this same list to the adapter,
     * so a clicked position indexes it directly.
     */
    private List<PayeeDao> mPayeeList;


    /**
     * Main-thread handler for finished photo work: message 2 shows the bitmap as prepared by the
     * worker, message 3 rounds it with createCircleImage first, and both hide the "add photo"
     * label and show the delete button.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                iv_pohoto.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_pohoto.setImageBitmap(bitmap);
                te_add_photo.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                te_add_photo.setVisibility(View.GONE);
                iv_pohoto.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_pohoto.setImageBitmap(Utils.createCircleImage(bitmap));
            }
            return false;
        }
    });
    private TextView te_add_photo;
    private String crop_image = "";
    private RelativeLayout re_recurrence;

    /**
     * Builds the screen: applies light or dark colors and icons, loads categories and accounts,
     * reads intent extras, creates the three pages and tabs, selects the starting page, and
     * attaches the custom amount keyboard. The starting page must be initialized before
     * duplicateValue or setListenerToRootView run, because both read the page views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_transaction);
        mian = findViewById(R.id.main);
        activity = this;
        isSaveing = false;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Navigation closes without saving and returns CANCEL_RESULT_CODE, which is 0 unless a
        // category was created or an account chosen meanwhile.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(CANCEL_RESULT_CODE, intent);
                finish();
            }
        });
        mListEX = new ArrayList<Map<String, Object>>();
        mListIN = new ArrayList<Map<String, Object>>();
        mList = new ArrayList<Map<String, Object>>();
        mListAccount = new ArrayList<Map<String, Object>>();
        mReturnList = new ArrayList<Map<String, Object>>();

        // Besides colors and icons, the theme decides which keyboard view is used, since light and
        // dark modes have separate keyboard views in the layout.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            maincolor = ContextCompat.getColor(activity, R.color.white);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.category);
            iv_payee = ContextCompat.getDrawable(activity, R.drawable.payee);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.account);
            iv_date = ContextCompat.getDrawable(activity, R.drawable.date);
            iv_check = ContextCompat.getDrawable(activity, R.drawable.iv_check);
            iv_recc = ContextCompat.getDrawable(activity, R.drawable.recurrence);
            iv_photo = ContextCompat.getDrawable(activity, R.drawable.ic_camera);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.note);
            iv_accout_from = ContextCompat.getDrawable(activity, R.drawable.account_from);
            iv_accout_to = ContextCompat.getDrawable(activity, R.drawable.account_to);

            mKeyboardView = findViewById(R.id.keyboardview);

            tranexColor = ContextCompat.getColor(activity, R.color.tranex);
            traninColor = ContextCompat.getColor(activity, R.color.tranin);
            trantrColor = ContextCompat.getColor(activity, R.color.trantr);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            maincolor = ContextCompat.getColor(activity, R.color.dark_theme1);

            iv_payee = ContextCompat.getDrawable(activity, R.drawable.dark_payee);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            iv_date = ContextCompat.getDrawable(activity, R.drawable.dark_icon_calendar);
            iv_check = ContextCompat.getDrawable(activity, R.drawable.dark_icon_check);
            iv_recc = ContextCompat.getDrawable(activity, R.drawable.dark_repeat);
            iv_photo = ContextCompat.getDrawable(activity, R.drawable.dark_photo);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.dark_note);
            iv_accout_from = ContextCompat.getDrawable(activity, R.drawable.dark_account_from);
            iv_accout_to = ContextCompat.getDrawable(activity, R.drawable.dark_account_to);

            mKeyboardView = findViewById(R.id.keyboardview_dark);

            tranexColor = ContextCompat.getColor(activity, R.color.tranex_dark);
            traninColor = ContextCompat.getColor(activity, R.color.tranin_dark);
            trantrColor = ContextCompat.getColor(activity, R.color.trantr_dark);
        }
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title = findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.new_transaction));
        linear = findViewById(R.id.linear);
        relativeLayout = findViewById(R.id.relativeLayout);
        mList = ExpenseDBHelperUtils.selectCategoryType(activity);
        mListAccount = ExpenseDBHelperUtils.selectAccount(activity);

        calendar = Calendar.getInstance();
        // The expense list receives only rows whose categoryType parses to 0; every other type
        // goes to the income list.
        for (Map<String, Object> map : mList) {
            if (Integer.parseInt(map.get("categoryType").toString()) == 0) {
                mListEX.add(map);
            } else {
                mListIN.add(map);
            }
        }
        if (getIntent().hasExtra("account_id")) {
            account_id = getIntent().getIntExtra("account_id", 0);
        }
        // A date of 0 or less leaves the calendar at the current time.
        if (getIntent().hasExtra("clickTXdate")) {
            long clickTXdateLong = getIntent().getLongExtra("clickTXdate", 0);
            if (clickTXdateLong > 0) {
                calendar.setTimeInMillis(clickTXdateLong);
            }
        }
        // With "pageview" the screen duplicates transaction "_id"; without it, the starting page
        // comes from the transactionType of the intent's account, or of the account flagged
        // isDefault, where the last flagged row wins if several are.
        if (getIntent().hasExtra("pageview")) {
            pageview = getIntent().getIntExtra("pageview", 0);
            int transactionId = getIntent().getIntExtra("_id", 0);
            mTransaction = ExpenseDBHelperUtils.selectTransactionByID(activity, transactionId);
        } else {
            if (account_id > 0) {
                for (Map<String, Object> map : mListAccount) {
                    int _id = (int) map.get("_id");
                    int autoClear = (int) map.get("autoClear");
                    if (account_id == _id) {
                        isCleared = autoClear;
                        transactionType = (int) map.get("transactionType");
                    }
                }
            } else {
                for (Map<String, Object> map : mListAccount) {
                    int defValue = (int) map.get("isDefault");
                    if (defValue == 1) {
                        transactionType = (int) map.get("transactionType");
                    }
                }
            }
        }
        inflater = LayoutInflater.from(this);
        ed_amount = findViewById(R.id.editText2);
        ed_line = findViewById(R.id.line7);
        // The hint is the currency sign for MyApplication.currencyValue followed by "0.00".
        String currencySign = Common.CURRENCY_SIGN[MyApplication.currencyValue];

        String amountZero = currencySign + "0.00";
        ed_amount.setHint(amountZero);
        setTopViewBackgound(0);
        recurrStr = getResources().getStringArray(R.array.transaction_recurring);
        recurringAdapter = new RecurringAdapter(activity, recurrStr);
        recurringAdapter.setCurPosition(recurringTpye);
        ViewGroup.LayoutParams lp = relativeLayout.getLayoutParams();
        // Photos live in bWallet/Images under the app's external files directory; the leftover
        // camera file tempIcon.jpg is removed, and capturePicture later writes to that same path.
        IMAGE_HEAD_FILE_PATH = this.activity.getExternalFilesDir(null) + "/bWallet/Images/";
        deleteImg1(this.getExternalFilesDir(null).getPath() + "/tempIcon.jpg");

        viewPager = findViewById(R.id.budgets_vp_container);
        mTabLayout = findViewById(R.id.budgets_tab_bottom_container);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        String[] spiltTypes = getResources().getStringArray(R.array.tran_expense_name);
        mTitles = Arrays.asList(spiltTypes);
        listViews = new ArrayList<View>();

        // Pages are added in the order expense, income, transfer, so a tab position equals the
        // ex_in value used everywhere else.
        view0 = getLayoutInflater().inflate(R.layout.transaction_view_expense, null);
        listViews.add(view0);
        View view1 = getLayoutInflater().inflate(R.layout.transaction_view_income, null);
        listViews.add(view1);
        View view2 = getLayoutInflater().inflate(R.layout.transaction_view_transfer, null);
        listViews.add(view2);
        mTabLayout.setupWithViewPager(viewPager);
        // The adapter serves the three prebuilt views: instantiateItem adds the same view object
        // each time and isViewFromObject compares by identity, so each page keeps its state while
        // detached.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = listViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Selecting a tab rebinds the shared view fields to that page through initializeLayout,
        // which is why state such as note, date and photo is kept in fields rather than read from
        // views.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity, false);
                ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab, activity, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Gives each tab a custom view; the first tab starts highlighted and the others dimmed by
        // changeTabNormal.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(Utils.getTabView(mTitles.get(i), activity, 1));
            if (i == 0) {
                Utils.changeTabSelect(mTabLayout.getTabAt(i), activity, false);
            } else {
                changeTabNormal(mTabLayout.getTabAt(i), activity, false);
            }
        }
        // Moving to a non-zero page selects its tab, whose listener initializes it; page 0 is
        // already selected, so it must be initialized directly. duplicateValue runs only in the
        // second branch, after the target page's views exist.
        if (transactionType > 0) {
            viewPager.setCurrentItem(transactionType);
            if (transactionType == 0) {
                initializeLayout(listViews.get(transactionType), transactionType);
            }
        } else {
            viewPager.setCurrentItem(pageview);
            if (pageview == 0) {
                initializeLayout(listViews.get(pageview), pageview);
            }
            duplicateValue();
        }
        // mRect1 covers the toolbar band below the status bar, as wide as the toolbar is tall, at
        // its left end; mRect2 is the tab strip below the amount area. With a 24px status bar,
        // 56px toolbar, 200px amount area and 48px tabs, mRect1 spans y 24..80 and mRect2 y
        // 280..328.
        ViewGroup.LayoutParams budgetsLayoutParams = mTabLayout.getLayoutParams();
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        mRect1.right = MyApplication.tooBarHeight;
        mRect1.bottom = MyApplication.statusBarHeight + MyApplication.tooBarHeight;
        mRect2.left = 0;
        mRect2.top = mRect1.bottom + lp.height;
        mRect2.right = MyApplication.widthPixels;
        mRect2.bottom = mRect2.top + budgetsLayoutParams.height;
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);

        ed_amount.requestFocus();
        // On release, strips grouping commas so the raw number can be edited, e.g. "1,234.50"
        // becomes "1234.50", hides the system keyboard and shows the custom one; returning true
        // consumes the touch, so the field never opens the system keyboard itself.
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
                                         @Override
                                         public boolean onTouch(View v, MotionEvent event) {
                                             if (event.getAction() == MotionEvent.ACTION_UP) {
                                                 String s = ed_amount.getText().toString();
                                                 ed_amount.setText(s.replace(",", ""));
                                                 ed_amount.setSelection(ed_amount.getText().length());
                                                 ed_amount.requestFocus();
                                                 ed_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
                                                 ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
                                                 Utils.closeInputMethodManage(activity);
                                                 if (customKeyBoard != null && !customKeyBoard.isCustomKeyboardVisible()) {
                                                     if (KeyboardUtil.isAllSearch) {
                                                         customKeyBoard.showKeyboard();
                                                     } else {
                                                         customKeyBoard.showKeyboardAll();
                                                     }
                                                 }
                                             }
                                             return true;
                                         }
                                     }
        );
        customKeyBoard.showKeyboard();
        setListenerToRootView();
    }

    /**
     * Rebinds shared view fields to the given page, styles its rows, attaches listeners and
     * finally restores the page's values with setDEfaultCategory. Listeners are added each time a
     * page is initialized, so revisiting a page attaches another set of TextWatchers to the same
     * views.
     */
    private void initializeLayout(View view, int pageview) {
        view.setBackgroundColor(maincolor);
        this.ex_in = pageview;
        ed_amount.requestFocus();
        // Removes grouping commas from the amount so it stays numeric when pages change.
        if (ed_amount.getText() != null) {
            String s = ed_amount.getText().toString().replace(",", "");
            ed_amount.setText(s);
            ed_amount.setSelection(s.length());
        }
        re_cleared = view.findViewById(R.id.re_clear);
        cb_cleared = view.findViewById(R.id.checkBox1);
        te_cleard = view.findViewById(R.id.textView37);
        iv_pohoto = view.findViewById(R.id.iv_pohoto);
        iv_delete = view.findViewById(R.id.iv_delete);
        te_add_photo = view.findViewById(R.id.te_add_photo);
        checkNumber = view.findViewById(R.id.te_check);
        re_cleared.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        setTopViewBackgound(pageview);
        RelativeLayout re_date;
        // The transfer page has from and to account rows instead of payee, category and a single
        // account.
        if (pageview == 2) {
            te_fromAccount = view.findViewById(R.id.te_acconut1);
            RelativeLayout re_account1 = view.findViewById(R.id.re_account1);
            te_toAccount = view.findViewById(R.id.te_acconut2);
            RelativeLayout re_account2 = view.findViewById(R.id.re_account2);
            te_date = view.findViewById(R.id.te_date);
            re_date = view.findViewById(R.id.re_date);
            te_recurrence = view.findViewById(R.id.te_recurrence);
            re_recurrrence = view.findViewById(R.id.re_recurrence);
            ed_note = view.findViewById(R.id.te_note);
            re_photo = view.findViewById(R.id.re_photo);

            re_account1.setOnClickListener(this);
            re_account2.setOnClickListener(this);

            ImageView imageView4 = view.findViewById(R.id.imageView4);
            imageView4.setImageDrawable(iv_accout_from);
            view.findViewById(R.id.line1).setBackgroundColor(lineColor);
            te_fromAccount.setTextColor(textColor);
            ImageView imageView5 = view.findViewById(R.id.imageView5);
            imageView5.setImageDrawable(iv_accout_to);
            view.findViewById(R.id.line2).setBackgroundColor(lineColor);
            te_toAccount.setTextColor(textColor);
            ImageView imageView10 = view.findViewById(R.id.imageView10);
            imageView10.setImageDrawable(iv_date);
            view.findViewById(R.id.line3).setBackgroundColor(lineColor);
            te_date.setTextColor(textColor);
            ImageView imageView13 = view.findViewById(R.id.imageView13);
            imageView13.setImageDrawable(iv_check);
            view.findViewById(R.id.line4).setBackgroundColor(lineColor);
            checkNumber.setTextColor(textColor);
            ImageView imageView11 = view.findViewById(R.id.imageView11);
            imageView11.setImageDrawable(iv_recc);
            view.findViewById(R.id.line5).setBackgroundColor(lineColor);
            te_recurrence.setTextColor(textColor);
            view.findViewById(R.id.line6).setBackgroundColor(lineColor);
            te_cleard.setTextColor(textColor);
            ImageView imageView14 = view.findViewById(R.id.imageView14);
            imageView14.setImageDrawable(iv_photo);
            TextView te_add_photo = view.findViewById(R.id.te_add_photo);
            te_add_photo.setTextColor(textColor);
            view.findViewById(R.id.line7).setBackgroundColor(lineColor);
            ImageView imageView12 = view.findViewById(R.id.imageView12);
            imageView12.setImageDrawable(iv_note);
            view.findViewById(R.id.line8).setBackgroundColor(lineColor);
            ed_note.setTextColor(textColor);

        } else {
            ed_payeeName = view.findViewById(R.id.te_payee);
            re_categroy = view.findViewById(R.id.re_category);
            te_categroy = view.findViewById(R.id.te_category);

            re_category_choose = view.findViewById(R.id.re_category_choose);
            ed_category = view.findViewById(R.id.ed_category);
            // Clears typed category text so input from a previous visit does not carry over; the
            // hint still shows the chosen category.
            ed_category.setText("");
            TextView te_split = view.findViewById(R.id.te_split);
            // The split link is made invisible, not removed, on the income page, so the row keeps
            // its layout.
            if (pageview == 1) {
                te_split.setVisibility(View.INVISIBLE);
            } else {
                te_split.setVisibility(View.VISIBLE);
            }
            te_categroy.setVisibility(View.VISIBLE);
            re_category_choose.setVisibility(View.GONE);
            te_account = view.findViewById(R.id.textView30);
            RelativeLayout re_account = view.findViewById(R.id.re_account);
            te_date = view.findViewById(R.id.te_date);
            re_date = view.findViewById(R.id.re_date);
            te_recurrence = view.findViewById(R.id.te_recurrence);
            re_recurrrence = view.findViewById(R.id.re_recurrence);
            ed_note = view.findViewById(R.id.te_note);
            re_photo = view.findViewById(R.id.re_photo);
            re_recurrence = view.findViewById(R.id.re_recurrence);
            ImageView imageView3 = view.findViewById(R.id.imageView3);
            imageView3.setImageDrawable(iv_payee);
            view.findViewById(R.id.line1).setBackgroundColor(lineColor);
            ed_payeeName.setTextColor(textColor);
            ImageView imageView4 = view.findViewById(R.id.imageView4);
            imageView4.setImageDrawable(iv_cate);
            view.findViewById(R.id.line2).setBackgroundColor(lineColor);
            te_categroy.setTextColor(textColor);
            // Only the expense page has the second category icon row.
            if (pageview == 0) {
                ImageView imageView45 = view.findViewById(R.id.imageView45);
                imageView45.setImageDrawable(iv_cate);
                view.findViewById(R.id.line3).setBackgroundColor(lineColor);
            }
            ImageView imageView5 = view.findViewById(R.id.imageView5);
            imageView5.setImageDrawable(iv_account);
            view.findViewById(R.id.line4).setBackgroundColor(lineColor);
            te_account.setTextColor(textColor);
            ImageView imageView10 = view.findViewById(R.id.imageView10);
            imageView10.setImageDrawable(iv_date);
            view.findViewById(R.id.line5).setBackgroundColor(lineColor);
            te_date.setTextColor(textColor);
            ImageView imageView13 = view.findViewById(R.id.imageView13);
            imageView13.setImageDrawable(iv_check);
            view.findViewById(R.id.line6).setBackgroundColor(lineColor);
            checkNumber.setTextColor(textColor);
            ImageView imageView11 = view.findViewById(R.id.imageView11);
            imageView11.setImageDrawable(iv_recc);
            view.findViewById(R.id.line7).setBackgroundColor(lineColor);
            te_recurrence.setTextColor(textColor);
            view.findViewById(R.id.lin8).setBackgroundColor(lineColor);
            te_cleard.setTextColor(textColor);
            ImageView imageView14 = view.findViewById(R.id.imageView14);
            imageView14.setImageDrawable(iv_photo);
            TextView te_add_photo = view.findViewById(R.id.te_add_photo);
            te_add_photo.setTextColor(textColor);
            view.findViewById(R.id.line9).setBackgroundColor(lineColor);
            ImageView imageView12 = view.findViewById(R.id.imageView12);
            imageView12.setImageDrawable(iv_note);
            view.findViewById(R.id.line10).setBackgroundColor(lineColor);
            ed_note.setTextColor(textColor);

            if (pageview == 0) {
                re_split = view.findViewById(R.id.re_split);
            }
            re_categroy.setOnClickListener(this);
            re_account.setOnClickListener(this);
            te_split.setOnClickListener(this);
            // Each payee edit rebuilds the drop-down from payees matching the text (escaped by
            // Utils.turnSQLString) without opening it, and copies the text into the hint so the
            // value can be restored after the field is emptied.
            ed_payeeName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    showPayeeView(Utils.turnSQLString(s.toString()), 0, PLAY_TYPE_BACK);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    ed_payeeName.setHint(s);
                }
            });

            // On touch down, remembers the current payee and, if the form is not scrolled yet,
            // empties the field so the full list appears, keeping the old value as the hint;
            // returning false lets the normal touch handling continue.
            ed_payeeName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        String s = ed_payeeName.getText().toString();
                        if (s != null) {
                            if (s != null && s.trim().length() != 0) {
                                payeeStringTemp = s;
                                if (mian.getScrollY() == 0) {
                                    ed_payeeName.setText("");
                                }
                            }
                        }
                        ed_payeeName.setHint(payeeStringTemp);
                        showPayeeView(ed_payeeName.getText().toString(), 200, PLAY_TYPE);
                    }
                    return false;
                }
            });
            // A picked payee also sets the category to the payee's category, remembers it for the
            // current page, and cancels any split so the single category row is shown again.
            ed_payeeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (customKeyBoard.isCustomKeyboardVisible()) {
                        customKeyBoard.hideKeyboard();
                    }
                    Utils.closeInputMethodManage(activity);
                    PayeeDao mPayeeDao = mPayeeList.get(position);
                    payeeId = mPayeeDao.get_id();
                    categoryId = mPayeeDao.getCategory();
                    String categoryName = mPayeeDao.getCategoryName();
                    String payeeString = mPayeeDao.getName();
                    te_categroy.setText(categoryName);
                    defaultCategory = categoryName;
                    defaultCategoryId = categoryId;

                    re_category_choose.setVisibility(View.GONE);
                    te_categroy.setVisibility(View.VISIBLE);
                    if (ex_in == 0) {
                        categoryIdTempEx = defaultCategoryId;
                        categoryNameTempEx = defaultCategory;
                    } else if (ex_in == 1) {
                        categoryIdTempIn = defaultCategoryId;
                        categoryNameTempIn = defaultCategory;
                    }
                    ed_category.setText("");
                    ed_category.setHint(categoryName);
                    ed_payeeName.setText(payeeString);
                    ed_payeeName.setHint(payeeString);
                    ed_payeeName.setSelection(payeeString.length());
                    mReturnList.clear();
                    splitCheck = 0;
                    re_categroy.setVisibility(View.VISIBLE);
                    if (re_split != null) {
                        re_split.setVisibility(View.GONE);
                    }
                }
            });
            // Scrolls the form up 160dp on focus so the drop-down has room above the keyboard.
            ed_payeeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (mian.getScrollY() == 0) {
                            mian.scrollTo(0, Utils.dip2px(activity, 160));
                        }
                    }

                }
            });
            // Refreshes category suggestions silently on every edit; PLAY_TYPE_BACK keeps the list
            // closed.
            ed_category.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    showCategroyView(Utils.turnSQLString(s.toString()), 0, PLAY_TYPE_BACK);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The trailing drop-down item carries the marker followed by the typed text, so
            // choosing it opens the create-category screen with that name (request 1). Any other
            // item is looked up by name for the current page type; if found, it becomes the chosen
            // category and is remembered for this page.
            ed_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Utils.closeInputMethodManage(activity);
                    String s = ed_category.getText().toString();
                    if (ed_category.getText() == null) {
                        return;
                    }
                    // the trailing "create category" item carries this marker
                    if (s.contains("*&bottom&*")) {
                        Intent i = new Intent();
                        i.putExtra("ex_in", ex_in);
                        String categoryName = s.replace("*&bottom&*", "");
                        i.putExtra("cate_name", categoryName);
                        if (Utils.isTablet(activity)) {
                            i.setClass(activity, CreateCategoryLargeActivity.class);
                        } else {
                            i.setClass(activity, CreateCategoryActivity.class);
                        }
                        startActivityForResult(i, 1);
                        ed_category.setText("");
                        te_categroy.setVisibility(View.VISIBLE);
                        re_category_choose.setVisibility(View.GONE);
                    } else {
                        ed_category.clearFocus();
                        te_categroy.setVisibility(View.VISIBLE);
                        re_category_choose.setVisibility(View.GONE);
                        te_categroy.setText(s);
                        Utils.closeInputMethodManage(activity);
                        ed_category.setText("");
                        ed_category.setHint(s);
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, s, ex_in);
                        if (list.size() > 0) {
                            defaultCategory = s;
                            defaultCategoryId = (int) list.get(0).get("_id");
                            if (ex_in == 0) {
                                categoryIdTempEx = defaultCategoryId;
                                categoryNameTempEx = defaultCategory;
                            } else if (ex_in == 1) {
                                categoryIdTempIn = defaultCategoryId;
                                categoryNameTempIn = defaultCategory;
                            }
                        }
                    }
                }
            });
            // When the field loses focus and has a hint, the typed text is checked: an unknown
            // name keeps the input visible in red, a known one becomes the chosen category. The
            // isClick guard skips this for the focus change caused by clicking the category row.
            ed_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (isClick) {
                        return;
                    }
                    if (hasFocus) {
                        if (mian.getScrollY() == 0) {
                            mian.scrollTo(0, Utils.dip2px(activity, 160));
                        }
                    } else {
                        if (ed_category.getHint() == null || ed_category.getHint().length() <= 0) {
                            return;
                        }
                        String s = ed_category.getText().toString();
                        List list = ExpenseDBHelperUtils.selectCategoryByName(activity, s, ex_in);
                        Log.e("Tag", "setOnFocusChangeListener:" + list.size() + " :" + s);
                        if (list.size() <= 0) {
                            re_category_choose.setVisibility(View.VISIBLE);
                            te_categroy.setVisibility(View.GONE);
                            ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                        } else {
                            defaultCategory = s;
                            defaultCategoryId = (int) ((Map) list.get(0)).get("_id");
                            re_category_choose.setVisibility(View.GONE);
                            te_categroy.setVisibility(View.VISIBLE);
                            te_categroy.setText(s);
                            ed_category.setText(s);
                            if (ex_in == 0) {
                                categoryIdTempEx = defaultCategoryId;
                                categoryNameTempEx = defaultCategory;

                            } else if (ex_in == 1) {
                                categoryIdTempIn = defaultCategoryId;
                                categoryNameTempIn = defaultCategory;
                            }
                        }
                    }
                }
            });
            // On touch down, resets the text color from the error red, moves the cursor to the end
            // and opens the drop-down after 200ms.
            ed_category.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ed_category.setTextColor(textColor);
                        String s = ed_category.getText().toString().trim();
                        if (ed_category.getText() != null) {
                            ed_category.setSelection(s.length());
                        }
                        ed_category.requestFocus();
                        showCategroyView(ed_category.getText().toString(), 200, PLAY_TYPE);
                    }
                    return false;
                }
            });
        }
        // Keeps the note in a field so setDEfaultCategory can restore it on the next page;
        // saveTransaction reads the view again when saving.
        ed_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                note = s.toString();
            }
        });
        checkNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNumberString = s.toString();
            }
        });
        re_date.setOnClickListener(this);
        re_recurrrence.setOnClickListener(this);
        re_photo.setOnClickListener(this);
        // Must come after the listeners are attached, since restoring values with setText fires
        // the TextWatchers above.
        setDEfaultCategory(pageview);
    }

    /**
     * Back first hides the custom keyboard, then undoes the form scroll, and only then closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            if (mian.getScrollY() != 0) {
                mian.scrollTo(0, 0);
            } else {
                finish();
            }
        }
    }

    /**
     * While the custom keyboard is showing, a touch down outside the keyboard and outside the
     * toolbar and tab areas hides it; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            int[] location = new int[2];
            mKeyboardView.getLocationOnScreen(location);
            mRect.left = location[0];
            mRect.top = location[1];
            mRect.right = location[0] + mKeyboardView.getWidth();
            mRect.bottom = location[1] + mKeyboardView.getHeight();
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (action == (MotionEvent.ACTION_DOWN)) {
                if (!mRect.contains(x, y)
                        && !mRect1.contains(x, y) && !mRect2.contains(x, y)) {
                    customKeyBoard.hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the cleared flag and keeps the label and checkbox in step with it.
            case R.id.re_clear:
                if (isCleared == 1) {
                    te_cleard.setText(activity.getString(R.string.uncleared01));
                    cb_cleared.setChecked(false);
                    isCleared = 0;
                } else {
                    te_cleard.setText(activity.getString(R.string.cleared));
                    cb_cleared.setChecked(true);
                    isCleared = 1;
                }
                break;
            // With an active expense split, the category row opens the split amount editor with
            // the current lines (request 1); otherwise it swaps in the typed-category field, shows
            // the drop-down after 100ms and opens the system keyboard.
            case R.id.re_category:
                if (splitCheck == 1 && ex_in == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ex_in", ex_in);
                    intent.putExtra("returnList", (Serializable) mReturnList);
                    intent.setClass(activity, EditSplitAmountActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // Set before requesting focus so the focus listener does not validate or
                    // scroll for this click.
                    isClick = true;
                    te_categroy.setVisibility(View.GONE);
                    re_category_choose.setVisibility(View.VISIBLE);
                    ed_category.requestFocus();
                    if (ed_category.getText() != null) {
                        String s = ed_category.getText().toString().trim();
                        ed_category.setSelection(s.length());
                    }
                    showCategroyView(ed_category.getText().toString(), 100, PLAY_TYPE_FOCUS);
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(ed_category, 0);
                }
                break;
            // Opens the account chooser with the current account preselected; the phone or tablet
            // activity is chosen by Utils.isTablet, and the result arrives as request 2.
            case R.id.re_account: {
                Intent intent = new Intent();
                intent.putExtra("defaultAccountId", defaultAccountId);
                if (Utils.isTablet(activity)) {
                    intent.setClass(activity, ChooseAccountLargeActivity.class);
                } else {
                    intent.setClass(activity, ChooseAccountActivity.class);
                }
                startActivityForResult(intent, 2);
                break;
            }
            // The picker starts at the current date; the chosen day is stored at midnight with
            // milliseconds cleared, and the label is reformatted.
            case R.id.re_date: {
                DatePickerDialog dateOfBirthPickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int mYear,
                                          int mMonth, int dayOfMonth) {
                        Calendar mcalendar = Calendar.getInstance();

                        mcalendar.set(mYear, mMonth, dayOfMonth, 0, 0, 0);
                        mcalendar.set(Calendar.MILLISECOND, 0);
                        te_date.setText(CalendarUtils.DateMMMddyyyy(mcalendar.getTimeInMillis()));
                        calendar = (Calendar) mcalendar.clone();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The stored first weekday is shifted by one to match Calendar day constants, so 0
                // becomes 1, Calendar.SUNDAY.
                dateOfBirthPickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dateOfBirthPickerDialog.show();
                break;
            }
            // Shows the recurrence choices in a list dialog; picking one stores its index, moves
            // the adapter highlight, updates the label and dismisses the dialog through the alert
            // field.
            case R.id.re_recurrence:
                View recurRingView = LayoutInflater.from(activity).inflate(
                        R.layout.dialog_recurring_listview, null);
                ListView recurringLV = recurRingView.findViewById(R.id.dialog_listview);
                recurringLV.setAdapter(recurringAdapter);
                recurringLV
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> arg0,
                                                    View arg1, int postion, long arg3) {
                                recurringAdapter.setCurPosition(postion);
                                recurringTpye = postion;
                                te_recurrence.setText(recurrStr[postion]);
                                alert.dismiss();
                            }
                        });
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setView(recurRingView);
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);
                // Called after show, when the dialog window and its attributes exist.
                setAlertSize(alert);
                break;
            // With a photo shown, opens PhotoDetailsActivity with its file name (request 3);
            // otherwise offers take or pick in a dialog.
            case R.id.re_photo:
                if (iv_pohoto.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    intent.putExtra("im_photoName", im_photoName);
                    intent.setClass(activity, PhotoDetailsActivity.class);
                    startActivityForResult(intent, 3);
                } else {
                    View v1 = inflater.inflate(R.layout.dialog_photo, null);
                    v1.setBackgroundColor(maincolor);
                    LinearLayout take_btn = v1.findViewById(R.id.take_btn);
                    LinearLayout pick_btn = v1.findViewById(R.id.pick_btn);
                    TextView te1 = v1.findViewById(R.id.te1);
                    TextView te2 = v1.findViewById(R.id.te2);
                    te1.setTextColor(textColor);
                    te2.setTextColor(textColor);
                    // Without camera permission, requests it and records whether a rationale
                    // applies before the answer; the request is asynchronous, so this value
                    // reflects the state before the user responds.
                    take_btn.setOnClickListener(view -> {
                        if (Utils.hasPermission(activity, Manifest.permission.CAMERA)) {
                            capturePicture();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.CAMERA},
                                        MY_PERMISSIONS_TakePhoto);
                                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                    cameraRationaleAsked = true;
                                } else {
                                    cameraRationaleAsked = false;
                                }
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.No_permission), Toast.LENGTH_SHORT).show();
                            }
                        }
                        mPhotoDialog.dismiss();
                    });
                    pick_btn.setOnClickListener(view -> {
                        pickPicture();
                        mPhotoDialog.dismiss();
                    });
                    AlertDialog.Builder builderPhoto = new AlertDialog.Builder(activity);
                    builderPhoto.setView(v1);
                    mPhotoDialog = builderPhoto.create();
                    mPhotoDialog.show();
                }
                break;
            // Deletes the photo file if one is named and resets the photo row; the catch resets
            // the row the same way so the UI never keeps a half-deleted photo.
            case R.id.iv_delete:
                try {
                    String photoName = im_photoName;
                    if (photoName != null && photoName.length() > 0) {
                        String photoPath = IMAGE_HEAD_FILE_PATH + im_photoName;
                        File fi = new File(photoPath);
                        if (fi.exists()) {
                            fi.delete();
                        }
                    }
                    im_photoName = "";
                    te_add_photo.setVisibility(View.VISIBLE);
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                } catch (Exception e) {
                    im_photoName = "";
                    te_add_photo.setVisibility(View.VISIBLE);
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            // From and to accounts of a transfer use the same chooser with request codes 4 and 5,
            // each preselecting its current id.
            case R.id.re_account1: {
                Intent intent = new Intent();
                intent.putExtra("defaultAccountId", defaultFromAccountId);
                if (Utils.isTablet(activity)) {
                    intent.setClass(activity, ChooseAccountLargeActivity.class);
                } else {
                    intent.setClass(activity, ChooseAccountActivity.class);
                }
                startActivityForResult(intent, 4);
                break;
            }
            case R.id.re_account2: {
                Intent intent = new Intent();
                intent.putExtra("defaultAccountId", defaultToAccountId);
                if (Utils.isTablet(activity)) {
                    intent.setClass(activity, ChooseAccountLargeActivity.class);
                } else {
                    intent.setClass(activity, ChooseAccountActivity.class);
                }
                startActivityForResult(intent, 5);
                break;
            }
            case R.id.save:
                saveTransaction();
                break;
            // Opens the split-category screen for the current page type; its result arrives as
            // request 1.
            case R.id.te_split: {
                Intent intent = new Intent();
                intent.putExtra("ex_in", ex_in);
                intent.setClass(activity, SplitCategoryActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Explains the needed permission and can open this app's system settings page; on return
     * onActivityResult receives the given request code and checks the permission again.
     */
    private void setPermissionsDialog(Context context, String message,
                                      final int REQUEST_SETTING_CODE) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(activity.getString(R.string.Request_Permissions)).setMessage(message)
                .setNegativeButton(activity.getString(R.string.cancel_label), (dialogInterface, i) -> {
                })
                .setPositiveButton(activity.getString(R.string.Go_to_set), (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_SETTING_CODE);
                });
        builder.create().show();
    }


    /**
     * A camera grant starts the capture. On denial, the settings dialog is offered only when no
     * rationale applied before the request nor after the denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_TakePhoto:
                if (grantResults.length > 0 && Utils.hasPermission(activity, Manifest.permission.CAMERA)) {
                    capturePicture();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        cameraRationaleShown = true;
                    } else {
                        cameraRationaleShown = false;
                    }
                    if (!cameraRationaleAsked && !cameraRationaleShown) {
                        setPermissionsDialog(activity, getString(R.string.To_upload_a_photo), SET_PERMISSIONS_TakePhoto);
                    }
                }
                break;
            // Any non-empty result array starts the picker; an empty array, as for an interrupted
            // request, sets storagePermissionDenied instead.
            case MY_PERMISSIONS_PickPhoto:
                if (grantResults.length > 0) {
                    pickPicture();
                } else {
                    storagePermissionDenied = true;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Every result first scrolls the form back to the top. A "name" extra, from whichever screen
     * returns it, either shows that name in the typed-category field or, when empty, restores the
     * chosen category display.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "CreateTransation  requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data + " ex_in：" + ex_in);
        if (mian.getScrollY() != 0) {
            mian.scrollTo(0, 0);
        }
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("name")) {
            String name = data.getStringExtra("name");
            if (name != null) {
                if (name.length() > 0) {
                    ed_category.setText(name);
                    te_categroy.setVisibility(View.GONE);
                    re_category_choose.setVisibility(View.VISIBLE);
                } else {
                    re_category_choose.setVisibility(View.GONE);
                    te_categroy.setVisibility(View.VISIBLE);
                    ed_category.setHint(defaultCategory);
                    te_categroy.setText(defaultCategory);
                }
            }
        }
        switch (requestCode) {
            case 1: {
                String amount = "";
                // Result 210 returns a created category's name and id; the name is translated when
                // the language is "zh", remembered for the current page, and CANCEL_RESULT_CODE
                // becomes 1.
                if (210 == resultCode) {
                    defaultCategory = data.getStringExtra("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        defaultCategory = translationHelper.translationCategroyZh(defaultCategory);
                    }
                    defaultCategoryId = data.getIntExtra("categoryId", 0);
                    te_categroy.setText(defaultCategory);
                    if (ex_in == 0) {
                        categoryIdTempEx = defaultCategoryId;
                        categoryNameTempEx = defaultCategory;
                    } else if (ex_in == 1) {
                        categoryIdTempIn = defaultCategoryId;
                        categoryNameTempIn = defaultCategory;
                    }
                    ed_category.setHint(defaultCategory);
                    re_category_choose.setVisibility(View.GONE);
                    te_categroy.setVisibility(View.VISIBLE);
                    CANCEL_RESULT_CODE = 1;
                } else if (resultCode == 1) {
                    mReturnList = (List<Map<String, Object>>) data.getSerializableExtra("returnList");
                    splitCheck = 0;
                    if (mReturnList.size() == 1) {
                        defaultCategory = (String) mReturnList.get(0).get("categoryName");
                        defaultCategoryId = (int) mReturnList.get(0).get("categoryId");
                        te_categroy.setText(defaultCategory);
                        re_recurrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        BigDecimal todayTotal = new BigDecimal("" + 0);
                        BigDecimal a = new BigDecimal((String) mReturnList.get(0).get("amount"));
                        amount = (todayTotal.add(a)).doubleValue() + "";
                        ed_amount.setText(MEntity.myFormat(amount + ""));
                        ed_amount.clearFocus();
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    } else if (mReturnList.size() > 1) {

                        // Split state is kept only on the expense page; on income the summed
                        // amount is still written but the single category row stays.
                        if (ex_in == 0) {
                            splitCheck = 1;
                        } else {
                            splitCheck = 0;
                        }
                        re_recurrence.setVisibility(View.GONE);
                        ed_payeeName.setFocusable(true);
                        ed_amount.setEnabled(false);
                        ed_amount.setFocusable(false);
                        ed_amount.setFocusableInTouchMode(false);
                        BigDecimal todayTotal = new BigDecimal("" + 0);
                        for (Map<String, Object> map1 : mReturnList) {
                            BigDecimal a = new BigDecimal((String) map1.get("amount"));
                            todayTotal = todayTotal.add(a);
                        }
                        amount = (todayTotal).doubleValue() + "";
                        ed_amount.setText(MEntity.myFormat(amount + ""));
                        if (splitCheck == 1) {
                            re_split.setVisibility(View.VISIBLE);
                            re_categroy.setVisibility(View.GONE);
                            showSplitLayout();
                        }
                    } else {
                        te_categroy.setText(defaultCategory);
                        re_recurrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        ed_amount.setText("0.00");
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == 3) {
                    mReturnList = (List<Map<String, Object>>) data
                            .getSerializableExtra("returnList");
                    splitCheck = 0;
                    if (mReturnList.size() == 1) {
                        defaultCategory = (String) mReturnList.get(0).get("categoryName");
                        defaultCategoryId = (int) mReturnList.get(0).get("categoryId");
                        te_categroy.setText(defaultCategory);
                        re_recurrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        BigDecimal todayTotal = new BigDecimal("" + 0);
                        BigDecimal a = new BigDecimal((String) mReturnList.get(0).get("amount"));
                        amount = (todayTotal.add(a)).doubleValue() + "";
                        ed_amount.setText(MEntity.myFormat(amount + ""));
                        ed_amount.clearFocus();
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    } else if (mReturnList.size() > 1) {
                        if (ex_in == 0) {
                            splitCheck = 1;
                        } else {
                            splitCheck = 0;
                        }
                        te_categroy.setText(getResources().getString(R.string._Split));
                        re_recurrence.setVisibility(View.GONE);
                        ed_payeeName.setFocusable(true);
                        ed_amount.setEnabled(false);
                        ed_amount.setFocusable(false);
                        ed_amount.setFocusableInTouchMode(false);
                        BigDecimal todayTotal = new BigDecimal("" + 0);
                        for (Map<String, Object> map1 : mReturnList) {
                            BigDecimal a = new BigDecimal((String) map1.get("amount"));
                            todayTotal = todayTotal.add(a);
                        }
                        amount = (todayTotal).doubleValue() + "";
                        ed_amount.setText(MEntity.myFormat(amount + ""));
                        if (splitCheck == 1) {
                            re_split.setVisibility(View.VISIBLE);
                            re_categroy.setVisibility(View.GONE);
                            showSplitLayout();
                        }
                    } else {
                        te_categroy.setText(defaultCategory);
                        re_recurrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        ed_amount.setText("0.00");
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == 4) {
                    splitCheck = 0;
                    mReturnList = new ArrayList<Map<String, Object>>();
                    te_categroy.setText(defaultCategory);
                    re_recurrence.setVisibility(View.VISIBLE);
                    ed_amount.setEnabled(true);
                    ed_amount.requestFocus();
                    ed_amount.setFocusableInTouchMode(true);
                    ed_amount.setFocusable(true);
                    ed_amount.setText("0.00");
                    re_split.setVisibility(View.GONE);
                    re_categroy.setVisibility(View.VISIBLE);
                }
                Log.e("Tag", "mReturnList------  mReturnList:" + mReturnList + " amount:" + amount + " splitCheck：" + splitCheck);
            }
            break;
            // The pick result is decoded on the main thread. The drawable wraps the original
            // bitmap before the worker replaces the field, so the worker saves the full image
            // first and then builds the rounded, rotated copy that message 2 shows.
            case 817://PICK_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    im_photoName = Utils.getUUID() + ".jpg";
                    executbitMap.execute(() -> {
                        savePicture(bitmap, im_photoName);
                        bitmap = Utils.createCircleImage(Utils.DrawableToBitmap(drawable));
                        bitmap = Utils.setBitMapRotate(bitmap);
                        handler.obtainMessage(2).sendToTarget();
                    });
                }
                break;
            // The camera writes to photo_image; on Android N and later the file is read back
            // through a content URI from the same FileProvider authority used by capturePicture,
            // otherwise through a file URI. The result is saved under a fresh UUID name.
            case 818://CAPTURE_IMAGE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (photo_image == null) {
                        Toast.makeText(activity, getResources().getString(R.string.missing_images), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File f = new File(photo_image);
                    Uri picUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        picUri = FileProvider.getUriForFile(activity, "com.elnovel.bwallet.fileprovider", f);
                    } else {
                        picUri = Uri.fromFile(f);
                    }
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    im_photoName = Utils.getUUID() + ".jpg";
                    executbitMap.execute(() -> {
                        savePicture(bitmap, im_photoName);
                        bitmap = Utils.createCircleImage(Utils.DrawableToBitmap(drawable));
                        bitmap = Utils.setBitMapRotate(bitmap);
                        handler.obtainMessage(2).sendToTarget();
                    });
                }
                break;
            // The cropped image from outputUri is saved and shown directly on the main thread
            // rather than on the executor.
            case CROP_IMAGE_REQUEST:
                try {
                    if (data != null && outputUri != null) {
                        Bitmap cropbitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputUri);
                        Drawable drawable = new BitmapDrawable(getResources(), cropbitmap);

                        im_photoName = Utils.getUUID() + ".jpg";
                        savePicture(cropbitmap, im_photoName);
                        Bitmap bitmap1 = Utils.DrawableToBitmap(drawable);
                        bitmap1 = Utils.createCircleImage(bitmap1);
                        iv_pohoto.setVisibility(View.VISIBLE);
                        iv_delete.setVisibility(View.VISIBLE);
                        iv_pohoto.setImageBitmap(bitmap1);
                        te_add_photo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A chosen account also sets the cleared state from its autoClear value, but only when
            // the returned id is above 0.
            case 2: {
                if (resultCode == 1) {
                    int autoClear = data.getIntExtra("autoClear", 0);
                    defaultAccountName = data.getStringExtra("defaultAccountName");
                    defaultAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultAccountId > 0) {
                        te_account.setText(defaultAccountName);
                        if (autoClear == 1) {
                            isCleared = 1;
                            te_cleard.setText(activity.getString(R.string.cleared));
                            cb_cleared.setChecked(true);
                        } else {
                            isCleared = 0;
                            te_cleard.setText(activity.getString(R.string.uncleared01));
                            cb_cleared.setChecked(false);
                        }
                    }
                    CANCEL_RESULT_CODE = 1;
                }
                break;
            }
            // Result 1 from the photo details screen clears the photo name and restores the empty
            // photo row.
            case 3: {
                if (resultCode == 1) {
                    im_photoName = "";
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                    iv_pohoto.setImageDrawable(null);
                    te_add_photo.setVisibility(View.VISIBLE);
                }
                break;
            }
            // With both transfer accounts chosen, the transfer starts uncleared only when neither
            // account has autoClear set; e.g. from 0 and to 1 gives cleared. If either is still
            // unchosen it starts cleared.
            case 4:
                if (resultCode == 1) {
                    defaultFromAccountName = data.getStringExtra("defaultAccountName");
                    defaultFromAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultFromAccountId > 0) {
                        te_fromAccount.setText(defaultFromAccountName);
                    }
                    if (defaultFromAccountId > 0 && defaultToAccountId > 0) {
                        int autoClearFrom = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultFromAccountId);
                        int autoClearTo = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultToAccountId);
                        if (autoClearFrom == 0 && autoClearTo == 0) {
                            isCleared = 0;
                            te_cleard.setText(activity.getString(R.string.uncleared01));
                            cb_cleared.setChecked(false);
                        } else {
                            isCleared = 1;
                            te_cleard.setText(activity.getString(R.string.cleared));
                            cb_cleared.setChecked(true);
                        }
                    } else {
                        isCleared = 1;
                        te_cleard.setText(activity.getString(R.string.cleared));
                        cb_cleared.setChecked(true);
                    }
                }
                break;
            case 5:
                if (resultCode == 1) {
                    defaultToAccountName = data.getStringExtra("defaultAccountName");
                    defaultToAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultToAccountId > 0) {
                        te_toAccount.setText(defaultToAccountName);
                    }
                    if (defaultFromAccountId > 0 && defaultToAccountId > 0) {
                        int autoClearFrom = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultFromAccountId);
                        int autoClearTo = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultToAccountId);
                        if (autoClearFrom == 0 && autoClearTo == 0) {
                            isCleared = 0;
                            te_cleard.setText(activity.getString(R.string.uncleared01));
                            cb_cleared.setChecked(false);
                        } else {
                            isCleared = 1;
                            te_cleard.setText(activity.getString(R.string.cleared));
                            cb_cleared.setChecked(true);
                        }
                    } else {
                        isCleared = 1;
                        te_cleard.setText(activity.getString(R.string.cleared));
                        cb_cleared.setChecked(true);
                    }
                }
                break;
            // Back from the settings screen, the capture starts only if the camera permission is
            // now granted; the picker is opened unconditionally.
            case SET_PERMISSIONS_TakePhoto:
                if (Utils.hasPermission(activity, Manifest.permission.CAMERA)) {
                    capturePicture();
                }
                break;
            case SET_PERMISSIONS_PickPhoto:
                pickPicture();
                break;
            default:
                break;
        }
    }


    /**
     * Refills the page just bound with the state kept in fields: category, account, cleared flag,
     * date, recurrence, note, check number and photo. For pages 0 and 1 a category remembered for
     * that page wins; otherwise the first row of its list is used and the last row flagged
     * isDefault overrides it and is remembered. E.g. expense rows Food (0) and Rent (1) give Rent.
     */
    private void setDEfaultCategory(int pageview) {
        if (pageview == 0 || pageview == 1) {// expense or income
            if (pageview == 0) {
                if (mList.size() > 0) {
                    if (categoryIdTempEx > 0) {
                        defaultCategoryId = categoryIdTempEx;
                        defaultCategory = categoryNameTempEx;
                    } else if (mListEX.size() > 0) {
                        defaultCategory = mListEX.get(0).get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(mListEX.get(0).get("_id").toString());

                        for (Map<String, Object> map : mListEX) {
                            int isDefault = (int) map.get("isDefault");
                            if (isDefault == 1) {
                                defaultCategory = map.get("categoryName").toString();
                                defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                                categoryNameTempEx = defaultCategory;
                                categoryIdTempEx = defaultCategoryId;
                            }
                        }
                    } else {
                        defaultCategoryId = -1;
                        te_categroy.setText(null);
                        te_categroy.setHint(activity.getString(R.string.Choose_Category));
                    }
                }
                // A split expense shows the split label and chips instead of the category name.
                if (splitCheck == 1) {
                    te_categroy.setText(activity.getString(R.string._Split));
                    showSplitLayout();
                } else {
                    te_categroy.setText(defaultCategory);
                    ed_category.setHint(defaultCategory);
                }

            } else {
                if (mList.size() > 0) {
                    if (categoryIdTempIn > 0) {
                        defaultCategoryId = categoryIdTempIn;
                        defaultCategory = categoryNameTempIn;
                        te_categroy.setText(defaultCategory);
                        ed_category.setHint(defaultCategory);
                    } else if (mListIN.size() > 0) {
                        defaultCategory = mListIN.get(0).get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(mListIN.get(0).get("_id").toString());
                        for (Map<String, Object> map : mListIN) {
                            int isDefault = (int) map.get("isDefault");
                            if (isDefault == 1) {
                                defaultCategory = map.get("categoryName").toString();
                                defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                                categoryNameTempIn = defaultCategory;
                                categoryIdTempIn = defaultCategoryId;
                            }
                        }
                        te_categroy.setText(defaultCategory);
                        ed_category.setHint(defaultCategory);
                    } else {
                        defaultCategoryId = -1;
                        te_categroy.setText(null);
                        te_categroy.setHint(activity.getString(R.string.Choose_Category));
                    }
                }
            }
            // An already chosen account is kept. Otherwise the first account is used, the last
            // isDefault row overrides it, and an intent account_id overrides both; isCleared
            // follows the autoClear of whichever account wins.
            if (defaultAccountId > 0) {
                te_account.setText(defaultAccountName);
            } else {
                if (mListAccount.size() > 0) {
                    defaultAccountId = (int) mListAccount.get(0).get("_id");
                    defaultAccountName = (String) mListAccount.get(0).get("accName");
                    isCleared = (int) mListAccount.get(0).get("autoClear");
                    for (int i = 0; i < mListAccount.size(); i++) {
                        int isDefault = (int) mListAccount.get(i).get("isDefault");
                        if (isDefault == 1) {
                            defaultAccountId = (int) mListAccount.get(i).get("_id");
                            defaultAccountName = (String) mListAccount.get(i).get("accName");
                            isCleared = (int) mListAccount.get(i).get("autoClear");
                        }
                    }
                    te_account.setText(defaultAccountName);
                } else {
                    defaultAccountId = -1;
                    te_account.setText(null);
                    te_account.setHint(activity.getString(R.string.Choose_Account));
                }
                if (account_id > 0) {
                    defaultAccountId = account_id;
                    if (mListAccount.size() > 0) {
                        for (int i = 0; i < mListAccount.size(); i++) {
                            int account_id_temp = (int) mListAccount.get(i).get("_id");
                            if (defaultAccountId == account_id_temp) {
                                defaultAccountName = (String) mListAccount.get(i).get("accName");
                                isCleared = (int) mListAccount.get(i).get("autoClear");
                            }
                        }
                        te_account.setText(defaultAccountName);
                    } else {
                        te_account.setText(null);
                        te_account.setHint(activity.getString(R.string.Choose_Account));
                    }
                }
            }
            // The cleared row, date, recurrence, note and check number are copied from fields into
            // the new page's views.
            if (isCleared == 1) {
                te_cleard.setText(activity.getString(R.string.cleared));
                cb_cleared.setChecked(true);
            } else {
                te_cleard.setText(activity.getString(R.string.uncleared01));
                cb_cleared.setChecked(false);
            }
            te_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
            te_recurrence.setText(recurrStr[recurringTpye]);
            ed_note.setText(note);
            checkNumber.setText(checkNumberString);
            // Reloads the attached photo from disk; decodeFile returns null for a missing or
            // unreadable file, which shows the empty photo row.
            try {
                String photoName = im_photoName;
                if (photoName != null && photoName.length() > 0) {
                    String photoPath = IMAGE_HEAD_FILE_PATH + im_photoName;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(photoPath);
                    if (bitmap1 != null) {
                        te_add_photo.setVisibility(View.GONE);
                        iv_pohoto.setVisibility(View.VISIBLE);
                        iv_delete.setVisibility(View.VISIBLE);
                        bitmap1 = Utils.createCircleImage(bitmap1);
                        bitmap1 = Utils.setBitMapRotate(bitmap1);
                        iv_pohoto.setImageBitmap(bitmap1);
                    } else {
                        te_add_photo.setVisibility(View.VISIBLE);
                        iv_pohoto.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.GONE);
                    }
                } else {
                    te_add_photo.setVisibility(View.VISIBLE);
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                te_add_photo.setVisibility(View.VISIBLE);
                iv_pohoto.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {// transfer
            if (account_id > 0) {
                defaultFromAccountId = account_id;
                for (int i = 0; i < mListAccount.size(); i++) {
                    int account_id_temp = (int) mListAccount.get(i).get("_id");
                    if (defaultFromAccountId == account_id_temp) {
                        defaultFromAccountName = (String) mListAccount.get(i).get("accName");
                    }
                }
            }
            if (isCleared == 1) {
                te_cleard.setText(activity.getString(R.string.cleared));
                cb_cleared.setChecked(true);
            } else {
                te_cleard.setText(activity.getString(R.string.uncleared01));
                cb_cleared.setChecked(false);
            }
            te_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
            te_recurrence.setText(recurrStr[recurringTpye]);
            checkNumber.setText(checkNumberString);
            ed_note.setText(note);
            try {
                String photoName = im_photoName;
                if (photoName != null && photoName.length() > 0) {
                    String photoPath = IMAGE_HEAD_FILE_PATH + im_photoName;
                    // A named photo whose file no longer exists leaves the photo row as it is.
                    if (new File(photoPath).exists()) {
                        Bitmap bitmap1 = BitmapFactory.decodeFile(photoPath);
                        if (bitmap1 != null) {
                            te_add_photo.setVisibility(View.GONE);
                            iv_pohoto.setVisibility(View.VISIBLE);
                            iv_delete.setVisibility(View.VISIBLE);
                            bitmap1 = Utils.createCircleImage(bitmap1);
                            bitmap1 = Utils.setBitMapRotate(bitmap1);
                            iv_pohoto.setImageBitmap(bitmap1);
                        } else {
                            te_add_photo.setVisibility(View.VISIBLE);
                            iv_pohoto.setVisibility(View.GONE);
                            iv_delete.setVisibility(View.GONE);
                        }
                    }
                } else {
                    te_add_photo.setVisibility(View.VISIBLE);
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                te_add_photo.setVisibility(View.VISIBLE);
                iv_pohoto.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds split chips on the expense page's flow layout from mReturnList, with one extra
     * trailing slot for the edit link. With three lines, mVals has four entries: positions 0 to 2
     * show a name and amount, position 3 shows the link.
     */
    private void showSplitLayout() {
        mVals = new String[mReturnList.size() + 1];
        for (int i = 0; i < mReturnList.size(); i++) {
            String categoryName = mReturnList.get(i).get("categoryName").toString();
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                categoryName = translationHelper.translationCategroyZh(categoryName);
            }
            mVals[i] = categoryName;
        }
        LayoutInflater mInflater = LayoutInflater.from(activity);
        mFlowLayout = (TagFlowLayout) view0.findViewById(R.id.id_flowlayout);
        ta = new TagAdapter<String>(mVals) {
            // Holder for one chip's views; a new one is made per getView call and is not reused.
            class ViewHolder {
                LinearLayout l1;
                LinearLayout l2;
                TextView tv1, tv2;
                EditText ed;
            }

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_split_gridview, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.l2 = (LinearLayout) view.findViewById(R.id.line2);
                holder.l1 = (LinearLayout) view.findViewById(R.id.line1);
                holder.tv1 = (TextView) view.findViewById(R.id.textView5);
                holder.tv2 = (TextView) view.findViewById(R.id.textView56);
                holder.ed = (EditText) view.findViewById(R.id.editText3);
                holder.tv1.setTextColor(textColor1);
                holder.ed.setTextColor(textColor);
                holder.tv2.setTextColor(textColor);
                // The trailing slot has no category; it hides the amount part and shows the link
                // that reopens the split amount editor while the split is active.
                if (position == mVals.length - 1) {
                    holder.l1.setVisibility(View.GONE);
                    holder.l2.setVisibility(View.VISIBLE);
                    holder.tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (splitCheck == 1 && ex_in == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("ex_in", ex_in);
                                intent.putExtra("returnList", (Serializable) mReturnList);
                                intent.setClass(activity, EditSplitAmountActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                } else {
                    String amount = mReturnList.get(position).get("amount").toString();
                    holder.ed.setText(MEntity.myFormat(amount));
                    holder.tv2.setText(s);
                }
                return view;
            }
        };
        mFlowLayout.setAdapter(ta);
    }

    /**
     * Called with an edited split amount: the line at mPosition gets the new text and all lines
     * are totalled as doubles. E.g. lines "10" and "5.5" with "7" at position 1 total 17.0, shown
     * through MEntity.myFormat. A line that does not parse throws NumberFormatException.
     */
    @Override
    public void sum(String editText, int mPosition) {
        double amount = 0;
        for (int i = 0; i < mReturnList.size(); i++) {
            if (mPosition == i) {
                mReturnList.get(i).put("amount", editText);
            }
            amount = amount + Double.parseDouble(mReturnList.get(i).get("amount").toString());
        }
        ta.notifyDataChanged();
        ed_amount.setText(MEntity.myFormat(amount + ""));
    }

    /**
     * Writes the bitmap as a JPEG at quality 20 into IMAGE_HEAD_FILE_PATH under photoName,
     * replacing a file of the same name, and returns the directory rather than the file. Write
     * failures are only logged.
     */
    public File savePicture(Bitmap bitmap, String photoName) {
        File dir = new File(IMAGE_HEAD_FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(IMAGE_HEAD_FILE_PATH, photoName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Sets the dialog height to 80% of the display height, e.g. 1920px gives 1536px; the window
     * must exist, so this is called after show.
     */
    public void setAlertSize(AlertDialog alert) {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = alert.getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.8);
        alert.getWindow().setAttributes(p);
    }

    /**
     * Looks up a payee matching both name and category; if one exists its id becomes payeeId and
     * true is returned, so saveTransaction inserts a new payee only when false.
     */
    public boolean judgMentPayee(String name, int category) {
        boolean flag = false;
        List<Map<String, Object>> list = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(this, name, category);
        int k = list.size();

        if (k > 0) {
            payeeId = (int) list.get(0).get("_id");
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Creates an empty tempIcon.jpg in the app's external files directory and asks a camera app to
     * write there. On Android N and later the location must be a FileProvider content URI with a
     * read grant; older versions take a plain file URI. If no camera app exists, a toast is shown.
     */
    private void capturePicture() {
        photo_image = this.createImageFile("/tempIcon");
        File file = new File(photo_image);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this.activity, "com.elnovel.bwallet.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        try {
            activity.startActivityForResult(intent, CAPTURE_IMAGE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the image picker; the chosen image's URI returns as PICK_IMAGE_REQUEST.
     */
    public void pickPicture() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
    }

    /**
     * Returns the directory path plus fileName and ".jpg", creating the directory if needed;
     * fileName must start with a separator, e.g. "/tempIcon" gives "<files dir>/tempIcon.jpg".
     */
    private String createImageFile(String fileName) {
        String path = this.getExternalFilesDir(null).getPath();
        String bm_Name = fileName + ".jpg";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path + bm_Name;
    }

    /**
     * Deletes the file only if it exists.
     */
    private void deleteImg1(String mPath) {
        File fi = new File(mPath);
        if (fi.exists()) {
            fi.delete();
        }
    }

    /**
     * For 0 shows a message dialog whose button brings the full custom keyboard back; any other
     * value only resets the line color. In both cases the amount is reformatted with
     * MEntity.myFormat and loses focus.
     */
    private void KeyboardAlertDialog(int mAmount) {
        if (mAmount == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(
                    R.string.dialog_message));
            builder.setPositiveButton(activity.getString(R.string.done_label),
                    (dialog, which) -> {
                        customKeyBoard.showKeyboardAll();
                        ed_line.setBackgroundColor(getResources()
                                .getColor(R.color.white));
                    });
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
        }
        String s = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat(s + ""));
        ed_amount.clearFocus();
    }

    /**
     * Keyboard callback that forwards its flag to KeyboardAlertDialog.
     */
    @Override
    public void setOnKeyboardAlertDialog(int flag) {
        KeyboardAlertDialog(flag);
    }

    /**
     * Set once a save passes validation, so further taps on save do nothing; onCreate starts it as
     * false.
     */
    private boolean isSaveing;

    /**
     * Validates the current page and inserts the transaction, then returns the new UUID and date
     * to the caller and finishes. Checks run in order: amount zero, amount negative, account,
     * category (or two distinct accounts for transfers); the first failing one shows a message and
     * nothing is saved.
     */
    private void saveTransaction() {
        if (!isSaveing) {
            int isPostionViewOfTime;
            // The flag passed as isPostionViewOfTime is 1 when checkDateIsBeforeToday reports
            // false for the chosen date, otherwise 0.
            if(!CalendarUtils.checkDateIsBeforeToday(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE))){
                isPostionViewOfTime = 1;
            }else{
                isPostionViewOfTime=0;
            }
            // A blank check number is stored as an empty string.
            checkNumberString = checkNumber.getText().toString().trim();
            if (checkNumberString == null || (checkNumberString != null && checkNumber.getText().toString().length() == 0)) {
                checkNumberString = "";
            }
            // When the typed-category field is showing, its text, or its hint if the text is
            // blank, must name an existing category of this page type; otherwise defaultCategoryId
            // becomes -1 and the category check below fails.
            if ((ex_in == 0 || ex_in == 1) && splitCheck != 1 && re_category_choose.getVisibility() == View.VISIBLE) {
                if (ed_category.getText() != null && ed_category.getText().toString().trim().length() > 0) {
                    List newList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), ex_in);
                    if (newList.size() <= 0) {
                        defaultCategoryId = -1;
                    }
                } else {

                    if (ed_category.getHint() != null && ed_category.getHint().toString().trim().length() > 0) {
                        List newList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getHint().toString(), ex_in);
                        if (newList.size() <= 0) {
                            defaultCategoryId = -1;
                        }
                    }
                }
            }
            // Grouping commas are removed before parsing, e.g. "1,250.00" becomes "1250.00"; text
            // that BigDecimal cannot parse leaves the amount at 0 and triggers the "enter amount"
            // message.
            amountString = ed_amount.getText().toString().trim();
            amountString = amountString.replace(",", "");
            switch (ex_in) {
                case 0:// expense
                    note = ed_note.getText().toString().trim();
                    payeeString = ed_payeeName.getText().toString();

                    if (amountString == null || amountString.length() <= 0) {
                        amountString = "0.00";
                    }
                    double amountDouble = 0.00;
                    try {
                        amountDouble = Utils.mFormat(new BigDecimal(amountString));
                    } catch (NumberFormatException e) {

                    }
                    if (amountDouble == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_enter_amount),
                                Toast.LENGTH_SHORT).show();
                    } else if (amountDouble < 0) {
                        // A negative amount shows a message when the text contains a minus sign;
                        // otherwise the amount-keyboard dialog opens, unless one is already
                        // showing.
                        if (alertDialog == null || !alertDialog.isShowing()) {
                            if (ed_amount.getText().toString().contains("-")) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                            } else {
                                KeyboardAlertDialog(0);
                            }
                        }
                    } else if (defaultAccountId < 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_an_account),
                                Toast.LENGTH_SHORT).show();
                    } else if (defaultCategoryId < 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category),
                                Toast.LENGTH_SHORT).show();
                        ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                        ed_category.requestFocus();
                    } else {
                        isSaveing = true;
                        // A split expense is stored as one parent row with the full amount,
                        // category 0, "0", "0" and -1 in the positions a plain expense passes its
                        // category, "0", "0" and 0, followed by one row per split line with its
                        // own UUID, category and amount, recurrence 0, "1" and the parent's UUID.
                        if (splitCheck == 1) {
                            String randomUUID = Utils.getUUID();
                            if (mReturnList != null && mReturnList.size() > 1) {
                                // A non-blank payee is reused when judgMentPayee finds it with
                                // this category and inserted as a new payee otherwise; a blank
                                // payee saves as 0.
                                if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                                    boolean isFind = judgMentPayee(payeeString, defaultCategoryId);
                                    if (!isFind) {
                                        long PayeeId = ExpenseDBHelperUtils.insertPayee(this.activity, payeeString, "", defaultCategoryId, 0L);
                                        if (PayeeId > 0) {
                                            payeeId = (int) PayeeId;
                                        }
                                    }
                                } else {
                                    payeeId = 0;
                                }
                                ExpenseDBHelperUtils.insertTransactionAll1(this, randomUUID,
                                        amountString, calendar.getTimeInMillis(),
                                        isCleared, note, im_photoName,
                                        recurringTpye, 0, "0", "0",
                                        defaultAccountId, 0, -1,
                                        payeeId, 0, 0, isPostionViewOfTime,0
                                ,checkNumberString);

                                for (Map<String, Object> map : mReturnList) {
                                    String splitID = Utils.getUUID();
                                    String amountDouble1 = (String) map.get("amount");
                                    // Each line's amount is passed through Utils.parseSeparator
                                    // before insertion, while the parent row uses amountString
                                    // with commas already removed.
                                    amountDouble1 = Utils.parseSeparator(amountDouble1);
                                    int categoryId1 = (int) map.get("categoryId");
                                    ExpenseDBHelperUtils.insertTransactionAll1(this, splitID,
                                            amountDouble1, calendar.getTimeInMillis(),
                                            isCleared, note, im_photoName,
                                            0, categoryId1, "1", randomUUID,
                                            defaultAccountId, 0, 2,
                                            payeeId, 0, 0, isPostionViewOfTime,0
                                    ,checkNumberString);
                                }
                            }

                            Log.e("Tag", " amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + ex_in + " payee:" + payeeId + "categoryId:" + defaultCategoryId
                                    + " defaultAccountId:" + defaultAccountId + " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye
                                    + " note:" + note + " photoName:" + im_photoName+" mReturnList："+mReturnList.size());

                            // Every result carries the new UUID and the date millis under
                            // "isPostionViewOfTime"; recurring transactions return result 2 with
                            // UUID plus formatted date in "transactionstring", others return
                            // result 1.
                            Intent intent = new Intent();
                            intent.putExtra("uuid", randomUUID);
                            if (recurringTpye > 0) {
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                intent.putExtra("transactionstring",
                                        randomUUID + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                                setResult(2, intent);
                            } else {
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                setResult(1, intent);
                            }
                            finish();
                        } else {
                            if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                                boolean isFind = judgMentPayee(payeeString, defaultCategoryId);
                                if (!isFind) {
                                    long PayeeId = ExpenseDBHelperUtils.insertPayee(this.activity, payeeString, "", defaultCategoryId, 0L);
                                    if (PayeeId > 0) {
                                        payeeId = (int) PayeeId;
                                    }
                                }
                            } else {
                                payeeId = 0;
                            }
                            String randomUUID = Utils.getUUID();
                            ExpenseDBHelperUtils.insertTransactionAll1(this, randomUUID,
                                    amountString, calendar.getTimeInMillis(),
                                    isCleared, note, im_photoName,
                                    recurringTpye, defaultCategoryId, "0", "0",
                                    defaultAccountId, 0, 0,
                                    payeeId, 0, 0, isPostionViewOfTime,0
                            ,checkNumberString);

                            Log.e("Tag", " amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + ex_in + " payee:" + payeeId + "categoryId:" + defaultCategoryId
                                    + " defaultAccountId:" + defaultAccountId + " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye
                                    + " note:" + note + " photoName:" + im_photoName+" mReturnList："+mReturnList);

                            Intent intent = new Intent();
                            intent.putExtra("uuid", randomUUID);
                            if (recurringTpye > 0) {
                                // Only a recurring plain expense also stores its date in
                                // MyApplication.clickTXdate.
                                MyApplication.clickTXdate = calendar.getTimeInMillis();
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                intent.putExtra("transactionstring",
                                        randomUUID + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                                setResult(2, intent);
                            } else {
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                setResult(1, intent);
                            }
                            finish();
                        }
                    }
                    break;
                // Income follows the expense checks without split handling; its account goes in
                // the position after the one expenses use, with 0 before it and type 1.
                case 1:// income
                    note = ed_note.getText().toString().trim();
                    payeeString = ed_payeeName.getText().toString();

                    if (amountString == null || amountString.length() <= 0) {
                        amountString = "0.00";
                    }
                    double amountDouble1 = 0.00;
                    try {
                        amountDouble1 = Utils.mFormat(new BigDecimal(amountString));
                    } catch (NumberFormatException e) {

                    }
                    if (amountDouble1 == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_enter_amount),
                                Toast.LENGTH_SHORT).show();
                    } else if (amountDouble1 < 0) {
                        if (ed_amount.getText().toString().contains("-")) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                        } else {
                            KeyboardAlertDialog(0);
                        }
                    } else if (defaultAccountId < 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_an_account),
                                Toast.LENGTH_SHORT).show();
                    } else if (defaultCategoryId < 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category),
                                Toast.LENGTH_SHORT).show();
                        ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                        ed_category.requestFocus();
                    } else {
                        isSaveing = true;
                        if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                            boolean isFind = judgMentPayee(payeeString, defaultCategoryId);
                            if (!isFind) {
                                long PayeeId = ExpenseDBHelperUtils.insertPayee(this.activity, payeeString, "", defaultCategoryId, 0L);
                                if (PayeeId > 0) {
                                    payeeId = (int) PayeeId;
                                }
                            }
                        } else {
                            payeeId = 0;
                        }
                        String randomUUID = Utils.getUUID();
                        ExpenseDBHelperUtils.insertTransactionAll1(this, randomUUID,
                                amountString, calendar.getTimeInMillis(),
                                isCleared, note, im_photoName,
                                recurringTpye, defaultCategoryId, "0", "0",
                                0, defaultAccountId, 1,
                                payeeId, 0, 0, isPostionViewOfTime,0
                        ,checkNumberString);
                        Log.e("Tag", " amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + ex_in + " payee:" + payeeId + "categoryId:" + defaultCategoryId
                                + " defaultAccountId:" + defaultAccountId + " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye
                                + " note:" + note + " photoName:" + im_photoName + " ");
                        Intent intent = new Intent();
                        intent.putExtra("uuid", randomUUID);
                        if (recurringTpye > 0) {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            intent.putExtra("transactionstring",
                                    randomUUID + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                            setResult(2, intent);
                        } else {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            setResult(1, intent);
                        }
                        finish();
                    }
                    break;
                // Transfers compare the two ids before checking that both are chosen, so two
                // unchosen accounts (both 0) show the "choose two different" message; the row
                // stores from and to ids, type 4 and no payee or category.
                case 2:// transfer
                    note = ed_note.getText().toString().trim();
                    if (amountString == null || amountString.length() <= 0) {
                        amountString = "0.00";
                    }
                    double amountDouble2 = 0.00;
                    try {
                        amountDouble2 = Utils.mFormat(new BigDecimal(amountString));
                    } catch (NumberFormatException e) {

                    }
                    if (amountDouble2 == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                    } else if (amountDouble2 < 0) {
                        if (ed_amount.getText().toString().contains("-")) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                        } else {
                            KeyboardAlertDialog(0);
                        }
                    } else if (defaultFromAccountId == defaultToAccountId) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_two_different), Toast.LENGTH_SHORT).show();
                    } else if (defaultFromAccountId > 0 && defaultToAccountId > 0) {
                        isSaveing = true;
                        String randomUUID = Utils.getUUID();
                        ExpenseDBHelperUtils.insertTransactionAll1(this, randomUUID,
                                amountString, calendar.getTimeInMillis(),
                                isCleared, note, im_photoName,
                                recurringTpye, 0, "0", "0",
                                defaultFromAccountId, defaultToAccountId, 4,
                                0, 0, 0, isPostionViewOfTime,0
                        ,checkNumberString);
                        Log.e("Tag", " amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + ex_in + " payee:" + payeeId + "categoryId:" + defaultCategoryId
                                + " defaultAccountId:" + defaultAccountId + " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye
                                + " note:" + note + " photoName:" + im_photoName);
                        Intent intent = new Intent();
                        intent.putExtra("uuid", randomUUID);
                        if (recurringTpye > 0) {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            intent.putExtra("transactionstring",
                                    randomUUID + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                            setResult(2, intent);
                        } else {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            setResult(1, intent);
                        }
                        finish();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_two_different), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            // The widget refresh runs whenever the isSaveing guard passes, including calls that
            // stopped at a validation message.
            Utils.refreshWidget(activity, true, false, true);
        }
    }

    /**
     * Tracks the system keyboard through layout changes. Showing it with a text field focused
     * scrolls the form 160dp; hiding it scrolls back, re-checks typed category text and restores
     * the payee from its hint. The listener is attached only if page 0's category and payee fields
     * exist when onCreate reaches this call.
     */
    private void setListenerToRootView() {
        if (ed_category == null || ed_payeeName == null) {
            return;
        }
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean isKeyBoardShow = isKeyboardShown(activityRootView);
            if (isKeyBoardShow) {
                if (mian.getScrollY() == 0) {
                    if (ed_category.hasFocus() || ed_payeeName.hasFocus()) {
                        mian.scrollTo(0, Utils.dip2px(activity, 160));
                        isClick = false;
                    }
                }
            } else {
                if (mian.getScrollY() != 0) {
                    mian.scrollTo(0, 0);
                    if (ed_category != null && isShowCateAutoView) {
                        // Only non-blank typed text is validated; unknown names keep the input
                        // visible in red.
                        if (ed_category.getText() != null && (ed_category.getText() == null || ed_category.getText().toString().trim().length() != 0)) {
                            if (ExpenseDBHelperUtils.selectCategoryByName(activity,
                                    ed_category.getText().toString(), ex_in).size() <= 0) {
                                te_categroy.setVisibility(View.GONE);
                                re_category_choose.setVisibility(View.VISIBLE);
                                ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                            } else {
                                ed_category.clearFocus();
                                te_categroy.setVisibility(View.VISIBLE);
                                re_category_choose.setVisibility(View.GONE);
                            }
                        } else {
                            ed_category.clearFocus();
                            te_categroy.setVisibility(View.VISIBLE);
                            re_category_choose.setVisibility(View.GONE);
                        }
                    }
                    if (ed_payeeName != null && isShowPayeeAutoView) {
                        ed_payeeName.clearFocus();
                        // The hint holds the last payee text, so an emptied field gets its
                        // previous value back when the keyboard closes.
                        if (ed_payeeName.getHint() != null) {
                            ed_payeeName.setText(ed_payeeName.getHint());
                        }
                    }
                }
                // Cleared on every layout pass without the keyboard, so validation runs only after
                // a drop-down was built since the last such pass.
                isShowCateAutoView = false;
                isShowPayeeAutoView = false;
            }
        });
    }

    /**
     * Treats the keyboard as shown when the root view extends more than 100dp below the visible
     * frame. At density 2.75 the threshold is 275px; a root bottom of 2200 with a visible bottom
     * of 1400 gives 800, so it counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * After the given delay, rebuilds the category drop-down from categories matching the string
     * for the current page type, translating names when the language is "zh", and appends the
     * marker item carrying the current text for creating a category. The list opens unless the
     * mode is PLAY_TYPE_BACK.
     */
    private void showCategroyView(String string, long time, int what) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryString(activity, string, ex_in);
                List<CategoryDao> dao = new ArrayList<>();
                for (Map<String, Object> map : list) {
                    CategoryDao categdoa = new CategoryDao();
                    int iconName = (int) map.get("iconName");
                    int isSystemRecord = (int) map.get("isSystemRecord");
                    String categoryName = (String) map.get("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        categoryName = translationHelper.translationCategroyZh(categoryName);
                    }
                    categdoa.setCategoryName(categoryName);
                    categdoa.setIconName(iconName);
                    categdoa.setIsSystemRecord(isSystemRecord);
                    categdoa.setType(-1);
                    dao.add(categdoa);
                }
                CategoryDao dao1 = new CategoryDao();
                dao1.setCategoryName("*&bottom&*" + ed_category.getText().toString().trim());
                dao1.setIconName(0);
                dao1.setIsSystemRecord(0);
                dao1.setType(ex_in);
                dao.add(dao1);
                AutoListStringCategory autoList = new AutoListStringCategory(activity, dao);
                ed_category.setAdapter(autoList);
                autoList.getFilter().filter(null);
                if (what != PLAY_TYPE_BACK) {
                    if (activity != null && !activity.isFinishing()) {
                        ed_category.showDropDown();
                    }
                }
                isShowCateAutoView = true;
            }
        }, time);
    }

    /**
     * After the given delay, rebuilds the payee drop-down from payees matching the string and
     * replaces mPayeeList with the same list given to the adapter, keeping item-click positions
     * aligned; opens it unless the mode is PLAY_TYPE_BACK.
     */
    private void showPayeeView(String string, long time, int what) {
        handler.postDelayed(() -> {
            List<Map<String, Object>> list = ExpenseDBHelperUtils.selectPayeeString(activity, string, ex_in);
            mPayeeList = new ArrayList<>();
            for (Map<String, Object> map : list) {
                PayeeDao daoList = new PayeeDao();
                String categoryName = (String) map.get("categoryName");
                String payeeName = (String) map.get("name");
                int category = (int) map.get("category");
                int _id = (int) map.get("_id");
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    categoryName = translationHelper.translationCategroyZh(categoryName);
                }
                daoList.setCategoryName(categoryName);
                daoList.setName(payeeName);
                daoList.setCategory(category);
                daoList.setType(-1);
                daoList.set_id(_id);
                mPayeeList.add(daoList);
            }
            AutoListAdapterBackStringPayee autoList = new AutoListAdapterBackStringPayee(activity, mPayeeList);
            ed_payeeName.setAdapter(autoList);
            autoList.getFilter().filter(null);
            if (what != PLAY_TYPE_BACK) {
                if (activity != null && !activity.isFinishing()) {
                    ed_payeeName.showDropDown();
                }
            }
            isShowPayeeAutoView = true;
        }, time);
    }

    // drop-down modes: text change only refreshes, touch and focus also show the list
    private static final int PLAY_TYPE_BACK = 0;
    /**
     * PLAY_TYPE_FOCUS and PLAY_TYPE are only compared against PLAY_TYPE_BACK, so both open the
     * drop-down.
     */
    private static final int PLAY_TYPE_FOCUS = 2;
    private static final int PLAY_TYPE = 1;

    /**
     * Dims the text of an unselected tab's custom view.
     */
    public void changeTabNormal(TabLayout.Tab tab, Context context, boolean style) {
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.textView4);
        textView.setTextColor(context.getResources().getColor(R.color.white2));
    }

    /**
     * Sets the header, amount area and toolbar color for the page type: 1 income, 2 transfer, any
     * other value expense; text colors are the same for all three.
     */
    public void setTopViewBackgound(int tag) {
        title.setTextColor(ContextCompat.getColor(activity, R.color.white));
        save.setTextColor(ContextCompat.getColor(activity, R.color.white));
        ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
        ed_amount.setHintTextColor(ContextCompat.getColor(activity, R.color.white2));
        ed_amount.setTextColor(ContextCompat.getColor(activity, R.color.white));
        ed_amount.setHighlightColor(ContextCompat.getColor(activity, R.color.white3));
        if (tag == 1) {
            linear.setBackgroundColor(traninColor);
            relativeLayout.setBackgroundColor(traninColor);
            Utils.setTranolorBackground(activity, toolbar, traninColor, true);
        } else if (tag == 2) {
            linear.setBackgroundColor(trantrColor);
            relativeLayout.setBackgroundColor(trantrColor);
            Utils.setTranolorBackground(activity, toolbar, trantrColor, true);
        } else {
            linear.setBackgroundColor(tranexColor);
            relativeLayout.setBackgroundColor(tranexColor);
            Utils.setTranolorBackground(activity, toolbar, tranexColor, true);
        }
    }

    /**
     * After a configuration change the keyboard helper is rebuilt for ed_amount, hiding the old
     * one first so it does not stay on screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        }
        if (ed_amount != null) {
            customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        }
    }

    /**
     * Fills the already initialized page from the first row of mTransaction. A parTransaction of
     * -1 loads the child rows as a locked split, -2 loads them without split mode, and other
     * values use the row's own category. Accounts come from expenseAccount or incomeAccount, or
     * both on transfers, followed by check number, recurrence, notes, cleared flag and photo.
     */
    private void duplicateValue() {
        if (mTransaction != null && mTransaction.size() > 0) {
            ex_in = pageview;
            int splitTransaction = (int) mTransaction.get(0).get("parTransaction");
            String uuidString = mTransaction.get(0).get("uuid").toString();
            ed_amount.setText(mTransaction.get(0).get("amount").toString());
            if (pageview != 2) {
                int payeeAccount = (int) mTransaction.get(0).get("payee");
                if (payeeAccount > 0) {
                    ed_payeeName.setText((String) mTransaction.get(0).get("payeeName"));
                }
                if (splitTransaction == -1 || splitTransaction == -2) {
                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectTransactionChildById(activity, uuidString);
                    mReturnList.addAll(list);
                    if (splitTransaction == -1) {
                        splitCheck = 1;
                        ed_amount.setEnabled(false);
                        ed_amount.setFocusable(false);
                        ed_amount.setFocusableInTouchMode(false);
                    } else {
                        splitCheck = 0;
                    }
                }
                if (splitCheck == 0) {
                    defaultCategoryId = (int) mTransaction.get(0).get("category");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        defaultCategory = translationHelper.translationCategroyZh((String) mTransaction.get(0).get("categoryName"));
                    } else {
                        defaultCategory = (String) mTransaction.get(0).get("categoryName");
                    }
                    ed_category.clearFocus();
                    te_categroy.setVisibility(View.VISIBLE);
                    re_category_choose.setVisibility(View.GONE);
                    te_categroy.setText(defaultCategory);
                    ed_category.setText("");
                    ed_category.setHint(defaultCategory);
                } else {
                    // A split still needs a category id, so the expense default is chosen as in
                    // setDEfaultCategory while the row shows "-Split-".
                    if (mList.size() > 0) {
                        defaultCategory = mListEX.get(0).get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(mListEX.get(0).get("_id").toString());

                        for (Map<String, Object> map : mListEX) {
                            int isDefault = (int) map.get("isDefault");
                            if (isDefault == 1) {
                                defaultCategory = map.get("categoryName").toString();
                                defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                            }
                        }
                    }
                    te_categroy.setText("-Split-");
                    re_recurrrence.setVisibility(View.GONE);
                    re_split.setVisibility(View.VISIBLE);
                    re_categroy.setVisibility(View.GONE);
                    showSplitLayout();
                }
                if (pageview == 0) {
                    defaultAccountId = (int) mTransaction.get(0).get("expenseAccount");
                } else {
                    defaultAccountId = (int) mTransaction.get(0).get("incomeAccount");
                }
                for (int i = 0; i < mListAccount.size(); i++) {
                    int account_id_temp = (int) mListAccount.get(i).get("_id");
                    if (defaultAccountId == account_id_temp) {
                        defaultAccountName = (String) mListAccount.get(i).get("accName");
                    }
                }
                te_account.setText(defaultAccountName);
            } else {
                defaultFromAccountId = (int) mTransaction.get(0).get("expenseAccount");
                defaultToAccountId = (int) mTransaction.get(0).get("incomeAccount");
                Log.e("Tag", "1::" + defaultFromAccountId);
                for (int i = 0; i < mListAccount.size(); i++) {
                    int account_id_temp = (int) mListAccount.get(i).get("_id");
                    if (defaultFromAccountId == account_id_temp) {
                        defaultFromAccountName = (String) mListAccount.get(i).get("accName");
                        te_fromAccount.setText(defaultFromAccountName);
                    }
                    if (defaultToAccountId == account_id_temp) {
                        defaultToAccountName = (String) mListAccount.get(i).get("accName");
                        te_toAccount.setText(defaultToAccountName);
                    }
                }
            }
            // The stored recurrence type is used directly as an index into recurrStr and the
            // adapter.
            checkNumber.setText(mTransaction.get(0).get("check_number").toString());
            recurringTpye = (int) mTransaction.get(0).get("recurringType");
            recurringAdapter.setCurPosition(recurringTpye);
            te_recurrence.setText(recurrStr[recurringTpye]);
            ed_note.setText(mTransaction.get(0).get("notes").toString());
            isCleared = (int) mTransaction.get(0).get("isClear");
            if (isCleared == 0) {
                te_cleard.setText(activity.getString(R.string.uncleared01));
                cb_cleared.setChecked(false);
            } else {
                te_cleard.setText(activity.getString(R.string.cleared));
                cb_cleared.setChecked(true);
            }
            final String photoName = mTransaction.get(0).get("photoName").toString();
            im_photoName = photoName;
            try {
                String mPath = "";
                if (photoName != null && photoName.length() > 0) {
                    // the duplicate gets its own copy of the photo
                    mPath = IMAGE_HEAD_FILE_PATH + im_photoName;
                    File fi = new File(mPath);
                    // The copy gets a new UUID name, so deleting the duplicate's photo leaves the
                    // source transaction's file in place.
                    im_photoName = Utils.getUUID() + ".jpg";
                    String mPath1 = IMAGE_HEAD_FILE_PATH + im_photoName;
                    copy(fi, new File(mPath1));
                    final String finalMPath = mPath1;
                    // Decoding runs in the background, and message 3 rounds and shows the picture
                    // on the main thread; the empty photo state is posted there too.
                    executbitMap.execute(() -> {
                        bitmap = BitmapFactory.decodeFile(finalMPath);
                        if (bitmap != null) {
                            bitmap = Utils.setBitMapRotate(bitmap);
                            handler.obtainMessage(3).sendToTarget();
                        } else {
                            handler.post(() -> {
                                te_add_photo.setVisibility(View.VISIBLE);
                                iv_pohoto.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.GONE);
                            });
                        }
                    });
                } else {
                    te_add_photo.setVisibility(View.VISIBLE);
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                te_add_photo.setVisibility(View.VISIBLE);
                iv_pohoto.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Streams src into dest in 1024-byte chunks; try-with-resources closes both streams, and a
     * failure is only logged, possibly leaving dest partly written.
     */
    public static void copy(File src, File dest) {
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dest);) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
