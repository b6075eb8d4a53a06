/*
 * Renders each account as a colored card in a list, showing its name, type, total amount and what
 * remains after the outstanding amount is subtracted. The constructor picks text colors, a
 * card-background array and a shared row background once, from the light or dark theme. setDate
 * replaces the row data, and getView reads each row's map by fixed keys and applies the cached
 * colors on every bind. Callers must notify the list after setDate, because it does not do so
 * itself.
 */
package com.elnovel.bwallet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountListLargeAdapter extends BaseAdapter {
    //上下文
    public Context context;
    //XML布局服务
    public LayoutInflater mLayoutInflater;
    /**
     * One map per account: getView expects iconName and accountColor as Integer, accName and
     * typeName as String, and allAmount and outstanding as Double, and its casts throw for a
     * missing key or any other type.
     */
    public List<Map<String,Object>> mlists;
    public Drawable mianBackgound;
    public int[] accountBackgound;
    public int textColor,textColor1;
    public boolean isPort;
    public AccountListLargeAdapter(Context con) {
        context=con;
        mLayoutInflater= LayoutInflater.from(context);
        mlists=new ArrayList<>();
        isPort= Utils.isScreenOriatationPortrait(context);
        // Both theme branches assign every color and drawable field, so getView never finds one
        // unset; textColor1 gets the same color in both branches.
        if(Utils.isLightMode(context)){
            textColor= ContextCompat.getColor(context,R.color.white);
            textColor1= ContextCompat.getColor(context,R.color.colorwhite2);
            accountBackgound= Common.ACCOUNTBACKGROUDCOLOR;
            mianBackgound=ContextCompat.getDrawable(context,R.drawable.tablet_view_ground_account);
        }else{
            textColor= ContextCompat.getColor(context,R.color.dark_text);
            textColor1= ContextCompat.getColor(context,R.color.colorwhite2);
            mianBackgound=ContextCompat.getDrawable(context,R.drawable.tablet_view_ground_account_dark);
            accountBackgound=Common.ACCOUNTBACKGROUDCOLOR_DARK;
        }
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list; a null
     * argument throws from addAll, and nothing on screen changes until notifyDataSetChanged is
     * called.
     */
    public void setDate(List<Map<String,Object>> mlist){
        mlists.clear();
        mlists.addAll(mlist);
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return mlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //得到每个账户View布局
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only for a freshly inflated row; a recycled row reuses the
        // holder stored as its tag, which is why every text, color and background below is set
        // again on each call.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mLayoutInflater.inflate(R.layout.item_dashboard_account_list,null);
            viewHolder.icon=convertView.findViewById(R.id.imageView7);
            viewHolder.accountName=convertView.findViewById(R.id.textView36);
            viewHolder.typeName=convertView.findViewById(R.id.textView35);
            viewHolder.balance=convertView.findViewById(R.id.textView42);
            viewHolder.available=convertView.findViewById(R.id.textView43);
            viewHolder.relativeLayout=convertView.findViewById(R.id.re4);
            viewHolder.te_balance=convertView.findViewById(R.id.textView40);
            viewHolder.te_available=convertView.findViewById(R.id.textView41);
            viewHolder.li=convertView.findViewById(R.id.li);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        int iconName= (int) mlists.get(position).get("iconName");
        int colorId= (int) mlists.get(position).get("accountColor");
        viewHolder.accountName.setText((String) mlists.get(position).get("accName"));
        viewHolder.typeName.setText((String) mlists.get(position).get("typeName"));
        double allAmount= (double) mlists.get(position).get("allAmount");
        double outstanding= (double) mlists.get(position).get("outstanding");
        // Example: allAmount 500.0 and outstanding 120.0 give 380.0, which goes into the balance
        // view, while the available view gets the full 500.0; both are turned into strings by
        // concatenation before formatting and get the app-wide currency prefix.
        double balance=allAmount-outstanding;
        viewHolder.available.setText(MyApplication.currencyStr+ MEntity.myFormat(allAmount+""));
        viewHolder.balance.setText(MyApplication.currencyStr+MEntity.myFormat(balance+""));
        // iconName and colorId are used directly as array indexes, so a stored value outside
        // Common.ACCOUNTICON or the theme's background array throws
        // ArrayIndexOutOfBoundsException.
        viewHolder.icon.setBackground(context.getResources().getDrawable(Common.ACCOUNTICON[iconName]));
        viewHolder.relativeLayout.setBackground(context.getResources().getDrawable(accountBackgound[colorId]));
        viewHolder.accountName.setTextColor(textColor);
        viewHolder.typeName.setTextColor(textColor1);
        viewHolder.available.setTextColor(textColor);
        viewHolder.balance.setTextColor(textColor);
        viewHolder.te_balance.setTextColor(textColor);
        viewHolder.te_available.setTextColor(textColor);
        viewHolder.li.setBackground(mianBackgound);
        return convertView;
    }

    class ViewHolder{
        private ImageView icon;
        private TextView accountName;
        private TextView typeName;
        private TextView balance;
        private TextView available;
        private RelativeLayout relativeLayout;
        private TextView te_balance,te_available;
        private LinearLayout li;
    }
}
