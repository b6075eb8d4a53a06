/*
 * Stand-in for iText 5's PdfPCell (iText 5 is AGPL, so it is not used): an OpenPDF table cell that takes iText's BaseColor.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Phrase;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {

    public PdfPCell(Phrase phrase) {
        super(phrase);
    }

    public void setBorderColorBottom(BaseColor color) {
        setBorderColorBottom(color.toColor());
    }
}
