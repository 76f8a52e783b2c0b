/*
 * Callback contract for a PDF fragment's scroll-state changes and scroll movements, reporting page
 * change, scroll offsets and visible size.
 */
package app;

import com.pspdfkit.ui.PdfFragment;

public interface PdfScrollListener {
  void onScrollStateChanged(PdfFragment fragment, com.pspdfkit.listeners.scrolling.ScrollState scrollState);

  void onDocumentScrolled(
      PdfFragment fragment,
      int previousPage,
      int newPage,
      int scrollX,
      int scrollY,
      int visibleWidth,
      int visibleHeight);
}
