/*
 * Supplies a single integer through its one method, count.
 */
package o;

public interface CountProvider {
    int count();
}
