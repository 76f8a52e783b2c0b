package o;

/**
 * Single-method lookup from a LookupKey to its TagHandler.
 */
public interface HandlerLookup {
  /**
   * Gets the handler for a key.
   */
  TagHandler findHandler(LookupKey key);
}
