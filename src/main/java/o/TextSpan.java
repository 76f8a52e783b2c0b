/*
 * Text element holding a string and its start and end int offsets, stored as given without any
 * checks.
 */
package o;

public final class TextSpan extends TextModel.Element {
   final String text;
   final int start;
   final int end;

   public TextSpan(String text, int start, int end) {
      this.text = text;
      this.start = start;
      this.end = end;
   }
}
