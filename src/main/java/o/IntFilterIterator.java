/*
 * Yields only those ints from a source iterator that pass a predicate, reading one element ahead.
 * hasNext pulls from the source until it finds a match or the source runs out, then caches that
 * outcome. nextInt hands back the cached match and clears the flag, so the following hasNext reads
 * further into the source.
 */
package o;

import java.util.NoSuchElementException;
import java.util.function.IntPredicate;

import kotlin.collections.IntIterator;

public final class IntFilterIterator extends IntIterator {
    private int next;
    private final IntPredicate predicate;
    private boolean hasNextValue;
    private final IntIterator iterator;
    private boolean hasNextEvaluated;

    public IntFilterIterator(IntIterator source,
                             IntPredicate predicate) {
        this.iterator = source;
        this.predicate = predicate;
    }
    
    @Override
    public final boolean hasNext() {
        // Caching stops repeated hasNext calls from skipping source elements. With source 1,2,3
        // and an even test, the first call consumes 1 and 2, holds 2, and later calls just return
        // true.
        if (!this.hasNextEvaluated) {
            while (true) {
                if (this.iterator.hasNext()) {
                    this.next = this.iterator.nextInt();

                    if (this.predicate.test(this.next)) {
                        this.hasNextValue = true;
                        break;
                    }
                    continue;
                }
                this.hasNextValue = false;
                break;
            }
            this.hasNextEvaluated = true;
        }
        return this.hasNextValue;
    }
    
    @Override
    public final int nextInt() {
        if (!this.hasNextEvaluated) {
            this.hasNextValue = hasNext();
        }
        if (this.hasNextValue) {
            // Clearing the flag makes the next hasNext search past the value returned here.
            this.hasNextEvaluated = false;
            return this.next;
        }
        throw new NoSuchElementException();
    }
}
