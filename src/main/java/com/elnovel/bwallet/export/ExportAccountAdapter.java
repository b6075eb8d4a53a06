/*
 * Renders each account row of the picker list from a map with the keys _id, iconName,
 * accountColor, typeName and accName. A check mark is shown when the shared selection map holds
 * true for the row's _id. The constructor resolves the colours once, for light or dark mode.
 * setDataList copies the rows into the adapter's own list, while selects keeps the caller's map by
 * reference, so toggles made elsewhere appear after notifyDataSetChanged. Both setDataList and
 * selects must be called before the first getView.
 */
package com.elnovel.bwallet.export;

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

public class ExportAccountAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private List<Map<String, Object>> mList;
    private Map<Integer,Boolean> selectes;
    private int textColor,textColor1;
    private int mainColor;
    private int lineColor;

    public ExportAccountAdapter(Context context) {
    	inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        if (Utils.isLightMode(context)) {
            textColor=ContextCompat.getColor(context, R.color.text_black1);
            textColor1=ContextCompat.getColor(context, R.color.text_black2);
            lineColor=ContextCompat.getColor(context, R.color.black_gray);
            mainColor=ContextCompat.getColor(context, R.color.white);
        }else {
            textColor=ContextCompat.getColor(context, R.color.dark_text);
            textColor1=ContextCompat.getColor(context, R.color.dark_text1);
            lineColor=ContextCompat.getColor(context, R.color.dark_line);
            mainColor=ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

	/**
	 * Copies the rows, so later changes to the caller's list stay unseen until this is called
	 * again.
	 */
	public void setDataList(List<Map<String, Object>> list) {
        mList.clear();
        mList.addAll(list);
    }
    /**
     * Stores the reference without copying it; getView reads the map on every bind.
     */
    public void selects(Map<Integer,Boolean> selectes){
        this.selectes=selectes;
    }

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the row position as the id, since the rows carry no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// Inflates and caches the child views only for new rows; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_choose_account, null);
			holder.mIcon = (ImageView) convertView.findViewById(R.id.imageView7);
			holder.typeTextView = (TextView) convertView.findViewById(R.id.textView35);
			holder.mTextView = (TextView) convertView.findViewById(R.id.textView36);
			holder.choose = (ImageView) convertView.findViewById(R.id.choose);
			holder.line =convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
        // Reapplies the colours on every bind, because a recycled view may have been drawn
        // earlier.
        convertView.setBackgroundColor(mainColor);
        holder.mTextView.setTextColor(textColor);
        holder.typeTextView.setTextColor(textColor1);
        holder.line.setBackgroundColor(lineColor);

        int key=(Integer) mList.get(position).get("_id");
        // Every row's _id must be a key in selectes, because the Boolean returned here is unboxed
        // directly.
        if(selectes.get(key)){
            holder.choose.setVisibility(View.VISIBLE);
        }else {
            holder.choose.setVisibility(View.GONE);
        }

        // Both iconName and accountColor are int indices into the Common icon arrays, so each must
        // be within the length of its array.
        holder.mIcon.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[(int) mList.get(position).get("iconName")]);
        holder.mIcon.setBackgroundResource(Common.ACCOUNT_TYPE_ICON_ROUND[(int) mList.get(position).get("accountColor")]);
        // The string concatenation turns a null value into the text "null" instead of throwing.
        holder.typeTextView.setText("" + mList.get(position).get("typeName"));
        holder.mTextView.setText("" + mList.get(position).get("accName"));
		return convertView;
	}
	class ViewHolder {

		View line;
        ImageView mIcon;
        TextView mTextView;
        TextView typeTextView;
        ImageView choose;
    }
}
