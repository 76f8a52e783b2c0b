/*
 * Builds a new NetworkState on each call from the platform ConnectivityManager and shared objects
 * taken from Dependencies.
 */
package o

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkStateSupplier: Function0<NetworkState> {
  override fun invoke(): NetworkState {
    return createNetworkState()
  }

  fun createNetworkState(): NetworkState {
    // The non-null cast below throws if this lookup returns null.
    val systemService = App.instance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)
    return NetworkState((systemService as ConnectivityManager), Dependencies.getTrackerSettings(), Dependencies.getMutatorMutex(), Dependencies.getSelection(), Dependencies.scope)
  }
}
