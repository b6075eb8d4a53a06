/*
 * Stand-in for iText 5's BaseColor (iText 5 is AGPL, so it is not used): a colour handed on to OpenPDF as a java.awt.Color.
 */
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor {
    public static final BaseColor BLACK = new BaseColor(Color.BLACK);
    public static final BaseColor DARK_GRAY = new BaseColor(Color.DARK_GRAY);
    public static final BaseColor LIGHT_GRAY = new BaseColor(Color.LIGHT_GRAY);

    private final Color color;

    private BaseColor(Color color) {
        this.color = color;
    }

    public Color toColor() {
        return color;
    }
}
