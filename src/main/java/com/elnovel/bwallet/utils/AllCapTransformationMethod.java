/*
 * Masks displayed text by showing every '6' as '*', while the text itself keeps its original
 * characters.
 */
package com.elnovel.bwallet.utils;

import android.text.method.ReplacementTransformationMethod;

public class AllCapTransformationMethod extends ReplacementTransformationMethod {

    @Override
    protected char[] getOriginal() {
        char[] aa = { '6'};
        return aa;
    }

    @Override
    protected char[] getReplacement() {
        char[] bb = { '*'};
        return bb;
    }

}
