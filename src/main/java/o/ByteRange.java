/*
 * Writes a run of raw bytes, taken from a shared data array at a stored start and count, to a bit
 * writer, with a 5-bit escape value and length header before the bytes.
 */
package o;

final class ByteRange extends FixedMonthChronology {
   private final short count;
   private final short start;

   ByteRange(FixedMonthChronology previous, int start, int count) {
      super(previous);
      this.start = (short)start;
      this.count = (short)count;
   }

   @Override
   public final void appendTo(BitWriter writer, byte[] data) {
      for(int i = 0; i < this.count; ++i) {
         // escape code 31, followed by the length in 5 or 16 bits
         if (i == 0 || i == 31 && this.count <= 62) {
            writer.appendBits(31, 5);
            int length = this.count;
            if (length > 62) {
               writer.appendBits(length - 31, 16);
            } else if (i == 0) {
               writer.appendBits(Math.min(length, 31), 5);
            } else {
               writer.appendBits(length - 31, 5);
            }
         }

         writer.appendBits(data[this.start + i], 8);
      }

   }

   @Override
   public final String toString() {
      java.lang.StringBuilder builder = new java.lang.StringBuilder();
      builder.append('<');
      builder.append(this.start);
      builder.append("::");
      builder.append(this.start + this.count - 1);
      builder.append('>');
      return builder.toString();
   }
}
