package o;

/**
 * Marker interface.
 */
public interface BackNavigable {
}
