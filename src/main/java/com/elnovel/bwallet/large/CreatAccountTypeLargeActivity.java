/*
 * Lets the user name a new account type, choose its icon from a grid, then stores it and returns
 * it. The grid position picked becomes mPosition, which indexes the icon array for the preview and
 * is also saved as the type's icon. Save inserts the row and answers the caller with result 109,
 * carrying the new _id, typeName and iconName. If the insert gives no positive id, an error toast
 * is shown instead.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.TypeGridViewAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

public class CreatAccountTypeLargeActivity extends BaseLargeActivity {
    private ImageView mImageView;
    private EditText editText;
    /**
     * Icon index into Common.ACCOUNT_TYPE_ICON_WHITE; 8 is the preselected icon until the grid is
     * tapped.
     */
    private int mPosition = 8;

    private Activity activity;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_creat_account_type_large);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());
        int textColor, viewColor;
        Drawable cancel;
        if (Utils.isLightMode(activity)){
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            viewColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        }else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            viewColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        iv_cancel.setImageDrawable(cancel);
        TextView save = findViewById(R.id.save);
        TextView title = findViewById(R.id.title);
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        title.setText(activity.getString(R.string.new_type));
        save.setText(activity.getString(R.string.SAVE_label));
        GridView gridView = findViewById(R.id.gridView);
        mImageView = findViewById(R.id.account_img);
        editText = findViewById(R.id.editText);
        // Focus goes to the name field so typing can start at once.
        editText.requestFocus();
        mImageView.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[mPosition]);
        editText.setTextColor(textColor);
        TextView icon_text = findViewById(R.id.te_icon);
        icon_text.setTextColor(textColor);
        View line = findViewById(R.id.line);
        View line1 = findViewById(R.id.line1);
        line.setBackgroundColor(viewColor);
        line1.setBackgroundColor(viewColor);
        gridView.setAdapter(new TypeGridViewAdapter(activity));
        gridView.setOnItemClickListener((adapterView, view, arg2, arg3) -> {
            // The grid position is used directly as the icon index, so the adapter's items must
            // follow the order of ACCOUNT_TYPE_ICON_WHITE.
            mPosition = arg2;
            mImageView.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[mPosition]);
        });
        save.setOnClickListener(v -> {
            // The keyboard is closed first. A name that is empty after trim, e.g. three spaces,
            // only shows a toast and inserts nothing.
            Utils.closeInputMethodManage(activity);
            String typeName = editText.getText().toString().trim();
            if (typeName == null || typeName.length() == 0) {
                Toast.makeText(activity, CreatAccountTypeLargeActivity.this.getResources().getString(R.string.type_name), Toast.LENGTH_SHORT).show();
            } else {
                long _id = ExpenseDBHelperUtils.insertAccountType(ExpenseDBHelperUtils.getConnection(activity), mPosition, 0, typeName, 0, 0);
                // Any id of zero or less counts as a failed insert; the long id is narrowed to int
                // for the extra.
                if (_id > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", (int) _id);
                    intent.putExtra("typeName", typeName);
                    // iconName carries the icon index, not a resource name.
                    intent.putExtra("iconName", mPosition);
                    setResult(109, intent);
                    finish();
                } else {
                    Toast.makeText(activity, CreatAccountTypeLargeActivity.this.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
