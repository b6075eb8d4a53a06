/*
 * Shows a passcode settings screen with two rows, both colored for light or dark mode. One row
 * turns the passcode off by clearing it from the "Expense" preferences and returning result code 1
 * to the caller. The other row opens PassCodeActivity with a type extra of 2. Both rows finish
 * this screen, so each visit handles a single choice.
 */
package com.elnovel.bwallet.setting.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class ResetPasscodeActivity extends BaseHomeActivity {
    private Activity activity;
    private int mainColor;
    private int textColor;
    private TextView statusView;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_passcode_layout);
        activity = this;
        // The "passcode" key in this "Expense" preferences file is the value the turn-off row
        // clears.
        sp = getSharedPreferences("Expense", Context.MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(activity.getString(R.string.Passcode_Settings));
        setSupportActionBar(toolbar);
        // The colors are chosen once here and used for the window background, the toolbar and both
        // rows.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            mainColor = ContextCompat.getColor(activity, R.color.white);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
        }
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        TextView statusView = findViewById(R.id.passcode_switch);
        TextView changeView = findViewById(R.id.change_passcode);
        statusView.setTextColor(textColor);
        changeView.setTextColor(textColor);
        statusView.setBackgroundColor(mainColor);
        changeView.setBackgroundColor(mainColor);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writing null removes the key. commit writes it synchronously, so the passcode is
                // gone before the result is set and the screen closes.
                sp.edit().putString("passcode", null).commit();
                Intent intent = new Intent();
                // Result code 1 with an empty intent is what the caller receives when the passcode
                // was turned off.
                setResult(1, intent);
                finish();
                Toast.makeText(activity,activity.getString(R.string.Passcode_turned_off),Toast.LENGTH_SHORT).show();
            }
        });
        changeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // PassCodeActivity receives the value 2 under "type". The request code 1 here is
                // the one onActivityResult would log.
                intent.putExtra("type", 2);
                intent.setClass(activity, PassCodeActivity.class);
                startActivityForResult(intent, 1);
                // Finishing straight after the launch takes this screen off the back stack, so
                // leaving PassCodeActivity returns to the screen below it.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button. The item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This only logs the request and result codes, and acts on neither.
        Log.e("Tag", "ResetPasscodeActivity;" + requestCode + " resultCode:" + resultCode);
    }
}
