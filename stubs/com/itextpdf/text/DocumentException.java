/*
 * Stand-in for iText 5's DocumentException (iText 5 is AGPL, so it is not used): checked, as in iText 5, wrapping OpenPDF's unchecked one.
 */
package com.itextpdf.text;

public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
