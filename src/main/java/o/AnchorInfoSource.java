/*
 * Marker interface that adds nothing to AnchorInfoBuilder, so implementers supply only its
 * members.
 */
package o;

public interface AnchorInfoSource extends AnchorInfoBuilder
{
}
