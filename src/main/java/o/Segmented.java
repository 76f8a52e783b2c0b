package o;

/**
 * Ranges run from getStart to getEnd.
 */
public interface Segmented {
   char getStart();

   char getEnd();

   int compare(Key first, Key second);

   int size();

   void exchange(Slot first, Slot second, int index);
}
