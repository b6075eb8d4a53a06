/*
 * Feeds a grid one icon per entry of Common.ACCOUNT_TYPE_ICON_WHITE. The count, the items and the
 * images all come from that array, and each item id equals its position.
 */
package com.elnovel.bwallet.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Common;

public class TypeGridViewAdapter extends BaseAdapter
{
    private Context context;

    public TypeGridViewAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return Common.ACCOUNT_TYPE_ICON_WHITE.length;
    }

    @Override
    public Object getItem(int position)
    {
        return Common.ACCOUNT_TYPE_ICON_WHITE[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Inflates item_gridview_type only when no recycled view is given and keeps its ImageView in
     * the tag. Reused views just get the icon for the new position, so every cell is rebound on
     * each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImgTextWrapper imgTextWrapper;

        if (convertView == null)
        {
            imgTextWrapper = new ImgTextWrapper();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_gridview_type, null);
            imgTextWrapper.imageView = (ImageView) convertView
                    .findViewById(R.id.image_item);
            convertView.setTag(imgTextWrapper);
        } else
        {
            imgTextWrapper = (ImgTextWrapper) convertView.getTag();
        }
        imgTextWrapper.imageView.setImageResource(Common.ACCOUNT_TYPE_ICON_WHITE[position]);
        return convertView;
    }

    /**
     * Holder caching the cell's ImageView, so findViewById runs once per inflated view.
     */
    class ImgTextWrapper
    {

        ImageView imageView;

    }
}
