/*
 * Shows one page of up to 18 user category icons in a grid, taking its page number from the
 * arguments set by getFragment. A click reports the icon's overall index to the host activity,
 * which must implement onGridViewClickListener, and stores the icon's resource id in the shared
 * MyApplication.check. Other pages pick up that shared choice when a local broadcast with action
 * REFRESH_CATEGORY_GRIDVIE arrives, which rebuilds their grid adapter. The receiver is registered
 * in onCreate and removed in onDestroy.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.onGridViewClickListener;
import com.elnovel.bwallet.utils.Common;

import java.util.Arrays;

public class CategoryPagerFragment extends Fragment {
    private onGridViewClickListener gridViewClickListener;  //定义接口对象
    private Integer[] imgList;
    private int pagerPosition; //图标选择的位置
    private GridView gridView;
    private long check; //所选图标的主键
    private CategoryGridViewAdapter gridViewAdapter;
    private LocalBroadcastManager broadcastManager; //定义本地广播管理器对象

    /**
     * 当 fragment与activity关联时调用
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so a host that does not implement onGridViewClickListener makes this
        // throw.
        gridViewClickListener = (onGridViewClickListener) context;  //获取上下文Context的引用
    }

    //android 6.0以下版本使用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later, onAttach(Context) already sets the listener.
        if (Build.VERSION.SDK_INT < 23) {
            gridViewClickListener = (onGridViewClickListener) activity;  //获取上下文Context的引用
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerPosition = getArguments() != null ? getArguments().getInt("position") : 0;

        // A full page needs a length of at least (page+1)*18. For example, with 40 icons, page 1
        // needs 36 and takes indices 18 to 35, while page 2 needs 54 and falls to the short
        // branch, taking 36 to 39.
        if (Common.NEW_CATEGORY_ICON.length / ((pagerPosition + 1) * 18) > 0) {
            imgList = Arrays.copyOfRange(Common.NEW_CATEGORY_ICON, pagerPosition * 18, (pagerPosition + 1) * 18);
        } else {
            // A short page runs up to the table length, so the last icon is included in that page.
            imgList = Arrays.copyOfRange(Common.NEW_CATEGORY_ICON, pagerPosition * 18, Common.NEW_CATEGORY_ICON.length);
        }


        //注册本地广播监听，监听选择图标时的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_CATEGORY_GRIDVIE");

        // This registration pairs with the unregister in onDestroy, so the receiver lives as long
        // as the fragment, not as long as its view.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(receiver,intentFilter);
        //更新选择位置
        check = MyApplication.check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.category_pager_fragment, null);
        gridView = (GridView) view.findViewById(R.id.category_gridView);
        gridViewAdapter = new CategoryGridViewAdapter(getActivity());
        gridView.setAdapter(gridViewAdapter);

        // check was copied from the shared value in onCreate, so a choice made on another page
        // shows here too.
        gridViewAdapter.setAdapterData(imgList);
        gridViewAdapter.setCheck(check);
        gridViewAdapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //gridView点击事件
                gridViewClickListener.onGridViewListener(pagerPosition * 18 + position);
                // For example, a click on cell 4 of page 1 reports index 22 to the host, while
                // check and the shared value get the icon's resource id, not the index.
                check = imgList[position];
                gridViewAdapter.setCheck(check);
                MyApplication.check=check;
                gridViewAdapter.notifyDataSetChanged();

            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    //生成获得一个fragment对象，将当前页数改变
    public static Fragment getFragment(int position) {
        Fragment f = new CategoryPagerFragment();
        Bundle arg = new Bundle();
        arg.putInt("position", position);
        f.setArguments(arg);
        return f;
    }

    public void setRefresh() {
        //通过全局变量check 来改变图标的选择
        check = MyApplication.check;
        // A fresh adapter is attached rather than refreshing the old one; gridView must already
        // exist, so this relies on onCreateView having run.
        gridViewAdapter = new CategoryGridViewAdapter(getActivity());
        gridView.setAdapter(gridViewAdapter);
        gridViewAdapter.setAdapterData(imgList);
        gridViewAdapter.setCheck(check);
        gridViewAdapter.notifyDataSetChanged();
    }

    //创建BroadcastReceiver 本地广播接收器
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action is in the registered filter, so other intents do not reach this
            // receiver.
            if (action.equals("REFRESH_CATEGORY_GRIDVIE")) {
                setRefresh();
            }
        }
    };

}
