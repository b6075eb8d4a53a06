/*
 * Feeds a pinned-section list of one account's transactions. Type-0 rows are month headers that
 * stay pinned; type-1 rows show one transaction with its icon, payee, date, amount, running
 * balance, and markers for recurrence, notes, photo and check number. setAdapterData replaces the
 * rows and records which rows come just before a header. getView reads each row's map and colours
 * the amount by its direction relative to accountId. It also lets the user toggle a row's cleared
 * state, which is written to the database and reported through the OnAtoBListenner.
 * setInitialization switches the rows between showing the category icon and the cleared checkbox.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnItemClickListener;
import com.elnovel.bwallet.expinterface.OnItemLongClickListener;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PinnedSectionType;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AccountDetailsAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

	public List<PinnedSectionType> list;
	public LayoutInflater layoutInflater;
	private int accountId = 0;
	private OnAtoBListenner a2bAtoBListenner;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	/**
	 * Mode set by setInitialization: 1 shows the cleared checkbox in place of the icon, and any
	 * other value shows the icon.
	 */
	private int value;
	public int colorRed = Color.rgb(208, 47, 58);
	/**
	 * Dates of the headers drawn so far, added by getView as each header is bound and exposed
	 * through getGounpList; it holds only headers that have been drawn, not every header in the
	 * list.
	 */
	public HashSet<Long> hashSet = new HashSet<Long>();
	/**
	 * Positions whose divider line is hidden because the next row is a header; filled by
	 * setAdapterData and read when child rows are bound.
	 */
	public HashSet<Integer> indexs = new HashSet<Integer>();
	public Context context;
	/**
	 * 1 selects the large child layout; any other value selects the normal one.
	 */
	private int layoutType = 0;
	/**
	 * Theme colours are resolved once in the constructor from the mode current at that moment.
	 */
	public int textColor,lineColor,textColor1,mainColor,mainColor1,mainColor2;
	public boolean isLight;

	public AccountDetailsAdapter(Context context,int accountId,int type) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		list = new ArrayList<PinnedSectionType>();
		this.accountId = accountId;
		this.layoutType = type;
		isLight=Utils.isLightMode(this.context);
		if(isLight){
			mainColor=ContextCompat.getColor(this.context,R.color.white);
			mainColor1=ContextCompat.getColor(this.context,R.color.clearcolor);
			mainColor2=ContextCompat.getColor(this.context,R.color.white);
			textColor=ContextCompat.getColor(this.context,R.color.text_black1);
			textColor1=ContextCompat.getColor(this.context,R.color.text_black2);
			lineColor = ContextCompat.getColor(this.context,R.color.black_gray);
		}else {
			mainColor=ContextCompat.getColor(this.context,R.color.dark_theme1);
			mainColor1=ContextCompat.getColor(this.context,R.color.clearcolor_dark);
			textColor=ContextCompat.getColor(this.context,R.color.dark_text);
			textColor1=ContextCompat.getColor(this.context,R.color.dark_text1);
			mainColor2=ContextCompat.getColor(this.context,R.color.dark_theme);
			lineColor = ContextCompat.getColor(this.context,R.color.dark_line);
		}
	}
	public void setAccounId(int id){
		this.accountId = id;
	}
	public void setOnA2B(OnAtoBListenner a2bAtoBListenner){
		this.a2bAtoBListenner = a2bAtoBListenner;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}



	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public void setAdapterData(List<PinnedSectionType> list){
		this.list.clear();
		this.list.addAll(list);
		indexs.clear();
		// Rows just before a group header hide their divider line
		for(int i=0;i<list.size();i++){
			if(list.get(i).type==0){
				// A header at index 0 adds -1, which matches no position; for example, headers at
				// 0 and 5 add -1 and 4, so only row 4 hides its line.
				indexs.add(i-1);
			}
		}
	}

	public void setInitialization(int value){
		this.value = value;
	}

	public HashSet<Long> getGounpList(){
		return hashSet;
	}

	/**
	 * Empties the set in place and returns the same instance that getGounpList hands out, so
	 * references obtained earlier also see it emptied.
	 */
	public HashSet<Long> clearGounpList() {
		hashSet.clear();
		return hashSet;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type decides both the layout inflated and which holder fields are filled;
		// because the type is reported through getItemViewType, a recycled convertView always has
		// the matching layout.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			switch (type) {
				case 0:
					convertView = layoutInflater.inflate(R.layout.item_account_details_group,null);
					holder.dateGroup = (TextView)convertView.findViewById(R.id.textView);
					holder.line1=convertView.findViewById(R.id.line1);
					break;
				case 1:
					if(layoutType == 1){
						convertView = layoutInflater.inflate(R.layout.item_account_details_child_large,null);
					}else{
						convertView = layoutInflater.inflate(R.layout.item_account_details_child,null);
					}
					holder.icon=(ImageView)convertView.findViewById(R.id.imageView2);
					holder.payeeName=(TextView)convertView.findViewById(R.id.textView14);
					holder.payeeDate=(TextView)convertView.findViewById(R.id.textView15);
					holder.payeeSum=(TextView)convertView.findViewById(R.id.textView16);
					holder.payeeAcount=(TextView)convertView.findViewById(R.id.textView17);
					holder.re6=(RelativeLayout) convertView.findViewById(R.id.re6);
					holder.checkBox=(CheckBox) convertView.findViewById(R.id.checkBox1);
					holder.iv_cycle=(ImageView)convertView.findViewById(R.id.iv_cycle);
					holder.iv_note=(ImageView)convertView.findViewById(R.id.iv_note);
					holder.iv_photo=(ImageView)convertView.findViewById(R.id.iv_photo);
					holder.line=convertView.findViewById(R.id.line);
					holder.re_checkBox = (RelativeLayout) convertView.findViewById(R.id.re_checkBox);
					holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
					break;
				default:
					break;
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = list.get(position).getMap();
		switch (type) {
			case 0:
				convertView.setBackgroundColor(mainColor);
				// Header maps must carry a Long under "date"; unboxing a missing value throws.
				long date = (Long)map.get("date");
				holder.dateGroup.setText(CalendarUtils.turnToDateMMMYYStr(date));
				holder.dateGroup.setTextColor(textColor1);
				holder.line1.setBackgroundColor(lineColor);
				hashSet.add((Long)map.get("date"));
				break;
			case 1:
				convertView.setBackgroundColor(mainColor);
				// Child maps must hold every key below with exactly these boxed types, and the
				// string values must be non-null; a missing key or a wrong type fails at the cast
				// or unboxing.
				final int _id = ((Integer)map.get("_id")).intValue();
				int iconName = ((Integer)map.get("iconName")).intValue();
				int isSystemRecord = ((Integer)map.get("isSystemRecord")).intValue();
				final int isClear = ((Integer)map.get("isClear")).intValue();
				long dateTime = ((Long)map.get("dateTime")).longValue();
				int recurringType = ((Integer)map.get("recurringType")).intValue();
				String photoName = (String)map.get("photoName");
				String notes = (String)map.get("notes");
				String amount = ((String)map.get("amount"));
				int expenseAccount = ((Integer)map.get("expenseAccount")).intValue();
				int incomeAccount = ((Integer)map.get("incomeAccount")).intValue();
				String payeeName = (String)map.get("payeeName");
				String itemBalance = ((String)map.get("itemBalance"));
				final int parTransaction = ((Integer)map.get("parTransaction")).intValue();
				final String UUid = (String)map.get("uuid");
				final String check_number=(String)map.get("check_number");

				holder.payeeName.setTextColor(textColor);
				holder.payeeDate.setTextColor(textColor1);
				if(indexs.contains(position)){
					holder.line.setVisibility(View.GONE);
				}else{
					holder.line.setVisibility(View.VISIBLE);
				}
				holder.line.setBackgroundColor(lineColor);
				// parTransaction -1 and -2 show the split icon and 4 the transfer icon; any other
				// value uses the category icon at iconName, from the system table when
				// isSystemRecord is 1 or the user table when it is 0.
				if(parTransaction == -1 || parTransaction == -2){
					holder.icon.setImageResource(R.drawable.split);
				}else if(parTransaction == 4){
					holder.icon.setImageResource(R.drawable.icon_transfer);
				}else{
					if(isSystemRecord == 1){
						holder.icon.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
					}else if(isSystemRecord == 0){
						holder.icon.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
					}
				}

				if(recurringType > 0){
					holder.iv_cycle.setVisibility(View.VISIBLE);
				}else{
					holder.iv_cycle.setVisibility(View.GONE);
				}

				// A blank note, an empty photo name or an empty check number hides the matching
				// marker.
				if(notes.trim().length() >0){
					holder.iv_note.setVisibility(View.VISIBLE);
				}else{
					holder.iv_note.setVisibility(View.GONE);
				}

				if(photoName.length() > 0){
					holder.iv_photo.setVisibility(View.VISIBLE);
				}else{
					holder.iv_photo.setVisibility(View.GONE);
				}
				if(check_number.length()>0){
					holder.iv_check.setVisibility(View.VISIBLE);
				}else{
					holder.iv_check.setVisibility(View.GONE);
				}
				int color ;
				// For a transfer the title names the other account. If this account paid out, the
				// amount is red and the to-label has X replaced by the receiving account.
				// Otherwise, unless accountId is -1, which gives black with the row's payee name,
				// it is green with the from-label. Names are queried from the database on every bind and stay empty
				// when no account is found.
				if(parTransaction == 4){
					List<Map<String, Object>> expenseAcclist = ExpenseDBHelperUtils.selectAccountById(context,expenseAccount);
					List<Map<String, Object>> incomeAcclist = ExpenseDBHelperUtils.selectAccountById(context,incomeAccount);
					String expenseAccName = "";
					String incomeAccName = "";
					if(expenseAcclist.size() > 0 ){
						expenseAccName = (String)expenseAcclist.get(0).get("accName");
					}
					if(incomeAcclist.size() > 0){
						incomeAccName = (String)incomeAcclist.get(0).get("accName");
					}

					if(expenseAccount == accountId){
						color = context.getResources().getColor(R.color.expense_red);
						holder.payeeName.setText(context.getResources().getString(R.string.to_lable).replace("X", incomeAccName));
					}else{
						if(accountId == -1){
							color = Color.BLACK;
							holder.payeeName.setText(payeeName);
						}else{
							color = context.getResources().getColor(R.color.income_green);
							holder.payeeName.setText(context.getResources().getString(R.string.from_lable).replace("X", expenseAccName));
						}
					}
				}else{
					holder.payeeName.setText(payeeName);
					// For an ordinary entry, a positive expenseAccount makes the amount red;
					// otherwise it is green.
					if(expenseAccount > 0){
						color = context.getResources().getColor(R.color.expense_red);
					}else {
						color = context.getResources().getColor(R.color.income_green);
					}
				}
				// Balance and amount are stored as strings, formatted by MEntity.myFormat and
				// prefixed with the app-wide currency symbol.
				holder.payeeAcount.setText(MyApplication.currencyStr+MEntity.myFormat(itemBalance));
				holder.payeeDate.setText(CalendarUtils.DateMMMdd(dateTime));
				holder.payeeSum.setTextColor(color);
				holder.payeeSum.setText(MyApplication.currencyStr+MEntity.myFormat(amount));
				// Mode 2 and any other value both show the icon; only 1 swaps in the checkbox.
				if(value==1){
					holder.icon.setVisibility(View.INVISIBLE);
					holder.re_checkBox.setVisibility(View.VISIBLE);
				}else if(value==2){
					holder.icon.setVisibility(View.VISIBLE);
					holder.re_checkBox.setVisibility(View.INVISIBLE);
				}else {
					holder.icon.setVisibility(View.VISIBLE);
					holder.re_checkBox.setVisibility(View.INVISIBLE);
				}
				// The cleared state picks both the checkbox drawable and the row background:
				// mainColor when cleared, mainColor1 otherwise.
				if(isClear == 1){
					holder.checkBox.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_pressed));
					holder.re6.setBackgroundColor(mainColor);
				}else{
					holder.checkBox.setButtonDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_normal));
					holder.re6.setBackgroundColor(mainColor1);
				}

				// Listeners are reattached on every bind, so a recycled row always reports its
				// current position.
				holder.re6.setOnClickListener(v->{
					if(onItemClickListener!=null){
						onItemClickListener.onItemClick(v, position);
					}

				});

				holder.re6.setOnLongClickListener(v -> {
                    if (onItemLongClickListener != null) {
                        return onItemLongClickListener.onItemLongClick(v, position);
                    }
                    return false;
                });

				// holder is reassigned above, so it is copied to a final local that the lambda can
				// capture.
				final ViewHolder checkHolder = holder;
				holder.re_checkBox.setOnClickListener(v->{

                    // Toggles from the value captured at bind time, so isClear 1 gives 0 and 0
                    // gives 1; the drawable is flipped before the database write.
                    int isClear1 = isClear == 1 ? 0 : 1;
                    if (isClear1 == 1) {
                        checkHolder.checkBox.setButtonDrawable(context.getResources()
                                .getDrawable(R.drawable.checkbox_pressed));
                    } else {
                        checkHolder.checkBox.setButtonDrawable(context.getResources()
                                .getDrawable(R.drawable.checkbox_normal));
                    }

                    // For parTransaction -1, the children linked to this row by its id and by its
                    // uuid are set to the same cleared value first.
                    if (parTransaction == -1) {
                        ExpenseDBHelperUtils.updateTransactionChildByParentId(context, _id, isClear1, 0);
                        ExpenseDBHelperUtils.updateTransactionChildByChild(context, UUid, isClear1, 0);
                    }
                    // The app-wide refresh flag is set whether or not the update below succeeds.
                    MyApplication.isResultrefresh = true;

                    // Only a positive updated count writes the new value into the row map and
                    // notifies the listener with the position, id and new state.
                    long updated = ExpenseDBHelperUtils.updateTransactionClear(context, _id, isClear1, 0);
                    if (updated > 0) {
                        map.put("isClear", isClear1);
                        if (a2bAtoBListenner != null) {
                            a2bAtoBListenner.OnA2B(position, _id, isClear1);
                        }
                    }
                });

				break;
			default:
				break;
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).type;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Must stay greater than every value getItemViewType can return.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}


	class ViewHolder{
		ImageView icon,iv_cycle,iv_note,iv_photo,iv_check;
		TextView  dateGroup,payeeName,payeeDate,payeeSum,payeeAcount;
		RelativeLayout re6,re_checkBox;
		CheckBox checkBox;
		View line,line1;
		TemplateView templateView;
	}


	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Only header rows (type 0) stick to the top while the list scrolls.
		if(viewType == 0){
			return true;
		}else{
			return false;
		}
	}

}
