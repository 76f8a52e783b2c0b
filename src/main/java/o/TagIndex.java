/*
 * Indexes a fixed sequence of tag nodes by key and by running position. The constructor walks the
 * nodes once, storing for each node the key and value totals of all nodes before it and a map from
 * its key to its slot. The grand totals become totalKeys and totalValues. Position lookups pass
 * these offset arrays to Dispatcher, and withOptions builds a second index over wrapped nodes that
 * filter each visit.
 */
package o;

import java.util.Collection;
import java.util.HashMap;

/**
 * An index of tag nodes and their keys.
 */
final class TagIndex extends IndexBase {

    final TagNode[] nodes;
    /**
     * These are prefix sums: for value counts 4, 0, 2 this holds 0, 4, 4, and valueTotal becomes
     * 6.
     */
    private final int[] valueOffsets;
    private final int[] keyOffsets;
    private final Object[] keys;
    /**
     * Maps each key to its node slot, and a repeated key keeps the later slot because put
     * overwrites.
     */
    private final HashMap<Object, Integer> keyIndex;
    private final int keyTotal;
    private final int valueTotal;

    /**
     * Reads the collection twice, so nodes[i] and keys[i] line up only if both passes iterate in
     * the same order.
     */
    public TagIndex(Collection<? extends Keyed> nodes, Options options) {
        this(nodesOf(nodes), keysOf(nodes), options);
    }

    /**
     * Expects keys to hold at least nodes.length entries, and keeps the nodes array by reference
     * instead of copying it.
     */
    private TagIndex(TagNode[] nodes, Object[] keys, Options options) {
        super(options);
        int n = nodes.length;
        this.nodes = nodes;
        valueOffsets = new int[n];
        keyOffsets = new int[n];
        this.keys = keys;
        keyIndex = new HashMap<>();

        int keyOffset = 0;
        int valOffset = 0;
        for (int i = 0; i < nodes.length; i++) {
            this.nodes[i] = nodes[i];
            keyOffsets[i] = keyOffset;
            valueOffsets[i] = valOffset;

            keyOffset += this.nodes[i].keyCount();
            valOffset += this.nodes[i].valueCount();

            keyIndex.put(keys[i], i);
        }
        keyTotal = keyOffset;
        valueTotal = valOffset;
    }


    @Override
    protected final int findValueIndex(int position) {
        // Passes the value offsets, the position plus one and two false flags to Dispatcher and
        // unboxes its Integer; findKeyIndex makes the same call with keyOffsets.
        Object[] args = new Object[4];
        args[0] = valueOffsets;
        int target = position + 1;
        args[1] = target;
        args[3] = args[2] = false;
        return ((Integer) Dispatcher.dispatch(args, -1432111909, 1432111917, target)).intValue();
    }

    @Override
    protected final int findKeyIndex(int position) {
        Object[] args = new Object[4];
        args[0] = keyOffsets;
        int target = position + 1;
        args[1] = target;
        args[3] = args[2] = false;
        return ((Integer) Dispatcher.dispatch(args, -1432111909, 1432111917, target)).intValue();
    }

    @Override
    protected final int indexOf(Object key) {
        Integer result = keyIndex.get(key);
        return (result == null) ? -1 : result;
    }

    @Override
    protected final TagNode nodeAt(int index) {
        // These slot accessors expect an index from 0 to nodes.length - 1 and throw
        // ArrayIndexOutOfBoundsException otherwise.
        return nodes[index];
    }

    @Override
    protected final int valueOffsetAt(int index) {
        return valueOffsets[index];
    }

    @Override
    protected final int keyOffsetAt(int index) {
        return keyOffsets[index];
    }

    @Override
    protected final Object keyAt(int index) {
        return keys[index];
    }

    @Override
    public final int totalKeys() {
        return keyTotal;
    }

    @Override
    public final int totalValues() {
        return valueTotal;
    }

    public final TagIndex withOptions(Options options) {
        // Shares this index's keys array, while the private constructor computes fresh offsets for
        // the wrapped nodes; each wrapper owns one scratch builder reused on every visit.
        TagNode[] lookupNodes = new TagNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            lookupNodes[i] = new TagNodeDecorator(nodes[i]) {
                private final TagNode.Builder scratch = new TagNode.Builder();
                @Override
                public final TagNode.Entry visit(int depth, TagNode.Entry result, boolean continuation) {
                    TagNode.Entry r = super.visit(depth, result, continuation);

                    // On a matching lookup, r is rewritten from the incoming result's bounds,
                    // keys, values and depth with EMPTY and true; on a miss, only done is set.
                    if (lookup(r.keys, scratch, 0L).matched()) {
                        r.update(result.start, result.end, result.keys, result.values, result.depth, FlowConstants.EMPTY, true);
                    } else {
                        r.done = true;
                    }
                    return r;
                }
            };
        }
        return new TagIndex(lookupNodes, keys, options);
    }

    private static Object[] keysOf(Collection<? extends Keyed> nodes) {
        Object[] keys = new Object[nodes.size()];
        int i = 0;
        for (Keyed keyed : nodes) {
            keys[i] = keyed.key();
            i++;
        }
        return keys;
    }

    private static TagNode[] nodesOf(Collection<? extends Keyed> nodes) {
        TagNode[] tags = new TagNode[nodes.size()];
        int i = 0;
        for (Keyed keyed : nodes) {
            tags[i] = keyed.tag();
            i++;
        }
        return tags;
    }
}
