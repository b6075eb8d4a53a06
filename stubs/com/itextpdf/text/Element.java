/*
 * Stand-in for iText 5's Element (iText 5 is AGPL, so it is not used): OpenPDF's element interface with its alignment constants.
 */
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
