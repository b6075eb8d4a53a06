/*
 * Declares a callback that takes an account id plus an int type code.
 */
package com.elnovel.bwallet.expinterface;

public interface OnKeyboardAlertDialogPro {
    void setOnKeyboardAlertDialog(int accountId,int type);
}
