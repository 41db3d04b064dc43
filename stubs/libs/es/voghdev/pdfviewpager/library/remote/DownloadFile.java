/*
 * Stand-in for PdfViewPager (es.voghdev.pdfviewpager:library), which no registry here serves: what
 * hears how downloading a PDF goes.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
