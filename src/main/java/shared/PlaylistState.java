/*
 * Mutable state holder with public fields and no behavior; every array starts empty rather than
 * null, and the final timer is created once and never replaced.
 */
package shared;

final class PlaylistState {
    public boolean active;
    public long startTimeUs;
    public StateEntry entry;
    public int count;
    public int index;
    public long durationUs;
    public boolean enabled;
    public long lastUpdateUs;
    public boolean closed;
    public long offsetUs;
    public StateInfo info;
    public final StateTimer timer = new StateTimer();
    public long[] timestamps = new long[0];
    public int[] counts = new int[0];
    public int[] indices = new int[0];
    public long[] sizes = new long[0];
    public boolean[] flags = new boolean[0];
    public boolean[] valid = new boolean[0];

    public PlaylistState() {
    }
}
