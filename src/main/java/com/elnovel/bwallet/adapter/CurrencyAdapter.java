/*
 * Lists currencies for a setting dialog. Each row shows a name and a sign taken from two parallel
 * arrays at the same index, plus a check icon on the single row chosen through setItemChecked.
 * Text and background colors are picked from light or dark mode once, in the constructor. The row
 * count follows the sign array, so the name array must be at least as long.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class CurrencyAdapter extends BaseAdapter {
    /**
     * Parallel to CURRENCY_SIGN: index i of each describes the same currency.
     */
    protected String[] CURRENCY_NAME;
    protected String[] CURRENCY_SIGN;
    protected LayoutInflater mInflater ;
    /**
     * -1 matches no position, since positions start at 0, so no row shows the check until
     * setItemChecked is called.
     */
    private int checkPositon = -1;
    protected int textColor;
    protected int textColor1;
    protected int mainColor;

    /**
     * Only stores the index; the check icon moves once the list redraws its rows.
     */
    public void setItemChecked(int index)
    {
        this.checkPositon = index;
    }

    public CurrencyAdapter(Context context, String[] name,String[] sign)
    {
        mInflater = LayoutInflater.from(context);
        CURRENCY_NAME = name;
        CURRENCY_SIGN = sign;
        // Arrays are passed by reference, so this overwrites entry 32 of the caller's own name
        // array with the localized string. The array needs at least 33 entries or this throws
        // ArrayIndexOutOfBoundsException.
        CURRENCY_NAME[32] = context.getString(R.string.currency_zh);
        if(Utils.isLightMode(context))
        {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);;
            this.textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            this.mainColor = ContextCompat.getColor(context, R.color.white);
        }
        else{
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            this.mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    @Override
    public int getCount() {
        if(CURRENCY_SIGN == null)
        {
            return 0;
        }
        return CURRENCY_SIGN.length;
    }

    @Override
    public Object getItem(int position) {
        return CURRENCY_SIGN[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied and the list supplies default layout params.
            convertView = mInflater.inflate(R.layout.dialog_setting_scurrency_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView17);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.currency = (TextView) convertView.findViewById(R.id.currency);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Background and colors are set on every bind because recycled rows may come from an
        // earlier adapter state.
        convertView.setBackgroundColor(this.mainColor);
        holder.name.setTextColor(this.textColor);
        holder.currency.setTextColor(this.textColor1);
        holder.name.setText(CURRENCY_NAME[position]);
        holder.currency.setText(CURRENCY_SIGN[position]);
        // Visibility is set in both branches so a recycled row that once held the check does not
        // keep it.
        if(position == checkPositon)
        {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        else {
            holder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        public TextView name;
        public TextView currency;
        public ImageView imageView;
    }
}
