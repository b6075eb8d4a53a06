/*
 * Declares OnA2B, a callback taking two int endpoints and an int amount.
 */
package com.elnovel.bwallet.accounts;

public interface OnAtoBListenner {
    public void OnA2B(int from,int to,int amount);
}
