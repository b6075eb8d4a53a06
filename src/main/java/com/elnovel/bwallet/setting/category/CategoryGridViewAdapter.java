/*
 * Shows one page of category icons in a grid, each cell an image whose drawable is a resource id
 * from the array given to setAdapterData. The id passed to setCheck marks the matching cell as
 * selected. Neither setter refreshes the grid, so callers set the data and the check and then call
 * notifyDataSetChanged themselves.
 */
package com.elnovel.bwallet.setting.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class CategoryGridViewAdapter extends BaseAdapter {

    public class ViewHolder{
        private ImageView imgView;
    }
    protected LayoutInflater mInflater;
    protected Context context;
    private Integer[] imgList;
    /**
     * Drawable resource id of the chosen icon, not a position; getView compares it with each
     * cell's id.
     */
    private long check;

    public CategoryGridViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    public void setAdapterData(Integer[] imgList) {
        //必须调用，adapter才更新数据
        this.imgList = imgList;

    }

    public void setCheck(long check) {
        this.check = check;
    }

    @Override
    public int getCount() {
        return (imgList == null) ? 0 : imgList.length;
    }

    @Override
    public Object getItem(int position) {
        return imgList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The light or dark layout is chosen only when a cell is first inflated, so a recycled
        // cell keeps the layout it was made with.
        if (convertView == null) {
            holder = new ViewHolder();
            if(Utils.isLightMode(context))
              convertView = mInflater.inflate(R.layout.category_image_child, null);
            else
              convertView = mInflater.inflate(R.layout.category_image_child_dark, null);
            holder.imgView = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.imgView.setImageDrawable(context.getResources().getDrawable(imgList[position]));

        // check is a long, so it is narrowed to int before it is compared with the cell's Integer
        // id.
        if (imgList[position] == (int) check){
            holder.imgView.setSelected(true);
        } else
            holder.imgView.setSelected(false);

        return convertView;
    }
}
