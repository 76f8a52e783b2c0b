/*
 * Holds an initially empty, mutable item list and a lastUpdate value set at construction from
 * Constraints.Companion.now().
 */
package o;

import java.util.ArrayList;
import java.util.List;

final class ItemHolder {
    long lastUpdate;
    final List<Item> items;

    public ItemHolder() {
        Constraints.Companion companion = Constraints.Companion;
        this.lastUpdate = companion.now();
        this.items = new ArrayList<>();
    }
}
