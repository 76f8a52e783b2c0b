/*
 * ImageLoad holding an index, a count and an enabled flag, all fixed in the constructor.
 */
package o;

public final class RangeRequest extends ImageLoad {
    final int index;
    final int count;
    final boolean enabled;

    public RangeRequest(int index, int count, boolean enabled) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
    }
}
