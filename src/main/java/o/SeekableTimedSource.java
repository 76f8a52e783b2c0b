/*
 * Time-ordered source that can be advanced or skipped to a time, with a listener for changes.
 */
package o;

public interface SeekableTimedSource {

    long currentTime();

    boolean isEnded();

    void advance(long mediaTimeUs);

    long peekTime();

    boolean skipTo(long newTimeUs);

    public interface Listener<T extends SeekableTimedSource> {
        void onChanged(T timedSource);
    }
}
