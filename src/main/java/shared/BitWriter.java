/*
 * Packs values of any bit width into a ByteBuffer, starting from the position the buffer had at
 * construction. writeBits adds bits into the current byte, so those bytes must start as zero. It
 * then moves the buffer position past the last byte it touched.
 */
package shared;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BitWriter {
   private ByteBuffer buffer;
   private int bitPosition = 0;
   private int startPosition;

   /**
    * Writes the lowest {@code bitCount} bits of {@code value}, most significant first,
    * splitting across byte boundaries when needed.
    */
   public final void writeBits(int value, int bitCount) {
      int bitsLeft = 8 - this.bitPosition % 8;
      if(bitCount <= bitsLeft) {
         int current = this.buffer.get(this.startPosition + this.bitPosition / 8);
         int unsigned = current;
         if(current < 0) {
            unsigned = current + 256;
         }

         // Adding 0b1011 over 4 bits at bitPosition 3 gives bitsLeft 5, so the value shifts left
         // by 1.
         int sum = unsigned + (value << bitsLeft - bitCount);
         ByteBuffer target = this.buffer;
         int offset = this.startPosition + this.bitPosition / 8;
         int signed = sum;
         if(sum > 127) {
            signed = sum - 256;
         }

         target.put(offset, (byte)signed);
         this.bitPosition += bitCount;
      } else {
         int rest = bitCount - bitsLeft;
         this.writeBits(value >> rest, bitsLeft);
         // A write that crosses a byte boundary is split: 5 bits at bitPosition 6 become the top 2
         // bits, then the low 3.
         this.writeBits(value & (1 << rest) - 1, rest);
      }

      ((Buffer)this.buffer).position(this.startPosition + this.bitPosition / 8 + (this.bitPosition % 8 > 0?1:0));
   }

   public BitWriter(ByteBuffer buffer) {
      this.buffer = buffer;
      this.startPosition = buffer.position();
   }
}
