/*
 * Declares a single callback that receives one long time value.
 */
package com.elnovel.bwallet.expinterface;

public interface CalendarTitleInterface
{

    void setOnTitleInterface(long dataTime);

}
