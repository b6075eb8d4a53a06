/*
 * Edits or deletes the payee whose id arrives in the intent. onCreate loads that row and fills the
 * name, note and category views, and the category type sets the title and ex_in. Picking a
 * category goes through ChooseCategoryActivity with request code 1 and result code 210, which
 * updates categoryId and the names. Delete asks for confirmation, removes the payee and returns
 * result code 6. Save checks for a blank name and a duplicate, asks for confirmation, updates the
 * payee's transactions and then the payee, and returns result code 5. Both paths set
 * SettingActivity.SETTINGRESULTCODE to 3.
 */
package com.elnovel.bwallet.setting.payee;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 编辑交易者
 */
public class EditPayeeActivity extends BaseHomeActivity implements View.OnClickListener
{
	private int lineColor;
	private int textColor;
	private int mainColor;

	private Drawable iv_categroy;
	private Drawable iv_note;

	/**
	 * cname is the displayed category name, possibly translated. categoryNameE keeps the
	 * untranslated name that is sent to the chooser.
	 */
	private String cname;

	private String categoryNameE;
	private String payeeMemoE;

	private int categoryId;
	private int _id; //需要编辑的交易者 ID

	private Activity  activity;

	//控件
	private TextView save; //标题保存按钮
	private TextView te_category;  //类别
	private EditText te_note; //备注
	private EditText payeeName; //交易者的名称
	private TextView title;
	private TextView line;

	//交易者的类别类型(0 Expense 1 Income)
	private int ex_in=0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity= this;
		setContentView(R.layout.acitivty_edit_payee);

