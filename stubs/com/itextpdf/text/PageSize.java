/*
 * Stand-in for iText 5's PageSize (iText 5 is AGPL, so it is not used): OpenPDF's A4 page (595 x 842 points, as in iText 5).
 */
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

public class PageSize {
    public static final Rectangle A4 = com.lowagie.text.PageSize.A4;
}
