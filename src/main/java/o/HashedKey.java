/*
 * Entry whose name is the rest of a byte reader's input, tagged with a fixed type code.
 */
package o;

final class HashedKey implements TypedEntry {
   public final String name;

   // reads all remaining bytes as the name
   public static HashedKey of(ByteArrayReader type) {
      return new HashedKey(type.readString(type.limit - type.position));
   }

   private HashedKey(String name) {
      this.name = name;
   }

   @Override
   public final int getType() {
      // The same constant for every instance, regardless of name.
      return 1852994675;
   }
}
