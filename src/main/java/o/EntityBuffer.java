/*
 * Marker interface whose only member is the empty nested Base interface.
 */
package o;

public interface EntityBuffer {

    public interface Base {
    }
}
