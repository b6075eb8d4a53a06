/*
 * Shows a menu of three export choices, each opening its own screen with startActivity:
 * ExportTransactionCSVLargeActivity, ExportTransactionPDFLargeActivity and
 * ExportFlowPDFLargeActivity. The activity handles the three row clicks itself through onClick and
 * colors the cancel icon, labels and dividers for light or dark mode. It logs the
 * "export_tap_amount" analytics event each time the screen is created.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ExportLargeActivity extends BaseLargeActivity implements View.OnClickListener {
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_large);

        ImageView imageView = findViewById(R.id.iv_cancel);
        imageView.setOnClickListener(v -> onBackPressed());

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.Export_label));

        // activity must be set before the theme block and the analytics call below use it as their
        // context.
        activity=this;

        RelativeLayout tCSV=findViewById(R.id.tCSV);
        RelativeLayout tPdf=findViewById(R.id.tPdf);
        RelativeLayout cfPDF=findViewById(R.id.cfPDF);

        tCSV.setOnClickListener(this);
        tPdf.setOnClickListener(this);
        cfPDF.setOnClickListener(this);


        Drawable d;
        int txt_color, line_color;
        // Light mode uses dark text, a black-gray divider and the plain cancel icon; dark mode
        // uses the light text, dark divider and white icon.
        if(Utils.isLightMode(activity)){
            txt_color= ContextCompat.getColor(activity, R.color.text_black1);
            line_color=ContextCompat.getColor(activity, R.color.black_gray);
            d=ContextCompat.getDrawable(activity, R.drawable.cancel);

        }else{
            txt_color= ContextCompat.getColor(activity, R.color.dark_text);
            line_color=ContextCompat.getColor(activity, R.color.dark_line);
            d=ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        imageView.setImageDrawable(d);
        title.setTextColor(txt_color);

        TextView textView69 = findViewById(R.id.textView69);
        TextView textView70 = findViewById(R.id.textView70);
        TextView textView71 = findViewById(R.id.textView71);
        textView69.setTextColor(txt_color);
        textView70.setTextColor(txt_color);
        textView71.setTextColor(txt_color);

        View line1 = findViewById(R.id.line1);
        View line2 = findViewById(R.id.line2);
        View line3 = findViewById(R.id.line3);

        line1.setBackgroundColor(line_color);
        line2.setBackgroundColor(line_color);
        line3.setBackgroundColor(line_color);

        // Logged in onCreate, so every creation of this screen, a recreation included, logs one
        // event.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        analytics.logEvent("export_tap_amount", null);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one target screen, and a click on any other view does nothing. The
        // screens are started without a request code, so no result comes back here from them.
        if(v.getId() == R.id.tCSV){
            Intent intent=new Intent();
            intent.setClass(activity, ExportTransactionCSVLargeActivity.class);
            startActivity(intent);
        }else if(v.getId()==R.id.tPdf){
            Intent intent=new Intent();
            intent.setClass(activity, ExportTransactionPDFLargeActivity.class);
            startActivity(intent);
        }else if(v.getId()==R.id.cfPDF){
            Intent intent=new Intent();
            intent.setClass(activity, ExportFlowPDFLargeActivity.class);
            startActivity(intent);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
