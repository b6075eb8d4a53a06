/*
 * Stand-in for iText 5's Paragraph (iText 5 is AGPL, so it is not used): an OpenPDF paragraph.
 */
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph implements Element {

    public Paragraph(String text, Font font) {
        super(text, font);
    }
}
