/*
 * Binds a list of account maps to dashboard rows, then adds one footer row after them. Each map
 * must hold "iconName" and "accountColor" as Integer indexes, "accName" and "typeName" as strings,
 * and "allAmount" and "outstanding" as Double values. Colours, background palette and row drawable
 * are chosen once in the constructor from light or dark mode, and portrait orientation selects
 * short labels with the type name hidden. Adapter positions below the list size map directly to
 * list indexes. getItemViewType only returns the content and footer types, and onCreateViewHolder
 * returns null for any other type.
 */
package com.elnovel.bwallet.large.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountDashBoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * This count is read only by isHeaderView; getItemCount and getItemViewType do not reserve a
     * header row.
     */
    public int mHeaderCount = 1;
    public int mBottomCount = 1;
    public Context context;
    public LayoutInflater mLayoutInflater;
    public List<Map<String, Object>> mlists;
    public int textColor;
    public int textColor1;
    public int lineColor;
    /**
     * Drawable resource ids, indexed by each account's "accountColor" value.
     */
    public int[] accountBackgound;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private Drawable drawable;
    private boolean isPort;

    /**
     * The orientation and theme are read only here, so a change in either takes effect only in a
     * new adapter.
     */
    public AccountDashBoardListAdapter(Context context) {
        super();
        this.context = context;
        if (Utils.isScreenOriatationPortrait(context))
            isPort = true;
        mLayoutInflater = LayoutInflater.from(context);
        mlists = new ArrayList<>();
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.white);
            textColor1 = ContextCompat.getColor(context, R.color.colorwhite2);
            lineColor = ContextCompat.getColor(context, R.color.colorwhite1);
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR;
            drawable = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_account);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.colorwhite2);
            lineColor = ContextCompat.getColor(context, R.color.colorwhite1);
            accountBackgound = Common.ACCOUNTBACKGROUDCOLOR_DARK;
            drawable = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_account_dark);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Copies the entries into the adapter's own list without notifying RecyclerView, so the caller
     * must trigger the refresh.
     */
    public void setDate(List<Map<String, Object>> list) {
        mlists.clear();
        mlists.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.item_dashboard_account_list,
                    parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.list_footerview, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The position is captured at bind time and used by both click lambdas, so it stays
            // current only while rows are re-bound after the list changes.
            final int pos = holder.getAdapterPosition();
            // The casts unbox the map values, so a missing key throws a NullPointerException and a
            // value of another type throws a ClassCastException.
            int accountIconIndex = (int) mlists.get(pos).get("iconName");
            int accountColorIndex = (int) mlists.get(pos).get("accountColor");
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.accountName.setText((String) (mlists.get(pos).get("accName")));
            viewHolder.typeName.setText((String) (mlists.get(pos).get("typeName")));
            double allAmount = (double) mlists.get(pos).get("allAmount");
            double outstanding = (double) mlists.get(pos).get("outstanding");
            viewHolder.available.setText(MyApplication.currencyStr + MEntity.myFormat("" + allAmount));
            // Balance is allAmount minus outstanding; for example, 500 and 120 show 380, while
            // available shows the full 500.
            viewHolder.balance.setText(MyApplication.currencyStr + MEntity.myFormat("" + (allAmount - outstanding)));
            viewHolder.icon.setBackground(context.getResources().getDrawable(Common.ACCOUNTICON[accountIconIndex]));
            viewHolder.relativeLayout.setBackground(context.getResources().getDrawable(accountBackgound[accountColorIndex]));
            viewHolder.accountName.setTextColor(textColor);
            viewHolder.typeName.setTextColor(textColor1);
            viewHolder.available.setTextColor(textColor);
            viewHolder.balance.setTextColor(textColor);
            viewHolder.te_balance.setTextColor(textColor);
            viewHolder.te_available.setTextColor(textColor);
            viewHolder.linearLayout.setBackground(drawable);

            if (isPort) {
                viewHolder.typeName.setVisibility(View.GONE);
                viewHolder.te_balance.setText(context.getString(R.string.Bal));
                viewHolder.te_available.setText(context.getString(R.string.Ava));
            } else {
                viewHolder.typeName.setVisibility(View.VISIBLE);
                viewHolder.te_balance.setText(context.getString(R.string.Balance));
                viewHolder.te_available.setText(context.getString(R.string.Available));
            }

            viewHolder.relativeLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos);
                }
            });

            // Always returns true, consuming the long press whatever the listener returns, so a
            // click does not follow it.
            viewHolder.relativeLayout.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, pos);
                }
                return true;
            });

        }
    }

    public int getContentItemCount() {
        return mlists.size();
    }

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * With one footer and three accounts, only position 3 is the footer.
     */
    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= getContentItemCount();
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }

    /**
     * Example: with three accounts, positions 0 to 2 are content and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        if (mBottomCount != 0 && position >= dataItemCount) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int pos);
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView accountName;
        private TextView available;
        private TextView balance;
        private TextView typeName;
        private RelativeLayout relativeLayout;
        private TextView te_balance, te_available;
        private LinearLayout linearLayout;

        private ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView7);
            accountName = itemView.findViewById(R.id.textView36);
            typeName = itemView.findViewById(R.id.textView35);
            balance = itemView.findViewById(R.id.textView42);
            available = itemView.findViewById(R.id.textView43);
            relativeLayout = itemView.findViewById(R.id.re4);
            te_balance = itemView.findViewById(R.id.textView40);
            te_available = itemView.findViewById(R.id.textView41);
            linearLayout = itemView.findViewById(R.id.li);
        }
    }
}
