/*
 * Feeds a RecyclerView with one card per account and a single footer row after them. setDate
 * copies the caller's list of maps into mlists. Each map must carry iconName and accountColor as
 * Integer indices, accName and typeName as strings, and allAmount and outstanding as Double
 * values. Theme colours and the light or dark background array are picked once in the constructor.
 * The hide-amounts flag is read there and read again in myNotifyAll. A click or long press on a
 * card reaches the caller's listeners with that card's index in mlists.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.AllCapTransformationMethod;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * isHeaderView reads this count, but getItemCount and getItemViewType leave it out, so card
     * positions match mlists indices directly.
     */
    public int mHeaderCount = 1;//头部View个数
    /**
     * Adds one footer row after the cards. With 0, isBottomView and getItemViewType report no
     * footer, and getItemCount equals the number of accounts.
     */
    public int mBottomCount = 1;

    public LayoutInflater mLayoutInflater;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    public Context context;
    public List<Map<String, Object>> mlists;
    public SharedPreferences sp;
    /**
     * textColor is used for the name and amount views, textColor1 for the type name and lineColor
     * for the divider text. All three are fixed for the adapter's lifetime once the constructor
     * sets them.
     */
    public int textColor, textColor1, lineColor;
    /**
     * Drawable resource ids, indexed by each account's accountColor value. The light or dark array
     * is chosen in the constructor.
     */
    public int[] accountBackgound;
    public int[] accountBackgoundColor;
    /**
     * Non-zero hides the amounts on every card; 0 shows them.
     */
    public int account_hide_value;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Reads the Expense preferences file and chooses the palette by Utils.isLightMode. It starts
     * with an empty list, so no cards appear until the caller calls setDate and then a notify
     * method.
     */
    public AccountListAdapter(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        mLayoutInflater = LayoutInflater.from(context);
        mlists = new ArrayList<>();
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context,R.color.white);
            textColor1 = ContextCompat.getColor(context,R.color.colorwhite2);
            lineColor = ContextCompat.getColor(context,R.color.colorwhite1);
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR;
            accountBackgoundColor = Common.ACCOUNTCOLOR;
        } else {
            textColor = ContextCompat.getColor(context,R.color.dark_text);
            textColor1 = ContextCompat.getColor(context,R.color.colorwhite2);
            lineColor = ContextCompat.getColor(context,R.color.colorwhite1);
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR_DARK;
            accountBackgoundColor = Common.ACCOUNTCOLOR_DARK;
        }
        // On tablets amounts are always shown, whatever the stored preference; myNotifyAll applies
        // the same check when it rereads the preference.
        if (Utils.isTablet(context)) {
            account_hide_value = 0;
        } else {
            account_hide_value = sp.getInt("account_hide_value", 0);
        }

    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen here. It does not notify the RecyclerView, so call myNotifyAll or another notify
     * method afterwards.
     */
    public void setDate(List<Map<String, Object>> lists) {
        this.mlists.clear();
        this.mlists.addAll(lists);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards use item_account_list and the footer uses list_footerview. Inflating with the
        // parent but attachToRoot false gives the row the parent's layout params and leaves
        // attaching it to the RecyclerView.
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.item_account_list, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.list_footerview, parent, false));
        }
        return null;
    }

    /**
     * Call this instead of plain notifyDataSetChanged after the hide setting changes, because it
     * rereads the flag before every visible row is rebound.
     */
    public void myNotifyAll() {
        if (Utils.isTablet(context)) {
            account_hide_value = 0;
        } else {
            account_hide_value = sp.getInt("account_hide_value", 0);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderPosition) {
        if (holder instanceof ViewHolder) {
            // No header takes a slot, so the adapter position indexes mlists directly; for
            // example, the third card reads mlists.get(2).
            final int position = holder.getAdapterPosition();
            // The casts assume Integer values; if the key is missing, unboxing the null value
            // throws.
            final int iconName = (int) mlists.get(position).get("iconName");
            final int accountColor = (int) mlists.get(position).get("accountColor");
            ((ViewHolder) holder).accountName.setText((String) mlists.get(position).get("accName"));
            ((ViewHolder) holder).typeName.setText((String) mlists.get(position).get("typeName"));
            // Both values must be Double. The available view shows allAmount, and the balance view
            // shows the difference; for example, 500.0 and 120.0 give 380.0 before
            // MEntity.myFormat.
            double allAmount = (Double) mlists.get(position).get("allAmount");
            double outstanding = (Double) mlists.get(position).get("outstanding");

            ((ViewHolder) holder).icon.setBackground(context.getResources().getDrawable(Common.ACCOUNTICON[iconName]));
            ((ViewHolder) holder).relativeLayout.setBackground(context.getResources().getDrawable(accountBackgound[accountColor]));
            ((ViewHolder) holder). accountName.setTextColor(textColor);
            ((ViewHolder) holder). typeName.setTextColor(textColor1);
            ((ViewHolder) holder). available.setTextColor(textColor);
            ((ViewHolder) holder). balance.setTextColor(textColor);
            ((ViewHolder) holder). te_balance.setTextColor(textColor);
            ((ViewHolder) holder). te_available.setTextColor(textColor);
            ((ViewHolder) holder). line.setTextColor(lineColor);


            // The transformation method is set in both branches because a recycled holder keeps
            // whatever the previous account set. Clearing it to null lets the formatted amounts
            // show unaltered.
            if (account_hide_value != 0) {
                ((ViewHolder) holder).available.setText("6666666");
                ((ViewHolder) holder).balance.setText("6666666");
                ((ViewHolder) holder).available.setTransformationMethod(new AllCapTransformationMethod());
                ((ViewHolder) holder).balance.setTransformationMethod(new AllCapTransformationMethod());
            } else {
                ((ViewHolder) holder).available.setText(MyApplication.currencyStr+ MEntity.myFormat(allAmount +""));
                ((ViewHolder) holder).balance.setText(MyApplication.currencyStr+MEntity.myFormat((allAmount - outstanding) + ""));
                ((ViewHolder) holder).available.setTransformationMethod(null);
                ((ViewHolder) holder).balance.setTransformationMethod(null);
            }

            ((ViewHolder) holder).typeName.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).horizontal.setVisibility(View.VISIBLE);
            // Only the first card shows re3. The else branch is needed so that a view recycled
            // from the first card does not keep re3 visible further down.
            if (mlists.size()>0){
                if (position==0){
                    ((ViewHolder) holder).re3.setVisibility(View.VISIBLE);
                }else {
                    ((ViewHolder) holder).re3.setVisibility(View.GONE);
                }
            }

            ((ViewHolder) holder).relativeLayout.setOnClickListener(view -> {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives it. The position passed is the value captured at bind
                // time.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, position);
            });
            ((ViewHolder) holder).relativeLayout.setOnLongClickListener(view -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(view, position);
                }
                // Returning true consumes the long press, so the normal click handler does not
                // also fire for it.
                return true;
            });


        } else if (holder instanceof BottomViewHolder) {
        }
    }

    public int getContentItemCount() {
        return mlists.size();
    }

    /**
     * True only for positions below mHeaderCount; for example, position 0 with the default count
     * of 1.
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && (position < mHeaderCount);
    }


    /**
     * Every position from the account count upward counts as footer; for example, with 3 accounts,
     * position 3 is the footer.
     */
    public boolean isBottomView(int position) {
        return mBottomCount != 0 && (position >= getContentItemCount());
    }

    @Override
    public int getItemCount() {
        // For example, 3 accounts plus the footer give 4 rows.
        return getContentItemCount() + mBottomCount;
    }


    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();

        if (mBottomCount != 0 && position >= dataItemCount) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }



    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View view) {

            super(view);
        }

    }

    /**
     * Caches a card's views once per inflated row, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView accountName;
        public TextView typeName;
        public TextView balance;
        public TextView available;
        public RelativeLayout relativeLayout;
        public TextView te_balance,te_available,line;
        public View horizontal,re3;
        public CardView card_item;

        private ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.imageView7);
            accountName = view.findViewById(R.id.textView36);
            typeName = view.findViewById(R.id.textView35);
            balance = view.findViewById(R.id.textView42);
            available = view.findViewById(R.id.textView43);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.re4);
            re3=view.findViewById(R.id.re3);
            te_balance = view.findViewById(R.id.textView40);
            te_available = view.findViewById(R.id.textView41);
            line = view.findViewById(R.id.line6);
            horizontal = view.findViewById(R.id.horizontal1);
        }
    }


}
