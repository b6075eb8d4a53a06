/*
 * Edits one stored transaction, loaded by the "_id" intent extra, and saves it as an expense,
 * income or transfer, including split expenses whose lines are child rows keyed by the parent
 * uuid. onCreate reads the row, keeps its date, recurrence and uuid as a baseline, and builds
 * three pager pages indexed by ex_in: 0 expense, 1 income, 2 transfer. The pages share one set of
 * view fields, which initializeLayout rebinds to the selected page before setDEfaultCategory
 * refills them. Child screens report back through onActivityResult by request code, and
 * saveTransaction validates, writes, sets a result and finishes.
 */
package com.elnovel.bwallet.transaction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AutoCompleteTextView;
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
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PayeeDao;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * Implements View.OnClickListener for every tappable row on all three pages, dispatched by view id
 * in onClick. KeyBoardSumInterface lets the custom keyboard report an edited split line through
 * sum, and OnKeyboardAlertDialog lets it ask for the amount dialog through
 * setOnKeyboardAlertDialog.
 */
public class EditTransactionActivity extends BaseHomeActivity implements View.OnClickListener, KeyBoardSumInterface, OnKeyboardAlertDialog {
    /**
     * Holds the three inflated pages in tab order expense, income, transfer, so a tab position or
     * ex_in value indexes straight into it; MyPagerAdapter hands out these same View instances.
     */
    private List<View> listViews; // Tab页面列表
    /**
     * Tab titles from the tran_expense_name string array; its length drives the loop that installs
     * the custom tab views, so it is expected to match the three entries of listViews.
     */
    private List<String> mTitles;
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * These and most view fields below are rebound by initializeLayout to whichever page was
     * initialized last. The payee and category boxes exist only on the expense and income pages,
     * so they keep their last such binding, or stay null, while the transfer page is shown.
     */
    private AutoCompleteTextView ed_payeeName, ed_category;
    private TextView te_categroy, te_account, te_date, te_recurrence, te_split;
    private EditText ed_amount;
    private EditText ed_note;
    private TextView te_cleard, save;
    private CheckBox cb_cleared;
    private TextView title;
    private RelativeLayout mian;
    private LinearLayout linear;
    private RelativeLayout relativeLayout;
    private Toolbar toolbar;
    /**
     * Split lines of an expense: each map carries "categoryName", "categoryId" and an "amount"
     * string. Filled from the stored child rows in onCreate, replaced by lists returned from split
     * screens, cleared when a payee is picked, and written back as child rows on save.
     */
    private List<Map<String, Object>> mReturnList;
    /**
     * mList is every category from selectCategoryType; onCreate copies rows with categoryType 0
     * into mListEX and all others into mListIN. mListAccount holds every account with its "_id",
     * "accName" and "isDefault" columns.
     */
    private List<Map<String, Object>> mListEX, mListIN, mList, mListAccount;
    private RecurringAdapter recurringAdapter;
    /**
     * Recurrence labels; recurringTpye indexes this array and the recurrence dialog lists it, with
     * index 0 treated as not recurring wherever the code tests recurringTpye > 0.
     */
    private String[] recurrStr;
    /**
     * Date being edited. It starts at the stored dateTime and the date picker replaces it with
     * midnight of the chosen day; saveTransaction writes its millis and compares them with
     * oldmDateTime.
     */
    private Calendar calendar;
    private AlertDialog.Builder builder;
    /**
     * Custom amount keyboard bound to ed_amount; onConfigurationChanged builds a new one, and
     * dispatchTouchEvent hides it on touches outside the keyboard and the header boxes.
     */
    private KeyboardUtil customKeyBoard;
    private AlertDialog alertDialog;
    private String defaultCategory;
    /**
     * Account for the expense and income pages. A value of 0 or less means none is chosen yet, in
     * which case setDEfaultCategory falls back to the default account; -1 is set when no accounts
     * exist.
     */
    private int defaultAccountId;
    private String defaultAccountName;
    /**
     * Transfer account names: the plain pair is what the transfer page shows, while the pair
     * ending in 1 holds names resolved in onCreate for the stored row's two account columns, used
     * as the fallback.
     */
    private String defaultFromAccountName, defaultToAccountName, defaultFromAccountName1, defaultToAccountName1;
    private int defaultFromAccountId, defaultToAccountId;
    private int defaultCategoryId;
    private AlertDialog alert;
    /**
     * Row containers rebound per page. re_account_payee holds the date row on every page, and
     * re_split is looked up only on the expense page, so code reachable from the income page
     * checks it for null.
     */
    private RelativeLayout re_cleared,
            re_category_choose,
            re_account_payee, re_categroy,
            re_photo, re_recurrrence, re_split;
    private RelativeLayout iv_delete;
    private ImageView iv_pohoto;
    private MyKeyBoardView mKeyboardView;
    private TextView te_add_photo;
    private Uri mUriForFile;

    private TextView te_fromAccount, te_toAccount;
    private EditText checkNumber;
    private View ed_line;
    private View view0;
    private ViewPager viewPager;
    private AlertDialog mPhotoDialog;
    /**
     * Theme colours picked in onCreate: textColor and textColor1 for row text, lineColor for
     * dividers, maincolor for page backgrounds, and the three tran colours for the header of each
     * transaction type.
     */
    private int textColor, textColor1, traninColor, tranexColor, trantrColor, lineColor, maincolor;
    private Drawable iv_cate, iv_payee, iv_account, iv_date, iv_photo, iv_check, iv_note,
            iv_accout_from, iv_accout_to, iv_recc;
    /**
     * Payee suggestions last loaded by showPayeeView; the payee item click indexes this list by
     * the clicked position, which lines up because the adapter is built from the same list.
     */
    private List<PayeeDao> mPayeeList;

    /**
     * Row id from the "_id" extra, default 0; used to load the row, passed to the photo details
     * screen and given to every update call on save.
     */
    private int _id;

    /**
     * Request codes: the first for the runtime camera request, the other two for returning from
     * the app settings screen, which onActivityResult matches as the literals 132 and 133.
     */
    private final int MY_PERMISSIONS_TakePhoto = 122;
    private final int SET_PERMISSIONS_TakePhoto = 132;
    private final int SET_PERMISSIONS_PickPhoto = 133;
    /**
     * payeeStringTemp remembers the last non-blank payee text when the box is touched and becomes
     * the hint after the box is cleared. mNote follows the note box through its watcher, so the
     * note carries over when tabs are switched.
     */
    private String payeeStringTemp, mNote;
    /**
     * Account columns of the stored row: expense rows use the first, income rows the second,
     * transfers both as from and to.
     */
    private int mExpenseAccount;
    private int mIncomeAccount;
    private long mDateTime;
    private String payeeString, amountString;
    private double amountDouble;
    /**
     * Stored parTransaction value. onCreate maps -1, 0 and 2 to the expense page, 1 to income and
     * 4 to transfer; -1 and -2 also load child rows, but only -1 marks the item as split and locks
     * the amount field.
     */
    private int mParTran;
    private int categoryId;
    private int payeeId;
    /**
     * Result of selectTransactionByID; only index 0 is read, so an id with no row makes onCreate
     * throw on its first get(0).
     */
    private List<Map<String, Object>> mTransaction;
    /**
     * Page indices 0 expense, 1 income, 2 transfer. oldex_in comes from the stored row and does
     * not change afterwards; newex_in follows the selected tab and decides how saveTransaction
     * writes. setDEfaultCategory compares them to tell the stored type from a switched one.
     */
    private int oldex_in, newex_in;
    /**
     * 1 for cleared, 0 for uncleared; loaded from the row, toggled by the cleared row and
     * overwritten by account picks.
     */
    private int isCleared = 1;
    private String note;
    /**
     * uuid is written on save and may be regenerated there; oldUuid keeps the loaded value so
     * child rows stored under it can still be deleted.
     */
    private String uuid, oldUuid;
    /**
     * splitCheck 1 marks an expense to be saved as a split parent with child rows; it comes from a
     * stored -1 row or from a split screen returning several lines on the expense page.
     * oldSplitCheck keeps the loaded value so save can delete children when a split becomes one
     * category.
     */
    private int splitCheck = 0, oldSplitCheck = 0;
    private long oldmDateTime;
    private int oldrecurringTpye;
    private String checkNumberString;
    /**
     * Index into recurrStr; 0 means not recurring. Compared with oldrecurringTpye on save to
     * decide whether a new uuid is needed.
     */
    private int recurringTpye = 0;
    /**
     * Passed to updateTransactionAll; saveTransaction sets it true only when neither the date nor
     * the recurrence type differs from the loaded values.
     */
    private boolean isTag;
    /**
     * Rationale flags for the camera prompt: cameraRationaleAsked is read just after requesting,
     * cameraRationaleNeeded when the answer arrives. When both are false after a refusal,
     * onRequestPermissionsResult offers the settings screen.
     */
    private boolean cameraRationaleNeeded;
    private boolean cameraRationaleAsked;

    //image
    private String IMAGE_HEAD_FILE_PATH;
    /**
     * Absolute path of the temporary file the camera writes into, set by capturePicture and read
     * when the capture result arrives.
     */
    private String photo_image;
    /**
     * Shared by background tasks and the handler: executor tasks replace it and then post message
     * 1, whose handler draws it on the main thread.
     */
    private Bitmap bitmap;
    /**
     * File name of the attached photo inside IMAGE_HEAD_FILE_PATH; an empty string means no photo
     * and is saved as such.
     */
    private String im_photoName = "";
    /**
     * Request codes for the gallery pick, camera capture and crop screens; the pick case in
     * onActivityResult uses the literal 817.
     */
    private static final int PICK_IMAGE_REQUEST = 817;
    private static final int CAPTURE_IMAGE_REQUEST = 818;
    private static final int CROP_IMAGE_REQUEST = 819;
    /**
     * Result code sent by the toolbar back arrow. It starts at 0 and becomes 1 after a category is
     * chosen with result code 210 or an account pick returns; being static, it keeps that value
     * for later instances in the same process.
     */
    private static int CANCEL_RESULT_CODE;

    /**
     * mRect is refreshed to the keyboard's screen bounds on each touch; mRect1 and mRect2 are
     * fixed in onCreate around the toolbar area and the tab strip. Touches in any of the three
     * leave the custom keyboard open.
     */
    private final Rect mRect = new Rect();
    private final Rect mRect1 = new Rect();
    private final Rect mRect2 = new Rect();
    /**
     * futureCycle is 1 when the chosen day is not before today. labelFuture is 1 when the
     * transaction recurs and its date moved later than the loaded date.
     */
    private int futureCycle = 0, labelFuture = 0;
    /**
     * Last category chosen on the expense and income pages, so switching tabs and back restores
     * it; -1 means nothing cached yet and setDEfaultCategory falls back to the stored or default
     * category.
     */
    private int categoryIdTempEx = -1, categoryIdTempIn = -1;
    private String categoryNameTempEx, categoryNameTempIn;

    /**
     * Single-thread executor for photo decoding and saving, so its tasks run one at a time in
     * submission order.
     */
    private final ExecutorService executbitMap = Executors.newSingleThreadExecutor();

    /**
     * Split tag labels: one category name per split line plus a trailing slot that renders the
     * edit button instead of a line.
     */
    private String[] mVals;
    private TagFlowLayout mFlowLayout;
    private TagAdapter ta;
    /**
     * The two show flags are set when a suggestion adapter is installed and tell the root layout
     * listener, after the keyboard hides, to check the category text and restore the payee from
     * its hint; it then resets both. isClick is set by a category row tap so the category focus
     * listener ignores that focus change.
     */
    private boolean isShowCateAutoView = false, isShowPayeeAutoView = false, isClick = false;
    /**
     * Source and destination Uris of the crop screen; the crop result reads the image back from
     * outputUri.
     */
    private Uri imageUri;
    private Uri outputUri;
    /**
     * Created while the activity is constructed, so it delivers on the main thread. Message 1
     * means bitmap is ready: the add-photo label is hidden and a circular thumbnail is shown with
     * the delete button. The suggestion methods also post their delayed work here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                te_add_photo.setVisibility(View.GONE);
                iv_pohoto.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_pohoto.setImageBitmap(Utils.createCircleImage(bitmap));
            }
            return false;
        }
    });
    /**
     * Set once saveTransaction passes validation, so extra taps before the activity closes return
     * early; each path that sets it goes on to call finish.
     */
    private boolean isSaveing;
    /**
     * True when any split line amount is below zero; the edit button in the split tags recomputes
     * it before deciding whether to open the split amount screen.
     */
    private boolean hasNegative = false;

