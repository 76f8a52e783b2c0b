/*
 * Chooses a network monitor by permission: a system-backed monitor when ACCESS_NETWORK_STATE is
 * granted, otherwise a monitor that does nothing.
 */
package o;

import android.content.Context;

public final class ConnectivityMonitorFactory implements NetworkMonitorFactory {
  @Override
  public final NetworkMonitor create(Context context, NetworkMonitor.Listener listener) {
    // A result of 0 means granted; any other result gives the no-op monitor.
    return Permissions.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0 ? new SystemNetworkMonitor(context, listener) : new NoOpNetworkMonitor();
  }
}
