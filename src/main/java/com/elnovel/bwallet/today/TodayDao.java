package com.elnovel.bwallet.today;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One card of the Today list: today's transactions with the day's totals, the active budgets, the
 * unpaid bills, or the footer row. The flags say which kind of card it is.
 */
public class TodayDao {
    public boolean isTran;
    public boolean isBuget;
    public boolean isBill;
    public boolean isFootView;
    /**
     * Today's transaction rows (transaction card).
     */
    public ArrayList<HashMap<String, Object>> hashMaps;
    /**
     * Budget or bill rows (budget and bill cards).
     */
    public List<Map<String, Object>> mapList;
    private String expense;
    private String income;

    public void setTran(boolean tran) {
        isTran = tran;
    }

    public void setBuget(boolean buget) {
        isBuget = buget;
    }

    public void setBill(boolean bill) {
        isBill = bill;
    }

    public void setFootView(boolean footView) {
        isFootView = footView;
    }

    public void setHashMaps(ArrayList<HashMap<String, Object>> hashMaps) {
        this.hashMaps = hashMaps;
    }

    public void setMapList(List<Map<String, Object>> mapList) {
        this.mapList = mapList;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }
}
