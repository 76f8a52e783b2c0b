/*
 * Immutable record pairing a payload with its type, index, size and flags, all set once in the
 * constructor.
 */
package common;

public final class DataEntry {
   public final Object data;
   final int index;
   private final int flags;
   final int size;
   public final int type;

   public DataEntry(int type, Object data, int index, int size, int flags) {
      this.type = type;
      this.data = data;
      this.index = index;
      this.size = size;
      this.flags = flags;
   }
}
