/*
 * Declares a single method that reports a size as an int.
 */
package o;

interface Sized {
    int size();
}
