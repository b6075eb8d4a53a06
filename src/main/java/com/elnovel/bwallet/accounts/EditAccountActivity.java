/*
 * Edits one stored account, chosen by the "_id" extra. It loads the row into the form and lets the
 * user change the name, balance, date, type, background color, auto-clear flag and default
 * transaction kind. It then saves through ExpenseDBHelperUtils.updateAccount or deletes the
 * account. Edits stay in fields such as calendar, typeId, accountColor, clearCheck and
 * transactionType until Save passes them all to the update. The balance is typed on a custom
 * in-app keyboard, which is hidden on outside touches, back presses and configuration changes. The
 * caller receives result 200 after a save and 201 after a delete.
 */
package com.elnovel.bwallet.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.CreatAccountTypeLargeActivity;
import com.elnovel.bwallet.setting.SettingStartWeekAdapter;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EditAccountActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog
{
    /**
     * Shared "Expense" preferences; only the "filter" key is touched, and only to clear it when
     * the filtered account is deleted.
     */
    private SharedPreferences sp;
    private EditText ed_balance,editText;
    private TextView te_account_date, te_type, te_dafault;
    /**
     * Account date being edited: loaded from the row's dateTime, replaced by the date picker, and
     * saved as calendar.getTimeInMillis().
     */
    private Calendar calendar;
    /**
     * Auto-clear flag kept as 0 or 1; the checkbox only mirrors it, and this value, not the
     * checkbox state, is what Save writes.
     */
    private int clearCheck;
    private CheckBox checkBox1;
    /**
     * Position of the chosen background in the color grid, used as is for the check mark, the
     * toolbar color and the saved value.
     */
    private int accountColor;
    private Toolbar toolbar;
    /**
     * Row id of the account, the key for loading, updating and deleting it.
     */
    private int account_id;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Type-picker dialog, kept in a field so the list and "new type" handlers, created before it
     * exists, can dismiss it.
     */
    private AlertDialog mDialog;
    private ChooseTypeListViewAdapter chooseTypeListViewAdapter;
    private AccountBgGridViewAdapter accountBgGridViewAdapter;
    /**
     * Index of the current type in the list shown by the type picker.
     */
    private int checkedItem=0;
    /**
     * Database _id of the selected account type, saved with the account.
     */
    private int typeId=0;
    /**
     * Theme-dependent colors and icons, chosen once in onCreate and applied to the form views.
     */
    public int edtiHintColor;
    public int textColor,textColor1;
    public int lineColor;
    public  Drawable  iv_money,iv_date,iv_type;
    /**
     * Default transaction kind: 0 expense, 1 income, 2 transfer, matching the row positions in the
     * default dialog.
     */
    private int transactionType=0;
    /**
     * Account uuid read from the row and compared with the saved "filter" preference on delete.
     */
    private String uuid;
    // 自定义主键盘  dark
    private MyKeyBoardView mKeyboardView;
    /**
     * Reused for the keyboard bounds so dispatchTouchEvent allocates no Rect per touch.
     */
    private final Rect mRect = new Rect();
    private KeyboardUtil customKeyBoard;
    /**
     * When non-zero, navigation-up returns result 200; it starts at 0.
     */
    private int delte_code_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = EditAccountActivity.this;
        setContentView(R.layout.activity_edit_account);
        Bundle extras = getIntent().getExtras();
        if ( extras!=null ) account_id = extras.getInt("_id");
        else  finish();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(activity.getString(R.string.edit_account));
        setSupportActionBar(toolbar);
        // Navigation-up closes the screen, returning 200 only when delte_code_type is non-zero;
        // otherwise the caller gets no result.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            if(delte_code_type!=0) {
                setResult(200, intent);
            }
            EditAccountActivity.this.finish();
        });
        // The theme branch picks colors, icons and one of two keyboard views; mKeyboardView must
        // be set here because dispatchTouchEvent measures it.
        if (Utils.isLightMode(activity)){
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor=ContextCompat.getColor(activity, R.color.text_black1);
            textColor1=ContextCompat.getColor(activity, R.color.text_black2);
            lineColor=ContextCompat.getColor(activity, R.color.black_gray);
            iv_money=ContextCompat.getDrawable(activity, R.drawable.amount);
            iv_date=ContextCompat.getDrawable(activity, R.drawable.date);
            iv_type=ContextCompat.getDrawable(activity, R.drawable.new_type);
            mKeyboardView=findViewById(R.id.keyboardview);
            edtiHintColor=ContextCompat.getColor(activity, R.color.editselectAll);
        }else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor=ContextCompat.getColor(activity, R.color.dark_text);
            textColor1=ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor=ContextCompat.getColor(activity, R.color.dark_line);
            iv_money=ContextCompat.getDrawable(activity,R.drawable.dark_bill_money);
            iv_date=ContextCompat.getDrawable(activity, R.drawable.dark_icon_calendar);
            iv_type=ContextCompat.getDrawable(activity, R.drawable.dark_acconut_type);
            mKeyboardView=findViewById(R.id.keyboardview_dark);
            edtiHintColor=ContextCompat.getColor(activity, R.color.dark_line);
        }
        View view1,view4,view5,view6,view8,view9;
        view1=findViewById(R.id.line1);
        view4=findViewById(R.id.line4);
        view5=findViewById(R.id.line5);
        view6=findViewById(R.id.line6);
        view8=findViewById(R.id.line8);
        view9=findViewById(R.id.line9);
        view1.setBackgroundColor(lineColor);
        view4.setBackgroundColor(lineColor);
        view5.setBackgroundColor(lineColor);
        view6.setBackgroundColor(lineColor);
        view8.setBackgroundColor(lineColor);
        view9.setBackgroundColor(lineColor);
        inflater = LayoutInflater.from(activity);
        RelativeLayout re_balance, re_opendate, re_type, re_delete,re_default;
        GridView bg_gridview;
        editText=(EditText)findViewById(R.id.editText);
        re_balance = (RelativeLayout) findViewById(R.id.re_balance);
        re_opendate = (RelativeLayout) findViewById(R.id.re_opendate);
        re_type = (RelativeLayout) findViewById(R.id.re_type);
        re_delete = (RelativeLayout) findViewById(R.id.re_delete);
        re_default= (RelativeLayout) findViewById(R.id.re_default);
        bg_gridview = (GridView) findViewById(R.id.bg_gridview);
        te_account_date = (TextView) findViewById(R.id.te_account_date);
        te_type = (TextView) findViewById(R.id.textView32);
        ed_balance = (EditText) findViewById(R.id.textView30);
        RelativeLayout re_clear=(RelativeLayout)findViewById(R.id.re_clear);
        checkBox1=(CheckBox)findViewById(R.id.checkBox1);
        // 设置字体颜色
        editText.setTextColor(textColor);
        ed_balance.setTextColor(textColor);
        editText.setHighlightColor(edtiHintColor);
        ed_balance.setHintTextColor(textColor1);
        ed_balance.setHighlightColor(edtiHintColor);
        te_account_date.setTextColor(textColor);
        te_type.setTextColor(textColor);
        ((TextView)findViewById(R.id.textView33)).setTextColor(textColor);
        ((TextView)findViewById(R.id.textView37)).setTextColor(textColor);
        ((TextView)findViewById(R.id.textView38)).setTextColor(textColor1);
        te_dafault= (TextView) findViewById(R.id.textView39);
        te_dafault.setTextColor(textColor);
        ImageView iv_money1,iv_date1,iv_type1;
        iv_money1=(ImageView)findViewById(R.id.imageView2);
        iv_date1=(ImageView)findViewById(R.id.imageView3);
        iv_type1=(ImageView)findViewById(R.id.imageView4);
        iv_money1.setImageDrawable(iv_money);
        iv_date1.setImageDrawable(iv_date);
        iv_type1.setImageDrawable(iv_type);
        // Colors the toolbar while accountColor is still 0; setInitializeData repeats this once
        // the stored color is loaded.
        Utils.AccountSystemColorBackground(activity, toolbar, accountColor);
        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        calendar = Calendar.getInstance();
        accountBgGridViewAdapter = new AccountBgGridViewAdapter(activity);
        bg_gridview.setAdapter(accountBgGridViewAdapter);
        // Tapping a swatch records its position as accountColor, recolors the toolbar at once and
        // moves the check mark; nothing is stored until Save.
        bg_gridview.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountColor = position;
                Utils.AccountSystemColorBackground(activity, toolbar, accountColor);
                accountBgGridViewAdapter.setChecked(position);
                accountBgGridViewAdapter.notifyDataSetChanged();
            }
        });
        chooseTypeListViewAdapter = new ChooseTypeListViewAdapter(activity);
        re_opendate.setOnClickListener(this);
        re_balance.setOnClickListener(this);
        re_type.setOnClickListener(this);
        re_clear.setOnClickListener(this);
        re_delete.setOnClickListener(this);
        re_default.setOnClickListener(this);
        // Custom keyboard bound to the balance field; the last argument is false here and true
        // when rebuilt in onConfigurationChanged.
        customKeyBoard = new KeyboardUtil(activity, activity, ed_balance,ed_balance,false);
        // On finger lift the grouping commas are stripped so the user edits raw digits, e.g.
        // "1,250.50" becomes "1250.50". The caret goes to the end, the system keyboard is closed
        // and the custom one shown. Returning true consumes the touch, so the EditText's own touch
        // handling does not run.
        ed_balance.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                String balance=ed_balance.getText().toString();
                ed_balance.setText(balance.replace(",",""));
                ed_balance.setSelection(ed_balance.getText().length());
                ed_balance.requestFocus();
                ed_balance.setInputType(InputType.TYPE_CLASS_NUMBER);
                Utils.closeInputMethodManage(activity);
                if (customKeyBoard!=null&&!customKeyBoard.isCustomKeyboardVisible()) {
                    // The static KeyboardUtil.isAllSearch flag picks which of the two keyboard
                    // show methods is used.
                    if (KeyboardUtil.isAllSearch) customKeyBoard.showKeyboard();
                    else customKeyBoard.showKeyboardAll();
                }
            }
            return true;
        });
        // Must run after the adapters exist, because it sets the grid check mark and fills the
        // views from the row.
        setInitializeData(toolbar);
        // Pan mode keeps the focused field visible by shifting the window rather than resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Validates the amount first, then the name, and writes the update only if both pass; a
        // failure shows a toast and keeps the screen open.
        if (item.getItemId() == R.id.save) {
            boolean format=false;
            String balance;
            double balance1=0;
            // An empty field counts as "0", so a blank balance saves as zero instead of failing.
            if (ed_balance.getText().length() > 0) balance = ed_balance.getText().toString();
            else balance = "0";
            // Commas from display formatting are removed before parsing, e.g. "2,000.75" parses as
            // 2000.75; text like "abc" throws NumberFormatException and leaves format false.
            balance = balance.replace(",","");
            try {
                BigDecimal aD = new BigDecimal(balance);
                balance1 = Utils.mFormat(aD);
                format=true;
            } catch (NumberFormatException ignored) { }
            String accountName = editText.getText().toString().trim();
            if(!format) Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
            else if (accountName == null || accountName.length() == 0) Toast.makeText(activity, activity.getString(R.string.Please_enter_account_name), Toast.LENGTH_SHORT).show();
            else {
                // The double is stored as text via balance1 + ""; calendar, clearCheck, typeId,
                // accountColor and transactionType carry the choices made in the dialogs.
                ExpenseDBHelperUtils.updateAccount(activity, account_id, accountName, balance1 + "",
                        calendar.getTimeInMillis(), clearCheck,typeId,accountColor,transactionType);
                Utils.refreshWidget(activity,true,false,true);
                // The caller gets the name, the comma-free balance text as typed (not the
                // formatted double) and the color index.
                Intent intent=new Intent();
                intent.putExtra("accName",accountName);
                intent.putExtra("balance",balance);
                intent.putExtra("accountColor",accountColor);
                setResult(200,intent);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form from the account row. The query must return at least one row, since only
     * list.get(0) is read and an empty list throws IndexOutOfBoundsException. It also sets typeId,
     * clearCheck, accountColor, transactionType and uuid, which the dialogs and Save rely on.
     */
    private void setInitializeData(Toolbar toolbar) {
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectAccountById(activity, account_id);
            String accountName = (String) list.get(0).get("accName");
            String balance = (String) list.get(0).get("amount");
            long date1 = (long) list.get(0).get("dateTime");
            String typeName = (String) list.get(0).get("typeName");
            int typeid = (int) list.get(0).get("tpye_id");
            clearCheck = (int) list.get(0).get("autoClear");
            accountColor = (int)list.get(0).get("accountColor");
            uuid=list.get(0).get("uuid").toString();
            transactionType=(int) list.get(0).get("transactionType");
            editText.setText(accountName);
            editText.selectAll();
            te_type.setText(typeName);
            te_account_date.setText(CalendarUtils.DateMMMddyyyy(date1));
            // The stored amount is shown through MEntity.myFormat; the touch listener strips its
            // commas again before editing.
            ed_balance.setText(MEntity.myFormat(balance) + "");
            accountBgGridViewAdapter.setChecked(accountColor);
            accountBgGridViewAdapter.notifyDataSetChanged();
            // The picker opens on this date, and Save writes it back unchanged if the user never
            // picks another.
            calendar.setTimeInMillis(date1);
            typeId=typeid;
            if (clearCheck == 1) checkBox1.setChecked(true);
            else checkBox1.setChecked(false);
            // Any value other than 0, 1 or 2 leaves the label with its layout text.
            if(transactionType==0) te_dafault.setText(activity.getText(R.string.default_expense));
            else if(transactionType==1) te_dafault.setText(activity.getText(R.string.default_income));
            else if(transactionType==2) te_dafault.setText(activity.getText(R.string.default_transfer));
            Utils.AccountSystemColorBackground(activity, toolbar, accountColor);
    }

    @Override
    public void onClick(View view) {
        // Hides the system keyboard before any row action opens a dialog.
        Utils.closeInputMethodManage(activity);
        switch (view.getId()) {
            // The balance row does nothing here; its EditText handles touches itself.
            case R.id.re_balance:
                break;
            case R.id.re_opendate:
                DatePickerDialog dialog = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // The chosen day is stored at 00:00:00.000 local time; months are
                                // zero-based, so picking March 5 arrives as month 2.
                                Calendar calendar1 = Calendar.getInstance();
                                calendar1.set(year, month, day, 0, 0, 0);
                                calendar1.set(Calendar.MILLISECOND, 0);
                                te_account_date.setText(CalendarUtils.DateMMMddyyyy(calendar1.getTimeInMillis()));
                                // A clone replaces the field, so later reads of calendar,
                                // including Save, see the picked date.
                                calendar = (Calendar) calendar1.clone();
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // DatePicker takes Calendar.SUNDAY (1) to SATURDAY (7), so the app's firstWeekDay
                // is shifted by one; 0 becomes Sunday.
                dialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dialog.show();
                break;
            case R.id.re_type:
                View view_dia = inflater.inflate(R.layout.dialog_account_choose_type, null);
                // Types are reloaded on each opening, so ones added through "new type" appear.
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectAccountType(activity);
                // Finds the index of the current typeId; if none matches, checkedItem keeps its
                // previous value.
                for (int i = 0; i < list.size(); i++) {
                    int id = Integer.parseInt(list.get(i).get("_id").toString());
                    if (id == typeId) checkedItem = i;
                }
                ListView exLisView = (ListView) view_dia.findViewById(R.id.recyclerView1);
                TextView tv_newType=(TextView)view_dia.findViewById(R.id.tv_newType);
                tv_newType.setTextColor(textColor);
                chooseTypeListViewAdapter.setAdapterDate(list);
                chooseTypeListViewAdapter.setItemChecked(checkedItem);
                exLisView.setAdapter(chooseTypeListViewAdapter);
                exLisView.setSelection(checkedItem);
                // Picking a row takes typeId from that row's _id, shows the translated type name
                // and closes the dialog; mDialog is assigned below, but this handler runs only
                // after the dialog is shown.
                exLisView.setOnItemClickListener((parent, view1, position, id) -> {
                    checkedItem = position;
                    typeId = (int) list.get(checkedItem).get("_id");
                    te_type.setText(new TranslationHelper(activity).translationAccountType(typeId,list.get(position).get("typeName")+""));
                    chooseTypeListViewAdapter.setItemChecked(checkedItem);
                    chooseTypeListViewAdapter.notifyDataSetChanged();
                    accountBgGridViewAdapter.notifyDataSetChanged();
                    mDialog.dismiss();
                });
                // Opens the type-creation screen, in its large layout on tablets, with request
                // 104; onActivityResult takes the result.
                tv_newType.setOnClickListener(v -> {
                    mDialog.dismiss();
                    Intent intent = new Intent();
                    if (Utils.isTablet(activity)) intent.setClass(activity, CreatAccountTypeLargeActivity.class);
                    else intent.setClass(activity, CreatAccountTypeActivity.class);
                    activity.startActivityForResult(intent, 104);
                });
                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setView(view_dia);
                mDialog = builder1.create();
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.re_clear:
                // Toggles clearCheck between 0 and 1 and mirrors it on the checkbox.
                if (clearCheck == 1) {
                    clearCheck = 0;
                    checkBox1.setChecked(false);
                } else {
                    clearCheck = 1;
                    checkBox1.setChecked(true);
                }
                break;
            case R.id.re_delete:
                // Deletion asks for confirmation first; only the positive button removes the row.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.delete_account));
                builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog1, which) -> dialog1.dismiss());
                builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog1, which) -> {
                    // If the saved "filter" preference holds this account's uuid, it is reset to
                    // "" so no filter points to a deleted account; commit writes synchronously
                    // before the screen closes.
                    String selectAccount = sp.getString("filter", "");
                    ExpenseDBHelperUtils.deleteAccount(activity, account_id);
                    if (selectAccount.equals(uuid)) {
                        sp.edit().putString("filter", "").commit();
                    }
                    Utils.refreshWidget(activity,true,false,true);
                    // Result 201 tells the caller the account no longer exists, unlike 200 after a
                    // save.
                    setResult(201,new Intent());
                    finish();
                });
                builder.create().show();
                break;
            case R.id.re_default:
                // Option order must match the transactionType codes: 0 expense, 1 income, 2
                // transfer.
                String[] settingStartWeekDay = new String[]{
                        activity.getString(R.string.expense_label),
                        activity.getString(R.string.income_label),
                        activity.getString(R.string.tranfer_label),};
                View view2 = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
                ListView mListView= (ListView) view2.findViewById(R.id.mListView);
                // A single-choice adapter borrowed from the week-start setting, with the current
                // kind checked.
                SettingStartWeekAdapter mSettingStartWeekAdapter = new SettingStartWeekAdapter(activity, settingStartWeekDay);
                mListView.setAdapter(mSettingStartWeekAdapter);
                mSettingStartWeekAdapter.setItemChecked(transactionType);
                mSettingStartWeekAdapter.notifyDataSetChanged();
                androidx.appcompat.app.AlertDialog.Builder seekBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                seekBuilder.setTitle(activity.getString(R.string.default_expense_title));
                seekBuilder.setView(view2);
                androidx.appcompat.app.AlertDialog alertDialog = seekBuilder.create();
                alertDialog.show();
                // The choice only updates transactionType and the label; it is saved with the rest
                // on Save.
                mListView.setOnItemClickListener((adapterView, view1, position, l) -> {
                                alertDialog.dismiss();
                                transactionType = position;
                                if(position==0) te_dafault.setText(activity.getText(R.string.default_expense));
                                else if(position==1) te_dafault.setText(activity.getText(R.string.default_income));
                                else if(position==2) te_dafault.setText(activity.getText(R.string.default_transfer));
                });
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 104 with result 109 is handled; the new type's _id and name become the
        // selection.
        if (requestCode == 104 && resultCode == 109){
            typeId=data.getIntExtra("_id",0);
            te_type.setText(data.getStringExtra("typeName"));
            accountBgGridViewAdapter.notifyDataSetChanged();
            checkedItem=typeId-1;
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is open; a second back finishes without
        // setting a result.
        if(customKeyBoard.isCustomKeyboardVisible()){
            customKeyBoard.hideKeyboard();
        }else {
            EditAccountActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the toolbar coloring applied by AccountSystemColorBackground.
        Utils.AccountSystemColorBackgroundRestore(activity,toolbar);
        super.onDestroy();
        Log.e("Tag"," edit accounrt  销毁");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down outside the custom keyboard closes it; the event still goes to super, so
        // the touched view also receives it.
        final int action = MotionEventCompat.getActionMasked(ev);
        if(customKeyBoard!=null&&customKeyBoard.isCustomKeyboardVisible()){
            int[] location = new int[2];
            // Keyboard bounds are rebuilt on each event from its on-screen position and size into
            // the reused mRect.
            mKeyboardView.getLocationOnScreen(location);
            mRect.left = location[0];
            mRect.top = location[1];
            mRect.right = location[0] + mKeyboardView.getWidth();
            mRect.bottom = location[1]+ mKeyboardView.getHeight();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (action == MotionEvent.ACTION_DOWN) {
                if (!mRect.contains(x, y)) {
                    customKeyBoard.hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void setOnKeyboardAlertDialog(int code) {
        String amountText = ed_balance.getText().toString();
        ed_balance.setText(MEntity.myFormat(amountText+""));
        ed_balance.clearFocus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(customKeyBoard!=null&&customKeyBoard.isCustomKeyboardVisible()) customKeyBoard.hideKeyboard();
        if(ed_balance!=null){
            customKeyBoard = new KeyboardUtil(activity, activity, ed_balance, ed_balance,true);
        }
    }
}
