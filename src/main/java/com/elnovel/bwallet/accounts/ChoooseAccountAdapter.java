/*
 * Fills a ListView with accounts for single selection. setDataList copies rows into the adapter's
 * own list, and setItemChecked stores the one index that gets the check mark. getView reuses row
 * views through a ViewHolder kept in the view's tag, and sets every color and the check mark on
 * each bind. Colors for light or dark mode are chosen once in the constructor.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoooseAccountAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Any index that matches no row, such as -1, leaves every row unmarked.
     */
    private int checkedPositon;//当前选中item项的索引

    public List<Map<String, Object>> mList;
    public int textColor;
    public int textColor1;
    public int mainColor;
    public int lineColor;

    /**
     * Copies the elements instead of keeping the caller's list, and does not notify the ListView
     * by itself.
     */
    public void setDataList(List<Map<String, Object>> lists) {
        mList.clear();
        mList.addAll(lists);
    }

    public void setItemChecked(int position) {
        checkedPositon = position;
    }

    /**
     * 控制条目总数：
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 设定条目id：
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so it carries no database identity.
        return position;
    }

    /**
     * 主要方法，进行条目内容设定
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in a holder; a recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //这里进行了listView_item布局文件的引用：
            convertView = inflater.inflate(R.layout.item_choose_account, null);

            viewHolder.mIcon = convertView.findViewById(R.id.imageView7);
            viewHolder.typeTextView = convertView.findViewById(R.id.textView35);
            viewHolder.mTextView = convertView.findViewById(R.id.textView36);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.choose = convertView.findViewById(R.id.choose);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Everything is set again on each bind, because a recycled view still shows the state of
        // the row it displayed before.
        convertView.setBackgroundColor(mainColor);
        viewHolder.mTextView.setTextColor(textColor);
        viewHolder.typeTextView.setTextColor(textColor1);
        viewHolder.line.setBackgroundColor(lineColor);

        if (checkedPositon == position) {
            viewHolder.choose.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space in the layout, while GONE would not.
            viewHolder.choose.setVisibility(View.INVISIBLE);
        }

        //进行该条目中的图片引用，并设定：
        viewHolder.mIcon.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE
                [((int) mList.get(position).get("iconName"))]);
        // "iconName" and "accountColor" must be Integers used as indexes into the Common arrays; a
        // value outside an array's range throws ArrayIndexOutOfBoundsException.
        viewHolder.mIcon.setBackgroundResource(Common.ACCOUNT_TYPE_ICON_ROUND
                [(int) mList.get(position).get("accountColor")]);
        // The + "" turns a missing value into the text "null" instead of failing.
        viewHolder.typeTextView.setText(mList.get(position).get("typeName") + "");
        viewHolder.mTextView.setText(mList.get(position).get("accName") + "");
        return convertView;
    }

    class ViewHolder {
        ImageView mIcon;
        TextView typeTextView;
        TextView mTextView;
        View line;
        ImageView choose;
    }

    public ChoooseAccountAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        mList = new ArrayList<>();
        if (Utils.isLightMode(mContext)) {
            mainColor = ContextCompat.getColor(mContext, R.color.white);
            textColor = ContextCompat.getColor(mContext, R.color.text_black1);
            textColor1 = ContextCompat.getColor(mContext, R.color.text_black2);
            lineColor = ContextCompat.getColor(mContext, R.color.black_gray);
        } else {
            mainColor = ContextCompat.getColor(mContext, R.color.dark_theme1);
            textColor = ContextCompat.getColor(mContext, R.color.dark_text);
            textColor1 = ContextCompat.getColor(mContext, R.color.dark_text1);
            lineColor = ContextCompat.getColor(mContext, R.color.dark_line);
        }
    }
}
