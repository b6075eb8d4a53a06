/*
 * Declares a callback that receives a FragmentManager, a mode string, an account id and a type.
 */
package com.elnovel.bwallet.expinterface;

import androidx.fragment.app.FragmentManager;

public interface OnShowAccountDetails {
    void setOnShowAccountDetails(FragmentManager fm,String fragModel,int accountId, int type);
}
