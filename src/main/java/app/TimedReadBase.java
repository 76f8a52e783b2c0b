/*
 * Base for read tasks with a fixed read time; it always passes 1 as ReadTask's third argument.
 */
package app;

public abstract class TimedReadBase extends ReadTask {
    public final long readMillis;

    public abstract boolean isValid();

    /**
     * -1 means no read time and is passed through; otherwise the result is one past it, so 500
     * gives 501.
     */
    public long getNextReadMillis() { return readMillis != -1L ? readMillis + 1 : -1; }

    public TimedReadBase(ReadType type, ReadClient mobClient,
                         ReadPersistence persistence, int priority, Object key, long discriminator,
                         long firstPageOffset, long readMillis) {
        super(type, mobClient, 1, persistence, priority, key, discriminator, firstPageOffset);

        this.readMillis = readMillis;
    }
}
