/*
 * Long that may be absent; the shared EMPTY instance reports absence and throws
 * NoSuchElementException from both getAsLong and orElseThrow.
 */
package app;

import java.util.NoSuchElementException;

public interface OptionalLongValue {
  public static final OptionalLongValue EMPTY = new OptionalLongValue() {
      @Override
      public final long orElseThrow() {
        throw new NoSuchElementException();
      }
      
      @Override
      public final long getAsLong() {
        throw new NoSuchElementException();
      }
      
      @Override
      public final boolean isPresent() {
        return false;
      }
    };
  
  long getAsLong();
  
  boolean isPresent();
  
  long orElseThrow();
}
