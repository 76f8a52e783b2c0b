/*
 * Loads one value, possibly throwing IOException; Factory creates loaders for given data.
 */
package o;

import java.io.IOException;

public interface Loader<T> {
   T load() throws IOException;

   void release();

   public interface Factory<T> {
      Loader<T> create(T data);

      Class<T> getType();
   }
}
