/*
 * Holds a public AtomicLong counter, starting at zero, for a BaseComponent created only within
 * package o.
 */
package o;

import java.util.concurrent.atomic.AtomicLong;

public class CounterHolder extends BaseComponent {
    public final AtomicLong counter = new AtomicLong();

    CounterHolder() {
    }
}