		Toolbar toolbar=  findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.cancel);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//点击返回箭头，结束当前Activity，即关闭
				finish();
			}
		});

		/*根据模式改变背景颜色：
		 * 1.亮色模式
		 * 2.暗色模式*/
		//判断用户切换后，从数据中获取切换后的模式，如果是亮色模式
		if(Utils.isLightMode(activity)) {
			//改变背景颜色
			getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
			mainColor=ContextCompat.getColor(activity,R.color.white);
			textColor=ContextCompat.getColor(activity,R.color.text_black1);
			lineColor=ContextCompat.getColor(activity,R.color.black_gray);
			//图标
			iv_categroy= ContextCompat.getDrawable(activity,R.drawable.category);
			iv_note= ContextCompat.getDrawable(activity,R.drawable.note);

		}else{
			//改变背景颜色
			getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity,R.color.dark_theme1));
			mainColor=(ContextCompat.getColor(activity,R.color.dark_theme1));
			textColor=(ContextCompat.getColor(activity,R.color.dark_text));
			lineColor=(ContextCompat.getColor(activity,R.color.dark_line));
			//图标
			iv_categroy= ContextCompat.getDrawable(activity,R.drawable.dark_icon_category);
			iv_note= ContextCompat.getDrawable(activity,R.drawable.dark_note);

		}

		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		save.setText(activity.getResources().getString(R.string.SAVE_label));

		title= (TextView) findViewById(R.id.title);

		title.setTextColor(textColor); //改变文字颜色
		save.setTextColor(textColor);

		//标题状态栏取消按钮颜色修改
		Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));

		RelativeLayout re= (RelativeLayout) findViewById(R.id.re);
		re.setBackgroundColor(mainColor);


		payeeName= (EditText) findViewById(R.id.editText2);
		payeeName.setTextColor(textColor);

		ImageView imageView4= (ImageView) findViewById(R.id.imageView4);
		ImageView imageView5= (ImageView) findViewById(R.id.imageView5);

		imageView4.setImageDrawable(iv_categroy);
		imageView5.setImageDrawable(iv_note);

		//文字样式相关
		TextView  te_category = (TextView)findViewById(R.id.te_category);
		te_category.setTextColor(textColor);

		EditText te_note = (EditText)findViewById(R.id.te_note);
		te_note.setTextColor(textColor);

		View line2= findViewById(R.id.line2);
		View line3= findViewById(R.id.line3);
		line2.setBackgroundColor(lineColor);
		line3.setBackgroundColor(lineColor);

		RelativeLayout re_de= (RelativeLayout) findViewById(R.id.re_de);
		re_de.setBackgroundColor(mainColor);

		//re_delete 删除此交易者
		RelativeLayout re_delete= (RelativeLayout) findViewById(R.id.re_delete);
		re_delete.setOnClickListener(this);

		// The payee id comes from the launching intent, and 0 is used if the extra is missing.
		_id = getIntent().getIntExtra("_id", 0);
		List<Map<String,Object>> listPayee=ExpenseDBHelperUtils.selectPayeeById(activity,_id);
		// Only the first row is read, so the id must exist: an empty result throws here. The casts
		// expect categoryType and categoryId as Integer and the text columns as String.
		String payee_name=(String)listPayee.get(0).get("name");
		int  categoryType=(Integer)listPayee.get(0).get("categoryType");//Expense Income 类别
		payeeMemoE=(String)listPayee.get(0).get("memo");
		categoryId=(Integer)listPayee.get(0).get("categoryId");
		categoryNameE=cname=(String)listPayee.get(0).get("categoryName"); //获取类别的名称

		/**
		 *  0. Expense
		 *  1. Income
		 */
		ex_in=categoryType;

		payeeName.setHint(activity.getString(R.string.payee_name));
		payeeName.setText(payee_name);

		// The category type sets the title and, through ex_in, which categories the chooser
		// offers. Picking a category does not change it.
		if (ex_in == 0) {
			title.setText(activity.getResources().getString(R.string.payee_label2));
		} else {
			title.setText(activity.getResources().getString(R.string.payee_label3));
		}
		Utils.showInputMethodManage(activity,payeeName);
		// initializeLayout must run after cname and payeeMemoE are loaded above, since it fills
		// the category label and the note from them.
		initializeLayout();
	}

	/**
	 * 初始化布局
	 */
	private void initializeLayout()
	{
		//Categroy
		RelativeLayout re_category = (RelativeLayout)findViewById(R.id.re_category);
		// Binds the fields used by save and onActivityResult. The translation below only changes
		// cname, so categoryNameE stays untranslated.
		te_category = (TextView)findViewById(R.id.te_category);
		te_note = (EditText)findViewById(R.id.te_note);
		re_category.setOnClickListener(this);

		if(MyApplication.configuration_Language.equals("zh")){
			TranslationHelper translationHelper =new TranslationHelper(activity);
			cname=translationHelper.translationCategroyZh(cname);
		}
		te_category.setText(cname);
		te_note.setText(payeeMemoE);
	}

	@Override
	public void onClick(View v)
	{
		/**
		 *  re_category  选择类别
		 *  re_delete  删除此交易者
		 *  save 保存修改后的交易者
		 *
		 */
		int getId=v.getId();
		if(getId == R.id.re_category) {
				Intent ic = new Intent();
				ic.putExtra("ex_in", ex_in); //0 EX 1 IN
				ic.putExtra("defaultCategory", categoryNameE);
				ic.putExtra("defaultCategoryId", categoryId);
				ic.setClass(activity, ChooseCategoryActivity.class);
				startActivityForResult(ic,1);
		}else if(getId==R.id.re_delete) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setMessage(activity.getString(R.string.delete_payee_label));
			// A confirmed delete removes the payee row, then calls deletePayeeToTransaction with
			// the same id and refreshes the widget. It sets SettingActivity.SETTINGRESULTCODE to 3
			// before returning result code 6.
			alertDialog.setPositiveButton(activity.getString(R.string.delete_label), (dialog, id) -> {
					ExpenseDBHelperUtils.deletePayee(activity, _id);
					ExpenseDBHelperUtils.deletePayeeToTransaction(activity, _id);
					Utils.refreshWidget(activity, true, true, true);
					SettingActivity.SETTINGRESULTCODE =3;
					Intent ir = new Intent();
					setResult(6, ir); //返回
					finish();
			});

			alertDialog.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, id) -> {
					/*do nothing*/
			});

			final AlertDialog alert = alertDialog.create();
			alert.show();

		}else if(getId==R.id.save){
				String name=payeeName.getText().toString().trim();
				String note=te_note.getText().toString().trim();
				// The same trimming rule as creation applies: blank names are refused with a
				// toast.
				if(name==null||name.trim().length()==0||name.trim().equals(""))
				{
					Toast.makeText(activity, activity.getString(R.string.please_enter_payee_name), Toast.LENGTH_SHORT).show();
					return;
				}

				// judgMentPayee ignores this payee's own row, so saving without changing the name
				// and category passes the check.
				if(judgMentPayee(name, categoryId))
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
					alertDialog.setMessage(activity.getString(R.string.payee_already_exists));
					alertDialog.setPositiveButton(activity.getString(R.string.ok_label), (dialog, id) -> {});
					final AlertDialog alert = alertDialog.create();
					alert.show();
					return;
				}

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				alertDialog.setMessage(activity.getString(R.string.changing_the_payee))
						.setPositiveButton(activity.getString(R.string.menu_save), (dialog, id) -> {
							// 保存交易 修改交易者
							if (categoryId > 0) {
									// Runs only after the confirm dialog and only when categoryId
									// > 0; otherwise the Save button just closes the dialog. Each
									// transaction linked to this payee first has its split
									// children deleted by uuid, then updateTransactionP is called
									// with its id and 0, and the widget is refreshed once per
									// transaction.
									List<Map<String, Object>> listTransaction = ExpenseDBHelperUtils.selectTransactionByPayee(activity, _id);
									for (Map<String, Object> map : listTransaction) {
										//先删除  transactionSplit  然后 需要 更新 transaction

										String transactionUuid = (String) map.get("uuid");
										int transactionId = (Integer) map.get("_id");
										ExpenseDBHelperUtils.deleteTransactionSplitChildById(activity, transactionUuid);
										ExpenseDBHelperUtils.updateTransactionP(activity,transactionId,0);
										Utils.refreshWidget(activity, true, true, true);
									}

									// updatePayee runs after the transaction loop. A result above
									// 0 sets SETTINGRESULTCODE to 3 and returns result code 5;
									// otherwise the screen stays open.
									long color =ExpenseDBHelperUtils.updatePayee(activity,_id,name,note,categoryId);
									if (color > 0) {
										SettingActivity.SETTINGRESULTCODE=3;
										Intent ir = new Intent();
										setResult(5, ir); //返回
										finish();
									}
								}

							})
							.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, id) -> {
							/*do nothing*/
						});

				final AlertDialog alert = alertDialog.create();
				alert.show();
			}
	}

	/**
	 * 回调 事件
	 * 选择 类别
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both request code 1 and result code 210 must match. The new id and the untranslated name
		// replace the ones used by save and by the next chooser launch.
		if(requestCode == 1&&resultCode==210){
				int categoryId=data.getIntExtra("categoryId", 0);
				String categoryName=data.getStringExtra("categoryName");
				cname=categoryName;
				categoryNameE=categoryName;

				if(MyApplication.configuration_Language.equals("zh")){
					TranslationHelper translationHelper =new TranslationHelper(activity);
					cname=translationHelper.translationCategroyZh(cname);
				}
				this.categoryId=categoryId;
				te_category.setText(cname);
		}
	}

	public  boolean judgMentPayee(String payeeName,int categoryCount)
	{
		// Only a single match that is this payee itself counts as no duplicate. Example: editing
		// id 12, rows [12] return false, rows [15] return true, and rows [12, 15] return true,
		// because any count above one is a duplicate.
		boolean flag =false;
		List<Map<String,Object>> listPayeesCategoryName= ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity,payeeName,categoryCount);
		if(listPayeesCategoryName.size()>0)
		{
			if(listPayeesCategoryName.size()==1)
			{
				int  id4=Integer.parseInt(listPayeesCategoryName.get(0).get("_id").toString());
				if(id4==_id){
					return false;
				}
			}
			return true;
		}
		return flag;
	}
}
