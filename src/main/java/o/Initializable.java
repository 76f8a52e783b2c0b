/*
 * Single-method contract for objects needing an explicit initialize call.
 */
package o;

public interface Initializable {
    void initialize();
}
