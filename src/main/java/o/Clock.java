/*
 * Contract for a clock that can be read, updated, started and stopped.
 */
package o;

public interface Clock {

    long currentTime();

    void update(long time, long duration, float speed);

    void start();

    void stop();
}
