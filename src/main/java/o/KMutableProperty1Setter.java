/*
 * Models a tree of tagged nodes, where each node carries a four-byte tag packed into an int and
 * printed as four characters. Container nodes hold an id and two ordered lists, one of Leaf
 * payloads and one of nested Containers. Callers fill those lists directly, since both are public
 * and mutable, and findLeaf and findContainer then look up direct children by tag. Leaf nodes wrap
 * a ParsableByteArray.
 */
package o;

import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class KMutableProperty1Setter {
    public final int tag;

    public KMutableProperty1Setter(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tagToString(this.tag);
    }

    /** Renders a four-character tag packed into an int, most significant byte first. */
    public static String tagToString(int tag) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        // The >>> shift brings in zeros, so the top byte needs no mask, while the other three
        // bytes are masked to 0-255; for example 0x61626364 gives "abcd".
        sb.append((char) (tag >>> 24));
        sb.append((char) ((tag >> 16) & 255));
        sb.append((char) ((tag >> 8) & 255));
        sb.append((char) (tag & 255));
        return sb.toString();
    }

    static final class Container extends KMutableProperty1Setter {
        public final List<Container> containers;
        public final long id;
        public final List<Leaf> leaves;

        public Container(int tag, long id) {
            super(tag);
            this.id = id;
            this.leaves = new ArrayList<>();
            this.containers = new ArrayList<>();
        }

        public final Leaf findLeaf(int tag) {
            int size = this.leaves.size();
            // Searches only this node's direct leaves, not nested containers; with duplicate tags
            // the earliest added wins, and null means no match.
            for (int index = 0; index < size; index++) {
                Leaf leaf = this.leaves.get(index);
                if (leaf.tag == tag) {
                    return leaf;
                }
            }
            return null;
        }

        public final Container findContainer(int tag) {
            int size = this.containers.size();
            for (int index = 0; index < size; index++) {
                Container container = this.containers.get(index);
                if (container.tag == tag) {
                    return container;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return KMutableProperty1Setter.tagToString(this.tag) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    static final class Leaf extends KMutableProperty1Setter {
        public final ParsableByteArray node;

        public Leaf(int tag, ParsableByteArray node) {
            super(tag);
            this.node = node;
        }
    }
}
