/*
 * Edits one existing bill that arrives as a serialized field map in the launching intent and
 * writes the changes back through ExpenseDBHelperUtils. onCreate unpacks the map into the ep_* and
 * *_old fields, themes the form and fills every row. Category and payee use autocomplete lists
 * loaded after a delay on the main handler, and a root-view layout listener checks the typed
 * values again when the soft keyboard closes. The recurrence and reminder dialogs stage their
 * choices in tem* fields until Done commits them. saveBills validates the form, then picks its
 * database writes from indexflag and edit_status, returns result code 5 with the affected id and
 * finishes.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.AutoListAdapterBackStringPayee;
import com.elnovel.bwallet.adapter.AutoListStringCategory;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.CreateCategoryLargeActivity;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.CategoryDao;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PayeeDao;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the due, category, recurrence and reminder rows and the save
 * label, and as the OnKeyboardAlertDialog callback that the custom amount keyboard uses to report
 * a rejected amount.
 */
public class BillEditActivity extends BaseHomeActivity implements View.OnClickListener,OnKeyboardAlertDialog{

	/**
	 * re is the "until" row inside the recurrence dialog. mian is the scrolling container that is
	 * moved up 240dp while the category or payee field has focus.
	 */
	private RelativeLayout re,mian;
	private DatePickerDialog datePickerDialog1;
	/**
	 * endDate is the midnight of the chosen "until" day and is replaced by -1 at save when
	 * isForever is 1. dateLong is the midnight of the chosen due day, and saveBills adds hmMills
	 * to it before writing.
	 */
	private long endDate,dateLong;
	/**
	 * mHour and mMinute hold the reminder time of day. mYear, mMonth (0-based) and mDay hold the
	 * due date shown by the date picker.
	 */
	private int mHour,mMinute,mYear,mMonth,mDay;
	/**
	 * The recurrence end date as year, 0-based month and day. It defaults to today and is replaced
	 * by the stored end date when the bill has one.
	 */
	private int uYear,uMonth,uDay;
	private Spinner remindMeSpinner,frequencySpinner,isForverSpinner ;
	/**
	 * The tem* values hold the current choices of an open dialog, and only the Done buttons copy
	 * them into the committed fields. isForever is 1 when the recurrence has no end date.
	 */
	private int remindDateSelectPosition,recurringType,temIsForverSelectPosition,temRemindDateSelectPosition,temRecurringType,isForever;
	private TextView remindAtButton,untilButton;
	private String remindTimeString,dateString;
	/**
	 * Reminder time of day in milliseconds after midnight, recomputed from mHour and mMinute each
	 * time the reminder dialog's Done is pressed.
	 */
	private long remindTime;
	private TimePickerDialog timePickerDialog;
	private int recurringTypeSelectPosition,isForverSelectPosition;
	private TextView te_due,te_recurrenace,te_reminder,te_category;
	private RelativeLayout re_due,re_category_choose,re_recurrence;
	private AutoCompleteTextView ed_category,ed_payee;
	private Activity activity;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private EditText ed_amount,ed_note,e_billName;
	private TextView ed_line;
	private String amountString;
	private List<PayeeDao> mPayeeList;
	private int categoryId;
	private int payeeId;
	private String defaultCategoryName;
	private long resultId;
	private LayoutInflater inflater;
	private Rect mRect = new Rect();
	private int textColor,lineColor,textColor1,lineColor1,edtiHintColor,mainColor;
	private Drawable iv_amout,iv_date,iv_cate,iv_payee,iv_recc,iv_remind,iv_note,iv_spinner;
	/**
	 * judgementDialog forces this to 0 whenever indexflag is 0, whatever the intent carried.
	 */
	private int edit_status;//0仅修改当前，1，修改当前和未来，2修改当前和所有，3修改为新的一条账单
	private boolean isSaveing;
	private HashMap< String, Object> mMap;
	/**
	 * indexflag selects the save branch in saveBills (values 0 to 3). _id is the row id those
	 * branches update or reference.
	 */
	private int indexflag,_id;
	private String ep_billAmount_old;
	private long ep_billDueDate;
	/**
	 * Time-of-day part of the original due date in milliseconds. The date pickers produce
	 * midnights, so saveBills adds this back to keep the bill's original clock time.
	 */
	private long hmMills=0;
	private long ep_billEndDate;
	private int	ep_recurringType,ep_reminderDate,categoryId_old,payeeId_old;
	private String ep_billName_old, ep_note_old, uuid;
	private boolean is24;
	/**
	 * Untouched copy of the original due date that the edit_status 2 loops compare with the new
	 * date to tell whether it moved.
	 */
	private long ep_billDueDate_old;
	/**
	 * The theme chooses the light or dark keyboard view, and dispatchTouchEvent measures that view
	 * to decide whether a touch falls outside the keyboard.
	 */
	private MyKeyBoardView mKeyboardView;
	private KeyboardUtil customKeyBoard;
	/**
	 * Order matters here: the map fields must be read before the recurrence, reminder and due-date
	 * rows are built from them, and judgementDialog must run before recurringType is used for the
	 * label.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_bill);
		mian = findViewById(R.id.mian);
		activity = this;
		Toolbar mToolbar = findViewById(R.id.toolbar);
		mToolbar.setTitle(activity.getString(R.string.edit_bill));
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationOnClickListener(v -> finish());

		inflater = LayoutInflater.from(activity);
		if(getIntent() ==null) {
			finish();
		}
		is24 = Utils.is24(activity);
		isSaveing =false;
		edit_status = getIntent().getIntExtra("edit_status",0);
		// Every key read below must be present with exactly these boxed types, otherwise the cast
		// or unboxing throws here.
		mMap =(HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
		indexflag =(Integer)mMap.get("indexflag");
		_id =(Integer)mMap.get("_id");
		ep_billAmount_old =(String)mMap.get("ep_billAmount");
		ep_billDueDate =(Long)mMap.get("ep_billDueDate");
		ep_billEndDate =(Long)mMap.get("ep_billEndDate");
		ep_billName_old =(String)mMap.get("ep_billName");
		ep_note_old =(String)mMap.get("ep_note");
		ep_recurringType =(Integer)mMap.get("ep_recurringType");
		ep_reminderDate =(Integer)mMap.get("ep_reminderDate");
		// Treated as an offset from midnight: below it is added to MEntity.getNowMillis() only to
		// read the hour and minute back out.
		long ep_reminderTime =(Long)mMap.get("ep_reminderTime");
		categoryId_old =(Integer)mMap.get("billRuleHasCategory");
		payeeId_old =(Integer)mMap.get("billRuleHasPayee");
		uuid = (String)mMap.get("uuid");
		ep_billDueDate_old = ep_billDueDate;
		// Colours, icons and the keyboard view all come from this one light/dark test, and later
		// dialogs reuse the stored colours and the spinner arrow drawable.
		if(Utils.isLightMode(activity)){
			mKeyboardView = activity.findViewById(R.id.keyboardview);
			getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
			mainColor = ContextCompat.getColor(activity, R.color.white);
			textColor = ContextCompat.getColor(activity,R.color.text_black1);
			textColor1 = ContextCompat.getColor(activity,R.color.text_black2);
			lineColor = ContextCompat.getColor(activity,R.color.black_gray);
			lineColor1 = ContextCompat.getColor(activity,R.color.black_gray);
			edtiHintColor = ContextCompat.getColor(activity,R.color.editselectAll);
			iv_amout= ContextCompat.getDrawable(activity,R.drawable.amount);
			iv_date= ContextCompat.getDrawable(activity,R.drawable.date);
			iv_cate= ContextCompat.getDrawable(activity,R.drawable.category);
			iv_payee= ContextCompat.getDrawable(activity,R.drawable.payee);
			iv_recc= ContextCompat.getDrawable(activity,R.drawable.recurrence);
			iv_remind= ContextCompat.getDrawable(activity,R.drawable.reminder);
			iv_note= ContextCompat.getDrawable(activity,R.drawable.note);
			iv_spinner= ContextCompat.getDrawable(activity,R.drawable.filter_xia);
		}else{
			mKeyboardView = activity.findViewById(R.id.keyboardview_dark);
			getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
			mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
			textColor = ContextCompat.getColor(activity,R.color.dark_text);
			textColor1 = ContextCompat.getColor(activity,R.color.dark_text1);
			lineColor = ContextCompat.getColor(activity,R.color.dark_line);
			lineColor1 = ContextCompat.getColor(activity,R.color.dark_line1);
			edtiHintColor = ContextCompat.getColor(activity,R.color.dark_line);
			iv_amout= ContextCompat.getDrawable(activity,R.drawable.dark_bill_money);
			iv_date= ContextCompat.getDrawable(activity,R.drawable.dark_icon_calendar);
			iv_cate= ContextCompat.getDrawable(activity,R.drawable.dark_icon_category);
			iv_payee= ContextCompat.getDrawable(activity,R.drawable.dark_payee);
			iv_recc= ContextCompat.getDrawable(activity,R.drawable.dark_repeat);
			iv_remind= ContextCompat.getDrawable(activity,R.drawable.dark_reminder);
			iv_note= ContextCompat.getDrawable(activity,R.drawable.dark_note);
			iv_spinner= ContextCompat.getDrawable(activity,R.drawable.dark_nav_xia2);
		}
		RelativeLayout re1 = findViewById(R.id.re1);
		re1.setBackgroundColor(mainColor);

		TextView title = findViewById(R.id.title);
		TextView save = findViewById(R.id.save);
		save.setTextColor(textColor);
		title.setTextColor(textColor);
		save.setOnClickListener(this);
		save.setText(activity.getResources().getString(R.string.SAVE_label));
		title.setText(activity.getString(R.string.edit_bill));
		Utils.setToobarCancel(activity,mToolbar,Utils.isLightMode(activity));
		Log.e("Tag","  HHHHHHHHHHHHH indexflag:"+indexflag+" edit_status："+edit_status+"_id："+_id+" uuid："+uuid+" ep_billItemString1:"+(String)mMap.get("ep_billItemString1")+" ep_billAmount："+ep_billAmount_old+" ep_billDueDate: "+ep_billDueDate);
		e_billName = (EditText) findViewById(R.id.editText);
		e_billName.setHint(activity.getString(R.string.Bill_Name));
		ed_amount = (EditText) findViewById(R.id.ed_amount);
		ed_payee = (AutoCompleteTextView) findViewById(R.id.te_payee);
		ed_note = (EditText) findViewById(R.id.te_note);
		ed_line = (TextView) findViewById(R.id.line7);
		te_due = (TextView) findViewById(R.id.te_due);
		te_category = (TextView) findViewById(R.id.te_category);
		te_recurrenace= (TextView) findViewById(R.id.te_never);
		te_reminder  = (TextView) findViewById(R.id.te_reminder);
		re_category_choose = (RelativeLayout) findViewById(R.id.re_category_choose);

		ed_category = (AutoCompleteTextView) findViewById(R.id.ed_category);
		e_billName.setTextColor(textColor);
		ed_amount.setTextColor(textColor);
		ed_payee.setTextColor(textColor);
		ed_note.setTextColor(textColor);
		ed_line.setBackgroundColor(lineColor);
		findViewById(R.id.line1).setBackgroundColor(lineColor);
		findViewById(R.id.line2).setBackgroundColor(lineColor);
		findViewById(R.id.line3).setBackgroundColor(lineColor);
		findViewById(R.id.line4).setBackgroundColor(lineColor);
		findViewById(R.id.line5).setBackgroundColor(lineColor);
		findViewById(R.id.line6).setBackgroundColor(lineColor);
		ImageView imageView3 = (ImageView) findViewById(R.id.imageView3);
		ImageView imageView11 = (ImageView) findViewById(R.id.imageView11);
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		ImageView imageView13 = (ImageView) findViewById(R.id.imageView13);
		ImageView imageView2 = (ImageView) findViewById(R.id.imageView2);
		ImageView imageView21 = (ImageView) findViewById(R.id.imageView21);
		ImageView imageView12 = (ImageView) findViewById(R.id.imageView12);
		imageView3.setImageDrawable(iv_amout);
		imageView11.setImageDrawable(iv_date);
		imageView1.setImageDrawable(iv_cate);
		imageView13.setImageDrawable(iv_payee);
		imageView2.setImageDrawable(iv_recc);
		imageView21.setImageDrawable(iv_remind);
		imageView12.setImageDrawable(iv_note);

		ed_amount.setHighlightColor(edtiHintColor);
		te_due.setTextColor(textColor);
		te_category.setTextColor(textColor);
		te_recurrenace.setTextColor(textColor);
		te_reminder.setTextColor(textColor);
		// mRect1 covers a square of toolbar height at the left end of the toolbar, below the
		// status bar. dispatchTouchEvent does not hide the custom keyboard for touches inside it.
		// The field initializer at its declaration runs before onCreate, so the Rect exists here.
		mRect1.left = 0;
		mRect1.top = MyApplication.statusBarHeight;
		mRect1.right = MyApplication.tooBarHeight;
		mRect1.bottom = MyApplication.statusBarHeight+ MyApplication.tooBarHeight;
		re_due = (RelativeLayout) findViewById(R.id.re_due);
		final RelativeLayout re_category = (RelativeLayout) findViewById(R.id.re_category);
		re_recurrence =(RelativeLayout)findViewById(R.id.re_recurrence);
		RelativeLayout re_reminder =(RelativeLayout)findViewById(R.id.re_reminder);
		re_due.setOnClickListener(this);
		re_category.setOnClickListener(this);
		re_recurrence.setOnClickListener(this);
		re_reminder.setOnClickListener(this);
		// The custom numeric keyboard is bound to the amount field. It is recreated in
		// onConfigurationChanged, so other code reads customKeyBoard at call time.
		customKeyBoard = new KeyboardUtil(this, this.activity, ed_amount,ed_amount,true);

		// On finger-up the amount is unformatted (thousands commas removed), the cursor moves to
		// the end, the system IME is closed and the custom keyboard is shown. Returning true
		// consumes the event, so the EditText's default touch handling never runs.
		ed_amount.setOnTouchListener((v, event) -> {
			if(event.getAction() == MotionEvent.ACTION_UP){
				String tempAmountString = ed_amount.getText().toString();
				tempAmountString = tempAmountString.replace(",","");
				ed_amount.setText(tempAmountString);
				ed_amount.setSelection(ed_amount.getText().length());
				ed_amount.requestFocus();
				Utils.closeInputMethodManage(activity);
				ed_line.setBackgroundColor(lineColor);

				if(customKeyBoard !=null && !customKeyBoard.isCustomKeyboardVisible()){
					// The static KeyboardUtil.isAllSearch flag chooses which of the keyboard's two
					// show methods is used.
					if(KeyboardUtil.isAllSearch){
						customKeyBoard.showKeyboard();
					}else{
						customKeyBoard.showKeyboardAll();
					}

				}

			}
			return true;
		});

		e_billName.setText(ep_billName_old);

		// The field shows the formatted amount while amountString keeps the raw stored string;
		// saveBills reads the field again and strips commas anyway.
		ed_amount.setText(MEntity.myFormat(ep_billAmount_old));
		amountString = ep_billAmount_old;
		categoryId = categoryId_old;
		List<Map<String, Object>> categoryList = ExpenseDBHelperUtils.selectCategoryById(activity,categoryId);
		// A null lookup falls back to category id 26 with the literal name "Other"; a non-null
		// result is assumed to have at least one row.
		if(categoryList==null){
			categoryId = 26;
			defaultCategoryName = "Other";
		}else{
			String categoryNameString = (String)categoryList.get(0).get("categoryName");
			// Category names are stored in one form and translated only for display when the app
			// language is Chinese; the same translation is repeated wherever a category name is
			// shown.
			if(MyApplication.configuration_Language.equals("zh")){
				TranslationHelper t = new TranslationHelper(activity);
				categoryNameString = t.translationCategroyZh(categoryNameString);
			}
			defaultCategoryName = categoryNameString;
		}
		ed_category.setHint(defaultCategoryName);
		te_category.setText(defaultCategoryName);
		final Calendar calendar11 = Calendar.getInstance();  
		uYear = calendar11.get(Calendar.YEAR);  
		uMonth = calendar11.get(Calendar.MONTH);  
		uDay = calendar11.get(Calendar.DAY_OF_MONTH);
		recurringTypeSelectPosition = ep_recurringType;
		temRecurringType = ep_recurringType;
		recurringType =recurringTypeSelectPosition;
		// Called after recurringType is loaded so that edit_status 1 can reset it to 0. The label
		// built below then reads "Never" for that case, while the dialog spinners still start at
		// the stored type.
		judgementDialog(indexflag,_id);
		endDate = ep_billEndDate;
		if(recurringType>0){
			// A stored end date of -1 means the bill repeats forever, which is position 0 of the
			// is_forver array; any other value becomes the until date.
			if(ep_billEndDate== -1){
				isForever=1;
				temIsForverSelectPosition = 0;
				isForverSelectPosition=0;
			}else{
				temIsForverSelectPosition = 1;
				isForverSelectPosition=1;
				isForever =0;
				calendar11.setTimeInMillis(ep_billEndDate);
				uYear = calendar11.get(Calendar.YEAR);
				uMonth = calendar11.get(Calendar.MONTH);
				uDay = calendar11.get(Calendar.DAY_OF_MONTH);
			}
			// The until date is rebuilt through an "M-d-yyyy" string parse to get local midnight
			// of that day, for example uMonth 0 and uDay 9 give "1-9-" followed by the year.
			String until = (uMonth+1)+"-"+uDay+"-"+uYear;
			Calendar calen = Calendar.getInstance();    
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy" );
			try {    
				calen.setTime(formatter.parse(until));    
			}catch(ParseException e){
				e.printStackTrace();
			}
			endDate = calen.getTimeInMillis();    
			Date endDate1 = new Date(endDate);					
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");							  
			String newTime = sdf.format(endDate1);
			// The recurrence type number is used directly as an index into R.array.recurring, so
			// the array order must match the stored type values.
			String recurrtype = getResources().getStringArray(R.array.recurring)[recurringType];//循环类型所对应的字符串
			// The label is chosen by comparing the selected is_forver entry with the forever label
			// string; the until form fills the X1 and X2 placeholders with the type name and the
			// formatted end date.
			if(getResources().getStringArray(R.array.is_forver)[isForverSelectPosition].equals(getResources().getString(R.string.foreve_labelr))){
				te_recurrenace.setText(recurrtype+ getResources().getString(R.string.forever));
			}else{
				te_recurrenace.setText(getResources().getString(R.string.until).replace("X1", recurrtype).replace("X2", newTime));
			}
		}else{
			te_recurrenace.setText(getResources().getString(R.string.Never));
		}
		remindDateSelectPosition = ep_reminderDate;
		temRemindDateSelectPosition = remindDateSelectPosition;
		final Calendar calendarTime = Calendar.getInstance();
		mHour = calendarTime.get(Calendar.HOUR_OF_DAY);
		mMinute = calendarTime.get(Calendar.MINUTE);
		// The reminder array is indexed the same way; entry 0 means no reminder, so only positive
		// values append a time.
		String tr = getResources().getStringArray(R.array.reminder)[ep_reminderDate] ;
		if(ep_reminderDate>0){
			remindTime = ep_reminderTime;
			// Only hour and minute are read back from this instant; the date part is never used.
			calendarTime.setTimeInMillis((MEntity.getNowMillis())+ep_reminderTime);
			mHour = calendarTime.get(Calendar.HOUR_OF_DAY);
			mMinute = calendarTime.get(Calendar.MINUTE);
			if(is24){
				String time = pad(mHour) + ":" + pad(mMinute);
				te_reminder.setText(tr + ", " + time);
			}else{
				String addMinute = "AM";
				int hour = mHour;
				if (hour >= 12){
					addMinute = "PM";
				}
				// 12-hour display: 12 stays 12 and 13..23 become 1..11; hour 0 becomes 12, so
				// midnight shows as 12 AM.
				if(13<=hour){
					hour = hour %12;
				}
				if(hour==0){
					hour = 12;
				}
				String time = pad(hour) +":"+pad(mMinute)+ " " + addMinute;
				te_reminder.setText(tr + ", " + time);
			}
		}
		else te_reminder.setText(tr);
		// A payee is looked up only for a positive stored id. If the row is not found the field
		// stays empty and payeeId keeps its default of 0.
		if(payeeId_old>0){
			List<Map<String, Object>> payeeList = ExpenseDBHelperUtils.selectPayeeById(this,payeeId_old);
			String payee="";
			if(payeeList.size()>0){
				payee = (String)payeeList.get(0).get("name");
				payeeId =payeeId_old;
			}
			ed_payee.setText(payee);
		}

		// -------------------------
		//支付者（商家）
		ed_payee.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit reloads the payee list with no delay and without forcing the dropdown
				// open (flag 0).
				showPayeeView(Utils.turnSQLString(s.toString()),0,0);
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The hint mirrors the latest text, and the layout listener copies the hint back
				// into the field when the keyboard closes.
				ed_payee.setHint(s);
			}
		});

		// Picking a payee also adopts that payee's stored category: categoryId and the category
		// row are overwritten and the category editor collapses.
		ed_payee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(customKeyBoard.isCustomKeyboardVisible()){
					customKeyBoard.hideKeyboard();
				}
				Utils.closeInputMethodManage(activity);
				// Position indexes mPayeeList, which showPayeeView rebuilt together with the
				// adapter, so both hold the same rows in the same order.
				PayeeDao dao = mPayeeList.get(position);
				payeeId = dao.get_id();
				categoryId = dao.getCategory();
				String categoryName = dao.getCategoryName();
				String payeeName = dao.getName();
				re_category_choose.setVisibility(View.GONE);
				te_category.setVisibility(View.VISIBLE);
				te_category.setText(categoryName);
				ed_category.setHint(categoryName);
				ed_category.setText("");
				defaultCategoryName = categoryName;
				ed_payee.setText(payeeName);
				ed_payee.setHint(payeeName);
				int lesthn = payeeName.length();
				ed_payee.setSelection(lesthn);
			}
		});

		ed_payee.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On touch-down the current non-blank name is stashed and, while the form is not
				// scrolled, the field is cleared so the full list appears. The stashed name stays
				// visible as the hint.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					String ell = ed_payee.getText().toString();
					if(ell==null ||ell.trim().length()==0){
					}else{
						payeeStringTemp = ell;
						if(mian.getScrollY() ==0 ) {
							ed_payee.setText("");
						}
					}
					ed_payee.setHint(payeeStringTemp);
					showPayeeView(ed_payee.getText().toString(),200,1);
				}
				// Returning false lets the field handle the touch normally (focus, cursor) after
				// the list is scheduled.
				return false;
			}
		});

		ed_payee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus ) {
					// Scrolls the form up 240dp on focus so the field and its dropdown sit above
					// the keyboard; it does nothing if the form is already scrolled.
					if (mian.getScrollY() == 0) mian.scrollTo(0, Utils.dip2px(activity, 240));
				}
			}
		});
		// -------------------------
		// 类型 category
		ed_category.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showCategroyView(Utils.turnSQLString(s.toString()),0,0);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The last dropdown row carries the "*&bottom&*" prefix added by showCategroyView.
		// Choosing it opens the create-category screen (tablet or phone layout) with the typed
		// name and request code 1, and onActivityResult handles the result. Any other row is
		// looked up by name.
		ed_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.closeInputMethodManage(activity);
				String categoryName = ed_category.getText().toString();
				if(ed_category.getText()==null ) return;
				if(categoryName.contains("*&bottom&*")){//创建了类型
					ed_category.setText("");
					te_category.setVisibility(View.VISIBLE);
					re_category_choose.setVisibility(View.GONE);
					Intent addcate = new Intent();
					addcate.putExtra("ex_in", 0);
					categoryName =categoryName.replace("*&bottom&*","");
					addcate.putExtra("cate_name",categoryName);
					if(Utils.isTablet(activity)) {//是平板
						addcate.setClass(activity, CreateCategoryLargeActivity.class);
					}else{
						addcate.setClass(activity, CreateCategoryActivity.class);
					}
					startActivityForResult(addcate,1);
				}else{
					ed_category.clearFocus();
					te_category.setVisibility(View.VISIBLE);
					re_category_choose.setVisibility(View.GONE);
					te_category.setText(categoryName);
					Utils.closeInputMethodManage(activity);
					ed_category.setText("");
					ed_category.setHint(categoryName);
					List<Map<String, Object>> categoryList = ExpenseDBHelperUtils.selectCategoryByName(activity,categoryName,0);
					// If the name has no match, te_category still shows it but categoryId keeps
					// its previous value.
					if(categoryList.size()>0){
						defaultCategoryName = categoryName;
						categoryId = (Integer) categoryList.get(0).get("_id");
						te_category.setText(defaultCategoryName);
					}
				}
			}
		});

		ed_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus ) {
					if(mian.getScrollY() == 0){
                        mian.scrollTo(0,Utils.dip2px(activity, 240));
                    }
				}else{
					// On focus loss the typed text is checked against the database: an unknown
					// name keeps the editor open and turns the text red, and a known one commits
					// its id and name. The check runs only when the hint is non-empty.
					if(ed_category.getHint() !=null && ed_category.getHint().length()>0){
						ed_category.setTextColor(textColor);
						String etstring = ed_category.getText().toString();
						List<Map<String, Object>> list2 = ExpenseDBHelperUtils.selectCategoryByName(activity,etstring,0);
						if(list2.size()<=0){
							re_category_choose.setVisibility(View.VISIBLE);
							te_category.setVisibility(View.GONE);
							ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
						}else{
							re_category_choose.setVisibility(View.GONE);
							te_category.setVisibility(View.VISIBLE);
							te_category.setText(etstring);
							categoryId = (Integer) list2.get(0).get("_id");
							defaultCategoryName = etstring;
						}
					}
				}
			}
		});
		// Touch-down resets the red error colour and loads the full filtered list with its
		// dropdown after 200ms.
		ed_category.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					ed_category.setTextColor(textColor);
					showCategroyView(ed_category.getText().toString(),200,1);
				}
				return false;
			}
		});
		// -------------------------
		ed_note.setText(ep_note_old);

		// Splits the stored due date into picker fields, then derives hmMills as the gap between
		// the due instant and its own midnight. For example, a due time of 09:15 gives 33,300,000
		// ms.
		final Calendar calendar = Calendar.getInstance();  
		calendar.setTimeInMillis(ep_billDueDate);
		mYear = calendar.get(Calendar.YEAR);  
		mMonth = calendar.get(Calendar.MONTH);  
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		dateString = (mMonth+1)+"-"+ mDay +"-"+ mYear;  
		Calendar calen = Calendar.getInstance();    
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy" );
		try {     
			calen.setTime(formatter.parse(dateString));    
		}catch(ParseException e){
			e.printStackTrace();    
		}    
		dateLong =  calen.getTimeInMillis();
		hmMills = ep_billDueDate - dateLong;
		// updateDisplay recomputes dateLong as the same midnight and shows the due date.
		updateDisplay();
		// The listener must be installed after all views are bound, since it reads mian,
		// ed_category and ed_payee.
		setListenerToRootView();
	}
	/**
	 * Looks up a payee by name within one category. As a side effect it stores the found id in
	 * payeeId, and saveBills inserts a new payee when it returns false.
	 */
	public boolean judgMentPayee(String payeeString,int categoryId){
		boolean isExist =false;
		List<Map<String, Object>> payeeList1 = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity,payeeString,categoryId);
		if(payeeList1.size()>0){
			payeeId = (Integer) payeeList1.get(0).get("_id");
			isExist =true;
		}
		return isExist;
	}
	/**
	 * Two-digit zero padding for clock fields, for example 7 becomes "07" and 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)  return String.valueOf(c);
		else  return "0" + String.valueOf(c); 
	} 

	 /** 
     * Update time to time button 
     */  
    private void updateDisplayTime() {
		if (MyApplication.is24) {
			remindAtButton.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			remindTimeString = pad(mHour) + ":" + pad(mMinute);
		} else {
			String addMinute = "AM";
			int hour = mHour;
			if (hour >= 12) {
				addMinute = "PM";
			}
			if (13 <= hour) {
				hour = hour % 12;
			}
			if (hour == 0) {
				hour = 12;
			}
			remindAtButton.setText(new StringBuilder().append(pad(hour)).append(":").append(pad(mMinute)).append(" ").append(addMinute).append(" "));
			remindTimeString = pad(hour) +":"+pad(mMinute)+ " " + addMinute;
		}
    }

    /**
     * Overwrites dateLong with local midnight of mYear/mMonth/mDay through the same string round
     * trip, then shows the date in "MMM dd, yyyy" form.
     */
    private void updateDisplay() {
    	dateString = (mMonth+1)+"-"+ mDay +"-"+ mYear;  
    	Calendar calendar = Calendar.getInstance();    
    	SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy" );
    	try {     
    		calendar.setTime(formatter.parse(dateString));    
    	}catch(ParseException e){
    		e.printStackTrace();    
    	}    
    	dateLong =  calendar.getTimeInMillis();
    	Date endDate = new Date(dateLong);					
    	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");							  
    	String Date = sdf.format(endDate);
		te_due.setText(Date);  
   	}
    /**
     * Precondition: untilButton exists only after the recurrence dialog has been inflated, and
     * this is called only from that dialog. It also overwrites endDate with the until day's
     * midnight.
     */
    private void updateDisplayUntil() {
    	String until = (uMonth+1)+"-"+uDay+"-"+uYear;
    	Calendar calen = Calendar.getInstance();    
    	SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy" );
    	try {     
    		calen.setTime(formatter.parse(until));     
    	}catch(ParseException e){
    		e.printStackTrace();    
    	}
    	endDate = calen.getTimeInMillis();
    	Date endDate1 = new Date(endDate);					
    	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");							  
    	String Date = sdf.format(endDate1);
    	untilButton.setText(Date);
    }
	@Override
	protected void onResume() {
		// Refreshes the app-wide 24-hour flag before any dialog reads it, so a changed system
		// clock setting takes effect on return.
		MyApplication.is24 = Utils.is24(activity);
		super.onResume();
	}
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Code 210 from the create-category screen (request 1) carries the new category's name and
        // id, which become the current category.
        if(requestCode==1&&resultCode==210){
        	//添加类型
     		defaultCategoryName = data.getStringExtra("categoryName");
     		if(MyApplication.configuration_Language.equals("zh")){
     			TranslationHelper t1 = new TranslationHelper(activity);
     			defaultCategoryName = t1.translationCategroyZh(defaultCategoryName);
     		}
     		categoryId =  data.getIntExtra("categoryId",0);
     		te_category.setText(defaultCategoryName);
     		te_category.setVisibility(View.VISIBLE);
     		re_category_choose.setVisibility(View.GONE);
     		ed_category.setHint(defaultCategoryName);
     	}
        
        // Separately from the request code, any result carrying a "name" extra fills the category
        // editor. An empty name restores the committed category display instead.
        if(data!=null && data.getExtras() !=null&& data.getExtras().containsKey("name")){
        	String text = data.getStringExtra("name");
        	if(text !=null){
        		if(text.length()>0){
        			ed_category.setText(text);
     				te_category.setVisibility(View.GONE);
     				re_category_choose.setVisibility(View.VISIBLE);
     				ed_category.setSelection(text.length());
     			}else {
     				ed_category.setHint(defaultCategoryName);
     				te_category.setVisibility(View.VISIBLE);
     				re_category_choose.setVisibility(View.GONE);
     			}
        	}
        }
    }

	/**
	 * Back is handled in stages: first hide the custom keyboard, then undo the form scroll, and
	 * only then finish.
	 */
	@Override
	public void onBackPressed() {
		if (customKeyBoard.isCustomKeyboardVisible()) {
			customKeyBoard.hideKeyboard();
		}else if(mian.getScrollY() !=0 ){
			mian.scrollTo(0,0);
		}else{
			finish();
		}
	}

	private Rect mRect1 = new Rect();
	/**
	 * While the custom keyboard is visible, a touch-down outside both the keyboard bounds and
	 * mRect1 hides it. The event is still dispatched normally in every case.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int actionMasked = MotionEventCompat.getActionMasked(ev);
		if(customKeyBoard !=null && customKeyBoard.isCustomKeyboardVisible()){
			int[] location = new int[2];
			mKeyboardView.getLocationOnScreen(location);
			mRect.left = location[0];
			mRect.top = location[1];
			mRect.right = location[0] +  mKeyboardView.getWidth();
			mRect.bottom = location[1] +  mKeyboardView.getHeight();
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			if(actionMasked == MotionEvent.ACTION_DOWN && !mRect.contains(x, y) && !mRect1.contains(x,y)) {
				customKeyBoard.hideKeyboard();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_due://截止日期
			// The picker yields midnight of the chosen day; the original time of day is added back
			// from hmMills only in saveBills.
			DatePickerDialog nuDatePicker = new DatePickerDialog(activity,new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker nuDatePicker, int nuYear, int nuMonth, int nuDay) {
					Calendar calendar1 = Calendar.getInstance();
					calendar1.set(nuYear,nuMonth,nuDay,0,0,0);
					calendar1.set(Calendar.MILLISECOND, 0);
					te_due.setText(CalendarUtils.DateMMMddyyyy(calendar1.getTimeInMillis()));
					dateLong= calendar1.getTimeInMillis();
					mYear = nuYear;
					mMonth = nuMonth;
					mDay = nuDay;
				}
			},mYear,mMonth,mDay);
			// The +1 shifts the stored first-day-of-week value onto the 1-based java.util.Calendar
			// day constants that setFirstDayOfWeek expects.
			nuDatePicker.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay+1);
			nuDatePicker.show();
			break;
		case R.id.re_category://类型

			// Swaps the category label for the editable field, opens the soft keyboard on it and
			// shows its dropdown after 100ms.
			te_category.setVisibility(View.GONE);
			re_category_choose.setVisibility(View.VISIBLE);
			ed_category.requestFocus();

			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(ed_category, 0);
			showCategroyView(ed_category.getText().toString(),100,2);
			break;
		case R.id.re_recurrence://重复周期
			Utils.closeInputMethodManage(activity);
			LayoutInflater factory = LayoutInflater.from(activity);
			final View v0 = factory.inflate(R.layout.dialog_recurring, null);
			TextView textView = (TextView) v0.findViewById(R.id.textView);
			textView.setTextColor(textColor1);
			TextView line1 = (TextView) v0.findViewById(R.id.line1);
			TextView line2 = (TextView) v0.findViewById(R.id.line2);
			TextView line3 = (TextView) v0.findViewById(R.id.line3);
			line1.setBackgroundColor(lineColor1);
			line2.setBackgroundColor(lineColor1);
			line3.setBackgroundColor(lineColor1);
			ImageView imageView1 = (ImageView) v0.findViewById(R.id.imageView1);
			imageView1.setImageDrawable(iv_spinner);
			ImageView imageView2 = (ImageView) v0.findViewById(R.id.imageView2);
			imageView2.setImageDrawable(iv_spinner);
			ImageView imageView3 = (ImageView) v0.findViewById(R.id.imageView3);
			imageView3.setImageDrawable(iv_spinner);
			frequencySpinner =(Spinner)v0.findViewById(R.id.repeat_frequency_spinner);
			isForverSpinner =(Spinner)v0.findViewById(R.id.is_forever_spinner);
			untilButton = (TextView)v0.findViewById(R.id.repeating_until);
			re = (RelativeLayout) v0.findViewById(R.id.re);

			// Both spinners start at the committed positions, not the staged tem* values, so a
			// cancelled dialog reopens at the last Done state.
			final MySimpleSpinnerAdapter adapter= new MySimpleSpinnerAdapter(this,getResources().getStringArray(R.array.recurring));
			frequencySpinner.setAdapter(adapter);
			frequencySpinner.setSelection(recurringTypeSelectPosition);//便于知道重复周期
			final MySimpleSpinnerAdapter adapter1= new MySimpleSpinnerAdapter(this,getResources().getStringArray(R.array.is_forver));
			isForverSpinner.setAdapter(adapter1);
			isForverSpinner.setSelection(isForverSelectPosition);
			frequencySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					temRecurringType = position;//重复周期
					// Choosing the first frequency (no repeat) disables the forever/until spinner
					// and forces it to forever, since a non-repeating bill has no end date.
					if(position==0) {
						isForverSpinner.setEnabled(false);
						adapter1.setEnableItem(false);
						//如果是永不，必然是永远
						isForverSelectPosition=0;
						isForverSpinner.setSelection(isForverSelectPosition);
					} else{
						isForverSpinner.setEnabled(true);
						adapter1.setEnableItem(true);
					}	
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			// The until row is visible only when an end date is selected; its click opens a date
			// picker that writes uYear/uMonth/uDay and then endDate through updateDisplayUntil.
			if((isForverSelectPosition==0)){
				re.setVisibility(View.GONE);
			}else{
				re.setVisibility(View.VISIBLE);
			}
			isForverSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					temIsForverSelectPosition = position;
					if(position==0){
						re.setVisibility(View.GONE);
						isForever=1;
					}else{
						re.setVisibility(View.VISIBLE);
						isForever=0;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				
			});

			re.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					datePickerDialog1 = new DatePickerDialog(activity,new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker nuDatePicker, int nuYear, int nuMonth, int nuDay) {
							uYear = nuYear;
							uMonth = nuMonth;
							uDay = nuDay;
							updateDisplayUntil();
						}
					},uYear, uMonth, uDay);
					datePickerDialog1.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay+1);
					datePickerDialog1.show();
				}
			});

			// isForever and endDate are changed live by the spinner listener and the until picker,
			// so they are snapshotted here and restored by Cancel. The recurrence type itself is
			// committed only by Done.
			final int oldIsForever = isForever;
			final long oldEndDate = endDate;
			final int oldUYear = uYear, oldUMonth = uMonth, oldUDay = uDay;
			builder = new AlertDialog.Builder(activity);
			builder.setView(v0);
			builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
                isForever = oldIsForever;
                endDate = oldEndDate;
                uYear = oldUYear;
                uMonth = oldUMonth;
                uDay = oldUDay;
            });
			// Done commits the staged type and end choice. The label shows the frequency plus
			// either the forever text or the until date, or just the frequency when the end
			// spinner is disabled.
			builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
                dialog.dismiss();
                recurringType = temRecurringType;
                recurringTypeSelectPosition = temRecurringType;
                isForverSelectPosition = temIsForverSelectPosition;
                String forver = activity.getResources().getStringArray(R.array.is_forver)[isForverSelectPosition];
                if(isForverSpinner.isEnabled()){
                    if(forver.equals(getResources().getString(R.string.foreve_labelr))){
                        te_recurrenace.setText(frequencySpinner.getSelectedItem().toString()+ getResources().getString(R.string.forever));
                    }else{
                        String forverUntil =untilButton.getText().toString();
                        te_recurrenace.setText(getResources().getString(R.string.until).replace("X1", frequencySpinner.getSelectedItem().toString()).replace("X2", forverUntil));
                    }
                }else{
                    te_recurrenace.setText(frequencySpinner.getSelectedItem().toString());
                }

            });
			AlertDialog alertDialog1 = builder.create();
			alertDialog1.show();
			// Fills the until button right after the dialog is built; this also resets endDate to
			// the midnight of the current until day.
			updateDisplayUntil();	
			break;
		case R.id.re_reminder:
			Utils.closeInputMethodManage(activity);
			LayoutInflater factory1 =LayoutInflater.from(activity);
			final View v1 = factory1.inflate(R.layout.dialog_remindme, null);
			remindMeSpinner =(Spinner)v1.findViewById(R.id.remind_spn);
            remindAtButton= (TextView)v1.findViewById(R.id.remindAt_btn);
			TextView textView2 = (TextView) v1.findViewById(R.id.textView2);
			TextView textView3 = (TextView) v1.findViewById(R.id.textView1);
			textView2.setTextColor(textColor1);
			textView3.setTextColor(textColor1);
			TextView line1_1 = (TextView) v1.findViewById(R.id.line1);
			TextView line2_1 = (TextView) v1.findViewById(R.id.line2);
			line1_1.setBackgroundColor(lineColor1);
			line2_1.setBackgroundColor(lineColor1);
			ImageView imageView4 = (ImageView) v1.findViewById(R.id.imageView);
			imageView4.setImageDrawable(iv_spinner);
            remindAtButton.setTextColor(textColor);
			final MySimpleSpinnerAdapter adapter2= new MySimpleSpinnerAdapter(this,getResources().getStringArray(R.array.reminder));
			remindMeSpinner.setAdapter(adapter2);
			remindMeSpinner.setAdapter(adapter2);
			remindMeSpinner.setSelection(remindDateSelectPosition);
			
			remindMeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					temRemindDateSelectPosition = position;
					// Position 0 (no reminder) disables and greys the time button, and the same
					// rule is applied immediately below for the initial state.
					if(position==0){	
                        remindAtButton.setEnabled(false);
                        remindAtButton.setTextColor(textColor1);
					}else{	
                        remindAtButton.setEnabled(true);
                        remindAtButton.setTextColor(textColor);
					}	
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			if(remindDateSelectPosition ==0){
                remindAtButton.setEnabled(false);
                remindAtButton.setTextColor(textColor1);
			}else {
                remindAtButton.setEnabled(true);
                remindAtButton.setTextColor(textColor);
			}

            remindAtButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The picker changes mHour and mMinute at once. Cancel does not undo them, so
					// they are used by the next Done or save.
					timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int nuHour, int nuMinute) {
							mHour = nuHour;  
							mMinute = nuMinute;  
							updateDisplayTime();  
						}
					}, mHour, mMinute, MyApplication.is24);
					timePickerDialog.show();
				}
			});

			builder = new AlertDialog.Builder(activity);
			builder.setView(v1);
			builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
            });
			// Done commits the staged reminder choice and builds remindTime in milliseconds after
			// midnight. For example, 08:30 gives 8*3,600,000 + 30*60,000 = 30,600,000; the largest
			// value, for 23:59, fits in an int.
			builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
                dialog.dismiss();
                remindDateSelectPosition = temRemindDateSelectPosition;
                String time =remindMeSpinner.getSelectedItem().toString();
                if(remindDateSelectPosition>0){
                    te_reminder.setText(time+", "+remindTimeString);
                }else{
                    te_reminder.setText(time);
                }
                remindTime = mHour*60*60*1000 +mMinute*60*1000;

            });
			AlertDialog alertDialog2 =builder.create();
			alertDialog2.show();
			// Fills remindTimeString before the user touches the picker, so Done has a time string
			// even when the time is left unchanged.
			updateDisplayTime();
			break;
		case R.id.save:
			saveBills();
			break;

		}
	}
	

	  /**
	   * Normalises the incoming mode: indexflag 0 always edits in place (edit_status 0), and
	   * edit_status 1 starts with recurringType 0, which stays unless the recurrence dialog's Done
	   * sets another type.
	   */
	  public void judgementDialog(final int indexflag,final int _id){
		if(indexflag == 0){
            edit_status =0;
        }
		 if(edit_status ==1){
			recurringType = 0;
		}
	}
	  
	  /**
	   * Steps one recurrence period back from the given date. Week-based types subtract 7, 14 or
	   * 28 days; the lenient Calendar rolls a day below 1 into the previous month. Month-based
	   * types check whether going back one step would clamp the day of month; for example, from
	   * the 31st, a 30-day previous month gives 30 < 31, so the step is doubled. Type 7 subtracts
	   * a year, and any other type returns the date unchanged.
	   */
	  public long getPreDate(int occurence,long ep_billDueDate) {//对账单的类型和日期统一修改时
		Calendar cal = Calendar.getInstance();  
		cal.setTimeInMillis(ep_billDueDate);
		if(occurence == 1) {//weekly
			cal.set(Calendar.DAY_OF_MONTH,(cal.get(Calendar.DAY_OF_MONTH)- 7));
		}else if(occurence == 2){//Bi-weekly
			cal.set(Calendar.DAY_OF_MONTH,(cal.get(Calendar.DAY_OF_MONTH)- 14));
		}else if(occurence == 3){//4 weekly
			cal.set(Calendar.DAY_OF_MONTH,(cal.get(Calendar.DAY_OF_MONTH)- 28));
		}else if(occurence == 4){//monthly
			Calendar cal1 = (Calendar) cal.clone();
			int monthDay = cal1.get(Calendar.DATE);
			cal1.add(Calendar.MONTH,-1);
			if(monthDay>cal1.get(Calendar.DATE)){
				cal.add(Calendar.MONTH,-2);
			}else{
				cal.add(Calendar.MONTH,-1);
			}
		}else if(occurence == 5){//2 months
			Calendar cal1 = (Calendar) cal.clone();
			int monthDay = cal1.get(Calendar.DATE);
			cal1.add(Calendar.MONTH,-2);
			if(monthDay>cal1.get(Calendar.DATE)){
				cal.add(Calendar.MONTH,-4);
			}else{
				cal.add(Calendar.MONTH,-2);
			}
		} else if(occurence == 6){//3 months
			Calendar cal1 = (Calendar) cal.clone();
			int monthDay = cal1.get(Calendar.DATE);
			cal1.add(Calendar.MONTH,-3);
			if(monthDay>cal1.get(Calendar.DATE)){
				cal.add(Calendar.MONTH,-6);
			}else{
				cal.add(Calendar.MONTH,-3);
			}
		}else if(occurence == 7){//annually
			cal.add(Calendar.YEAR,-1);
		}
			return cal.getTimeInMillis();
  }
	@Override
	public void setOnKeyboardAlertDialog(int flag) {
		KeyboardAlertDialog(flag);
	}

	/**
	 * Flag 0 means the keyboard rejected the amount: a message dialog is shown, and its Done
	 * reopens the keyboard and marks the underline with the error colour. Any other flag restores
	 * the normal underline. In both cases the amount is re-formatted and focus leaves the field.
	 */
	private void KeyboardAlertDialog(int flag) {
		if(flag == 0){
			builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getResources().getString(R.string.dialog_message));
			builder.setPositiveButton(activity.getString(R.string.done_label), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					customKeyBoard.showKeyboardAll();
					ed_line.setBackgroundColor(getResources().getColor(R.color.amount_error));
				}
			});
			alertDialog = builder.create();
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
		}else ed_line.setBackgroundColor(lineColor);
		String etAmount = ed_amount.getText().toString();
		ed_amount.setText(MEntity.myFormat(etAmount));
		ed_amount.clearFocus();
	}

	private void saveBills() {
		// isSaveing is set only after validation passes, and every path after that finishes the
		// activity, so repeated taps cannot run the database writes twice.
		if(!isSaveing) {
			String etBillName = e_billName.getText().toString();
			String note = ed_note.getText().toString();
			amountString = ed_amount.getText().toString();
			amountString = amountString.replace(",","");
			// An empty amount becomes "0.00", which then fails the zero-amount check below.
			if (amountString == null || amountString.length() <= 0) {
				amountString = "0.00";
			}
			// The category is re-checked only while the editor is open. Typed text is looked up
			// and its id adopted, or -1 if unknown. With no text, the hint is checked, and only a
			// missing match sets -1; a found hint keeps the current id.
			if (re_category_choose.getVisibility() == View.VISIBLE && ed_category.getText() != null) {
				if (ed_category.getText() != null && ed_category.getText().toString().trim().length() > 0) {
					List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), 0);
					if (list.size() <= 0) {
						categoryId = -1;
					} else {
						categoryId = (Integer) list.get(0).get("_id");
					}
				} else if (ed_category.getHint() != null && ed_category.getHint().toString().trim().length() > 0) {
					List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getHint().toString(), 0);
					if (list.size() <= 0) {
						categoryId = -1;
					}
				}
			}

			if (categoryId < 0) {
				Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
				ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
				ed_category.requestFocus();
				return;
			}
			BigDecimal amountBig = new BigDecimal(0);
			double billAmount = 0.0;
			// Unparsable text leaves billAmount at 0.0, so it is reported as a missing amount
			// rather than an error.
			try {
				amountBig = new BigDecimal(amountString);
				billAmount = Utils.mFormat(amountBig);
			} catch (NumberFormatException ex) {
			}
			if (etBillName == null || etBillName.trim().length() == 0 || etBillName.trim().equals("")) {
				Toast.makeText(activity, activity.getString(R.string.Please_enter_bill_name), Toast.LENGTH_SHORT).show();
				return;
			} else if (billAmount == 0) {
				Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
				return;
			} else if (billAmount < 0.00) {
				if (ed_amount.getText().toString().contains("-")) {
					Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (!alertDialog.isShowing()) {
						KeyboardAlertDialog(0);
					}
					return;
				}
			} else {
				isSaveing = true;
			}

			String etPayee = ed_payee.getText().toString();
			// A non-blank payee is matched by name and the chosen category, and inserted when
			// absent. A failed insert (id ≤ 0) leaves the earlier payeeId in place. A blank field
			// clears the payee to 0.
			if (etPayee != null && etPayee.trim().length() != 0 && !etPayee.trim().equals("")) {
				boolean isExist = judgMentPayee(etPayee, categoryId);
				if (!isExist) {
					long payeeId1 = ExpenseDBHelperUtils.insertPayee(activity, etPayee, "", categoryId, 0);
					if (payeeId1 > 0) {
						payeeId = (int) payeeId1;
					}
				}
			} else {
				payeeId = 0;
			}
			long endDate1 = endDate;
			// -1 is the stored "forever" end date, the same value onCreate reads back as forever.
			if (isForever == 1) {
				endDate1 = -1;
			}
			// Restores the original clock time onto the picked day. For example, with hmMills
			// 33,300,000 a picked midnight becomes 09:15 that day.
			dateLong = dateLong+hmMills;
			// indexflag 0 updates the rule row in place and points linked transactions at the new
			// payee and category; the result id is the existing _id.
			if(indexflag ==0){//显示正常的bill
				ExpenseDBHelperUtils.updateBillRule(activity,_id,billAmount,dateLong,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,categoryId,payeeId,0);
				ExpenseDBHelperUtils.updateTranBillRuleID(activity,_id,payeeId,categoryId);
				resultId = _id;
			}else if(indexflag ==1){//显示过期的bill
				// edit_status 1 inserts a new non-repeating rule with the edited values, and adds
				// a bill item under the old rule _id that keeps the original due date. resultId
				// becomes the new rule's id.
				if(edit_status == 1){//1，修改当前和未来,添加一条bill
					long _billDate = ep_billDueDate;
					if(dateLong==_billDate){//账单日期一致_billDate，不变
						_billDate = dateLong;
					}
					resultId = ExpenseDBHelperUtils.insertBillRule1(activity,billAmount,dateLong,endDate1,etBillName,note,0,remindDateSelectPosition,remindTime,categoryId,payeeId,0);
					ExpenseDBHelperUtils.insertBillItem(activity,1,amountString,ep_billDueDate,_billDate,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,_id,categoryId, payeeId, 0, 1);
					ExpenseDBHelperUtils.updateTranBillRuleID(activity,_id,payeeId,categoryId);
				}else if(edit_status==2){//2，修改当前和所有，
					ExpenseDBHelperUtils.updateBillRule(activity,_id,billAmount,dateLong,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,categoryId,payeeId,0);
					List<Map<String, Object>> list = ExpenseDBHelperUtils.selectBillItem(activity,_id);
					for(int a=0;a<list.size(); a++){
						Map<String,Object> maps =  list.get(a);
						int _id_1 =(Integer)maps.get("_id");
						long ep_biilItemDuedate = (Long) maps.get("ep_billItemDueDate");
						if(ep_recurringType!=recurringType){
							ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
							ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,0);
						}else if(dateLong != ep_billDueDate_old){
							ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
							ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,0);
                        }else {
                        	ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
							ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,1);
						}
					}
					resultId = _id;
					ExpenseDBHelperUtils.updateTranBillRuleID(activity,_id,payeeId,categoryId);
				}
			}else if(indexflag ==2){//修改未来的bill
				// Same as the overdue edit_status 1 case, but linked transactions are not
				// re-pointed here.
				if(edit_status == 1){//1，修改当前和未来,添加一条bill
					long _billDate = ep_billDueDate;
					if(dateLong==_billDate){//账单日期一致_billDate，不变
						_billDate = dateLong;
					}
					resultId = (int) ExpenseDBHelperUtils.insertBillRule1(activity,billAmount,dateLong,endDate1,etBillName,note,0,remindDateSelectPosition,remindTime,categoryId,payeeId,0);
					ExpenseDBHelperUtils.insertBillItem(activity,1,amountString,ep_billDueDate,_billDate,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,_id,categoryId,payeeId, 0, 1);
				}else if(edit_status == 2){//2，所有当前和之后，
					resultId = ExpenseDBHelperUtils.insertBillRule(activity,billAmount,dateLong,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,categoryId,payeeId,uuid,1,0);
					ExpenseDBHelperUtils.updateBillDateRule(activity,_id,getPreDate(ep_recurringType,ep_billDueDate),0);
					List<Map<String, Object>> list = ExpenseDBHelperUtils.selectBillItem(activity,_id);
					for(int a=0;a<list.size(); a++){
						Map<String,Object> maps =  list.get(a);
						int _id_1 =(Integer)maps.get("_id");
						long ep_biilItemDuedate = (Long) maps.get("ep_billItemDueDate");
						if(ep_recurringType!=recurringType){
							if(ep_billDueDate>ep_biilItemDuedate) {//以前
								ExpenseDBHelperUtils.updateBillItemToRule1(activity, _id_1, ep_biilItemDuedate);
							}else{//以后
								ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
								ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,0);
							}
						}else if(dateLong != ep_billDueDate_old){
							if(ep_billDueDate>ep_biilItemDuedate) {//以前
								ExpenseDBHelperUtils.updateBillItemToRule(activity, _id_1, ep_biilItemDuedate,1);

							}else{//以后
								ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
								ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,0);
								ExpenseDBHelperUtils.updateBillDateRuleTest(activity,resultId,_id,dateLong);
							}
						}else {
							if(ep_billDueDate>ep_biilItemDuedate) {//以前
								ExpenseDBHelperUtils.updateBillItemToRule(activity, _id_1, ep_biilItemDuedate,1);
							}else{//以后
								ep_biilItemDuedate = ep_biilItemDuedate + (dateLong - ep_billDueDate);
								ExpenseDBHelperUtils.updateBillItemToRule(activity,_id_1,ep_biilItemDuedate,1);
								ExpenseDBHelperUtils.updateBillDateRuleTest(activity,resultId,_id,dateLong);
							}
						}
					}
				}
				
			}else if(indexflag ==3){//修改单独的bill
				// indexflag 3 changes only the single bill item _id and leaves its rule untouched.
				ExpenseDBHelperUtils.updateBillItem(activity,_id,billAmount,dateLong,endDate1,etBillName,note,recurringType,remindDateSelectPosition,remindTime,categoryId,payeeId,0);
				resultId = _id;
			}

			// The home widget is refreshed, and the caller receives result code 5 with the
			// affected id. The notification service is started when either the old or the new
			// reminder is set, so a removed reminder also reaches it.
			Utils.refreshWidget(activity, false, true, false);
			Intent intent = new Intent();
			intent.putExtra("_id", (int)resultId);
			this.setResult(5, intent);
			if(remindDateSelectPosition >0 || ep_reminderDate>0){
				Intent intent1 = new Intent(activity, NotificationService.class);
				activity.startService(intent1);
			}
			finish();
		}
	}

	/**
	 * Used only to post delayed list loads on the main thread; its callback returns false and
	 * handles no messages itself.
	 */
	final Handler handler = new Handler(msg -> false);
	/**
	 * Last non-blank payee text saved by the touch handler before it clears the field; it is shown
	 * as the hint.
	 */
	private String payeeStringTemp;
	/**
	 * Set once a suggestion list has been loaded and cleared whenever the keyboard is seen closed,
	 * so the close-time checks run only after the user has interacted with that field.
	 */
	private boolean isShowCateAutoView = false;
	private boolean isShowPayeeAutoView = false;
	/**
	 * Detects the soft keyboard from layout changes. While it is open and category or payee has
	 * focus, the form scrolls up; when it closes, the scroll is undone and the pending category
	 * and payee values are checked.
	 */
	private void setListenerToRootView() {
		final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						
						if (isKeyboardShown(activityRootView)) {
							if(mian.getScrollY() ==0 && (ed_category.hasFocus() || ed_payee.hasFocus())){
								mian.scrollTo(0, Utils.dip2px(activity, 240));
							}
						} else {
							if(mian.getScrollY() !=0){
							mian.scrollTo(0,0);
								if(ed_category!=null && isShowCateAutoView){
									// Reduces to "the category text is non-blank". An unknown name
									// keeps the editor open in red, while a known or empty one
									// collapses back to the label.
									if(ed_category.getText()!=null && (ed_category.getText()==null ||ed_category.getText().toString().trim().length()!=0)){
										List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity,ed_category.getText().toString(),0);
										if(list.size()<=0){
											re_category_choose.setVisibility(View.VISIBLE);
											te_category.setVisibility(View.GONE);
											ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
										}else{
											ed_category.clearFocus();
											re_category_choose.setVisibility(View.GONE);
											te_category.setVisibility(View.VISIBLE);
										}
									}else{
										ed_category.clearFocus();
										re_category_choose.setVisibility(View.GONE);
										te_category.setVisibility(View.VISIBLE);
									}

								}

								if(ed_payee!=null && isShowPayeeAutoView){
									ed_payee.clearFocus();

										if(ed_payee.getHint() !=null){
									// Puts the hint, which mirrors the last typed or selected
									// payee, back into the field after the touch handler emptied
									// it.
									ed_payee.setText(ed_payee.getHint());
									}
								}
								
							}	
							isShowCateAutoView = false;
							isShowPayeeAutoView = false;
						}
					} 
				}); 
	}

	/**
	 * Compares the root view's bottom with the visible window frame and treats a gap larger than
	 * 100dp as an open keyboard. For example, at density 3 the gap must exceed 300 px.
	 */
	private boolean isKeyboardShown(View view) {
		Rect r = new Rect();
		view.getWindowVisibleDisplayFrame(r);
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		/* heightDiff = space left empty in view 
		 * when keyboard is present.
		 * Useful when layout stays the same size when keyboard is open
		 */
		int heightDiff = view.getBottom() - r.bottom;
		/* Threshold size: dp to pixels, multiply with display density 
		 */ 
		boolean isKeyboardShown = heightDiff > 100 * dm.density; 
		return isKeyboardShown;
	}

		/**
		 * After ms milliseconds, loads the categories matching name (type 0), translates them for
		 * Chinese, and appends the sentinel row built from the current text that offers to create
		 * a category. filter(null) fills the adapter with all rows; only a non-zero flag forces
		 * the dropdown open, and only while the activity is not finishing.
		 */
		private void showCategroyView(final String name,long ms,final int flag) {
		handler.postDelayed(() -> {
			List<Map<String, Object>> categoryList = ExpenseDBHelperUtils.selectCategoryString(activity,name,0);
			List<CategoryDao> list = new ArrayList<>();
			for (Map<String, Object> map : categoryList) {
				CategoryDao d = new CategoryDao();
				int icon = (Integer) map.get("iconName");
				int isSystemRecord = (Integer) map.get("isSystemRecord");
				String categoryName = (String) map.get("categoryName");

				if (MyApplication.configuration_Language.equals("zh")) {
					TranslationHelper t = new TranslationHelper(activity);
					categoryName = t.translationCategroyZh(categoryName);
				}
				d.setCategoryName(categoryName);
				d.setIconName(icon);
				d.setIsSystemRecord(isSystemRecord);
				d.setType(-1);
				list.add(d);
			}

			{
				CategoryDao d = new CategoryDao();
				d.setCategoryName("*&bottom&*"+ed_category.getText().toString().trim());//用于新建类型的末尾项
				d.setIconName(0);
				d.setIsSystemRecord(0);
				d.setType(0);
				list.add(d);
			}
			AutoListStringCategory catAdapter = new AutoListStringCategory(activity, list);
			ed_category.setAdapter(catAdapter);
			catAdapter.getFilter().filter(null);
			if(flag !=0){
				if(activity != null && !activity.isFinishing()) {
					ed_category.showDropDown();
				}
			}
			isShowCateAutoView = true;
		}, ms);
	}
	
	/**
	 * After ms milliseconds, replaces mPayeeList and the adapter together with the payees matching
	 * the text, each carrying its category id and translated name. The payee item click handler
	 * relies on that shared order. As with categories, only a non-zero flag opens the dropdown.
	 */
	private void showPayeeView(final String payee,long ms,final int flag){//----add for AutoComplete 商家
	handler.postDelayed((Runnable) () -> {
			e_billName.clearFocus();
			List<Map<String, Object>> mlist = ExpenseDBHelperUtils.selectPayeeString(activity,payee,0);
			mPayeeList = new ArrayList<>();
			for (Map<String, Object> map : mlist) {
				PayeeDao d = new PayeeDao();
				String category = (String) map.get("categoryName");
				String name =(String) map.get("name");
				int mcategory =(Integer)map.get("category");
				int _id1 =(Integer)map.get("_id");
				if (MyApplication.configuration_Language.equals("zh")) {
					TranslationHelper t = new TranslationHelper(activity);
					category = t.translationCategroyZh(category);
				}
				d.setCategoryName(category);
				d.setName(name);
				d.setCategory(mcategory);
				d.setType(-1);
				d.set_id(_id1);
				mPayeeList.add(d);
			}
			AutoListAdapterBackStringPayee payeeAdapter = new AutoListAdapterBackStringPayee(activity, mPayeeList);
			ed_payee.setAdapter(payeeAdapter);
			payeeAdapter.getFilter().filter(null);
			if(flag !=0){
				if(activity != null && !activity.isFinishing()) {
					ed_payee.showDropDown();
				}
		     }
		     isShowPayeeAutoView = true;
			}, ms);	
	}

	/**
	 * The keyboard helper is hidden and rebuilt around ed_amount after a configuration change,
	 * which is why other code reads customKeyBoard fresh instead of keeping a reference to it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(customKeyBoard !=null && customKeyBoard.isCustomKeyboardVisible()){
			customKeyBoard.hideKeyboard();
		}
		if (ed_amount != null) {
			customKeyBoard = new KeyboardUtil(this, this.activity, ed_amount, ed_amount, true);
		}
	}

}
