/*
 * Tracks one process-wide network state code, recomputed from ConnectivityManager on each
 * connectivity broadcast. On API 31 and later, code 5 is refined through a one-shot telephony
 * display-info callback into 10, or kept as 5. currentState is guarded by lock, and listeners are
 * notified outside it only when the code changes. Listeners are held by weak reference, and
 * collected ones are pruned while notifying.
 */
package core;

import android.content.BroadcastReceiver;
import androidx.media3.common.util.Util;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStateMonitor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references keep registration from holding listeners alive; the copy-on-write list lets
     * notify remove stale entries while iterating without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<WeakReference<StateListener>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts at 0, the same code computeState returns without a ConnectivityManager or permission,
     * so such a first result notifies nobody.
     */
    private int currentState = 0;
    private final Object lock = new Object();
    private static NetworkStateMonitor instance;

    public interface StateListener {
        void onStateChanged(int i);
    }

    public static NetworkStateMonitor getInstance(Context context) {
        NetworkStateMonitor result;
        // The class lock makes concurrent first calls share one instance; only the first caller's
        // context registers the receiver, and later contexts are ignored.
        synchronized (NetworkStateMonitor.class) {
            if (instance == null) {
                instance = new NetworkStateMonitor(context);
            }
            result = instance;
        }
        return result;
    }

    private NetworkStateMonitor(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ConnectivityReceiver(), intentFilter);
    }

    final class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            int networkType = NetworkStateMonitor.computeState(context);
            // Code 5 comes from mobile subtype 13 or network type 6; on API 31+ it is not
            // published here but resolved through the telephony callback.
            if (Util.SDK_INT >= 31 && networkType == 5) {
                TelephonyCallbackRegistrar.register(context, NetworkStateMonitor.this);
            } else {
                NetworkStateMonitor.this.notify(networkType);
            }
        }
    }

    static final class TelephonyCallbackRegistrar {
        static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
            private final NetworkStateMonitor owner;

            public DisplayInfoCallback(NetworkStateMonitor networkStateListener) {
                this.owner = networkStateListener;
            }

            @Override
            public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
                int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
                // Override types 3, 4 and 5 publish 10; every other value, including none,
                // publishes 5.
                owner.notify((overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5) ? 10 : 5);
            }
        }

        public static void register(Context context, NetworkStateMonitor dataSaverStateListener) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback(dataSaverStateListener);
                // registering delivers the current display info once; the callback is not kept
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), displayInfoCallback);
                telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
            } catch (RuntimeException e) {
                dataSaverStateListener.notify(5);
            }
        }
    }

    public final int getState() {
        int i;
        synchronized (this.lock) {
            i = this.currentState;
        }
        return i;
    }

    private void notify(int i) {
        synchronized (this.lock) {
            // Repeated codes return early, so listeners only hear changes; callbacks run after the
            // lock is released.
            if (this.currentState == i) {
                return;
            }
            this.currentState = i;
        }
        Iterator<WeakReference<StateListener>> it = this.listeners.iterator();
        while (it.hasNext()) {
            WeakReference<StateListener> next = it.next();
            StateListener listener = next.get();
            if (listener != null) {
                listener.onStateChanged(i);
            } else {
                // Removing during iteration is allowed because the iterator walks a snapshot of
                // the list's array.
                this.listeners.remove(next);
            }
        }
    }

    /**
     * Maps the active network to a code: none or disconnected gives 1, type 1 gives 2, type 6
     * gives 5, type 9 gives 7, and other non-mobile types give 8. Types 0, 4 and 5 fall through to
     * the subtype switch.
     */
    private static int computeState(Context context) {
        NetworkInfo networkInfo;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return 0;
        }
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 1;
        }
        int type = networkInfo.getType();
        if (type != 0) {
            if (type != 1) {
                if (type != 4 && type != 5) {
                    if (type != 6) {
                        return type != 9 ? 8 : 7;
                    }
                    return 5;
                }
            } else {
                return 2;
            }
        }
        // mobile connections are classified by their subtype
        switch (networkInfo.getSubtype()) {
            case 1:
            case 2:
                return 3;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 17:
                return 4;
            // Examples: subtype 13 returns 5, 18 returns 2, and an unlisted subtype such as 16
            // returns 6; 20 returns 9 only from API 29, else 0.
            case 13:
                return 5;
            case 18:
                return 2;
            case 20:
                return Util.SDK_INT >= 29 ? 9 : 0;
            default:
                return 6;
        }
    }
}
