package com.elnovel.bwallet.stretch.helper;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the stretch calendar and the screens around it: the dates checked on the
 * calendar, first one first.
 */
public class CalendarHelper {
    public static List<LocalDate> mTotalCheckedListDate = new ArrayList<>();
}
