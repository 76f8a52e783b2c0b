/*
 * Loads the platform emoji consistency set by reflection. Holder.get calls EmojiSetLoader.load
 * afresh each time and caches nothing.
 */
package app;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

final class EmojiConsistencySets {
    static class Holder {
        Holder() {
        }

        static Set<int[]> get() {
            return EmojiSetLoader.load();
        }
    }

    static final class EmojiSetLoader {
        EmojiSetLoader() {
        }

        // Reads the platform emoji consistency set by reflection; a failure or an element that is not int[] gives an empty set.
        static Set<int[]> load() {
            try {
                // invoke with a null receiver calls the static method; a missing class or method
                // throws into the catch below.
                Object emojiConsistency = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
                if (emojiConsistency == null) {
                    return Collections.emptySet();
                }
                // Unchecked cast: a non-Set result throws ClassCastException into the catch, and
                // the loop checks the element types.
                Set<int[]> result = (Set) emojiConsistency;
                Iterator it = result.iterator();
                // The first non-int[] element aborts the scan; an empty or all-int[] set is
                // returned as the same object.
                while (true) {
                    if (it.hasNext()) {
                        if (!(it.next() instanceof int[])) {
                            return Collections.emptySet();
                        }
                    } else {
                        return result;
                    }
                }
            } catch (Throwable th) {
                return Collections.emptySet();
            }
        }
    }
}
