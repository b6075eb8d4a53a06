package com.elnovel.bwallet.large.dashboard;

import android.graphics.Rect;

import java.util.Calendar;

/**
 * One day cell of a month calendar view: its date, where it is drawn, which month it belongs to
 * (-1 previous, 0 shown, 1 next), and what its dots show: transaction kinds on the dashboard, bill
 * states (never, part, fully paid colours) on the bill calendar.
 */
public class DateDao {
    private Calendar calendar;
    private Rect rect;
    private int monthType;
    private int countPoint;
    private boolean expense;
    private boolean income;
    private boolean transfer;
    private int neverColor;
    private int partColor;
    private int paidColor;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    public int getCountPoint() {
        return countPoint;
    }

    public void setCountPoint(int countPoint) {
        this.countPoint = countPoint;
    }

    public boolean isExpense() {
        return expense;
    }

    public void setExpense(boolean expense) {
        this.expense = expense;
    }

    public boolean isIncome() {
        return income;
    }

    public void setIncome(boolean income) {
        this.income = income;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public int getNeverColor() {
        return neverColor;
    }

    public void setNeverColor(int neverColor) {
        this.neverColor = neverColor;
    }

    public int getPartColor() {
        return partColor;
    }

    public void setPartColor(int partColor) {
        this.partColor = partColor;
    }

    public int getPaidColor() {
        return paidColor;
    }

    public void setPaidColor(int paidColor) {
        this.paidColor = paidColor;
    }
}
