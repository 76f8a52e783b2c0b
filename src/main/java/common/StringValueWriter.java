/*
 * Writes any value as its String.valueOf text, so null becomes "null", ignores the name and always
 * returns false.
 */
package common;

public final class StringValueWriter extends ValueWriter {
   public StringValueWriter() {
      this.setFormat(ValueFormat.Shape.STRING);
   }

   @Override
   public final boolean write(ValueOutput output, String name, Object value) {
      output.writeString(String.valueOf(value));
      return false;
   }
}
