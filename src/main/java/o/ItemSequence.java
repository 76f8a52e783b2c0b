/*
 * Exposes a mutable list of ResponderEntry as a Kotlin Sequence, iterating the live list each
 * time.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ItemSequence implements Sequence<ResponderEntry> {
    public final java.util.List<ResponderEntry> items = new ArrayList<>();

    @Override // kotlin.sequences.Sequence
    public final Iterator<ResponderEntry> iterator() {
        return this.items.iterator();
    }
}
