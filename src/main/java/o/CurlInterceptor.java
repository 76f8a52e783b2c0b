/*
 * Declares an empty interface that only inherits the BlockViewLoading.Listener contract.
 */
package o;

public interface CurlInterceptor extends BlockViewLoading.Listener {
}
