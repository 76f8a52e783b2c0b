/*
 * Descriptor holding raw decoder bytes with value semantics: equality and hash follow the byte
 * contents, and toString shows the bytes through ByteFormatter, or "null".
 */
package shared;

import java.util.Arrays;

public class DecoderSpecificInfo extends BaseDescriptor {
   private byte[] bytes;

   @Override
   public String toString() {
      java.lang.StringBuilder builder = (new java.lang.StringBuilder()).append("DecoderSpecificInfo").append("{bytes=");
      Object text = this.bytes;
      if(text == null) {
         text = "null";
      } else {
         text = ByteFormatter.format(this.bytes);
      }

      return builder.append(text).append('}').toString();
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other != null && this.getClass() == other.getClass()) {
         DecoderSpecificInfo info = (DecoderSpecificInfo)other;
         return Arrays.equals(this.bytes, info.bytes);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      byte[] data = this.bytes;
      int hash;
      // A null array hashes to 0, the same value Arrays.hashCode gives for null.
      if(data != null) {
         hash = Arrays.hashCode(data);
      } else {
         hash = 0;
      }

      return hash;
   }
}
