/*
 * Declares a callback that passes one string-keyed row map and its int position.
 */
package com.elnovel.bwallet.expinterface;

import java.util.Map;

public interface OnCheckBillInterface {
    void onCheckBill(Map<String, Object> map, int position);
}
