/*
 * Static lookup of Provider instances by type through one shared registry.
 */
package app;

public class Providers {
  private static final ProviderRegistry factory = new ProviderRegistry(ClassLoaders.getClassLoader());
  
  public static <T extends Provider> T get(Class<T> type) {
    return factory.get(type);
  }
}
