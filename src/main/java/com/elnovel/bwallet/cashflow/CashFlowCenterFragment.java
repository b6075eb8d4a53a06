/*
 * Hosts the cash-flow screen and swaps one child fragment under its toolbar among three modes: 0
 * for a transaction list, 1 for a calendar and 2 for charts. onAttach loads theme colors, icons
 * and preferences. onCreateView inflates the toolbar menu, then inint restores the saved mode and
 * calls setwhichFrament, which replaces the child and toggles menu items, titles and the host's
 * floating button. List and calendar picks persist the mode, but charts is entered without saving,
 * so back and the navigation button return to the saved mode.
 */
package com.elnovel.bwallet.cashflow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.ChartsFragment;
import com.elnovel.bwallet.databinding.CashflowCenterFragmentBinding;
import com.elnovel.bwallet.export.ExportActivity;
import com.elnovel.bwallet.stretch.StretchCalendar;
import com.elnovel.bwallet.transaction.SearchTransactionActivity;
import com.elnovel.bwallet.utils.Utils;

import java.text.SimpleDateFormat;

import org.joda.time.LocalDate;

public class CashFlowCenterFragment extends Fragment implements View.OnClickListener {

    private CashflowCenterFragmentBinding binding;
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds the child currently shown. Each mode switch builds a fresh instance, and the type
     * checks in the public methods decide what they can do with it.
     */
    private Fragment fragment = null;
    private Context context;
    private SharedPreferences sp;

    /**
     * These are looked up in inint; setwhichFrament dereferences them, so it can only run after
     * inint.
     */
    private MenuItem listMeun, chart, calMeun, search, export;

