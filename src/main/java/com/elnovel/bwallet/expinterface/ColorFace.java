/*
 * Declares a single callback method with no arguments and no return value.
 */
package com.elnovel.bwallet.expinterface;

public interface ColorFace {
    void doSomeThing();
}
