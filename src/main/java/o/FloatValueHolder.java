/*
 * Contract for a float holder: accept a float with a boolean result, read it back, and reset it.
 */
package o;

public interface FloatValueHolder {
    boolean accept(float f);

    float getValue();

    void reset();
}
