/*
 * Shows the export menu, a screen with three rows that each open a separate export activity. The
 * tCSV row opens ExportTransactionCSVActivity, tPdf opens ExportTransactionPDFActivity and cfPDF
 * opens ExportFlowPDFActivity. Row, text and divider colours follow the light or dark mode. Every
 * run of onCreate logs the analytics event "export_tap_amount".
 */
package com.elnovel.bwallet.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Acts as the click listener for all three rows, so onClick tells them apart by view id.
 */
public class ExportActivity extends BaseHomeActivity implements View.OnClickListener {
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Export_label));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Is set before the colour lookups and the analytics call below, which both use it as
        // their context.
        activity = this;
        RelativeLayout tCSV = (RelativeLayout) findViewById(R.id.tCSV);
        RelativeLayout tPdf = (RelativeLayout) findViewById(R.id.tPdf);
        RelativeLayout cfPDF = (RelativeLayout) findViewById(R.id.cfPDF);
        tCSV.setOnClickListener(this);
        tPdf.setOnClickListener(this);
        cfPDF.setOnClickListener(this);

        int textColor , lineColor, mainColor;
        // In dark mode the window uses dark_theme while the rows use dark_theme1, so the rows can
        // stand apart from the background; in light mode both are white.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));


            textColor=ContextCompat.getColor(activity, R.color.text_black1);
            lineColor=ContextCompat.getColor(activity, R.color.black_gray);
            mainColor=ContextCompat.getColor(activity, R.color.white);


        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));


            textColor=ContextCompat.getColor(activity, R.color.dark_text);
            lineColor=ContextCompat.getColor(activity, R.color.dark_line);
            mainColor=ContextCompat.getColor(activity, R.color.dark_theme1);


        }

        Utils.setToobar(this,toolbar,Utils.isLightMode(activity));
        TextView t69 = (TextView) findViewById(R.id.textView69);
        TextView t70 = (TextView) findViewById(R.id.textView70);
        TextView t71 = (TextView) findViewById(R.id.textView71);
        t69.setTextColor(textColor);
        t70.setTextColor(textColor);
        t71.setTextColor(textColor);
        View line1=findViewById(R.id.line1);
        View line2=findViewById(R.id.line2);
        View line3=findViewById(R.id.line3);
        line1.setBackgroundColor(lineColor);
        line2.setBackgroundColor(lineColor);
        line3.setBackgroundColor(lineColor);
        tCSV.setBackgroundColor(mainColor);
        tPdf.setBackgroundColor(mainColor);
        cfPDF.setBackgroundColor(mainColor);

        // Logs the event with a null parameter bundle each time onCreate runs, including when the
        // activity is recreated.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = null;
        mFirebaseAnalytics.logEvent("export_tap_amount", bundle);
    }

    @Override
    public void onClick(View view) {
        Intent intent ;
        int id = view.getId();
        // A view id that matches none of the three rows starts nothing.
        if (id == R.id.tCSV) {
            intent = new Intent();
            intent.setClass(activity, ExportTransactionCSVActivity.class);
            startActivity(intent);
        } else if (id == R.id.tPdf) {
            intent = new Intent();
            intent.setClass(activity, ExportTransactionPDFActivity.class);
            startActivity(intent);
        } else if (id == R.id.cfPDF) {
            intent = new Intent();
            intent.setClass(activity, ExportFlowPDFActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Only passes the result on to super, since the three activities are started with
     * startActivity and no request code comes back from them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
