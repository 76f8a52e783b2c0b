/*
 * Picks a network observer implementation and always returns a non-null one. It falls back to an
 * empty observer when connectivity information is unavailable or cannot be used.
 */
package app;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkObserverFactory {
    public static final NetworkObserver create(Context context, NetworkObserver.Listener listener, Logger logger) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextUtils.getSystemService(context, ConnectivityManager.class);
        // The empty observer is returned when the system has no ConnectivityManager or when the
        // network-state permission check returns anything other than 0.
        if (connectivityManager == null || ContextUtils.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
            return new EmptyNetworkObserver();
        }
        try {
            return new ConnectivityNetworkObserver(connectivityManager, listener);
        } catch (Exception e) {
            if (logger != null) {
                new RuntimeException("Failed to register network observer.", e);
            }
            // If building the real observer throws, callers still get a usable, empty observer
            // instead of the exception.
            return new EmptyNetworkObserver();
        }
    }
}
