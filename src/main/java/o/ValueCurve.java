package o;

/**
 * Declares five float and long operations over times and values, all left to implementations.
 */
public interface ValueCurve {
    float computeOffset(long time, float value);

    float getProgress();

    float interpolate(float start, float end);

    long pack(float value);

    float scale(long time, float from, float target);
}
