/*
 * Makes implementing element handlers report themselves inactive unless they override isActive.
 */
package app;

public interface PassiveElementHandler<V extends Element> extends ElementHandler<V> {
  @Override
  default boolean isActive() {
    return false;
  }
}
