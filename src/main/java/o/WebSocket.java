/*
 * Returns a _skipComment typed to the class passed to lookup.
 */
package o;

interface WebSocket {
    <T> _skipComment<T> lookup(Class<T> cls);
}
