/*
 * Defers one recording call: the constructor stores a handle, a key and two long values, and run
 * later resolves a recorder from the handle's source and passes it the three stored values
 * unchanged.
 */
package app;

public final class CallLoopTask implements Runnable {
    public final Recorder.Handle builder;
    public final String key;
    public final long value1;
    public final long value2;

    @Override // java.lang.Runnable
    public final void run() {
        // Resolve the recorder for the handle's source, then pass the entry on to it.
        Recorder recorder = (Recorder) Dispatcher.invoke(new Object[]{this.builder.source}, -290531781, 290531797, (int) System.currentTimeMillis());
        String key = this.key;
        long value1 = this.value1;
        long value2 = this.value2;
        // The key and values reach record in the same order the constructor received them.
        recorder.record(key, value1, value2);
    }

    /**
     * No checks here; a null handle only fails once run reads its source.
     */
    public CallLoopTask(Recorder.Handle builder, String key, long value1, long value2) {
        this.builder = builder;
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }
}
