/*
 * Declares a node that exposes its current error state.
 */
package o;

public interface ErrorProvider extends o.BaseNode {
    ErrorState getError();
}
