/*
 * Stand-in for iText 5's Phrase (iText 5 is AGPL, so it is not used): an OpenPDF phrase.
 */
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
