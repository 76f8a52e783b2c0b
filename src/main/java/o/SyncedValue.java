/*
 * Holds an int that is read and written under a private lock, so threads see each other's latest
 * writes.
 */
package o;

class SyncedValue {
    private final Object lock = new Object();
    private final PlayerHandle player;
    private int value;

    SyncedValue(PlayerHandle player, int value) {
        this.player = player;
        this.value = value;
    }

    public int getValue() {
        int i;
        synchronized (this.lock) {
            i = this.value;
        }
        return i;
    }

    void setValue(int i) {
        synchronized (this.lock) {
            this.value = i;
        }
    }
}
