/*
 * Callback interface with one method taking no arguments and returning nothing.
 */
package o;

public interface SimpleCallback {
    void call();
}
