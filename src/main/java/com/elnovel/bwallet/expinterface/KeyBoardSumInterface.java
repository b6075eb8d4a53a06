/*
 * Declares a callback that receives a result string plus an int type code.
 */
package com.elnovel.bwallet.expinterface;

public interface KeyBoardSumInterface {
    void sum(String result, int type);
}