    /**
     * Loads the transaction and builds the screen. The row is read before anything uses its
     * values, the pages are inflated before the pager adapter is set, and the starting page is
     * initialized before te_cleard, cb_cleared and ed_payeeName are touched near the end, since
     * only initializeLayout binds those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_transaction);

        mian = findViewById(R.id.main);
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        // The title is cleared because the screen title is shown in the separate title TextView
        // set below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Set the event to go back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns an empty intent with CANCEL_RESULT_CODE, which stays 0 until a category
                // or account pick sets it to 1.
                Intent intent = new Intent();
                setResult(CANCEL_RESULT_CODE, intent);
                finish();
            }
        });

        // Declaration of the color theme, settings for each part of the control
        if (Utils.isLightMode(activity)) {
            // Besides colours and icons, each branch chooses which keyboard view, light or dark,
            // becomes mKeyboardView, the view dispatchTouchEvent measures.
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
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title = (TextView) findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.edit_transaction));
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        linear = (LinearLayout) findViewById(R.id.linear);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        mListEX = new ArrayList<>();
        mListIN = new ArrayList<>();
        mList = new ArrayList<>();
        mListAccount = new ArrayList<>();
        // mReturnList starts empty, so an expense that is not split carries no lines.
        mReturnList = new ArrayList<>();
        isSaveing = false;
        //Data transaction of this database
        _id = getIntent().getIntExtra("_id", 0);
        // Every later get(0) depends on this list being non-empty; the casts below assume the
        // column values arrive as Integer, Long or String objects and throw ClassCastException
        // otherwise.
        mTransaction = ExpenseDBHelperUtils.selectTransactionByID(activity, _id);
        mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
        mParTran = (int) mTransaction.get(0).get("parTransaction");
        String currentCategoryName = (String) mTransaction.get(0).get("categoryName");
        // With Chinese configured, the category name inside the loaded map is replaced by its
        // translation, so setDEfaultCategory, which reads this map, shows the translated name.
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(activity);
            mTransaction.get(0).put("categoryName", translationHelper.translationCategroyZh(currentCategoryName));
        }

        mExpenseAccount = (int) mTransaction.get(0).get("expenseAccount");
        mIncomeAccount = (int) mTransaction.get(0).get("incomeAccount");
        // Local copy that shadows the field; it is copied into the field further down.
        String im_photoName = mTransaction.get(0).get("photoName").toString();
        mDateTime = (long) mTransaction.get(0).get("dateTime");
        recurringTpye = (int) mTransaction.get(0).get("recurringType");
        mNote = mTransaction.get(0).get("notes").toString();
        // The amount goes through its string form and Double.parseDouble, so a non-numeric stored
        // value throws NumberFormatException here.
        amountDouble = Double.parseDouble(mTransaction.get(0).get("amount").toString());
        isCleared = (int) mTransaction.get(0).get("isClear");
        uuid = mTransaction.get(0).get("uuid").toString();
        checkNumberString = mTransaction.get(0).get("check_number").toString();//checkNumber

        // The date, recurrence type and uuid are kept as loaded, so saveTransaction can tell
        // whether the first two were edited and find the split children of the loaded key.
        oldmDateTime = mDateTime;
        oldrecurringTpye = recurringTpye;
        oldUuid = uuid;

        inflater = LayoutInflater.from(activity);
        ed_amount = findViewById(R.id.editText2);
        ed_line = findViewById(R.id.line7);
        ed_line.setBackgroundColor(lineColor);

        // Both -1 and -2 load the child rows stored under the row's uuid. Only -1 sets splitCheck
        // and locks the amount field, because a split total is the sum of its lines and changes
        // only through the split screens or sum.
        if (mParTran == -1 || mParTran == -2) {
            List<Map<String, Object>> transactionChild = ExpenseDBHelperUtils.selectTransactionChildById(activity, uuid);
            mReturnList.addAll(transactionChild);
            if (mParTran == -1) {
                splitCheck = 1;
                ed_amount.setEnabled(false);
                ed_amount.setFocusable(false);
                ed_amount.setFocusableInTouchMode(false);
            } else {
                splitCheck = 0;
            }
        }
        oldSplitCheck = splitCheck;
        // The header height from these params later sets where mRect2, the tab-strip box, begins.
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Maps the stored type to a page. Values not listed keep oldex_in at its default 0, the
        // expense page.
        if (mParTran == 0 || mParTran == 2 || mParTran == -1) {
            oldex_in = 0;
        } else if (mParTran == 1) {
            oldex_in = 1;
        } else if (mParTran == 4) {
            oldex_in = 2;
            // Resolves both transfer account names. With else-if, an account matching the expense
            // column is never tested against the income column, so equal ids fill only the from
            // name.
            for (Map<String, Object> accountTransfer : mListAccount) {
                int accTransferID = (int) accountTransfer.get("_id");

                if (accTransferID == mExpenseAccount) {
                    defaultFromAccountName1 = accountTransfer.get("accName").toString();
                } else if (accTransferID == mIncomeAccount) {
                    defaultToAccountName1 = accountTransfer.get("accName").toString();
                }
            }
        }
        newex_in = oldex_in;
        // setDEfaultCategory appends the photo file name straight onto this string, so it relies
        // on the trailing slash.
        IMAGE_HEAD_FILE_PATH = activity.getExternalFilesDir(null) + "/bWallet/Images/";
        // createImageFile("/tempIcon") resolves to this same tempIcon.jpg path, so a capture or
        // crop file left from an earlier session is removed before editing begins.
        String path = getExternalFilesDir(null).getPath();
        deleteImg1(path + "/tempIcon.jpg");//delete it
        // Colours the header for the stored type before any page is initialized.
        setTopViewBackgound(newex_in);
        // Expense rows take their account from the first account column and income rows from the
        // second; transfers leave defaultAccountId at 0 and use the from and to fields instead.
        if (oldex_in == 0) {
            defaultAccountId = mExpenseAccount;
        } else if (oldex_in == 1) {
            defaultAccountId = mIncomeAccount;
        }
        // Shows the loaded amount through MEntity.myFormat; the amount touch listener strips
        // commas again before editing.
        ed_amount.setText(MEntity.myFormat("" + amountDouble));
        Calendar toDay = Calendar.getInstance();
        toDay.setTimeInMillis(mDateTime);
        // Cloned so the date picker and save work on their own Calendar.
        calendar = (Calendar) toDay.clone();
        this.im_photoName = im_photoName;
        //Tab layout
        viewPager = (ViewPager) findViewById(R.id.budgets_vp_container);
        TabLayout tab = (TabLayout) findViewById(R.id.budgets_tab_bottom_container);
        tab.setTabMode(TabLayout.MODE_FIXED);
        // Each page view is inflated once and kept for the activity's life; the pager adapter adds
        // and removes these same instances, so values typed on a page stay in its views.
        mTitles = new ArrayList<String>();
        String[] date = activity.getResources().getStringArray(R.array.tran_expense_name);
        mTitles = Arrays.asList(date);
        listViews = new ArrayList<View>();
        view0 = getLayoutInflater().inflate(R.layout.transaction_view_expense, null);// Expenditure interface.
        listViews.add(view0);
        View view1 = getLayoutInflater().inflate(R.layout.transaction_view_income, null);// Income interface
        listViews.add(view1);
        View view2 = getLayoutInflater().inflate(R.layout.transaction_view_transfer, null);// Transfer interface.
        listViews.add(view2);  // Add an interface for viewpager

        // Binding the tabs to the pager makes the pager supply the tab entries, so the loop below
        // can fetch one tab per title.
        tab.setupWithViewPager(viewPager);//Bind to tab.setupWithViewPager(viewPager)
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);

        // Each selection records the page in newex_in and calls initializeLayout, which rebinds
        // every shared view field to that page and refills it through setDEfaultCategory.
        // Unselected tabs get their grey text back through changeTabNormal.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                Log.e("Tag", "111111111+");
                newex_in = tabs.getPosition();
                Utils.changeTabSelect(tabs, activity, false);
                ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
                initializeLayout(listViews.get(newex_in), newex_in);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
                changeTabNormal(tabs, activity, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab 0 is styled as selected here whatever the stored type is; later selections restyle
        // through the tab listener.
        for (int jj = 0; jj < mTitles.size(); jj++) {
            TabLayout.Tab tabs = tab.getTabAt(jj);
            tabs.setCustomView(Utils.getTabView(mTitles.get(jj), activity, 1));
            if (jj == 0) {
                Utils.changeTabSelect(tab.getTabAt(jj), activity, false);
            } else {
                changeTabNormal(tab.getTabAt(jj), activity, false);
            }
        }
        ViewGroup.LayoutParams params1 = tab.getLayoutParams();

        // mRect1 starts under the status bar with width and height both equal to the toolbar
        // height. With a status bar of 24 px and a toolbar of 56 px it spans x 0 to 56 and y 24 to
        // 80.
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        mRect1.right = MyApplication.tooBarHeight;
        mRect1.bottom = MyApplication.statusBarHeight + MyApplication.tooBarHeight;

        // mRect2 covers the tab strip below the header: with mRect1.bottom at 80, a header height
        // of 200 and a tab height of 48 it spans y 280 to 328 across the full screen width.
        mRect2.left = 0;
        mRect2.top = mRect1.bottom + params.height;
        mRect2.right = MyApplication.widthPixels;
        mRect2.bottom = mRect2.top + params1.height;

        // Created only after ed_amount is bound, since the keyboard types into that field.
        customKeyBoard = new KeyboardUtil(this, activity, ed_amount, ed_amount, true);
        // On finger lift, commas are stripped so the raw number can be edited, the cursor moves to
        // the end, the system input method is closed and the custom keyboard opens. Returning true
        // consumes the touch, so the EditText does not run its default tap handling, which would
        // raise the system keyboard.
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    String amountString = ed_amount.getText().toString();
                    // Example: "1,234.50" becomes "1234.50".
                    ed_amount.setText(amountString.replace(",", ""));
                    ed_amount.setSelection(ed_amount.getText().length());
                    ed_amount.requestFocus();
                    ed_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
                    Utils.closeInputMethodManage(activity);
                    // Which keyboard layout opens depends on the static KeyboardUtil.isAllSearch
                    // flag.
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
        });

        recurrStr = getResources().getStringArray(R.array.transaction_recurring);

        // The adapter starts with the stored recurrence type marked.
        recurringAdapter = new RecurringAdapter(activity, recurrStr);
        recurringAdapter.setCurPosition(recurringTpye);
        //obtain category list
        mList = ExpenseDBHelperUtils.selectCategoryType(activity);
        for (Map<String, Object> map : mList) {
            if (Integer.parseInt(map.get("categoryType").toString()) == 0) {
                mListEX.add(map);
            } else {
                mListIN.add(map);
            }
        }
        //Cursor to the selected page
        viewPager.setCurrentItem(oldex_in);
        if (oldex_in == 0) {
            initializeLayout(listViews.get(oldex_in), oldex_in);
        }
        // te_cleard and cb_cleared are valid here only because the starting page has been
        // initialized.
        if (isCleared == 1) {
            te_cleard.setText(activity.getString(R.string.cleared));
            cb_cleared.setChecked(true);
        } else {
            te_cleard.setText(activity.getString(R.string.uncleared01));
            cb_cleared.setChecked(false);
        }

        //show the payee name of the transaction
        String ww = (String) mTransaction.get(0).get("payeeName");
        // ed_payeeName is null when no expense or income page has been bound, as with a stored
        // transfer, so the name is only written when the box exists.
        if (ww != null && ww.length() > 0) {
            if (ed_payeeName != null) {
                ed_payeeName.setText(ww);
                ed_payeeName.setSelection(ww.length());
            }
        }
        //Checking of the keyboard input method
        setListenerToRootView();
    }

    /**
     * Rebinds every shared view field to the given page, applies theme colours and icons, attaches
     * listeners, and finally calls setDEfaultCategory to fill the page. It runs for the starting
     * page and on each tab selection, so the fields always refer to the page selected last. ex_in
     * 2 uses the transfer layout ids; 0 and 1 share the payee and category layout.
     */
    private void initializeLayout(View views, int ex_in) {
        views.setBackgroundColor(maincolor);
        // The cleared row, check number and photo views exist on all three pages, so they are
        // bound before the branch.
        re_cleared = views.findViewById(R.id.re_clear);
        cb_cleared = views.findViewById(R.id.checkBox1);
        te_cleard = views.findViewById(R.id.textView37);

        iv_pohoto = views.findViewById(R.id.iv_pohoto);
        iv_delete = views.findViewById(R.id.iv_delete);
        te_add_photo = views.findViewById(R.id.te_add_photo); //add photo image

        checkNumber = views.findViewById(R.id.te_check); //Adding check number

        re_cleared.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        RelativeLayout re_account1, re_account2;

        setTopViewBackgound(ex_in);

        if (ex_in == 2) {
            //Transfer
            te_fromAccount = views.findViewById(R.id.te_acconut1);
            re_account1 = views.findViewById(R.id.re_account1);

            te_toAccount = views.findViewById(R.id.te_acconut2);
            re_account2 = views.findViewById(R.id.re_account2);

            te_date = views.findViewById(R.id.te_date);
            re_account_payee = views.findViewById(R.id.re_date);

            te_recurrence = views.findViewById(R.id.te_recurrence);
            re_recurrrence = views.findViewById(R.id.re_recurrence);

            ed_note = views.findViewById(R.id.te_note);

            re_photo = views.findViewById(R.id.re_photo);

            // Both go to onClick, which opens the account picker with request code 4 for from and
            // 5 for to.
            re_account1.setOnClickListener(this);
            re_account2.setOnClickListener(this);
            //set imageview
            ImageView iv_fromaccount = views.findViewById(R.id.imageView4);
            iv_fromaccount.setImageDrawable(iv_accout_from);
            View line1 = views.findViewById(R.id.line1);
            line1.setBackgroundColor(lineColor);
            te_fromAccount.setTextColor(textColor);
            //to account
            ImageView iv_toaccount = views.findViewById(R.id.imageView5);
            iv_toaccount.setImageDrawable(iv_accout_to);
            View line2 = views.findViewById(R.id.line2);
            line2.setBackgroundColor(lineColor);
            te_toAccount.setTextColor(textColor);
            //date
            ImageView iv_date_account = views.findViewById(R.id.imageView10);
            iv_date_account.setImageDrawable(iv_date);
            View line3 = views.findViewById(R.id.line3);
            line3.setBackgroundColor(lineColor);
            te_date.setTextColor(textColor);
            //Check number
            ImageView iv_check_account = views.findViewById(R.id.imageView13);
            iv_check_account.setImageDrawable(iv_check);
            View line4 = views.findViewById(R.id.line4);
            line4.setBackgroundColor(lineColor);
            checkNumber.setTextColor(textColor);

            ImageView iv_recurrence = views.findViewById(R.id.imageView11);
            iv_recurrence.setImageDrawable(iv_recc);
            View line5 = views.findViewById(R.id.line5);
            line5.setBackgroundColor(lineColor);
            te_recurrence.setTextColor(textColor);

            View line6 = views.findViewById(R.id.line6);
            line6.setBackgroundColor(lineColor);
            te_cleard.setTextColor(textColor);

            ImageView add_img1 = views.findViewById(R.id.imageView14);
            add_img1.setImageDrawable(iv_photo);
            TextView add_txt_img1 = views.findViewById(R.id.te_add_photo);
            add_txt_img1.setTextColor(textColor);
            View line7 = views.findViewById(R.id.line7);
            line7.setBackgroundColor(lineColor);

            ImageView im_note = views.findViewById(R.id.imageView12);
            im_note.setImageDrawable(iv_note);
            View line8 = views.findViewById(R.id.line8);
            line8.setBackgroundColor(lineColor);
            ed_note.setTextColor(textColor);
        } else {
            //payee
            ed_payeeName = views.findViewById(R.id.te_payee);
            // The category is shown as a label over a hidden autocomplete box; tapping the row
            // swaps them so a name can be typed.
            te_categroy = views.findViewById(R.id.te_category);
            re_categroy = views.findViewById(R.id.re_category);
            re_category_choose = views.findViewById(R.id.re_category_choose);
            ed_category = views.findViewById(R.id.ed_category);

            te_split = views.findViewById(R.id.te_split);//split
            // On the income page the split link is made invisible rather than gone, so it still
            // takes its layout space.
            if (ex_in == 1) {
                te_split.setVisibility(View.INVISIBLE);
            } else {
                te_split.setVisibility(View.VISIBLE);
            }


            // Every rebind starts from the label state; the editor is shown only by a row tap, a
            // returned category name or a failed match.
            te_categroy.setVisibility(View.VISIBLE);
            re_category_choose.setVisibility(View.GONE);

            te_account = views.findViewById(R.id.textView30);
            RelativeLayout re_account = views.findViewById(R.id.re_account);
            te_date = views.findViewById(R.id.te_date);
            re_account_payee = views.findViewById(R.id.re_date);

            te_recurrence = views.findViewById(R.id.te_recurrence);
            re_recurrrence = views.findViewById(R.id.re_recurrence);

            ed_note = views.findViewById(R.id.te_note);

            re_photo = views.findViewById(R.id.re_photo);
            // re_split exists only in the expense layout. When the income page is bound it keeps
            // the last expense binding or stays null.
            if (ex_in == 0) {
                re_split = views.findViewById(R.id.re_split);//split layout
            }

            // All three go to onClick: the category row, the account row with request code 2, and
            // the split link, which opens SplitCategoryActivity with request code 1.
            re_categroy.setOnClickListener(this);
            re_account.setOnClickListener(this);
            te_split.setOnClickListener(this);
            //payee
            //set imageview
            ImageView iv_payee_account = views.findViewById(R.id.imageView3);
            iv_payee_account.setImageDrawable(iv_payee);
            View line1 = views.findViewById(R.id.line1);
            line1.setBackgroundColor(lineColor);
            ed_payeeName.setTextColor(textColor);
            //category
            ImageView iv_cate_account = views.findViewById(R.id.imageView4);
            iv_cate_account.setImageDrawable(iv_cate);
            View line2 = views.findViewById(R.id.line2);
            line2.setBackgroundColor(lineColor);
            te_categroy.setTextColor(textColor);
            // set split layout image
            if (ex_in == 0) {
                ImageView iv_split_account = views.findViewById(R.id.imageView45);
                iv_split_account.setImageDrawable(iv_cate);
                View line3 = views.findViewById(R.id.line3);
                line3.setBackgroundColor(lineColor);
            }

            //account
            ImageView iv_account_account = views.findViewById(R.id.imageView5);
            iv_account_account.setImageDrawable(iv_account);
            View line4 = views.findViewById(R.id.line4);
            line4.setBackgroundColor(lineColor);
            te_account.setTextColor(textColor);
            //date
            ImageView iv_date_account = views.findViewById(R.id.imageView10);
            iv_date_account.setImageDrawable(iv_date);
            View line5 = views.findViewById(R.id.line5);
            line5.setBackgroundColor(lineColor);
            te_date.setTextColor(textColor);
            //check number
            ImageView iv_check_account = views.findViewById(R.id.imageView13);
            iv_check_account.setImageDrawable(iv_check);
            View line6 = views.findViewById(R.id.line6);
            line6.setBackgroundColor(lineColor);
            checkNumber.setTextColor(textColor);
            ImageView iv_recurrence = views.findViewById(R.id.imageView11);
            iv_recurrence.setImageDrawable(iv_recc);
            View line7 = views.findViewById(R.id.line7);
            line7.setBackgroundColor(lineColor);
            te_recurrence.setTextColor(textColor);
            View line8 = views.findViewById(R.id.lin8);
            line8.setBackgroundColor(lineColor);
            te_cleard.setTextColor(textColor);
            ImageView add_img2 = views.findViewById(R.id.imageView14);
            add_img2.setImageDrawable(iv_photo);
            TextView add_txt_img2 = views.findViewById(R.id.te_add_photo);
            add_txt_img2.setTextColor(textColor);
            View line9 = views.findViewById(R.id.line9);
            line9.setBackgroundColor(lineColor);

            ImageView im_note = views.findViewById(R.id.imageView12);
            im_note.setImageDrawable(iv_note);
            View line10 = views.findViewById(R.id.line10);
            line10.setBackgroundColor(lineColor);
            ed_note.setTextColor(textColor);

            //Find payee and classification according to name
            ed_payeeName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit reloads payee suggestions at once without forcing the dropdown;
                    // the key goes through Utils.turnSQLString before the query. afterTextChanged
                    // then copies the text into the hint, which the root layout listener later
                    // puts back.
                    String payee = s.toString();
                    showPayeeView(Utils.turnSQLString(payee), 0, 0);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //set hint
                    ed_payeeName.setHint(s);
                }
            });

            // On touch down a non-blank name is remembered; if the form is not scrolled the box is
            // cleared so the suggestions are not narrowed by it. Clearing fires the text watcher,
            // which sets the hint to the empty text, so the remembered name is set as hint
            // afterwards. Suggestions open after 200 ms, and returning false keeps normal focus
            // and cursor handling.
            ed_payeeName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        String nameString = ed_payeeName.getText().toString();
                        if (nameString != null && nameString.trim().length() != 0) {
                            payeeStringTemp = nameString;
                            if (mian.getScrollY() == 0) {
                                ed_payeeName.setText("");
                            }
                        }

                        ed_payeeName.setHint(payeeStringTemp);
                        showPayeeView(ed_payeeName.getText().toString(), 200, 1);
                    }
                    return false;
                }
            });
            // Picking a suggestion applies the payee's stored category, caches it for the current
            // page, and resets any split: lines cleared, splitCheck 0, category row shown and
            // split row hidden. mPayeeList is indexed by the clicked position because the adapter
            // was built from it.
            ed_payeeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (customKeyBoard.isCustomKeyboardVisible()) {
                        customKeyBoard.hideKeyboard();
                    }
                    Utils.closeInputMethodManage(activity);
                    PayeeDao payeeDao = mPayeeList.get(i);
                    payeeId = payeeDao.get_id();
                    categoryId = payeeDao.getCategory();
                    String categoryNameTemp = payeeDao.getCategoryName();
                    te_categroy.setText(categoryNameTemp);
                    defaultCategory = categoryNameTemp;
                    defaultCategoryId = categoryId;
                    re_category_choose.setVisibility(View.GONE);
                    te_categroy.setVisibility(View.VISIBLE);
                    if (newex_in == 0) {
                        categoryIdTempEx = defaultCategoryId;
                        categoryNameTempEx = defaultCategory;
                    } else if (newex_in == 1) {
                        categoryIdTempIn = defaultCategoryId;
                        categoryNameTempIn = defaultCategory;
                    }
                    ed_category.setText("");
                    ed_category.setHint(categoryNameTemp);

                    // Setting the text fires the text watcher again, which reloads suggestions for
                    // the exact name.
                    String name = payeeDao.getName();
                    ed_payeeName.setText(name);
                    ed_payeeName.setHint(name);
                    ed_payeeName.setSelection(name.length());
                    mReturnList.clear();
                    splitCheck = 0;
                    re_categroy.setVisibility(View.VISIBLE);
                    if (re_split != null) {
                        re_split.setVisibility(View.GONE);
                    }
                }
            });
            //Modify category
            ed_category.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same pattern as the payee box: each edit reloads category suggestions at
                    // once for the escaped text, without forcing the dropdown.
                    String category = s.toString();
                    showCategroyView(Utils.turnSQLString(category), 0, 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The item text is the chosen category name. The last suggestion carries the
            // "*&bottom&*" prefix before the typed text, added by showCategroyView, and means
            // create a category with that name: the prefix is stripped and the create screen opens
            // with request code 1. Other items are looked up by name within the current page's
            // type.
            ed_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Utils.closeInputMethodManage(activity);
                    String searchCate = ed_category.getText().toString();
                    if (ed_category.getText() == null) {
                        return;
                    }
                    if (searchCate.contains("*&bottom&*")) {
                        ed_category.setText("");
                        te_categroy.setVisibility(View.VISIBLE);
                        re_category_choose.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.putExtra("ex_in", newex_in);
                        intent.putExtra("cate_name", searchCate.replace("*&bottom&*", ""));
                        if (Utils.isTablet(activity)) {
                            intent.setClass(activity, CreateCategoryLargeActivity.class);
                        } else {
                            intent.setClass(activity, CreateCategoryActivity.class);
                        }
                        // The new category comes back through onActivityResult, either as a "name"
                        // extra or with result code 210.
                        startActivityForResult(intent, 1);
                    } else {
                        ed_category.clearFocus();
                        te_categroy.setVisibility(View.VISIBLE);
                        re_category_choose.setVisibility(View.GONE);
                        te_categroy.setText(searchCate);

                        Utils.closeInputMethodManage(activity);
                        ed_category.setText("");
                        ed_category.setHint(searchCate);

                        // When no row matches, the label shows the text while defaultCategory and
                        // its id keep their previous values.
                        List<Map<String, Object>> categoryList = ExpenseDBHelperUtils.selectCategoryByName(activity, searchCate, newex_in);


                        if (categoryList.size() > 0) {
                            defaultCategory = searchCate;
                            defaultCategoryId = (int) categoryList.get(0).get("_id");
                            if (newex_in == 0) {
                                categoryIdTempEx = defaultCategoryId;
                                categoryNameTempEx = defaultCategory;
                            } else if (newex_in == 1) {
                                categoryIdTempIn = defaultCategoryId;
                                categoryNameTempIn = defaultCategory;
                            }
                        }
                    }
                }
            });

            //Focus on the category.
            ed_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // isClick is set by a category row tap and cleared by the root layout listener
                    // once the keyboard appears, so the focus change caused by that tap is skipped
                    // here.
                    if (isClick) {
                        // ignore focus changes caused by tapping the category row
                        return;
                    }
                    // Gaining focus scrolls the form up by 160 dp, only from the unscrolled
                    // position, so the box stays above the keyboard.
                    if (b) {
                        if (mian.getScrollY() == 0) {
                            mian.scrollTo(0, Utils.dip2px(activity, 160));
                        }
                    } else {
                        //have lost focus
                        if (ed_category.getHint() != null && ed_category.getHint().length() > 0) {
                            List<Map<String, Object>> ccList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), newex_in);
                            String searchCate = ed_category.getText().toString();
                            if (ccList.size() <= 0) {
                                re_category_choose.setVisibility(View.VISIBLE);
                                te_categroy.setVisibility(View.GONE);
                                ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                            } else {
                                re_category_choose.setVisibility(View.GONE);
                                te_categroy.setVisibility(View.VISIBLE);
                                te_categroy.setText(searchCate);
                                ed_category.setText(searchCate);
                                if (newex_in == 0) {
                                    categoryIdTempEx = defaultCategoryId;
                                    categoryNameTempEx = defaultCategory;
                                } else if (newex_in == 1) {
                                    categoryIdTempIn = defaultCategoryId;
                                    categoryNameTempIn = defaultCategory;
                                }
                            }
                        }
                    }
                }
            });

            // On touch down the text loses any red error colour, the cursor goes to the end and
            // suggestions for the current text open after 200 ms; returning false keeps normal
            // handling.
            ed_category.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ed_category.setTextColor(textColor);
                        if (ed_category.getText() != null) {
                            ed_category.setSelection(ed_category.getText().toString().trim().length());
                        }
                        showCategroyView(ed_category.getText().toString(), 200, 1);
                    }
                    return false;
                }
            });

            // Same scroll as the category box, so the payee box stays above the keyboard.
            ed_payeeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (mian.getScrollY() == 0) {
                            mian.scrollTo(0, Utils.dip2px(activity, 160));
                        }
                    }
                }
            });
        }
        // Applies on all three pages. Keeping mNote current lets setDEfaultCategory put the same
        // note on the next page selected.
        ed_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mNote = editable.toString();
            }
        });

        // Same for the check number, which setDEfaultCategory copies onto each page and
        // saveTransaction reads back from the field.
        checkNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkNumberString = editable.toString();
            }
        });

        // Values are filled last, once every field points at this page.
        setDEfaultCategory(ex_in);
        re_account_payee.setOnClickListener(this);
        re_recurrrence.setOnClickListener(this);
        re_photo.setOnClickListener(this);
    }

    /**
     * Back first closes the custom keyboard, then undoes the form scroll, and only then finishes;
     * unlike the toolbar arrow it calls no setResult.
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
     * While the custom keyboard is open, a finger down outside its current screen bounds, the
     * toolbar box and the tab-strip box hides it. The event is always passed on to super, so the
     * touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int actionMasked = MotionEventCompat.getActionMasked(event);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            int[] openLocation = new int[2];
            mKeyboardView.getLocationOnScreen(openLocation);
            mRect.left = openLocation[0];
            mRect.top = openLocation[1];
            mRect.right = openLocation[0] + mKeyboardView.getWidth();
            mRect.bottom = openLocation[1] + mKeyboardView.getHeight();
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (actionMasked == MotionEvent.ACTION_DOWN && !mRect.contains(x, y) && !mRect1.contains(x, y) && !mRect2.contains(x, y)) {

                customKeyBoard.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Dispatches taps by view id. Rows that open other screens use request codes that
     * onActivityResult reads: 1 for category and split screens, 2 for the account, 3 for photo
     * details, 4 and 5 for the transfer accounts.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        // Flips between cleared and uncleared, updating the label, checkbox and isCleared
        // together.
        if (id == R.id.re_clear) {
            if (isCleared == 1) {
                te_cleard.setText(activity.getString(R.string.uncleared01));
                cb_cleared.setChecked(false);
                isCleared = 0;
            } else {
                te_cleard.setText(activity.getString(R.string.cleared));
                cb_cleared.setChecked(true);
                isCleared = 1;
            }
        } else if (id == R.id.re_category) {
            // A split expense opens the split amount screen with the current lines. Otherwise the
            // label is swapped for the autocomplete box, isClick keeps the focus listener from
            // acting on the focus this causes, the system keyboard is shown and suggestions open
            // after 100 ms.
            if (splitCheck == 1 && newex_in == 0) {
                intent = new Intent();
                intent.putExtra("ex_in", newex_in);
                intent.putExtra("returnList", (Serializable) mReturnList);
                intent.setClass(activity, EditSplitAmountActivity.class);
                startActivityForResult(intent, 1);
            } else {
                isClick = true;
                te_categroy.setVisibility(View.GONE);
                re_category_choose.setVisibility(View.VISIBLE);
                if (ed_category.getText() != null) {
                    ed_category.setSelection(ed_category.getText().toString().trim().length());
                }
                ed_category.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_category, 0);
                showCategroyView(ed_category.getText().toString(), 100, 2);
            }
        } else if (id == R.id.re_account) {
            // The picker receives the current account so it can mark it; tablets get the large
            // layout. The choice comes back under request code 2.
            intent = new Intent();
            intent.putExtra("defaultAccountId", defaultAccountId);
            if (Utils.isTablet(activity)) {
                intent.setClass(activity, ChooseAccountLargeActivity.class);
            } else {
                intent.setClass(activity, ChooseAccountActivity.class);
            }
            startActivityForResult(intent, 2);
        } else if (id == R.id.re_date) {
            // The dialog starts on the date held in calendar. Setting a date stores midnight of
            // that day in both calendar and mDateTime, so te_date, setDEfaultCategory and
            // saveTransaction all see the same value.
            DatePickerDialog selectTime = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    Calendar calendar0 = Calendar.getInstance();
                    calendar0.set(year, month, dayOfMonth, 0, 0, 0);
                    calendar0.set(Calendar.MILLISECOND, 0);
                    te_date.setText(CalendarUtils.DateMMMddyyyy(calendar0.getTimeInMillis()));
                    calendar = (Calendar) calendar0.clone();
                    mDateTime = calendar0.getTimeInMillis();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // setFirstDayOfWeek takes Calendar day constants, where SUNDAY is 1, so the app
            // setting is passed with 1 added.
            selectTime.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            selectTime.show();
        } else if (id == R.id.re_recurrence) {
            // Picking an entry records the index in recurringTpye, updates the label and closes
            // the dialog through the alert field; the dialog is then sized to 80 percent of the
            // screen height.
            View dial_layout = LayoutInflater.from(activity).inflate(R.layout.dialog_recurring_listview, null);
            ListView listView = dial_layout.findViewById(R.id.dialog_listview);
            listView.setAdapter(recurringAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    recurringAdapter.setCurPosition(i);
                    recurringTpye = i;
                    te_recurrence.setText(recurrStr[i]);
                    alert.dismiss();
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dial_layout);
            alert = builder.create();
            alert.show();
            alert.setCanceledOnTouchOutside(true);
            setAlertSize(alert);
        } else if (id == R.id.re_photo) {
            //Photo Processing
            if (iv_pohoto.getVisibility() == View.VISIBLE) {
                intent = new Intent();
                intent.putExtra("_id", _id);
                intent.putExtra("im_photoName", im_photoName);
                intent.setClass(activity, PhotoDetailsActivity.class);
                startActivityForResult(intent, 3);
            } else {
                View photoView = inflater.inflate(R.layout.dialog_photo, null);
                LinearLayout photo_capture = (LinearLayout) photoView.findViewById(R.id.take_btn);
                LinearLayout photo_select = (LinearLayout) photoView.findViewById(R.id.pick_btn);
                TextView te_TakePhoto = (TextView) photoView.findViewById(R.id.te1);
                TextView te_PickPhoto = (TextView) photoView.findViewById(R.id.te2);
                te_TakePhoto.setTextColor(textColor);
                te_PickPhoto.setTextColor(textColor);
                photo_capture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Capture needs the camera permission. On Android 6.0 and later it is
                        // requested and the rationale state is recorded straight away, while the
                        // answer arrives in onRequestPermissionsResult. Earlier versions without
                        // it only get a toast. The dialog is closed in every case.
                        if (Utils.hasPermission(activity, Manifest.permission.CAMERA)) {
                            capturePicture();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.CAMERA},
                                    MY_PERMISSIONS_TakePhoto);
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                    Manifest.permission.CAMERA)) {
                                cameraRationaleAsked = true;
                            } else {
                                cameraRationaleAsked = false;

                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.No_permission), Toast.LENGTH_SHORT).show();
                        }
                        mPhotoDialog.dismiss();
                    }
                });
                photo_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Gallery picking goes ahead with no permission check.
                        pickPicture();
                        mPhotoDialog.dismiss();
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(photoView);
                mPhotoDialog = builder.create();
                mPhotoDialog.show();
            }
        } else if (id == R.id.iv_delete) {
            //delete picture
            try {
                // Only the attachment is dropped: the name is cleared and the add label returns.
                // The image file stays in the folder, and the empty name is what save writes.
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
        } else if (id == R.id.re_account1) {
            // The from account picker, returning under request code 4 with the current from
            // account marked.
            intent = new Intent();
            intent.putExtra("defaultAccountId", defaultFromAccountId);
            if (Utils.isTablet(activity)) {
                intent.setClass(activity, ChooseAccountLargeActivity.class);
            } else {
                intent.setClass(activity, ChooseAccountActivity.class);
            }
            startActivityForResult(intent, 4);
        } else if (id == R.id.re_account2) {
            // The to account picker, returning under request code 5.
            intent = new Intent();
            intent.putExtra("defaultAccountId", defaultToAccountId);
            if (Utils.isTablet(activity)) {
                intent.setClass(activity, ChooseAccountLargeActivity.class);
            } else {
                intent.setClass(activity, ChooseAccountActivity.class);
            }
            startActivityForResult(intent, 5);
        } else if (id == R.id.save) {
            saveTransaction();
        } else if (id == R.id.te_split) {
            // Opens the split category screen for the current page; its result comes back under
            // request code 1.
            intent = new Intent();
            intent.putExtra("ex_in", newex_in);
            intent.setClass(activity, SplitCategoryActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Shows a dialog asking for the permission; the positive button opens this app's details page
     * in system settings with request code type, so onActivityResult can retry when the user
     * returns. The negative button only closes it.
     */
    private void setPermissionsDialog(Context context, String msg, int type) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(activity.getString(R.string.Request_Permissions))
                .setMessage(msg)
                .setNegativeButton(activity.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton(activity.getString(R.string.Go_to_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, type);
            }
        });
        dialog.create().show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_TakePhoto:
                if (grantResults.length > 0 && Utils.hasPermission(this, Manifest.permission.CAMERA)) {
                    capturePicture();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                            Manifest.permission.CAMERA)) {
                        cameraRationaleNeeded = true;
                    } else {
                        cameraRationaleNeeded = false;
                    }
                    if (!cameraRationaleAsked && !cameraRationaleNeeded) {
                        setPermissionsDialog(activity, activity.getString(R.string.To_upload_a_photo), SET_PERMISSIONS_TakePhoto);
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "HHHH------  requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);
        if (mian.getScrollY() != 0) {
            mian.scrollTo(0, 0);
        }
        if (data != null && data.getExtras() != null) {
            // A non-empty name is put into the category editor, which is shown so the name gets
            // matched when focus or keyboard state changes. An empty name returns the label to
            // defaultCategory.
            if (data.getExtras().containsKey("name")) {

                String categoryName = data.getStringExtra("name");
                if (categoryName != null) {
                    if (categoryName.length() > 0) {
                        ed_category.setText(categoryName);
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
        }
        switch (requestCode) {
            case 1://split category，expense
                if (210 == resultCode) { //Select the category
                    // Result 210 carries one category by name and id; the name is translated for
                    // Chinese, shown, cached for the current page and set as the editor hint.
                    defaultCategory = data.getStringExtra("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        defaultCategory = translationHelper.translationCategroyZh(defaultCategory);
                    }
                    defaultCategoryId = data.getIntExtra("categoryId", 0);
                    te_categroy.setText(defaultCategory);
                    if (newex_in == 0) {
                        categoryIdTempEx = defaultCategoryId;
                        categoryNameTempEx = defaultCategory;
                    } else if (newex_in == 1) {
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
                        re_recurrrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        // The single line's amount goes through BigDecimal before
                        // MEntity.myFormat, so its "amount" value must be a plain numeric string.
                        double sum = 0;
                        BigDecimal noteSum = new BigDecimal("0");
                        String amout = (String) mReturnList.get(0).get("amount");

                        noteSum = noteSum.add(new BigDecimal(amout));
                        sum = noteSum.doubleValue();
                        ed_amount.setText(MEntity.myFormat(sum + ""));
                        ed_amount.clearFocus();//Remove focus
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    } else if (mReturnList.size() > 1) {
                        // On the income page several lines still show "-Split-" and lock the
                        // amount, but splitCheck stays 0.
                        if (newex_in == 0) {
                            splitCheck = 1;
                        } else {
                            splitCheck = 0;
                        }
                        te_categroy.setText("-Split-");
                        re_recurrrence.setVisibility(View.GONE);
                        ed_payeeName.setFocusable(true);
                        ed_amount.setEnabled(false);
                        ed_amount.setFocusable(false);
                        ed_amount.setFocusableInTouchMode(false);
                        // Summed with BigDecimal so decimal lines add exactly: "12.30" plus "7.70"
                        // gives 20.00, which is then shown through its double value and
                        // MEntity.myFormat.
                        double sum = 0;
                        BigDecimal noteSum = new BigDecimal("0");
                        for (Map<String, Object> map : mReturnList) {
                            String amount = (String) map.get("amount");
                            noteSum = noteSum.add(new BigDecimal(amount));
                        }
                        sum = noteSum.doubleValue();
                        ed_amount.setText(MEntity.myFormat(sum + ""));
                        if (splitCheck == 1) {
                            re_split.setVisibility(View.VISIBLE);
                            re_categroy.setVisibility(View.GONE);
                            showSplitLayout();
                        }
                    } else {
                        te_categroy.setText(defaultCategory);
                        re_recurrrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        ed_amount.setText("0.00");
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == 3) {
                    // Handled exactly like result code 1.
                    mReturnList = (List<Map<String, Object>>) data.getSerializableExtra("returnList");
                    splitCheck = 0;
                    if (mReturnList.size() == 1) {
                        defaultCategory = (String) mReturnList.get(0).get("categoryName");
                        defaultCategoryId = (int) mReturnList.get(0).get("categoryId");
                        te_categroy.setText(defaultCategory);
                        re_recurrrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        double sum = 0;
                        BigDecimal noteSum = new BigDecimal("0");
                        String amout = (String) mReturnList.get(0).get("amount");

                        noteSum = noteSum.add(new BigDecimal(amout));
                        sum = noteSum.doubleValue();
                        ed_amount.setText(MEntity.myFormat(sum + ""));
                        ed_amount.clearFocus();//Remove focus
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);

                    } else if (mReturnList.size() > 1) {
                        if (newex_in == 0) {
                            splitCheck = 1;
                        } else {
                            splitCheck = 0;
                        }
                        te_categroy.setText("-Split-");
                        re_recurrrence.setVisibility(View.GONE);
                        ed_payeeName.setFocusable(true);
                        ed_amount.setEnabled(false);
                        ed_amount.setFocusable(false);
                        ed_amount.setFocusableInTouchMode(false);
                        double sum = 0;
                        BigDecimal noteSum = new BigDecimal("0");
                        for (Map<String, Object> map : mReturnList) {
                            String amount = (String) map.get("amount");
                            noteSum = noteSum.add(new BigDecimal(amount));
                        }
                        sum = noteSum.doubleValue();
                        ed_amount.setText(MEntity.myFormat(sum + ""));
                        if (splitCheck == 1) {
                            re_split.setVisibility(View.VISIBLE);
                            re_categroy.setVisibility(View.GONE);
                            showSplitLayout();
                        }
                    } else {
                        te_categroy.setText(defaultCategory);
                        re_recurrrence.setVisibility(View.VISIBLE);
                        ed_amount.setEnabled(true);
                        ed_amount.requestFocus();
                        ed_amount.setFocusable(true);
                        ed_amount.setFocusableInTouchMode(true);
                        ed_amount.setText("0.00");
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == 4) {
                    // Result 4 drops the split entirely: no lines, amount reset to 0.00 and the
                    // single category row back.
                    splitCheck = 0;
                    mReturnList = new ArrayList<>();
                    te_categroy.setText(defaultCategory);
                    re_recurrrence.setVisibility(View.VISIBLE);
                    ed_amount.setEnabled(true);
                    ed_amount.requestFocus();
                    ed_amount.setFocusable(true);
                    ed_amount.setFocusableInTouchMode(true);
                    ed_amount.setText("0.00");
                    re_split.setVisibility(View.GONE);
                    re_categroy.setVisibility(View.VISIBLE);
                }

                // Redraws the split tags whenever the branches above leave the expense split
                // active.
                if (splitCheck == 1) {
                    showSplitLayout();
                }
                break;
            case 2: //Choose the account.
                if (resultCode == 1) {
                    // The picked account's autoClear value becomes isCleared, so picking an
                    // account overrides a manual cleared toggle. An id of 0 or less is still
                    // stored but leaves the label and cleared state alone.
                    int autoClear = data.getIntExtra("autoClear", 0);
                    defaultAccountName = data.getStringExtra("defaultAccountName");
                    defaultAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultAccountId > 0) {
                        te_account.setText(defaultAccountName);
                        if (autoClear == 1) {
                            isCleared = autoClear;
                            te_cleard.setText(activity.getString(R.string.cleared));
                            cb_cleared.setChecked(true);
                        } else {
                            isCleared = autoClear;
                            te_cleard.setText(activity.getString(R.string.uncleared01));
                            cb_cleared.setChecked(false);
                        }
                    }
                    CANCEL_RESULT_CODE = 1;
                    Log.e("Tag", " defaultAccountName:" + defaultAccountName + " defaultAccountId:" + defaultAccountId);
                }
                break;
            case 3: //photo details, photo deleted
                // Result 1 from the details screen means the photo was removed, so the attachment
                // is cleared as the delete button does.
                if (resultCode == 1) {

                    im_photoName = "";
                    iv_pohoto.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                    iv_pohoto.setImageDrawable(null);
                    te_add_photo.setVisibility(View.VISIBLE);
                }
                break;
            case 4: // Transfer, outgoing account
                if (resultCode == 1) {
                    // Stores the from account, then derives the cleared flag: uncleared only when
                    // both sides are chosen and neither account has its cleared setting on. From
                    // with 0 and to with 1 gives cleared, and with only one side chosen it is
                    // cleared too.
                    defaultFromAccountName = data.getStringExtra("defaultAccountName");
                    defaultFromAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultFromAccountId > 0) {
                        te_fromAccount.setText(defaultFromAccountName);
                    }

                    if (defaultFromAccountId > 0 && defaultToAccountId > 0) {

                        int accountClear1 = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultFromAccountId);
                        int accountClear2 = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultToAccountId);

                        if (accountClear1 == 0 && accountClear2 == 0) {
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
            case 5: //Inbound accounts
                // Same as request 4, for the to side.
                if (resultCode == 1) {
                    defaultToAccountName = data.getStringExtra("defaultAccountName");
                    defaultToAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultToAccountId > 0) {
                        te_toAccount.setText(defaultToAccountName);
                    }
                    if (defaultFromAccountId > 0 && defaultToAccountId > 0) {
                        int accountClear1 = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultFromAccountId);
                        int accountClear2 = ExpenseDBHelperUtils.selectAccountCleardByID(activity, defaultToAccountId);

                        if (accountClear1 == 0 && accountClear2 == 0) {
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
            case 817: //Pick a photo.
                // The gallery image is decoded on the main thread and given a new name from
                // Utils.getUUID plus ".jpg". The executor then writes it into the photo folder as
                // JPEG, turns it into a circle, rotates it, and posts message 1 so the handler
                // shows it.
                if (resultCode == RESULT_OK) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The drawable wraps the bitmap decoded here; the task later reassigns the
                    // field, so the drawable keeps the original image for the circle step.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    im_photoName = Utils.getUUID() + ".jpg";
                    executbitMap.execute(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            savePicture(bitmap, im_photoName);

                            Bitmap cirlce_bitmap = Utils.DrawableToBitmap(bitmapDrawable);
                            bitmap = Utils.createCircleImage(cirlce_bitmap);
                            bitmap = Utils.setBitMapRotate(bitmap);
                            handler.obtainMessage(1).sendToTarget();
                        }
                    });
                }
                break;
            case CAPTURE_IMAGE_REQUEST: //capture a photo
                // The camera wrote into photo_image; without that path there is nothing to read
                // and a toast is shown. Android 7.0 and later read it through the same
                // FileProvider Uri capturePicture used, earlier versions through a file Uri, and
                // the same background save and circle steps as a gallery pick follow.
                if (resultCode == RESULT_OK) {
                    if (photo_image == null) {
                        Toast.makeText(activity, getResources().getString(R.string.missing_images), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File file = new File(photo_image);
                    Uri uri_photo;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //Android7.0
                        uri_photo = FileProvider.getUriForFile(activity, "com.elnovel.bwallet.fileprovider", file);
                    } else {
                        uri_photo = Uri.fromFile(file);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri_photo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri_photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    im_photoName = Utils.getUUID() + ".jpg";
                    executbitMap.execute(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            savePicture(bitmap, im_photoName);
                            Bitmap cirlce_bitmap = Utils.DrawableToBitmap(bitmapDrawable);
                            bitmap = Utils.createCircleImage(cirlce_bitmap);//get bitmap
                            bitmap = Utils.setBitMapRotate(bitmap);
                            handler.obtainMessage(1).sendToTarget();
                        }
                    });
                }
                break;
            case 132: //No permission, directly to the setting con authorization.
                // Returning from settings after a camera refusal retries the capture only if the
                // permission is now granted.
                if (Utils.hasPermission(activity, Manifest.permission.CAMERA)) {
                    capturePicture();
                }
                break;
            case 133: //No permission, directly to the setting con authorization.
                // Returning from settings for the pick flow opens the gallery again without a
                // permission check.
                pickPicture();
                break;
            case CROP_IMAGE_REQUEST: //cut photos.
                // The crop screen wrote its output to outputUri; it is read, saved under a new
                // name and shown on the main thread, and a missing result leaves the photo as it
                // was.
                try {
                    if (data != null && outputUri != null) {
                        Bitmap newImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), outputUri);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), newImage);
                        im_photoName = Utils.getUUID() + ".jpg";
                        savePicture(newImage, im_photoName);
                        Bitmap cirlce_bitmap = Utils.DrawableToBitmap(bitmapDrawable);
                        Bitmap cirlce = Utils.createCircleImage(cirlce_bitmap);//get bitmap
                        iv_pohoto.setVisibility(View.VISIBLE);
                        iv_delete.setVisibility(View.VISIBLE);
                        iv_pohoto.setImageBitmap(cirlce);
                        te_add_photo.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Fill the page with the default category, account, date and other values for the given type.
    private void setDEfaultCategory(int ex_in) {
        // Expense and income choose their category by whether the page matches the stored type,
        // while transfer fills the account pair. The cleared flag, check number and photo are
        // applied afterwards for any page.
        if (ex_in == 0 || ex_in == 1) {
            // If the type has changed, you need to take the default sort
            if (newex_in == oldex_in) {
                // On the stored type's page a split shows the tag list; otherwise the category
                // comes from the page's cache, or on first use from the stored row, which then
                // seeds the cache.
                if (splitCheck == 1) {
                    if (mList.size() > 0) {
                        // The first expense category is the fallback and the last row with
                        // isDefault 1 wins: with flags on the second and fifth rows, the fifth is
                        // used. The size check is on mList, the combined list.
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
                } else {
                    if (ex_in == 0) {
                        re_split.setVisibility(View.GONE);
                    }
                    if (ex_in == 0) {
                        if (categoryIdTempEx > 0) {
                            defaultCategoryId = categoryIdTempEx;
                            defaultCategory = categoryNameTempEx;
                        } else {
                            // The stored category is used only while the cache is empty;
                            // afterwards the cached value wins, so later choices survive tab
                            // switches.
                            defaultCategoryId = (int) mTransaction.get(0).get("category");
                            defaultCategory = mTransaction.get(0).get("categoryName").toString();
                            categoryIdTempEx = defaultCategoryId;
                            categoryNameTempEx = defaultCategory;
                        }
                        ed_category.setHint(defaultCategory);
                    } else {
                        if (categoryIdTempIn > 0) {
                            defaultCategoryId = categoryIdTempIn;
                            defaultCategory = categoryNameTempIn;
                        } else {
                            defaultCategoryId = (int) mTransaction.get(0).get("category");
                            defaultCategory = mTransaction.get(0).get("categoryName").toString();
                            categoryIdTempIn = defaultCategoryId;
                            categoryNameTempIn = defaultCategory;
                        }
                    }
                    te_categroy.setText(defaultCategory);
                    ed_category.setHint(defaultCategory);
                    re_categroy.setVisibility(View.VISIBLE);
                }
            } else {
                // A page that differs from the stored type starts from its cache or its type's
                // default category. The cache is filled only inside the isDefault match, so with
                // no default category flagged it stays -1 and the lookup repeats next time.
                re_recurrrence.setVisibility(View.VISIBLE);
                if (newex_in == 0) {
                    if (mList.size() > 0) {
                        if (categoryIdTempEx > 0) {
                            defaultCategoryId = categoryIdTempEx;
                            defaultCategory = categoryNameTempEx;
                        } else {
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
                        }
                    }
                    // A split carried to the expense page keeps its tags; otherwise the plain
                    // category row is shown.
                    if (splitCheck == 1) {
                        te_categroy.setText("-Split-");
                        re_split.setVisibility(View.VISIBLE);
                        re_categroy.setVisibility(View.GONE);
                    } else {
                        te_categroy.setText(defaultCategory);
                        ed_category.setHint(defaultCategory);
                        re_split.setVisibility(View.GONE);
                        re_categroy.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mList.size() > 0) {
                        if (categoryIdTempIn > 0) {
                            defaultCategoryId = categoryIdTempIn;
                            defaultCategory = categoryNameTempIn;
                        } else {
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
                        }
                    }
                    te_categroy.setText(defaultCategory);
                    ed_category.setHint(defaultCategory);
                    // re_split may be null when no expense page has been bound.
                    if (re_split != null) {
                        re_split.setVisibility(View.GONE);
                    }
                    re_categroy.setVisibility(View.VISIBLE);
                }
            }

            if (mListAccount.size() > 0) {
                // without an account yet, take the default one
                if (defaultAccountId <= 0) {
                    defaultAccountName = (String) mListAccount.get(0).get("accName");
                    for (int k = 0; k < mListAccount.size(); k++) {
                        int accountId = (int) mListAccount.get(k).get("_id");
                        int isDefault = (int) mListAccount.get(k).get("isDefault");
                        if (isDefault == 1) {
                            defaultAccountId = accountId;
                            defaultAccountName = (String) mListAccount.get(k).get("accName");
                        }
                    }
                }

                for (int k = 0; k < mListAccount.size(); k++) {
                    // This local categoryId holds each account's _id; only the matching account's
                    // name is taken.
                    int categoryId = (int) mListAccount.get(k).get("_id");
                    if (defaultAccountId == categoryId) {
                        defaultAccountName = (String) mListAccount.get(k).get("accName");
                    }
                }
                te_account.setText(defaultAccountName);
            } else {
                defaultAccountId = -1;
            }
            // The date, recurrence label and note come from fields that survive tab switches; the
            // cursor is placed after the note.
            te_date.setText(CalendarUtils.DateMMMddyyyy(mDateTime));
            te_recurrence.setText(recurrStr[recurringTpye]);
            ed_note.setText(mNote);
            ed_note.setSelection(mNote.length());

        } else if (ex_in == 2) {
            // Only with at least two accounts are the sides filled. Each side keeps an account
            // already chosen, else the stored row's account column and the name resolved in
            // onCreate.
            if (mListAccount.size() > 1) {
                if (defaultFromAccountId > 0) {
                    te_fromAccount.setText(defaultFromAccountName);
                } else {
                    defaultFromAccountId = mExpenseAccount;
                    defaultFromAccountName = defaultFromAccountName1;
                    te_fromAccount.setText(defaultFromAccountName);
                }

                if (defaultToAccountId > 0) {
                    te_toAccount.setText(defaultToAccountName);
                } else {
                    defaultToAccountId = mIncomeAccount;
                    defaultToAccountName = defaultToAccountName1;
                    te_toAccount.setText(defaultToAccountName);
                }
            }
            // payment date
            te_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
            // Reminder
            te_recurrence.setText(recurrStr[recurringTpye]);
            ed_note.setText(mNote);
            ed_note.setSelection(mNote.length());
        }
        // cleared status
        if (isCleared == 1) {
            te_cleard.setText(activity.getString(R.string.cleared));
            cb_cleared.setChecked(true);
        } else {
            te_cleard.setText(activity.getString(R.string.uncleared01));
            cb_cleared.setChecked(false);
        }
        checkNumber.setText(checkNumberString);//show checknumber.


        // Photo The processing.
        try {
            // A readable file is rotated and handed to the handler as message 1, which shows the
            // thumbnail; with no photo name the add label shows at once.
            if (im_photoName != null && im_photoName.length() > 0) {
                String path = IMAGE_HEAD_FILE_PATH + im_photoName;
                // The file is decoded off the main thread. The missing-file branch posts its view
                // changes back to the main thread.
                executbitMap.execute(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        bitmap = BitmapFactory.decodeFile(path);//Decode a file path in the image
                        if (bitmap != null) {
                            bitmap = Utils.setBitMapRotate(bitmap);
                            handler.obtainMessage(1).sendToTarget();
                        } else {
                            handler.post(() -> {
                                te_add_photo.setVisibility(View.VISIBLE);
                                iv_pohoto.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.GONE);
                            });
                        }
                    }
                });

            } else {
                te_add_photo.setVisibility(View.VISIBLE);
                iv_pohoto.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure before the task starts also falls back to the add-photo label.
            te_add_photo.setVisibility(View.VISIBLE);
            iv_pohoto.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tags on the expense page from mReturnList, one per line plus a trailing edit
     * slot, and marks hasNegative if any line is below zero. With two lines mVals has three
     * entries: positions 0 and 1 show a line's name and amount, and position 2, whose label stays
     * null, shows the edit button.
     */
    private void showSplitLayout() {
        View viewsss = view0;
        mVals = new String[mReturnList.size() + 1];
        for (int i = 0; i < mReturnList.size(); i++) {
            String categoryNameStr = mReturnList.get(i).get("categoryName").toString();
            String d = mReturnList.get(i).get("amount").toString();
            if (d != null) {
                if (Double.parseDouble(d) < 0.0) {
                    hasNegative = true;
                }
            }
            // Names are translated per line when Chinese is configured; amounts are read straight
            // from the list by position.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                categoryNameStr = translationHelper.translationCategroyZh(categoryNameStr);
            }
            mVals[i] = categoryNameStr;
        }
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        mFlowLayout = (TagFlowLayout) viewsss.findViewById(R.id.id_flowlayout);
        ta = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_split_gridview,
                        parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.l2 = (LinearLayout) view.findViewById(R.id.line2);
                viewHolder.l1 = (LinearLayout) view.findViewById(R.id.line1);
                viewHolder.tv1 = (TextView) view.findViewById(R.id.textView5);
                viewHolder.tv2 = (TextView) view.findViewById(R.id.textView56);
                viewHolder.ed = (EditText) view.findViewById(R.id.editText3);
                viewHolder.tv1.setTextColor(textColor1);
                viewHolder.ed.setTextColor(textColor);
                viewHolder.tv2.setTextColor(textColor);
                // The edit button rescans the lines for negatives, since sum may have changed them
                // after the tags were built, and opens the split amount screen with request code 1
                // only when none is found. It acts only while the expense page holds a split.
                if (position == mVals.length - 1) {
                    viewHolder.l1.setVisibility(View.GONE);
                    viewHolder.l2.setVisibility(View.VISIBLE);
                    viewHolder.tv1.setOnClickListener(view1 -> {
                        if (splitCheck == 1 && newex_in == 0) {
                            hasNegative = false;
                            for (int i = 0; i < mReturnList.size(); i++) {
                                String d = mReturnList.get(i).get("amount").toString();
                                if (d != null) {
                                    if (Double.parseDouble(d) < 0.0) {
                                        hasNegative = true;
                                    }
                                }
                            }
                            if (!hasNegative) {
                                Intent intent = new Intent();
                                intent.putExtra("ex_in", newex_in);
                                intent.putExtra("returnList", (Serializable) mReturnList);
                                intent.setClass(activity, EditSplitAmountActivity.class);
                                startActivityForResult(intent, 1);
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Tag positions match mReturnList indices because mVals was filled in the same
                    // order.
                    String amounts = mReturnList.get(position).get("amount").toString();
                    viewHolder.ed.setText(MEntity.myFormat(amounts));
                    viewHolder.tv2.setText(s);
                }
                return view;
            }

            class ViewHolder {
                LinearLayout l1, l2;
                TextView tv1, tv2;
                EditText ed;
            }
        };
        mFlowLayout.setAdapter(ta);
    }

    @Override
    public void sum(String s, int i) {
        double transactionAmoint = 0;
        for (int k = 0; k < mReturnList.size(); k++) {
            if (i == k) {
                mReturnList.get(k).put("amount", s);
            }
            transactionAmoint += Double.parseDouble(mReturnList.get(k).get("amount").toString());
        }
        ta.notifyDataChanged();
        ed_amount.setText(transactionAmoint + "");
    }

    /**
     * Creates the folder when missing, replaces a file of the same name and writes the bitmap as
     * JPEG at quality 20. It returns the folder File, not the image file, and callers ignore the
     * value; write failures are only printed.
     */
    public File savePicture(Bitmap bitmap, String name) {
        File f = new File(IMAGE_HEAD_FILE_PATH);
        if (!f.exists())
            f.mkdirs();

        File f1 = new File(IMAGE_HEAD_FILE_PATH, name);
        if (f1.exists())
            f1.delete();

        try {
            FileOutputStream out = new FileOutputStream(f1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);

            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    // dialog layout setting
    public void setAlertSize(AlertDialog dialog) {
        // Sets the dialog's height to 80 percent of the screen height and leaves its width alone:
        // a 2000 px screen gives a 1600 px dialog.
        Display d = getWindowManager().getDefaultDisplay();  //The size of the screen
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //Set the dialog width and height
        p.height = (int) (d.getHeight() * 0.8);   // Is the height of the screen (set the height of dialog)
        dialog.getWindow().setAttributes(p);     //Set the width and height
    }

    /**
     * Looks for a payee with this name under this category. When one exists its id goes into the
     * payeeId field as a side effect and true is returned; save inserts a new payee only on false.
     */
    public boolean judgMentPayee(String payeeName, int categoryID) {
        List<Map<String, Object>> payeeList = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity, payeeName, categoryID);
        boolean flag = false;
        if (payeeList.size() > 0) {
            payeeId = (int) payeeList.get(0).get("_id");
            flag = true;
        }
        return flag;
    }

    //capture photo
    private void capturePicture() {
        // createImageFile("/tempIcon") gives <external files dir>/tempIcon.jpg, created empty if
        // missing. Android 7.0 and later hand the camera a FileProvider Uri with a read grant,
        // older versions a file Uri. The result comes back under CAPTURE_IMAGE_REQUEST, and a
        // device with no camera app gets a toast.
        photo_image = createImageFile("/tempIcon");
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
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.elnovel.bwallet.fileprovider", file));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        try {
            activity.startActivityForResult(intent, CAPTURE_IMAGE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            Toast toast = Toast.makeText(activity, "error",
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }

    //pick a photo from phone
    public void pickPicture() {
        // Opens a chooser for picking any image; the picked Uri comes back under
        // PICK_IMAGE_REQUEST.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), PICK_IMAGE_REQUEST);
    }

    /**
     * Path of the crop output; it resolves to the same tempIcon.jpg file as the capture, which
     * onCreate deletes.
     */
    private String crop_image = "";

    //cut a photo captured by the camera
    public void CutForCamera(String path) {
        // Sends the image at path to the system crop action for a square 1024 by 1024 JPEG written
        // to outputUri, returning under CROP_IMAGE_REQUEST. Android 7.0 and later pass the source
        // as a FileProvider Uri with a read grant. Failures, including no crop app, are only
        // printed.
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            crop_image = createImageFile("/tempIcon");
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //  Android7.0
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(activity, "com.elnovel.bwallet.fileprovider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            outputUri = Uri.fromFile(new File(crop_image));//where the cropped photo is stored
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 1024);//output size of the cropped picture
            intent.putExtra("outputY", 1024);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);// cut photos after the output path
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, CROP_IMAGE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // pick a photo from gallery and cut a photo
    private void CutForPhoto(Uri imagrUri) {
        // Same crop request for an image Uri already in hand, such as a gallery result; source and
        // output are set only when non-null.
        try {
            //Call the system own cropping tool
            Intent intent = new Intent("com.android.camera.action.CROP");
            imageUri = imagrUri;
            crop_image = createImageFile("/tempIcon");

            outputUri = Uri.fromFile(new File(crop_image));
            intent.putExtra("crop", true);
            //Set the aspect ratio. If there is no, the user can adjust the aspect ratio
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //Set the cutting the width and height
            intent.putExtra("outputX", 1024);
            intent.putExtra("outputY", 1024);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            //Set the data source
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*");
            }
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            activity.startActivityForResult(intent, CROP_IMAGE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Build a file path in the external files directory, the string parameter for the file name
    private String createImageFile(String img) {
        // Appends img and ".jpg" straight onto the external files directory path, so img must
        // start with a separator: "/tempIcon" gives <dir>/tempIcon.jpg. The directory is created
        // when missing; no file is created.
        String storageDir = getExternalFilesDir(null).getPath();
        String name = img + ".jpg";
        File file = new File(storageDir);
        if (!file.exists()) {//create the directory if missing
            file.mkdirs();
        }
        storageDir += name;
        return storageDir;
    }

    // To delete the picture of the path of the picture
    private void deleteImg1(String path) {
        // Deletes the file at path when present; a missing file is ignored.
        File file = new File(path);
        if (file.exists()) {//If it exists.
            file.delete();//This is the image was deleted
        }
    }

    private void KeyboardAlertDialog(int type) {
        // Type 0 shows the dialog_message text with a done button that reopens the full custom
        // keyboard; any other type only restores the underline colour. In both cases the amount
        // text is reformatted through MEntity.myFormat and the field loses focus.
        if (type == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));

            builder.setPositiveButton(activity.getString(R.string.done_label)
                    , (dialog, which)
                            -> {
                        customKeyBoard.showKeyboardAll();
                        ed_line.setBackgroundColor(getResources().getColor(R.color.white));
                    }
            );
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
        }
        String ss = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat(ss + ""));
        ed_amount.clearFocus();
    }

    /**
     * Entry point the keyboard uses to ask for the dialog or the plain finish, both handled by
     * KeyboardAlertDialog.
     */
    @Override
    public void setOnKeyboardAlertDialog(int type) {
        KeyboardAlertDialog(type);
    }

    /**
     * Validates the form for the selected page and writes it with updateTransactionAll on the
     * loaded _id. Expense and income need a category unless split, every type needs a positive
     * amount, and transfers need two different accounts. Success sets a result, 2 with a
     * date-tagged string for recurring items and 1 otherwise, then finishes; failures show a
     * message and keep the screen open.
     */
    private void saveTransaction() {
        if (isSaveing) {
            return;
        }
        // The chosen day, used to decide whether the date lies after today.
        int nowyear = calendar.get(Calendar.YEAR);
        int nowmonth = calendar.get(Calendar.MONTH);
        int nowday = calendar.get(Calendar.DAY_OF_MONTH);
        // Blank check numbers are saved as an empty string.
        checkNumberString = checkNumber.getText().toString().trim();
        if (checkNumberString == null || (checkNumberString != null && checkNumber.getText().toString().length() == 0)) {
            checkNumberString = "";
        }
        if (newex_in == 0 || newex_in == 1) {
            if (splitCheck != 1) {
                // While the category editor is open, its text, or its hint when empty, must name a
                // category of this type; otherwise defaultCategoryId becomes -1 and the check
                // below stops the save. With the editor closed, only an id already below zero
                // stops it.
                if (re_category_choose.getVisibility() == View.VISIBLE) {
                    List<Map<String, Object>> categoryList;
                    if (ed_category.getText() != null && ed_category.getText().toString().trim().length() > 0) {
                        categoryList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), newex_in);
                        if (categoryList.size() <= 0) {
                            defaultCategoryId = -1;
                        }
                    } else {
                        if (ed_category.getHint() != null && ed_category.getHint().toString().trim().length() > 0) {
                            categoryList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getHint().toString(), newex_in);
                            if (categoryList.size() <= 0) {
                                defaultCategoryId = -1;
                            }
                        }
                    }
                }

                if (defaultCategoryId < 0) {
                    Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                    ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                    ed_category.requestFocus();
                    return;
                }
            }
        }

        amountString = ed_amount.getText().toString().trim();
        // Commas are removed before parsing: "1,234.50" becomes "1234.50".
        amountString = amountString.replace(",", "");
        switch (newex_in) {
            case 0: // expend
                note = ed_note.getText().toString().trim();
                payeeString = ed_payeeName.getText().toString();
                // An empty amount becomes "0.00", which then fails the zero check.
                if (amountString == null || amountString.length() <= 0) {
                    amountString = "0.00";
                }
                try {
                    // A non-numeric amount throws NumberFormatException and counts as zero, so it
                    // also gets the enter-amount message.
                    amountDouble = Utils.mFormat(new BigDecimal(amountString));
                } catch (NumberFormatException e) {
                    amountDouble = 0.0d;
                }
                if (amountDouble == 0.0) {
                    Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if (amountDouble < 0) {
                    // The amount dialog opens only when none is showing; text containing a minus
                    // sign gets a toast instead.
                    if (alertDialog == null || !alertDialog.isShowing()) {
                        if (!ed_amount.getText().toString().contains("-")) {
                            KeyboardAlertDialog(0);
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (!CalendarUtils.checkDateIsBeforeToday(nowyear, nowmonth, nowday)) {
                        //if after today
                        futureCycle = 1;
                    } else {
                        futureCycle = 0;
                    }
                    // Set only after validation, so a failed attempt can be tried again.
                    isSaveing = true;
                    // Example: a recurring item moved one day later gets 1; a move earlier, an
                    // unchanged date or no recurrence gives 0.
                    if (oldmDateTime < calendar.getTimeInMillis() && recurringTpye > 0) {
                        labelFuture = 1;
                    } else {
                        labelFuture = 0;
                    }

                    // A recurring item whose date or recurrence type changed gets a new uuid; a
                    // non-recurring item keeps its uuid whatever changed.
                    if (recurringTpye > 0 && oldmDateTime != calendar.getTimeInMillis()) {
                        uuid = Utils.getUUID();
                    } else if (recurringTpye > 0 && recurringTpye != oldrecurringTpye) {
                        uuid = Utils.getUUID();
                    }

                    if (oldmDateTime != calendar.getTimeInMillis()) {
                        isTag = false;
                    } else if (recurringTpye != oldrecurringTpye) {
                        isTag = false;
                    } else {
                        isTag = true;
                    }

                    // A split writes only while it still has more than one line, but the result
                    // and finish follow either way.
                    if (splitCheck == 1) {
                        if (mReturnList != null && mReturnList.size() > 1) {
                            //update transactionSplit table
                            if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                                // The payee is matched or created under defaultCategoryId, which
                                // for a split is the default expense category set in
                                // setDEfaultCategory or the last category chosen.
                                if (!judgMentPayee(payeeString, defaultCategoryId)) {
                                    long id = ExpenseDBHelperUtils.insertPayee(activity, payeeString, "", defaultCategoryId, 0L);
                                    if (id > 0) {
                                        payeeId = (int) id;
                                    }
                                }
                            } else {
                                payeeId = 0;
                            }

                            // The parent row is saved with category 0, recurrence 0, type -1 and
                            // the account in the first slot.
                            ExpenseDBHelperUtils.updateTransactionAll(activity, _id, amountString, calendar.getTimeInMillis(),
                                    isCleared, note, im_photoName, recurringTpye, 0
                                    , labelFuture, "0", "0", defaultAccountId, 0,
                                    -1, payeeId, futureCycle, isTag, uuid, checkNumberString);
                            // The old child rows are deleted under the uuid loaded in onCreate
                            // before the new ones are inserted under the current uuid, which may
                            // have been regenerated above.
                            ExpenseDBHelperUtils.deleteTransactionChildById(activity, oldUuid);
                            for (Map<String, Object> map : mReturnList) {
                                // Each child gets its own fresh uuid and points at the parent
                                // through the current uuid, with type 2 and no recurrence;
                                // Utils.parseSeparator cleans the amount first.
                                String uuid2 = Utils.getUUID();
                                String amount = (String) map.get("amount");
                                amount = Utils.parseSeparator(amount);
                                int categoryId = (int) map.get("categoryId");
                                ExpenseDBHelperUtils.insertTransactionAll1(activity, uuid2, amount, calendar.getTimeInMillis(),
                                        isCleared, note, im_photoName, 0, categoryId, "1", uuid, defaultAccountId, 0, 2, payeeId, 0, 0, futureCycle
                                        , 0L, checkNumberString);
                            }
                        }
                        Log.e("Tag", " amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + newex_in +
                                " payee:" + payeeId + "categoryId:" + defaultCategoryId + " defaultAccountId:" + defaultAccountId +
                                " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye + " note:" + note + " photoName:" + im_photoName + " mReturnList：" + mReturnList);

                        // Recurring items return code 2 with "transactionstring", the uuid
                        // followed by MEntity.turnMilltoDate of the date; others return code 1.
                        // Both carry the uuid and the date in "isPostionViewOfTime".
                        Intent intent = new Intent();
                        intent.putExtra("uuid", uuid);
                        if (recurringTpye > 0) {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            intent.putExtra("transactionstring", uuid + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                            setResult(2, intent);
                        } else {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            setResult(1, intent);
                        }
                        finish();
                    } else {
                        // This item was loaded as a split but is now saved as a single category,
                        // so its split children, kept under the loaded uuid, are removed first.
                        if (oldSplitCheck == 1) {
                            ExpenseDBHelperUtils.deleteTransactionSplitChildById(activity, oldUuid);
                        }
                        // A blank payee saves as payee 0; a new name is inserted and its id used
                        // when the insert returns a positive id.
                        if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                            if (!judgMentPayee(payeeString, defaultCategoryId)) {
                                long id = ExpenseDBHelperUtils.insertPayee(activity, payeeString, "", defaultCategoryId, 0L);
                                if (id > 0) {
                                    payeeId = (int) id;
                                }
                            }
                        } else {
                            payeeId = 0;
                        }

                        // A plain expense keeps its recurrence and category, with type 0 and the
                        // account in the first slot.
                        ExpenseDBHelperUtils.updateTransactionAll(activity, _id, amountString, calendar.getTimeInMillis(),
                                isCleared, note, im_photoName, recurringTpye, defaultCategoryId,
                                labelFuture, "0", "0", defaultAccountId, 0, 0, payeeId, futureCycle, isTag, uuid, checkNumberString);
                        Log.e("Tag", " expens amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + oldex_in +
                                " payee:" + payeeId + "categoryId:" + defaultCategoryId + " defaultAccountId:" + defaultAccountId +
                                " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye + " note:" + note + " photoName:" + im_photoName + " mReturnList:" + mReturnList + " splitCheck:" + splitCheck +
                                " ||||" + isTag + " uuid:" + uuid);
                        Intent intent = new Intent();
                        intent.putExtra("uuid", uuid);
                        Log.e("Tag", "aaa::::" + isTag + " " + calendar.getTimeInMillis());
                        if (recurringTpye > 0) {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            intent.putExtra("transactionstring", uuid + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                            setResult(2, intent);
                        } else {
                            intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                            setResult(1, intent);
                        }
                        finish();
                    }
                }
                break;


            case 1://income
                // Same amount checks as expense, but the payee is resolved before the date flags
                // are computed.
                note = ed_note.getText().toString().trim();
                payeeString = ed_payeeName.getText().toString();
                if (amountString == null || amountString.length() <= 0) {
                    amountString = "0.00";
                }
                try {
                    amountDouble = Utils.mFormat(new BigDecimal(amountString));
                } catch (NumberFormatException e) {
                    amountDouble = 0.0d;
                }
                if (amountDouble == 0.0) {
                    Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if (amountDouble < 0) {
                    if (!ed_amount.getText().toString().contains("-")) {
                        KeyboardAlertDialog(0);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isSaveing = true;
                    if (payeeString != null && payeeString.trim().length() != 0 && !payeeString.trim().equals("")) {
                        if (!judgMentPayee(payeeString, defaultCategoryId)) {
                            long id = ExpenseDBHelperUtils.insertPayee(activity, payeeString, "", defaultCategoryId, 0L);
                            if (id > 0) {
                                payeeId = (int) id;
                            }
                        }
                    } else {
                        payeeId = 0;
                    }
                    if (oldmDateTime < calendar.getTimeInMillis() && recurringTpye > 0) {
                        labelFuture = 1;
                    } else {
                        labelFuture = 0;
                    }

                    if (recurringTpye > 0 && oldmDateTime != calendar.getTimeInMillis()) {
                        uuid = Utils.getUUID();
                    } else if (recurringTpye > 0 && recurringTpye != oldrecurringTpye) {
                        uuid = Utils.getUUID();
                    }

                    if (oldmDateTime != calendar.getTimeInMillis()) {
                        isTag = false;
                    } else if (recurringTpye != oldrecurringTpye) {
                        isTag = false;
                    } else {
                        isTag = true;
                    }

                    // For income the account goes in the second account slot with type 1. The
                    // futureCycle argument is 1 when the date is after today, as for expense.
                    ExpenseDBHelperUtils.updateTransactionAll(activity, _id, amountString, calendar.getTimeInMillis(),
                            isCleared, note, im_photoName, recurringTpye, defaultCategoryId, labelFuture, "0", "0",
                            0, defaultAccountId, 1, payeeId, CalendarUtils.checkDateIsBeforeToday(nowyear, nowmonth, nowday) ? 0 : 1, isTag, uuid, checkNumberString);

                    Log.e("Tag", "  income amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + oldex_in +
                            " payee:" + payeeId + "categoryId:" + defaultCategoryId + " defaultAccountId:" + defaultAccountId +
                            " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye + " note:" + note + " photoName:" + im_photoName);

                    Intent intent = new Intent();
                    intent.putExtra("uuid", uuid);
                    if (recurringTpye > 0) {
                        intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                        intent.putExtra("transactionstring", uuid + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                        setResult(2, intent);
                    } else {
                        intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                        setResult(1, intent);
                    }
                    finish();
                }
                break;

            case 2: //transfer
                // No payee or category. The same account on both sides, or either side unset, gets
                // the choose-two-different message and nothing is saved: from 3 to 3 fails the
                // first test, from 3 to 0 the second.
                note = ed_note.getText().toString().trim();
                if (amountString == null || amountString.length() <= 0) {
                    amountString = "0.00";
                }
                try {
                    amountDouble = Utils.mFormat(new BigDecimal(amountString));
                } catch (NumberFormatException e) {
                    amountDouble = 0.0d;
                }
                if (amountDouble == 0.0) {
                    Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if (amountDouble < 0) {
                    if (!ed_amount.getText().toString().contains("-")) {
                        KeyboardAlertDialog(0);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (defaultFromAccountId != defaultToAccountId) {
                        if (defaultFromAccountId > 0 && defaultToAccountId > 0) {
                            isSaveing = true;
                            if (!CalendarUtils.checkDateIsBeforeToday(nowyear, nowmonth, nowday)) {
                                //if after today
                                futureCycle = 1;
                            } else {
                                futureCycle = 0;
                            }
                            if (oldmDateTime < calendar.getTimeInMillis() && recurringTpye > 0) {
                                labelFuture = 1;
                            } else {
                                labelFuture = 0;
                            }

                            if (recurringTpye > 0 && oldmDateTime != calendar.getTimeInMillis()) {
                                uuid = Utils.getUUID();
                            } else if (recurringTpye > 0 && recurringTpye != oldrecurringTpye) {
                                uuid = Utils.getUUID();
                            }

                            if (oldmDateTime != calendar.getTimeInMillis()) {
                                isTag = false;
                            } else if (recurringTpye != oldrecurringTpye) {
                                isTag = false;
                            } else {
                                isTag = true;
                            }

                            // Saved with category 0, type 4, payee 0 and the two accounts in their
                            // slots.
                            ExpenseDBHelperUtils.updateTransactionAll(activity, _id, amountString, calendar.getTimeInMillis(),
                                    isCleared, note, im_photoName, recurringTpye, 0, labelFuture, "0", "0"
                                    , defaultFromAccountId, defaultToAccountId, 4, 0,
                                    futureCycle, isTag, uuid, checkNumberString);

                            Log.e("Tag", " transfer  amount:" + amountString + " isCleared:" + isCleared + " ex_in:" + oldex_in +
                                    " payee:0" + "categoryId:0" + " defaultAccountId:" + defaultAccountId +
                                    " date:" + calendar.getTimeInMillis() + " never:" + recurringTpye + " note:" + note + " photoName:" + im_photoName);

                            Intent intent = new Intent();
                            intent.putExtra("uuid", uuid);
                            if (recurringTpye > 0) {
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                intent.putExtra("transactionstring", uuid + MEntity.turnMilltoDate(calendar.getTimeInMillis()));
                                setResult(2, intent);
                            } else {
                                intent.putExtra("isPostionViewOfTime", calendar.getTimeInMillis());
                                setResult(1, intent);
                            }

                            finish();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.Please_choose_two_different), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_two_different), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
        // Reached after the switch whether or not anything was saved, including the zero and
        // negative amount paths; only the isSaveing guard and the category check return before it.
        Utils.refreshWidget(activity, true, false, true);
    }

    /**
     * Set whether the keyboard displayed or not, the need to monitor the root view of
     */
    private void setListenerToRootView() {
        // Without both autocomplete boxes bound, as when a transfer is loaded, no listener is
        // added at all.
        if (ed_category == null || ed_payeeName == null) {
            return;
        }
        final View parent = getWindow().getDecorView().findViewById(android.R.id.content);
        // Each layout pass checks the keyboard. Shown with the form unscrolled and a text box
        // focused: scroll up 160 dp and clear isClick. Hidden with the form scrolled: scroll back,
        // check the typed category text and restore the payee from its hint. The transfer page is
        // skipped.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (newex_in == 2) {
                return;
            }
            if (isKeyboardShown(parent)) {
                // when the keyboard show
                if (mian.getScrollY() == 0) {
                    if (ed_category.hasFocus() || ed_payeeName.hasFocus()) {
                        mian.scrollTo(0, Utils.dip2px(activity, 160));
                        isClick = false;
                    }
                }
            } else {
                //when the keyboard hid
                if (mian.getScrollY() != 0) {
                    mian.scrollTo(0, 0);
                    if (ed_category != null && isShowCateAutoView) {
                        if (ed_category.getText() != null) {
                            // The outer check makes the text non-null, so this holds only for
                            // non-blank text; blank text simply closes the editor.
                            if (ed_category.getText() == null || ed_category.getText().toString().trim().length() != 0) {
                                List<Map<String, Object>> cateList = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), newex_in);
                                if (cateList.size() <= 0) {
                                    re_category_choose.setVisibility(View.VISIBLE);
                                    te_categroy.setVisibility(View.GONE);
                                    ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                                } else {
                                    ed_category.clearFocus();
                                    re_category_choose.setVisibility(View.GONE);
                                    te_categroy.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ed_category.clearFocus();
                                re_category_choose.setVisibility(View.GONE);
                                te_categroy.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The payee hint mirrors its last text or holds the name remembered on touch,
                    // so putting it back undoes the clearing done on touch.
                    if (ed_payeeName != null && isShowPayeeAutoView) {
                        ed_payeeName.clearFocus();
                        if (ed_payeeName.getHint() != null) {
                            ed_payeeName.setText(ed_payeeName.getHint());
                        }
                    }

                }
                // Reset on every hidden pass, so the checks above run only after new suggestions
                // were shown.
                isShowCateAutoView = false;
                isShowPayeeAutoView = false;
            }
        });
    }

    /**
     * Determine if the keyboard is displayed
     *
     * @return true if the keyboard displayed or false
     */
    private boolean isKeyboardShown(View rootView) {
        // The keyboard counts as shown when the visible frame ends more than 100 dp above the root
        // view's bottom. At density 3.0 the threshold is 300 px: an 800 px gap counts as shown, a
        // 144 px navigation bar does not.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    /**
     * Serves the pre-inflated pages from listViews instead of creating views; a page leaving the
     * pager's range is removed from the container but kept in the list, so adding it back restores
     * its state.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = listViews.get(position);
            container.addView(view);  // Add this view to the current viewGroup.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);  // delete this view.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object is the View itself, so identity decides the match.
            return arg0 == arg1;
        }
    }

    /**
     * After delayedTime ms on the main thread, loads categories of the current page's type
     * matching key, translates names for Chinese, and appends the create entry: "*&bottom&*" plus
     * the trimmed typed text, with the page type. The new adapter is filtered with null so every
     * item is listed; the dropdown opens only for touch calls while the activity is alive, and
     * isShowCateAutoView is set for the root layout listener.
     */
    private void showCategroyView(final String key, long delayedTime, int isTouch) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryString(activity, key, newex_in);
                List<CategoryDao> categoryNames = new ArrayList<>();
                for (Map<String, Object> map : list) {
                    CategoryDao categoryDao = new CategoryDao();
                    int iconID = (int) map.get("iconName");
                    int isSystemRecord = (int) map.get("isSystemRecord");
                    String name = (String) map.get("categoryName");
                    //Translation
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        name = translationHelper.translationCategroyZh(name);
                    }
                    categoryDao.setCategoryName(name);
                    categoryDao.setIconName(iconID);
                    categoryDao.setIsSystemRecord(isSystemRecord);
                    categoryDao.setType(-1);
                    categoryNames.add(categoryDao);

                }
                // last item offers creating a category from the typed text
                CategoryDao categoryDao = new CategoryDao();
                categoryDao.setCategoryName("*&bottom&*" + ed_category.getText().toString().trim());
                categoryDao.setIconName(0);
                categoryDao.setIsSystemRecord(0);
                categoryDao.setType(newex_in);
                categoryNames.add(categoryDao);

                AutoListStringCategory adapter = new AutoListStringCategory(activity, categoryNames);
                ed_category.setAdapter(adapter);
                adapter.getFilter().filter(null);
                if (isTouch != 0 && activity != null && !activity.isFinishing()) {
                    ed_category.showDropDown();
                }
                isShowCateAutoView = true;
            }
        }, delayedTime);
    }

    /**
     * Same flow for payees: after the delay, payees of the current page's type matching key
     * replace mPayeeList, with category names translated for Chinese, and the list feeds a new
     * adapter. The item click reads mPayeeList by position, so the list and adapter are always
     * rebuilt together.
     */
    private void showPayeeView(final String key, long delayedTime, int isTouch) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectPayeeString(activity, key, newex_in);
                mPayeeList = new ArrayList<>();
                for (Map<String, Object> map : list) {
                    PayeeDao payeeDao = new PayeeDao();
                    String categoryName = (String) map.get("categoryName");
                    String name = (String) map.get("name");
                    int category = (int) map.get("category");
                    int id = (int) map.get("_id");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        categoryName = translationHelper.translationCategroyZh(categoryName);
                    }
                    payeeDao.setCategoryName(categoryName);
                    payeeDao.setName(name);
                    payeeDao.setCategory(category);
                    payeeDao.setType(-1);
                    payeeDao.set_id(id);
                    mPayeeList.add(payeeDao);

                }
                AutoListAdapterBackStringPayee adapter = new AutoListAdapterBackStringPayee(activity, mPayeeList);
                ed_payeeName.setAdapter(adapter);
                adapter.getFilter().filter(null);
                if (isTouch != 0 && activity != null && !activity.isFinishing()) {
                    ed_payeeName.showDropDown();
                }
                isShowPayeeAutoView = true;
            }
        }, delayedTime);
    }

    /**
     * Greys the text of an unselected tab's custom view; the view must have been installed by the
     * tab loop in onCreate, and only the text colour changes.
     */
    public void changeTabNormal(TabLayout.Tab tab, Context ctx, boolean isAddBoy) {
        View views = tab.getCustomView();
        TextView textView = (TextView) views.findViewById(R.id.textView4);
        textView.setTextColor(ctx.getResources().getColor(R.color.white2));
    }

    /**
     * Header title, save button, amount text and underline always take white shades; the header
     * and toolbar take the income colour for 1, the transfer colour for 2 and the expense colour
     * for any other value.
     */
    public void setTopViewBackgound(int ex_in) {

        title.setTextColor(ContextCompat.getColor(activity, R.color.white));
        save.setTextColor(ContextCompat.getColor(activity, R.color.white));

        ed_line.setBackgroundColor(ContextCompat.getColor(activity, R.color.white3));
        ed_amount.setHintTextColor(ContextCompat.getColor(activity, R.color.white2));
        ed_amount.setTextColor(ContextCompat.getColor(activity, R.color.white));
        ed_amount.setHighlightColor(ContextCompat.getColor(activity, R.color.white3));//Cursor selected color size.
        if (ex_in == 1) {

            linear.setBackgroundColor(traninColor);
            relativeLayout.setBackgroundColor(traninColor);
            Utils.setTranolorBackground(activity, toolbar, traninColor, true);
        } else if (ex_in == 2) {

            linear.setBackgroundColor(trantrColor);
            relativeLayout.setBackgroundColor(trantrColor);
            Utils.setTranolorBackground(activity, toolbar, trantrColor, true);
        } else {

            linear.setBackgroundColor(tranexColor);
            relativeLayout.setBackgroundColor(tranexColor);
            Utils.setTranolorBackground(activity, toolbar, tranexColor, true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        }
        if (ed_amount != null) {
            customKeyBoard = new KeyboardUtil(this, activity, ed_amount, ed_amount, true);
        }
    }
}
