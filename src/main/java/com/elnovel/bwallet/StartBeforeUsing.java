/*
 * Puts the first launch behind a privacy-policy consent screen. It reads "frist_using" from the
 * "Expense" preferences, which is true when the key is absent. Once StartActivity has cleared that
 * flag, this activity forwards the launch extras to StartActivity at once and finishes. On first
 * use it shows the consent layout and styles the policy name inside the accept text as a coloured,
 * enlarged link. Agree forwards to StartActivity; decline just finishes.
 */
package com.elnovel.bwallet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class StartBeforeUsing extends BaseHomeActivity {

    public String privacy_policy_te="";
    public TextView privacy_policy,textView48;
    public RelativeLayout agree,unagree;
    private Context context;

    /**
     * Localized policy name that is searched for inside the accept text to find the range to style
     * and link.
     */
    public String key;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=this;
        key=getResources().getString(R.string.Privacy_Policy);
        SharedPreferences sp = context.getSharedPreferences("Expense", MODE_PRIVATE);
        boolean isFristUsing = sp.getBoolean("frist_using", true);
        int show_page = getIntent().getIntExtra("show_page", 0);
        int action = getIntent().getIntExtra("action", 0);
        int template_id= getIntent().getIntExtra("_id",0);
        Map<String, Object> map = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
        Log.e("Tag","00000000");
        if(!isFristUsing) {
            Intent intent = new Intent();
            // The launch's data URI string is forwarded as "shortcut"; AlarmIn and remind_back are
            // not forwarded from this activity.
            intent.putExtra("shortcut", getIntent().getDataString());
            intent.putExtra("show_page", show_page);
            intent.putExtra("action", action);
            intent.putExtra("_id", template_id);
            if (map != null)
                intent.putExtra("dataMap", (Serializable) map);
            intent.setClass(context,StartActivity.class);
            startActivity(intent);
            finish();
        }else{
            setContentView(R.layout.start_before_uspermissions);
            privacy_policy_te=context.getString(R.string.accept_and_continue);
            privacy_policy=findViewById(R.id.privacy_policy);
            agree=findViewById(R.id.re16);
            unagree=findViewById(R.id.re17);
            textView48=findViewById(R.id.textView48);

            // Highlight the privacy policy text and make it a link
            int startIndex=privacy_policy_te.indexOf(key);
            // The accept string must contain key; otherwise indexOf returns -1 and every setSpan
            // call below receives a range starting at -1.
            int endIndex=startIndex + key.length();
            SpannableStringBuilder sp1 = new SpannableStringBuilder(privacy_policy_te);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.agree1));
            sp1.setSpan(foregroundColorSpan,startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 15 with dip set to true gives a size of 15 density-independent pixels.
            sp1.setSpan(new AbsoluteSizeSpan(15,true),startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp1.setSpan(new TextClick(),startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what sends taps on the text to TextClick; without it the
            // ClickableSpan never fires.
            privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
            privacy_policy.setText(sp1);

            agree.setOnClickListener(v->{
                Intent intent = new Intent();
                intent.putExtra("shortcut", getIntent().getDataString());
                intent.putExtra("show_page", show_page);
                intent.putExtra("action", action);
                intent.putExtra("_id", template_id);
                if (map != null)
                    intent.putExtra("dataMap", (Serializable) map);
                intent.setClass(context,StartActivity.class);
                startActivity(intent);
                finish();
            });
            // Darkens the decline label while it is pressed, and on release calls performClick and
            // restores the colour; returning false also lets the view handle the event itself.
            unagree.setOnTouchListener((v, event) -> {
                if(event.getAction() ==MotionEvent.ACTION_DOWN)
                    textView48.setTextColor(context.getResources().getColor(R.color.text_black1));
                else if(event.getAction() ==MotionEvent.ACTION_UP) {
                    unagree.performClick();
                    textView48.setTextColor(context.getResources().getColor(R.color.text_black2));
                }
                return false;
            });
            // Declining only closes this screen and leaves the first-use flag true, so the consent
            // screen appears again on the next launch.
            unagree.setOnClickListener(v->{
                finish();
            });
        }

    }
    /**
     * Opens the policy address from resources in whatever app handles ACTION_VIEW; any exception,
     * such as no app being able to handle it, is printed and ignored.
     */
    class TextClick extends ClickableSpan{

        @Override
        public void onClick(@Nonnull View widget) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_uri))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
