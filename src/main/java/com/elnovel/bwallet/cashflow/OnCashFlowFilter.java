/*
 * Single-method callback that hands an implementer a uuid string through onSave.
 */
package com.elnovel.bwallet.cashflow;

public interface OnCashFlowFilter {
    void onSave(String uuid);
}
