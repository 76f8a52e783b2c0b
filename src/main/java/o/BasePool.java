/*
 * Abstract pool of Poolable objects; subclasses define how obtain supplies one.
 */
package o;

import java.util.Queue;

abstract class BasePool<T extends Poolable> {
    final Queue<T> pool = PoolUtils.createQueue(20);

    abstract T obtain();
}
