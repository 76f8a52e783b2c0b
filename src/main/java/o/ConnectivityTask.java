/*
 * Re-checks connectivity for a ConnectivityChangedReceiver and pushes the result into the
 * receiver's fields and into NetworkStatus. doInBackground notes two facts in connectedNow and
 * ssidUpdated: whether a connection was gained and whether the network name changed. onSuccess
 * reads those flags to decide on onStateChanged. onNetworkNameChanged is called directly from
 * doInBackground, while onStateChanged is called only from onSuccess.
 */
package o;

final class ConnectivityTask extends BackgroundTask
{

    private boolean connectedNow;
    private ConnectivityChangedReceiver receiver;
    private boolean ssidUpdated;

    ConnectivityTask(ConnectivityChangedReceiver connectivitychangedreceiver)
    {
        super();
        ssidUpdated = false;
        connectedNow = false;
        receiver = connectivitychangedreceiver;
    }

    @Override
    public void doInBackground()
    {
        // The old value is kept so a real transition can be told apart from a repeated broadcast.
        boolean wasConnected = receiver.isConnected;
        receiver.isConnected = ConnectivityChangedReceiver.isNetworkConnected();
        if (receiver.isConnected)
        {
            String networkName = NetworkStatus.getNetworkName();
            // The name is compared only while connected, so a disconnect leaves currentSsid
            // holding the last known network.
            if (!ConnectivityChangedReceiver.currentSsid.equals(networkName))
            {
                ConnectivityChangedReceiver.currentSsid = networkName;
                ssidUpdated = true;
                if (receiver.listener != null)
                {
                    receiver.listener.onNetworkNameChanged(networkName);
                }
            }
        }
        // NetworkStatus and the connect/disconnect hooks are touched only on a real change of
        // state, not on every broadcast.
        if (wasConnected != receiver.isConnected)
        {
            if (receiver.isConnected)
            {
                connectedNow = true;
                ConnectivityChangedReceiver.onConnect();
            } else
            {
                ConnectivityChangedReceiver.onDisconnect();
            }
            NetworkStatus.setConnected(Boolean.valueOf(receiver.isConnected));
        }
        // This logs on every run, even when nothing changed, and reports the current state and the
        // stored name.
        Logger.log("ConnectivityChangedReceiver", (new StringBuilder()).append(receiver.isConnected ? "Obtained" : "Lost").append(" connection to ").append(ConnectivityChangedReceiver.currentSsid).toString());
    }

    @Override
    public void onSuccess()
    {
        // Losing a connection with no name change does not trigger onStateChanged.
        if (ssidUpdated || connectedNow)
        {
            if (receiver.listener != null)
            {
                receiver.listener.onStateChanged();
            }
        }
    }
}
