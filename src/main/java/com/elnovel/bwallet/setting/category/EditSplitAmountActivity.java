/*
 * Edits how one transaction's amount is split across several categories, with one row per category
 * and a custom numeric keyboard in place of the system keyboard. The "returnList" extra is copied
 * on a single worker thread into mDataList, and a main-thread Handler then builds the rows. Rows
 * are linked by index across mViewList, mDataList, editTexts, lines and map, and the
 * KeyboardUtilPro calls back through setOnKeyNextInterface and setOnKeyboardAlertDialog. Results
 * go back by code: 2 for back or navigation with the current list, 3 for a saved or forwarded
 * list, 4 for deleting the split.
 */
package com.elnovel.bwallet.setting.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.KeyBoardSumInterface;
import com.elnovel.bwallet.expinterface.OnKeyNextInterface;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialogPro;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtilPro;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditSplitAmountActivity extends BaseHomeActivity implements 
		View.OnClickListener,KeyBoardSumInterface,OnKeyboardAlertDialogPro,OnKeyNextInterface {
	private Activity activity;
	private TextView save, title;
	/**
	 * Used only once, to copy the incoming list off the main thread; onDestroy shuts it down.
	 */
	private ExecutorService myThread = Executors.newSingleThreadExecutor();
	/**
	 * One inflated row per mDataList entry, in the same order, so the save loop can read row i's
	 * amount and pair it with mDataList.get(i).
	 */
	private List<LinearLayout> mViewList;
	private List<Map<String, Object>> mDataList;
	/**
	 * Holds the list passed in and is what each exit hands back; save replaces its contents in
	 * place rather than the reference.
	 */
	private List<Map<String, Object>> mReturnList;
	private LinearLayout mRootLayout;
	private LayoutInflater inflater;
	private final static int MSG_SUCCESS = 1;
	private KeyboardUtilPro customKeyBoard;
	private int textColor, edtiHintColor, lineColor;
	private MyKeyBoardView mKeyboardView;
	private Rect mRect = new Rect();
	/**
	 * Never read here; it is only forwarded to SplitCategoryActivity.
	 */
	private int ex_in;
	/**
	 * Height of one row, used as the scroll step: row 3 scrolls to 3 * childrenHeight.
	 */
	private int childrenHeight;
	private ScrollView scrollView;
	/**
	 * Kept as fields so the save handler can check whether the dialog from the two-argument
	 * KeyboardAlertDialog is still showing before opening another.
	 */
	AlertDialog.Builder builder;
	AlertDialog alertDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the worker thread once the activity is gone.
		myThread.shutdown();
	}

	// hide the keyboard first, otherwise close and hand back the list
	@Override
	public void onBackPressed() {
		if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
			customKeyBoard.hideKeyboard();
		} else {
			Intent intent = new Intent();
			intent.putExtra("returnList", (Serializable) mReturnList);
			// Code 2 returns the list unchanged by this screen, since only the save path rewrites
			// mReturnList.
			setResult(2, intent);
			finish();
		}
	}

	/**
	 * Created with the activity on the main thread, so setViewList runs on the UI thread after the
	 * worker posts MSG_SUCCESS.
	 */
	Handler mHandler = new Handler(msg -> {
		if (msg.what == MSG_SUCCESS) {
			setViewList();
		}
		return false;
	});

	private Toolbar toolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		mViewList = new ArrayList<>();
		mDataList = new ArrayList<>();
		mReturnList = new ArrayList<>();
		// Replaces the empty list from the line above with the caller's list, which is later sent
		// back as the result.
		mReturnList = (List<Map<String, Object>>) getIntent().getSerializableExtra("returnList");
		ex_in = getIntent().getIntExtra("ex_in", 0);
		childrenHeight = (int) getResources().getDimension(R.dimen.start_72);
		setContentView(R.layout.activity_split_amount);
		RelativeLayout relativeLayout = findViewById(R.id.bottom_layout);
		LinearLayout split_btn = findViewById(R.id.split_btn);
		LinearLayout delete_btn = findViewById(R.id.delete_btn);
		scrollView = findViewById(R.id.scroll);
		delete_btn.setOnClickListener(this);
		split_btn.setOnClickListener(this);
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(activity.getString(R.string.edit_split));
		// Only the presence of "isNext" is checked; when it is present the bottom split and delete
		// bar is hidden.
		if (getIntent().hasExtra("isNext")) {
			relativeLayout.setVisibility(View.GONE);
		}else {
			relativeLayout.setVisibility(View.VISIBLE);
		}
		// The theme also decides which keyboard view is used, and dispatchTouchEvent measures that
		// view's bounds.
		if (Utils.isLightMode(activity)) {
			getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
			textColor = ContextCompat.getColor(activity, R.color.text_black1);
			lineColor = ContextCompat.getColor(activity, R.color.black_gray);
			mKeyboardView = findViewById(R.id.keyboardview);
			edtiHintColor = ContextCompat.getColor(activity, R.color.black_gray);
		}else {
			getWindow().getDecorView().setBackgroundColor(
					ContextCompat.getColor(activity, R.color.dark_theme1));
			textColor = ContextCompat.getColor(activity, R.color.dark_text);
			lineColor = ContextCompat.getColor(activity, R.color.dark_line);
			mKeyboardView = findViewById(R.id.keyboardview_dark);
			edtiHintColor = ContextCompat.getColor(activity, R.color.dark_line);
		}
		save = findViewById(R.id.save);
		title = findViewById(R.id.title);
		save.setTextColor(textColor);
		title.setTextColor(textColor);
		save.setText(activity.getResources().getString(R.string.SAVE_label));
		title.setText(activity.getResources().getString(R.string.split_amount));
		Utils.setToobarCancel(activity,toolbar, Utils.isLightMode(activity));
		View line = findViewById(R.id.line);
		View line1 = findViewById(R.id.line1);
		line.setBackgroundColor(lineColor);
		line1.setBackgroundColor(lineColor);
		TextView te_split = findViewById(R.id.te_split);
		TextView te_delete = findViewById(R.id.te_delete);
		te_split.setTextColor(textColor);
		te_delete.setTextColor(textColor);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> {
			Intent intent = new Intent();
			intent.putExtra("returnList", (Serializable) mReturnList);
			setResult(2, intent);
			finish();
		});
		inflater = LayoutInflater.from(activity);
		mRootLayout = findViewById(R.id.rootView);
		// Copies the list and then posts to mHandler, so the rows are built only after mDataList
		// is filled.
		myThread.execute(() -> {
			mDataList.addAll(mReturnList);
			mHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
		});
		save.setOnClickListener(v -> {
			// Reset on every save; only a negative row sets it to false, and that blocks both the
			// list update and finish().
			index_negative = true;
			if (mViewList != null && mViewList.size() > 0) {
				List<Map<String, Object>> rebuiltList = new ArrayList<>();
				for (int i = 0; i < mViewList.size(); i++) {
					EditText edit = mViewList.get(i).findViewById(R.id.amount_edit);
					String amount = edit.getText().toString();
					// Separators are stripped first so that a formatted value such as "1,234.50"
					// parses as a double.
					amount = Utils.parseSeparator(amount);
					try {
						double dAmount = Double.parseDouble(amount);
						// Zero rows are dropped rather than blocking the save: amounts 10, 0 and 5
						// give a rebuilt list of two entries and one toast.
						if (dAmount == 0) {
							Toast.makeText(activity, activity.getString(R.string.no_transactions_zero), Toast.LENGTH_SHORT).show();
							continue;
						}
						// The first negative row stops the loop, focuses that row and blocks
						// finish(); rows already read are dropped and mReturnList keeps its
						// previous contents.
						if (dAmount < 0) {
							index_negative = false;
							clickLine = lines.get(i);
							clickEdit = editTexts.get(i);
							clickEdit.requestFocus();
							if (alertDialog == null || !alertDialog.isShowing()){
								KeyboardAlertDialog(i);
							}
							break;
						}
						// Category fields come from mDataList at the same index as the row; the
						// amount is stored as the entered string, and the category id is also
						// written under "_id".
						int id = (int) mDataList.get(i).get("categoryId");
						String categoryName = (String) mDataList.get(i).get("categoryName");
						int iconName = (int) mDataList.get(i).get("iconName");
						int tag = (int) mDataList.get(i).get("isSystemRecord");
						Map<String, Object> map = new HashMap<>();
						map.put("categoryId", id);
						map.put("_id", id);
						map.put("amount", amount);
						map.put("categoryName", categoryName);
						map.put("iconName", iconName);
						map.put("isSystemRecord", tag);
						rebuiltList.add(map);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (index_negative) {
					mReturnList.clear();
					mReturnList.addAll(rebuiltList);
				}
			}
			if (index_negative){
				Intent intent = new Intent();
				intent.putExtra("returnList", (Serializable) mReturnList);
				// Code 3 tells the caller the edited list is in "returnList".
				setResult(3, intent);
				finish();
			}

		});
	}


	private List<EditText> editTexts = new ArrayList<>();
	private List<TextView> lines = new ArrayList<>();
	private boolean index_negative = true;
	@SuppressLint("ClickableViewAccessibility")
	private void setViewList() {
		if (mDataList != null && mDataList.size() > 0) {
			mRootLayout.removeAllViews();
			mViewList.clear();
			for (int i = 0; i < mDataList.size(); i++) {
				LinearLayout rootItem = (LinearLayout) inflater
						.inflate(R.layout.view_split_category_item, null);
				mRootLayout.addView(rootItem);
				mViewList.add(rootItem);

				ImageView categoryImg = rootItem.findViewById(R.id.category_img);
				TextView categoryTxt = rootItem.findViewById(R.id.category_txt);
				TextView line = rootItem.findViewById(R.id.line7);
				EditText amount_edit = rootItem.findViewById(R.id.amount_edit);
				amount_edit.setHighlightColor(edtiHintColor);
				line.setBackgroundColor(lineColor);
				categoryTxt.setTextColor(textColor);
				amount_edit.setTextColor(textColor);
				editTexts.add(amount_edit);
				lines.add(line);

				// isSystemRecord picks the icon array that iconName indexes: 1 for system icons, 0
				// for custom ones; any other value leaves the layout's default image.
				int tag = (int) mDataList.get(i).get("isSystemRecord");
				if (tag == 1) {
					categoryImg.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
				} else if (tag == 0) {
					categoryImg.setImageResource(Common.NEW_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
				}
				String categoryName = (String) mDataList.get(i).get("categoryName");
				// Category names are translated only when the app language is "zh".
				if (MyApplication.configuration_Language.equals("zh")) {
					TranslationHelper helper = new TranslationHelper(activity);
					categoryName = helper.translationCategroyZh(categoryName);
				}
				categoryTxt.setText(categoryName);
				String amount = (String) mDataList.get(i).get("amount");
				// Only the exact string "0" counts as empty: that row gets a currency-sign hint
				// and map false, and every other amount is formatted and marked true.
				if (amount.equals("0")) {
					map.put(i,false);
					amount_edit.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue]+"0.00");
				}else {
					amount_edit.setText(MEntity.myFormat(Utils.doubl2str(amount)));
					map.put(i,true);
				}

				// The first row starts focused, with the cursor after its text.
				if (i == 0) {
					amount_edit.setFocusable(true);
					amount_edit.setFocusableInTouchMode(true);
					amount_edit.requestFocus();
					amount_edit.setSelection(amount_edit.getText().toString().length());
				}
				if (i == 0) {
					clickEdit = amount_edit;
				}
				int finalI = i;
				// On finger up, the tapped row becomes the active one: a new KeyboardUtilPro is
				// bound to it, the view scrolls to it and the keyboard opens.
				amount_edit.setOnTouchListener((view, event) -> {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (isStopOnTouch) {
							onTouchId = finalI;
							clickLine = lines.get(finalI);
							clickEdit = editTexts.get(finalI);
							// The active row is edited without separators, and its underline is
							// reset from any earlier red error colour.
							clickEdit.setText(Utils.parseSeparator(clickEdit.getText().toString()));
							clickLine.setBackgroundColor(lineColor);

							customKeyBoard = new KeyboardUtilPro(activity, activity, clickEdit, clickEdit, true);
							clickEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
							customKeyBoard.setInterface(activity);
							customKeyBoard.setIndex(finalI);
							customKeyBoard.setHasMap(map);
							Utils.closeInputMethodManage(activity);
							scrollView.smoothScrollTo(0, childrenHeight * onTouchId);

							if (customKeyBoard != null) {
								if (amount_edit.getText() != null) {
									String text;
									try {
										// Text that BigDecimal cannot parse is treated as "0.00",
										// so the keyboard opens empty through showKeyboardNext;
										// any other value preloads the keyboard with it.
										BigDecimal amountDecimal = new BigDecimal(amount_edit.getText().toString());
										text = amountDecimal.toString();
										text = Utils.doubl2str(text);
									} catch (NumberFormatException e) {
										text = "0.00";
									}
									if (text.equals("0.00")) {
										customKeyBoard.showKeyboardNext(onTouchId);
									}else {
										customKeyBoard.setHasMap(map);
										customKeyBoard.showKeyboardAllValue(text);
									}
								}else {
									customKeyBoard.showKeyboardNext(onTouchId);
								}
							}else {
								customKeyBoard.showKeyboardNext(onTouchId);
							}
							// Only the active row shows raw digits; every other row is re-shown
							// with separators.
							for (int id = 0; id < editTexts.size(); id++) {
								if (id == onTouchId) {
									editTexts.get(id).setText(Utils.parseSeparator(editTexts.get(id).getText().toString()));
								}else {
									editTexts.get(id).setText(Utils.formatSeparator(editTexts.get(id).getText().toString()));
								}
							}
						}
						isStopOnTouch = true;
					}
					// Returning true consumes the touch, so the EditText's default handling, such
					// as showing the system keyboard, never runs.
					return true;
				});
			}
			LinearLayout footView = (LinearLayout) inflater
					.inflate(R.layout.view_split_category_footviw, null);
			mRootLayout.addView(footView);

			// Before any tap, the keyboard is bound to the first row.
			customKeyBoard = new KeyboardUtilPro(activity, activity, editTexts.get(0), editTexts.get(0), true);
			customKeyBoard.setInterface(activity);
			customKeyBoard.setHasMap(map);
			clickLine = lines.get(0);
			
			// jump to the first item without an amount
			for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
				int key = entry.getKey();
				boolean value = entry.getValue();
				if (!value) {
					onTouchId = key;
					break;
				}
			}
			// Row 0 is already focused, and onTouchId stays -1 when every row has an amount, so in
			// both cases nothing more happens here.
			if (onTouchId > 0) {
				if (customKeyBoard != null && !customKeyBoard.isCustomKeyboardVisible()) {
					for (int i = 0; i < editTexts.size(); i++) {
						editTexts.get(i).clearFocus();
						if (i == onTouchId) {
							editTexts.get(i).requestFocus();
							customKeyBoard.changeEditView(editTexts.get(i), onTouchId);
						}
					}
					// The scroll is posted 100 ms later so it runs after the new rows have been
					// laid out.
					new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, childrenHeight * onTouchId),100);
					customKeyBoard.setIndex(onTouchId);
					customKeyBoard.showKeyboardNext(onTouchId);
				}
			}

		}
	}
	
	
	// a tap outside the keyboard hides it, unless it lands on an amount field
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// While the custom keyboard is visible, a press outside it is checked against every amount
		// field's on-screen rectangle.
		int action = MotionEventCompat.getActionMasked(event);
		if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
			int[] location = new int[2];
			mKeyboardView.getLocationOnScreen(location);
			mRect.left = location[0];
			mRect.top = location[1];
			mRect.right = location[0] + mKeyboardView.getWidth();
			mRect.bottom = location[1] +  mKeyboardView.getHeight();
			int x = (int) event.getX();
			int y = (int) event.getY();
			int o = 0;
			// o becomes 1 if the touch point lies inside any amount field.
			for (int j = 0; j < editTexts.size(); j++) {
				int width = editTexts.get(j).getWidth();
				int height = editTexts.get(j).getHeight();
				int[] location2 = new int[2];
				editTexts.get(j).getLocationOnScreen(location2);
				Rect rect = new Rect();
				rect.left = location2[0];
				rect.top = location2[1];
				rect.right = location2[0] + (width);
				rect.bottom = location2[1] + height;
				if (rect.contains(x, y)) {
					o = 1;
				}
			}
			// Only ACTION_DOWN outside the keyboard acts: on an amount field the keyboard's sum()
			// runs, and anywhere else the keyboard hides; the event is passed on in both cases.
			if (action == MotionEvent.ACTION_DOWN && !mRect.contains(x, y)) {
				if (o == 0) {
					customKeyBoard.hideKeyboard();
				}else {
					customKeyBoard.sum();
				}

			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	
	private EditText clickEdit;
	private TextView clickLine;
	private int onTouchId = -1;
	private boolean isStopOnTouch = true;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_btn:
			
			// A confirmed delete finishes with code 4 and no list, and cancel does nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder
					(activity);
			builder.setMessage(activity.getString(R.string.delete_split));
			builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {

			});
			builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {
				Intent intent = new Intent();
				setResult(4, intent);
				finish();
			});
			builder.create().show();
			break;
		case R.id.split_btn:
			// Opens the category picker with request code 1, passing the current list and ex_in.
			Intent intent = new Intent();
			intent.putExtra("ex_in", ex_in);
			intent.putExtra("returnList", (Serializable) mReturnList);
			intent.setClass(activity, SplitCategoryActivity.class);
			startActivityForResult(intent,1);
			break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A save (3) in the picker forwards its extras and closes this screen too, and a delete
		// (4) is passed straight through.
		if (requestCode == 1 && resultCode == 3) {
			Intent intent = new Intent();
			intent.putExtras(data);
			setResult(3, intent);
			finish();
		}else if (requestCode == 1 && resultCode == 4) {
			Intent intent = new Intent();
			setResult(4, intent);
			finish();
		}
	}


	@Override
	public void sum(String text, int index) {
		
	}

	/**
	 * Shown by save for a negative row; on confirm, the keyboard is rebound to clickEdit, which
	 * the save loop set, it is opened if hidden, and that row's underline turns red.
	 */
	private void KeyboardAlertDialog(int finalI) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setMessage(activity.getString(R.string.no_transactions_negative));
		builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
			isStopOnTouch = true;
			customKeyBoard = new KeyboardUtilPro(activity, activity, clickEdit, clickEdit, true);
			customKeyBoard.setInterface(activity);
			customKeyBoard.setIndex(finalI);
			customKeyBoard.setHasMap(map);
			if (customKeyBoard != null && !customKeyBoard.isCustomKeyboardVisible()) {
				customKeyBoard.showKeyboardNext(finalI);
			}
			lines.get(finalI).setBackgroundColor(getResources().getColor(R.color.text_red));
		});
		builder.create().show();
	}
	
	/**
	 * Called by the keyboard through setOnKeyboardAlertDialog: index 0 shows a message and, on
	 * confirm, reopens the keyboard at index_next and marks clickLine red; any other index clears
	 * the red mark.
	 */
	private void KeyboardAlertDialog(int index, int index_next) {
		if (index == 0) {
			builder = new AlertDialog.Builder
					(activity);
			builder.setMessage(activity.getResources().getString(R.string.dialog_message));
			builder.setPositiveButton(activity.getString(R.string.save_label), (dialogInterface, i) -> {
				isStopOnTouch = true;
				customKeyBoard.showKeyboardNext(index_next);
				clickLine.setBackgroundColor(getResources().getColor(R.color.text_red));
			});

			alertDialog = builder.create();
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}

		}else {
			clickLine.setBackgroundColor(lineColor);
		}
	}
	
	
	/**
	 * Row index to "has an amount"; it is filled by setViewList, passed to every KeyboardUtilPro,
	 * and replaced by the keyboard's copy in setOnKeyNextInterface.
	 */
	private Map<Integer, Boolean> map = new HashMap<>();
	
	@Override
	public void setOnKeyboardAlertDialog(int index, int index_next) {
		KeyboardAlertDialog(index, index_next);
	}

	// moves to the next item, skipping those that already have an amount
	@Override
	public void setOnKeyNextInterface(int index, boolean done, Map<Integer, Boolean> maps) {
		// The keyboard's map replaces this one, so later keyboards see the rows it has marked.
		this.map = maps;
		scrollView.smoothScrollTo(0, childrenHeight * index);
		// When not done, moves on to the next row and recurses past filled ones: with map {0:true,
		// 1:true, 2:false} and index 0, it tries 1, then 2, and focuses row 2.
		if (!done) {
			index++;
			if (map.get(index)) {
				setOnKeyNextInterface(index, false, map);
				return;
			}
		}
		// Refocuses so that only the target row has focus and rebinds the keyboard to it; every
		// other row is re-shown with separators.
		for (int i = 0; i < editTexts.size(); i++) {
			editTexts.get(i).clearFocus();
			if (i == index) {
				editTexts.get(i).requestFocus();
				customKeyBoard.changeEditView(editTexts.get(i), index);
			}else {
				editTexts.get(i).setText(Utils.formatSeparator(editTexts.get(i).getText().toString()));
			}
		}
		
	}
}
