/*
 * Contract that turns a long value plus a ProgressListener into a float.
 */
package o;

public interface ProgressCalculator {
    float evaluate(long j, ProgressListener progressListener);
}
