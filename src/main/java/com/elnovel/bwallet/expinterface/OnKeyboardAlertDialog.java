/*
 * Declares a single callback that takes one int type code.
 */
package com.elnovel.bwallet.expinterface;

public interface OnKeyboardAlertDialog {
    void setOnKeyboardAlertDialog(int type);
}
