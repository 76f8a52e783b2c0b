/*
 * Holds a mutable, initially empty list of PendingItem objects, exposed directly.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class PendingItems {
    public final List<PendingItem> items = new ArrayList<>();
}
