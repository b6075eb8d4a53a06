/*
 * Declares a two-method callback whose methods take no arguments and return nothing.
 */
package com.elnovel.bwallet.expinterface;

public interface AgendaListenerInterface {
    void onRefresh();

    void onLoadMore();

}
