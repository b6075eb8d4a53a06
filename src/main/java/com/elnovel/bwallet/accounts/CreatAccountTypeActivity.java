package com.elnovel.bwallet.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.databinding.ActivityCreatAccountTypeBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

/**
 * Phone screen that creates a custom account type with a chosen icon and returns its new id, name
 * and icon index with result code 109, like large.CreatAccountTypeLargeActivity.
 */
public class CreatAccountTypeActivity extends BaseHomeActivity {
    /**
     * Index into Common.ACCOUNT_TYPE_ICON_WHITE; the grid position of the chosen icon.
     */
    private int mPosition = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = this;
        ActivityCreatAccountTypeBinding binding = ActivityCreatAccountTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        Utils.setToobarCancel(activity, binding.toolbar, Utils.isLightMode(activity));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        int textColor, viewColor;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            viewColor = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            viewColor = ContextCompat.getColor(activity, R.color.dark_line);
        }
        binding.title.setTextColor(textColor);
        binding.save.setTextColor(textColor);
        binding.title.setText(R.string.new_type);
        binding.save.setText(R.string.SAVE_label);
        binding.editText.setTextColor(textColor);
        binding.teIcon.setTextColor(textColor);
        binding.line.setBackgroundColor(viewColor);
        binding.line1.setBackgroundColor(viewColor);
        binding.accountImg.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[mPosition]);
        binding.gridView.setAdapter(new TypeGridViewAdapter(activity));
        binding.gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            mPosition = position;
            binding.accountImg.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[mPosition]);
        });
        binding.save.setOnClickListener(v -> {
            Utils.closeInputMethodManage(activity);
            String typeName = binding.editText.getText().toString().trim();
            if (typeName.length() == 0) {
                Toast.makeText(activity, R.string.type_name, Toast.LENGTH_SHORT).show();
                return;
            }
            long _id = ExpenseDBHelperUtils.insertAccountType(ExpenseDBHelperUtils.getConnection(activity), mPosition, 0, typeName, 0, 0);
            if (_id > 0) {
                Intent intent = new Intent();
                intent.putExtra("_id", (int) _id);
                intent.putExtra("typeName", typeName);
                intent.putExtra("iconName", mPosition);
                setResult(109, intent);
                finish();
            } else {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
