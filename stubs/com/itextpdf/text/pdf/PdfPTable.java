/*
 * Stand-in for iText 5's PdfPTable (iText 5 is AGPL, so it is not used): an OpenPDF table.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable implements Element {

    public PdfPTable(int columns) {
        super(columns);
    }
}
