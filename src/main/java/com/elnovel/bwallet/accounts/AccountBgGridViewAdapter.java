/*
 * Supplies a grid of account background swatches with a check mark on the selected one. The
 * constructor picks the light or dark drawable array once, from the theme at creation time.
 * getView draws the swatch at each position and shows the check only where the position equals the
 * value last passed to setChecked. The count and the items come from Common.ACCOUNTCOLOR, while
 * the drawn backgrounds come from the chosen array at the same index.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

public class AccountBgGridViewAdapter  extends BaseAdapter {


    public Context context;
    public LayoutInflater inflater;
    public int colors[];
    /**
     * Defaults to 0, so the first swatch is checked until setChecked is called; a new value only
     * shows on views drawn after the change.
     */
    private int checkedItem;

    public AccountBgGridViewAdapter(Context context) {
        super();
        inflater=LayoutInflater.from(context);
        this.context=context;
        if(Utils.isLightMode(context)) {
            colors=Common.ACCOUNTGRIDBACKGROUDCOLOR;
        }else {
            colors=Common.ACCOUNTGRIDBACKGROUDCOLOR_DARK;
        }
    }

    public void setChecked(int checked) {
        checkedItem = checked;
    }

    @Override
    public int getCount() {
        return Common.ACCOUNTCOLOR.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return Common.ACCOUNTCOLOR[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Recycled views keep their looked-up children in the tag, so findViewById runs only when
        // a cell is inflated.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_accountbg, parent,false);
            holder.iv=(ImageView) convertView.findViewById(R.id.bg_iv);
            holder.check=(ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.iv.setBackground(ContextCompat.getDrawable(context, colors[position]));

        if(position == checkedItem)
            holder.check.setVisibility(View.VISIBLE);
        else
            holder.check.setVisibility(View.GONE);

        return convertView;
    }
    class ViewHolder{
        ImageView iv;
        ImageView check;
    }
}
