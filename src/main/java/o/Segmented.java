/*
 * Gives start and end characters and a size, compares two delimiter runs, and exchanges content
 * between two text nodes at an index.
 */
package o;

import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterRun;

public interface Segmented {
   char getStart();

   char getEnd();

   int compare(DelimiterRun first, DelimiterRun second);

   int size();

   void exchange(Text first, Text second, int index);
}
