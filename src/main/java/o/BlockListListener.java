/*
 * Marker type that adds nothing beyond the BlockListHost.Callback contract.
 */
package o;

public interface BlockListListener extends BlockListHost.Callback
{

}
