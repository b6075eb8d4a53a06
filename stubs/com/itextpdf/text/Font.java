/*
 * Stand-in for iText 5's Font (iText 5 is AGPL, so it is not used): an OpenPDF font chosen by iText's font family names.
 */
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {

    public enum FontFamily {
        COURIER(0), HELVETICA(1), TIMES_ROMAN(2), SYMBOL(3), ZAPFDINGBATS(4), UNDEFINED(-1);

        private final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    public Font(FontFamily family, float size, int style) {
        super(family.family, size, style);
    }
}
