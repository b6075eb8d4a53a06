/*
 * Immutable carrier of one int value, fixed once in the constructor.
 */
package com.elnovel.bwallet.expinterface;

public class EventBusEvent {
    public final int info;
    public EventBusEvent(int info) {
        this.info = info;
    }

}