    private Drawable drawablelist, drawablechart, drawablecal, drawablesearch, drawableexport, drawableback;
    private int textColor1,mainColor, mainColor1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        sp = Utils.getSp(context);
        if (Utils.isLightMode(context)) {
            textColor1 = ContextCompat.getColor(context, R.color.text_black);
            drawableback = ContextCompat.getDrawable(context, R.drawable.back);
            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
            drawablelist = ContextCompat.getDrawable(context, R.drawable.bill_list);
            drawablechart = ContextCompat.getDrawable(context, R.drawable.icon_chart_tran);
            drawablecal = ContextCompat.getDrawable(context, R.drawable.calendar);
            drawablesearch = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
            drawableexport = ContextCompat.getDrawable(context, R.drawable.export);

        }
        else {
            textColor1 = ContextCompat.getColor(context, R.color.dark_text);
            drawableback = ContextCompat.getDrawable(context, R.drawable.white_back);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
            drawablelist = ContextCompat.getDrawable(context, R.drawable.dark_icon_bill);
            drawablechart = ContextCompat.getDrawable(context, R.drawable.dark_icon_chart);
            drawablecal = ContextCompat.getDrawable(context, R.drawable.dark_icon_calendar);
            drawablesearch = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
            drawableexport = ContextCompat.getDrawable(context, R.drawable.dark_export);
        }


    }

    public static CashFlowCenterFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        CashFlowCenterFragment fragment = new CashFlowCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CashflowCenterFragmentBinding.inflate(inflater, container, false);
        // Provisional icon; setwhichFrament, reached through inint, replaces or clears it for the
        // restored mode.
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(context, R.drawable.back));
        binding.toolbar.inflateMenu(R.menu.meun_cashflow);
        binding.toolbar.setOnMenuItemClickListener(onMenuItemClick);
        binding.toolbar.setPopupTheme(R.style.PopupOverlay);

        // The navigation button is shown only in chart mode, so tapping it returns to the saved
        // list or calendar mode.
        binding.toolbar.setNavigationOnClickListener(v -> setwhichFrament(MyApplication.cash_flow_fragment_view));
        binding.getRoot().setBackgroundColor(mainColor);
        binding.appbar.setBackgroundColor(mainColor1);
        inint();
        return binding.getRoot();
    }

    private void inint() {

        // Restores the last saved mode, defaulting to 0 (list) when nothing was stored. It mirrors
        // the value in the static field that the navigation button and back handling read.
        MyApplication.cash_flow_fragment_view = sp.getInt("cash_flow_fragment_view", 0);

        binding.teToday.setTextColor(textColor1);
        binding.mmtitle.setTextColor(textColor1);
        binding.title.setTextColor(textColor1);
        binding.teToday.setOnClickListener(this);
        listMeun = binding.toolbar.getMenu().findItem(R.id.list);
        chart = binding.toolbar.getMenu().findItem(R.id.chart);
        calMeun = binding.toolbar.getMenu().findItem(R.id.cal);
        search = binding.toolbar.getMenu().findItem(R.id.search);
        export = binding.toolbar.getMenu().findItem(R.id.export);


        listMeun.setIcon(drawablelist);
        chart.setIcon(drawablechart);
        calMeun.setIcon(drawablecal);
        search.setIcon(drawablesearch);
        export.setIcon(drawableexport);

        setwhichFrament(MyApplication.cash_flow_fragment_view);
    }

    /**
     * Replaces the child in R.id.myfragment and sets what each mode shows. List and calendar show
     * search, chart and the other view icon; charts shows only export plus a back icon. The
     * floating button is set through MainActivity, where 0 equals View.VISIBLE, so the host must
     * be a MainActivity.
     */
    private void setwhichFrament(final int i) {

        fragmentTransaction = getChildFragmentManager().beginTransaction();

        if (i == 0) {
            fragment = new CashFlowListFragment();
            calMeun.setVisible(true);
            chart.setVisible(true);
            listMeun.setVisible(false);
            search.setVisible(true);
            export.setVisible(false);
            binding.toolbar.setNavigationIcon(null);
            binding.reCalendarTitle.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setFabVisible(0);

            binding.title.setText(R.string.transaction);
        } else if (i == 1) {
            fragment = new StretchCalendar();
            calMeun.setVisible(false);
            listMeun.setVisible(true);
            chart.setVisible(true);
            search.setVisible(true);
            export.setVisible(false);
            binding.toolbar.setNavigationIcon(null);
            binding.reCalendarTitle.setVisibility(View.VISIBLE);
            // The calendar header starts on the current month; setOnTitleInterface can change it
            // afterwards.
            setCalenderTitle(System.currentTimeMillis());


            ((MainActivity) getActivity()).setFabVisible(0);

            binding.title.setText(R.string.transaction);
        } else if (i == 2) {
            fragment = new ChartsFragment();
            calMeun.setVisible(false);
            listMeun.setVisible(false);
            chart.setVisible(false);
            search.setVisible(false);
            // Export visibility also marks chart mode for setonBackPressed and setFabVisible.
            export.setVisible(true);
            binding.toolbar.setNavigationIcon(drawableback);
            binding.reCalendarTitle.setVisibility(View.GONE);


            ((MainActivity) getActivity()).setFabVisible(View.GONE);

            binding.title.setText(R.string.Charts);
        }
        fragmentTransaction.replace(R.id.myfragment, fragment);
        fragmentTransaction.commit();
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {

            int i = item.getItemId();
            if (i == R.id.list) {

                // Saving here lets a later launch or back press return to this mode; chart picks
                // below are never saved.
                sp.edit().putInt("cash_flow_fragment_view", 0).commit();
                MyApplication.cash_flow_fragment_view = 0;
                setwhichFrament(0);
            } else if (i == R.id.cal) {
                sp.edit().putInt("cash_flow_fragment_view", 1).commit();
                MyApplication.cash_flow_fragment_view = 1;
                setwhichFrament(1);
            } else if (i == R.id.chart) {
                setwhichFrament(2);
            } else if (i == R.id.search) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchTransactionActivity.class);
                // This is started from the activity, not the fragment, so the result arrives in
                // the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 133);

            } else if (i == R.id.export) {


                Intent intent = new Intent();

                intent.setClass(getActivity(), ExportActivity.class);
                startActivity(intent);
            }


            return false;
        }
    };


    @Override
    public void onClick(View view) {
        // Tapping the today label acts only while the calendar child is showing.
        if (view.getId() == R.id.te_today) {
            if (fragment instanceof StretchCalendar) {
                ((StretchCalendar) fragment).setToday();
            }
        }
    }

    //手动调用刷新
    public void refresh(boolean isRefresh) {


        // Skips the work when no child exists yet or the child is not attached.
        if (fragment != null && fragment.isAdded()) {
            if (fragment instanceof StretchCalendar) {

                // With a selected day, the calendar reloads that day using the caller's flag;
                // without one, it jumps to today's LocalDate and passes true.
                if (((StretchCalendar) fragment).selectDate != null)


                    ((StretchCalendar) fragment).calendarChange(0, 0, ((StretchCalendar) fragment).selectDate, isRefresh);
                else
                    ((StretchCalendar) fragment).calendarChange(0, 0, new LocalDate(), true);

            } else if (fragment instanceof CashFlowListFragment) {

                ((CashFlowListFragment) fragment).onRefresh();

            } else if (fragment instanceof ChartsFragment) {

                ((ChartsFragment) fragment).refreshChartPage(4);

            }

        }

    }


    private void setCalenderTitle(long millis) {

        // The pattern gives the abbreviated month name in the default locale, a comma and the
        // four-digit year. The long is boxed, and DateFormat.format accepts it as epoch
        // milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM, yyyy");

        binding.mmtitle.setText("" + formatter.format(millis));
    }

    public void setOnTitleInterface(long millis) {
        setCalenderTitle(millis);
    }

    /**
     * Forwards to the calendar child and does nothing in list or chart mode.
     */
    public void RefreshCalendarCheck(LocalDate localDate, int index) {
        if (fragment == null || !(fragment instanceof StretchCalendar)) return;

        ((StretchCalendar) fragment).RefreshCalendarCheck(localDate, index);

    }

    /**
     * Outside calendar mode, this returns the current time.
     */
    public long getSetectDate() {
        if (fragment == null || !(fragment instanceof StretchCalendar)) return System.currentTimeMillis();

        return ((StretchCalendar) fragment).getSelectDate().getTimeInMillis();

    }

    /**
     * Returns true when it consumes the back press. In chart mode, detected by a visible export
     * item, it switches back to the saved mode. Before inint has run, export is null and the press
     * is not consumed.
     */
    public boolean setonBackPressed() {

        if (export != null) {
            if (export.isVisible()) {
                setwhichFrament(MyApplication.cash_flow_fragment_view);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reapplies the floating button state for the current mode, again using export visibility to
     * detect chart mode; it does nothing before the menu exists.
     */
    public void setFabVisible() {


        if (export != null) {
            if (export.isVisible()) {

                ((MainActivity) getActivity()).setFabVisible(View.GONE);

            } else {
                ((MainActivity) getActivity()).setFabVisible(0);
            }
        }

    }


}
