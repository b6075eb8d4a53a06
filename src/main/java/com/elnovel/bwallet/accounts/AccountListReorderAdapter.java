/*
 * Supplies the rows of the list on the account reorder screen. It uses the same account maps as
 * the card list: iconName and accountColor as Integer indices, accName, typeName, and allAmount
 * and outstanding as Double. The type passed to the constructor picks the layout: 1 uses
 * item_account_reorder_list_large without a type name, and any other value uses
 * item_account_reorder_list with one. Rows are reused through a holder stored as the view's tag.
 * The hide-amounts preference and the light or dark backgrounds are fixed when the adapter is
 * built.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.AllCapTransformationMethod;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountListReorderAdapter extends BaseAdapter {
    public Context context;
    /**
     * 1 selects the large layout; any other value selects the standard one.
     */
    public int type;
    public List<Map<String, Object>> list ;
    public SharedPreferences sp;
    public LayoutInflater inflater;
    /**
     * Read once in the constructor, and non-zero hides the amounts. No method here rereads it, so
     * a changed preference needs a new adapter.
     */
    public int account_hide_value;
    public int[] accountBackgound;


    public AccountListReorderAdapter(Context context,int type) {
        this.context = context;
        this.type=type;
        list=new ArrayList<>();
        sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        inflater = LayoutInflater.from(context);
        if (Utils.isLightMode(context)){
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR;
        }else {
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR_DARK;
        }
        if (Utils.isTablet(context)) {
            account_hide_value = 0;
        } else {
            account_hide_value = sp.getInt("account_hide_value", 0);
        }
    }

    /**
     * Copies entries into the adapter's own list. The owner must call this again after reordering
     * its own list, then call notifyDataSetChanged.
     */
    public void setAdapterData(List<Map<String, Object>> list){
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a move the same account reports a different id.
        return position;
    }

    public void setMoved(Boolean moved) {
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Both branches bind the same fields. The large layout has no type name view, so that
        // holder field stays null and is never touched in this branch.
        if (this.type==1){
            // 初始化布局及其控件
            ViewHolder holder;
            // A view is inflated only when the list offers none to recycle, and the holder kept as
            // its tag saves repeated lookups. Inflating with a null parent means the row root's
            // layout params are not resolved against the list.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_account_reorder_list_large, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.imageView7);
                holder.accountName = convertView.findViewById(R.id.textView36);
                holder.balance = convertView.findViewById(R.id.textView42);
                holder.available = convertView.findViewById(R.id.textView43);
                holder.relativeLayout = convertView.findViewById(R.id.re4);
                holder.re3=convertView.findViewById(R.id.re3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            view = convertView;
            final int iconName = (int) list.get(position).get("iconName");
            final int accountColor = (int) list.get(position).get("accountColor");
            // Appending an empty string turns the stored value into text whatever its type.
            holder.accountName.setText(list.get(position).get("accName") + "");
            double allAmount = (Double) list.get(position).get("allAmount");
            double outstanding = (Double) list.get(position).get("outstanding");
            holder.icon.setImageDrawable(context.getResources().getDrawable(Common.ACCOUNTICON[iconName]));
            holder.relativeLayout.setBackground(context.getResources().getDrawable(accountBackgound[accountColor]));
            // Both branches set the transformation method because a reused row keeps the one left
            // by the account it showed before.
            if (account_hide_value != 0) {
                holder.available.setText("6666666");
                holder.balance.setText("6666666");
                holder.available.setTransformationMethod(new AllCapTransformationMethod());
                holder.balance.setTransformationMethod(new AllCapTransformationMethod());
            } else {
                holder.available.setText(MyApplication.currencyStr + MEntity.myFormat(allAmount + ""));
                // Balance is allAmount minus outstanding; for example, 500.0 and 120.0 give 380.0
                // before MEntity.myFormat.
                holder.balance.setText(MyApplication.currencyStr + MEntity.myFormat((allAmount - outstanding) + ""));
                holder.available.setTransformationMethod(null);
                holder.balance.setTransformationMethod(null);
            }

            // Only the row at position 0 shows re3. The others must be set to GONE explicitly
            // because rows are recycled.
            if ( list.size()>0){
                if (position==0){
                    holder.re3.setVisibility(View.VISIBLE);
                }else {
                    holder.re3.setVisibility(View.GONE);
                }
            }
        }else {
        // 初始化布局及其控件
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The standard layout also has the type name view, which is looked up and bound below.
            convertView = inflater.inflate(R.layout.item_account_reorder_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView7);
            holder.accountName = convertView.findViewById(R.id.textView36);
            holder.typeName = convertView.findViewById(R.id.textView35);
            holder.balance = convertView.findViewById(R.id.textView42);
            holder.available = convertView.findViewById(R.id.textView43);
            holder.relativeLayout = convertView.findViewById(R.id.re4);
            holder.re3=convertView.findViewById(R.id.re3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        view = convertView;
        final int iconName = (int) list.get(position).get("iconName");
        final int accountColor = (int) list.get(position).get("accountColor");
        holder.accountName.setText(list.get(position).get("accName") + "");
        holder.typeName.setText(list.get(position).get("typeName") + "");
        double allAmount = (Double) list.get(position).get("allAmount");
        double outstanding = (Double) list.get(position).get("outstanding");
        holder.icon.setImageDrawable(context.getResources().getDrawable(Common.ACCOUNTICON[iconName]));
        holder.relativeLayout.setBackground(context.getResources().getDrawable(accountBackgound[accountColor]));
        if (account_hide_value != 0) {
            holder.available.setText("6666666");
            holder.balance.setText("6666666");
            holder.available.setTransformationMethod(new AllCapTransformationMethod());
            holder.balance.setTransformationMethod(new AllCapTransformationMethod());
        } else {
            holder.available.setText(MyApplication.currencyStr + MEntity.myFormat(allAmount + ""));
            holder.balance.setText(MyApplication.currencyStr + MEntity.myFormat((allAmount - outstanding) + ""));
            holder.available.setTransformationMethod(null);
            holder.balance.setTransformationMethod(null);
        }

        if ( list.size()>0){
            if (position==0){
                holder.re3.setVisibility(View.VISIBLE);
            }else {
                holder.re3.setVisibility(View.GONE);
            }
        }
    }
        // Returns the recycled or newly inflated row from whichever branch ran.
        return view;
}

    /**
     * A plain holder kept as the row view's tag. Fields whose view is absent from the chosen
     * layout stay null.
     */
    private class ViewHolder {
        private ImageView icon;
        private TextView accountName;
        private TextView typeName;
        private TextView balance;
        private TextView available;
        private View re3;
        private View relativeLayout;
    }
}
