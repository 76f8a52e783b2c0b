/*
 * Looks up results in a Glide LruCache keyed by PooledKey objects that are recycled through one
 * shared queue. apply borrows a key from the pool for the lookup and returns it afterwards. Keys
 * evicted from the cache go back to the pool too. The cache field is public, and apply only reads
 * from it.
 */
package o;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import java.util.Queue;

public final class PooledFunction<A, B> {
  public final LruCache<PooledKey<A>, B> function;
  /**
   * millis is passed as the cache's maximum size. With LruCache's default item size of one, the
   * default of 250 holds 250 entries.
   */
  public PooledFunction(long millis) {
    this.function=new LruCache(millis){
      @Override
      public final void onItemEvicted(Object param, Object second) {
        PooledKey pooledKey=(PooledKey)param;
        Queue queue=PooledKey.pool;
          synchronized (queue) {
            queue.offer(pooledKey);
          }

      }

    };
  }

  public PooledFunction() {
    this(250);
  }

  public final B apply(A parameter) {
    PooledKey<A> pooledKey=PooledKey.obtain(parameter, 0, 0);
    B result=(B)function.get(pooledKey);
    // The lookup key goes back to the shared pool for reuse.
    Queue queue=PooledKey.pool;
      synchronized (queue) {
        queue.offer(pooledKey);
      }

    return result;
  }

  public static final class PooledKey<A> {
    /**
     * Util.createQueue gives a plain queue that is not synchronized, which is why every access
     * locks on it.
     */
    static final Queue<PooledKey<?>> pool=Util.createQueue(0);
    private int tag1;
    private int tag2;
    private A value;
    public static <A> PooledKey<A> obtain(A value, int tag1, int tag2) {
      Queue queue=pool;
      PooledKey key;
        synchronized (queue) {
          key=(PooledFunction.PooledKey<A>) pool.poll();
        }

      if(key == null) {
          key=new PooledKey();
        }

      key.value=value;
      key.tag1=tag1;
      key.tag2=tag2;
      return key;
    }

    private PooledKey() {
    }

    @Override
    public final boolean equals(Object object) {
      if(!(object instanceof PooledKey)) {
        return false;
      }

      PooledKey pooledKey=(PooledFunction.PooledKey)object;
      // Equality compares both tags and the value, so a borrowed lookup key matches a stored key
      // with the same contents. value must not be null.
      return tag1 == pooledKey.tag1 && tag2 == pooledKey.tag2 && value.equals(pooledKey.value);
    }

    @Override
    public final int hashCode() {
      // Example: with tag1 and tag2 both 0, as apply passes, this reduces to value.hashCode().
      return ((31 * tag2) + tag1) * 31 + value.hashCode();
    }
  }
}
