/*
 * Wraps a private map from String keys to Integer counts, created as an empty HashMap.
 */
package o;

import java.util.HashMap;
import java.util.Map;

public final class LikeCounts {

    private final Map<String, Integer> counts;

    public LikeCounts() {
        Map<String, Integer> hashMap = new HashMap<>();
        this.counts = hashMap;
    }
}
