/*
 * Holds extension definitions keyed by an object identity plus a number. It offers a lazily
 * created shared instance and an immutable empty registry.
 */
package o;

import androidx.health.platform.client.proto.GeneratedMessageLite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Container for extension definitions. */
public class ExtensionRegistry {
    private static volatile ExtensionRegistry instance;

  static final ExtensionRegistry EMPTY = new ExtensionRegistry(/* empty= */ true);

  /** Key pairing an object, compared by identity, with a number. */
  static final class ObjectIntPair {
    private final Object object;
    private final int number;

    ObjectIntPair(Object object, int number) {
      this.object = object;
      this.number = number;
    }

    @Override
    public int hashCode() {
      // For example, an identity hash of 3 and number 5 give 3*65535+5 = 196610. Int overflow only
      // wraps, which is harmless for hashing.
      return System.identityHashCode(object) * ((1 << 16) - 1) + number;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof ObjectIntPair)) {
        return false;
      }
      ObjectIntPair other = (ObjectIntPair) obj;
      // Identity comparison means two distinct but equal objects form different keys.
      return object == other.object && number == other.number;
    }
  }

  /** A map of extensions. */
  final Map<ObjectIntPair, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByNumber;

  /** Construct a new, empty instance. */
  ExtensionRegistry() {
    this.extensionsByNumber = new HashMap<>();
  }

  private ExtensionRegistry(boolean empty) {
    // The flag is unused. The map is immutable, so adding to EMPTY throws
    // UnsupportedOperationException.
    extensionsByNumber = Collections.emptyMap();
  }

  /** Returns the lazily created shared extension registry. */
  public static ExtensionRegistry getInstance() {
      if (instance == null) {
          synchronized (ExtensionRegistry.class) {
              if (instance == null) {
                  // The second null check, taken under the lock, stops two threads from both
                  // creating an instance. The volatile field makes the finished instance visible
                  // to threads that read it without the lock.
                  instance = ExtensionRegistryFactory.create();
              }
          }
      }
      return instance;
  }

}
