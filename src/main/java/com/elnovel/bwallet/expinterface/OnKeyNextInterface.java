/*
 * Declares a callback that carries a day number, a current-month flag and a map of per-day boolean
 * records.
 */
package com.elnovel.bwallet.expinterface;

import java.util.Map;

public interface OnKeyNextInterface {
    void setOnKeyNextInterface(int day, boolean currentMonth, Map<Integer,Boolean> dayRecord);
}
