/*
 * Base whose collectInto adds nothing, with an index that starts at -1.
 */
package o;

import java.util.HashSet;

abstract class AbstractKeyCollector extends KeyFrameBase {
    int index = -1;

    AbstractKeyCollector() {
    }

    @Override
    final void collectInto(HashSet<String> hashSet) {
    }
}
