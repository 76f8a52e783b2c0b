/*
 * Computes a long from a start value, an interpolated fraction and a path position.
 */
package app;

public interface LongEvaluator {
    long apply(long startValue, float interpolatedFraction, PathPoint startInPath,
               int startPositionInPath);
}
