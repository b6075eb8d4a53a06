/*
 * Callback through which a clicked calendar date is passed on as a DateDao.
 */
package com.elnovel.bwallet.large.dashboard;

public interface OnCalendarDateClick {
    void onDateClick(DateDao dateDao);
}
