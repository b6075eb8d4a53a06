/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.elnovel.bwallet.expinterface;

public interface ChangeBillCalendarIcon {
    void setIcon();

}
