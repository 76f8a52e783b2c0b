/*
 * Splits a text into pages of about 50000 characters for the first page and 20000 for each later
 * one, pushing each end forward to the next line break when there is one. It then fills
 * pageOffsets, where each page's entry is the previous entry plus the previous page's line-break
 * count plus one. For example, a first page with 3 line breaks gives the second page an offset of
 * 4.
 */
package o;

import java.util.LinkedList;

public final class TextPager {
  java.util.List<String> pages;
  int[] pageOffsets;
  private int restChunkSize = 20000;
  private int firstChunkSize = 50000;
  int pageCount = 0;

  public TextPager(String text) {
    if (text == null) throw new RuntimeException("text is Null");
    pages = new LinkedList<String>();
    int start = 0;
    while (start < text.length()) {
      int end = start == 0 ? start + firstChunkSize : start + restChunkSize;
      // extend end to the next line break, if there is one, then clamp it to text.length()
      end = ((text.indexOf("\n", end + 0) > end) ? text.indexOf("\n", end + 0) : end);
      end = end > text.length() ? text.length() : end;
      final String pageText = text.substring(start, end);
      pages.add(pageText);
      // A line break sitting exactly at the page end is skipped, so it belongs to neither page.
      start = (end < text.length() && text.charAt(end) == '\n') ? 1 + end : end;
    }
    // Empty text still yields one empty page, so pageOffsets[0] has a slot to hold.
    if (0 == start) pages.add("");
    pageOffsets = new int[pages.size()];
    pageOffsets[0] = 0;
    for (int ix = 1; ix < pages.size(); ++ix) {
      final String item = pages.get(ix-1);
      final int centralLength = item.length();
      final String newLessItem = item.replace("\n", "");
      final int withoutLinesLength = newLessItem.length();
      pageOffsets[ix] = pageOffsets[ix-1] + (centralLength-withoutLinesLength) + 1;
    }
  }
}
