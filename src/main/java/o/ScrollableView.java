/*
 * Marker interface that adds no members to ViewContract.
 */
package o;

public interface ScrollableView extends ViewContract {}
