/*
 * Listens for connectivity-change broadcasts and hands each qualifying one to a ConnectivityTask.
 * That task refreshes isConnected and the shared currentSsid and then calls the optional
 * ConnectivityListener. isConnected starts from NetworkStatus and is later updated by the task.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityChangedReceiver extends BroadcastReceiver
{

    /**
     * Static, so every receiver instance sees and updates one shared network name.
     */
    public static String currentSsid = "";
    public boolean isConnected = NetworkStatus.isConnected();
    ConnectivityListener listener;

    static
    {
        // Reading the field makes sure MainApplication is initialised first.
        MainApplication application = MainApplication.instance;
    }

    public ConnectivityChangedReceiver(ConnectivityListener connectivityListener)
    {
        listener = connectivityListener;
    }

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * connected.
     */
    static boolean isNetworkConnected()
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)MainApplication.instance.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    static void onConnect()
    {
    }

    static void onDisconnect()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The action match ignores case. Broadcasts are ignored while SessionManager has no
        // session.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE") && SessionManager.getInstance().session != null)
        {
            (new ConnectivityTask(this)).execute(new Void[0]);
        }
    }

    /**
     * Its callbacks do nothing by default, so a caller overrides only the ones it needs.
     */
    public static class ConnectivityListener
    {

        public void onNetworkNameChanged(String s)
        {
        }

        public void onStateChanged()
        {
        }

        public ConnectivityListener()
        {
        }
    }
}
