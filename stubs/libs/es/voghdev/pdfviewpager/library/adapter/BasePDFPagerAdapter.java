/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager:library), which no registry here serves: the
 * adapter over a PDF's pages. The stand-in renders no pages, so close has nothing to free.
 */
package es.voghdev.pdfviewpager.library.adapter;

public class BasePDFPagerAdapter {

    public void close() {
    }
}
