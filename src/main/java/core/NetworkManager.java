package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import common.HttpClientHolder;
import o.MainApplication;
import okhttp3.OkHttpClient;

/**
 * The app's network state and HTTP client. Documents are fetched on demand and cached (no
 * replicated database), so flushing replications has nothing to push.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public static OkHttpClient getHttpClient() {
        return HttpClientHolder.getClient();
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void flushReplications(boolean force) {
    }
}
