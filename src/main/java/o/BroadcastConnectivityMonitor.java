/*
 * Tracks whether the device has an active network and tells the listener only when that state
 * flips. onStart takes a fresh reading into isConnected, then registers a receiver for
 * connectivity-change broadcasts. Each broadcast re-reads the state and calls the listener only if
 * the new value differs from the stored one. onStop unregisters the receiver, and the registered
 * flag keeps repeated start or stop calls from acting twice.
 */
package o;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import com.bumptech.glide.manager.ConnectivityMonitor;

/**Gives basic connectivity updates. No redundant callbacks.*/

final class BroadcastConnectivityMonitor implements ConnectivityMonitor {
	private final Context context;
	private final BroadcastReceiver receiver = new BroadcastReceiver(){
		@Override
		public final void onReceive(Context receiverContext, Intent intent){
			boolean wasConnected = isConnected;
			isConnected = isNetworkConnected(receiverContext);
			if(wasConnected != isConnected){
				if(Log.isLoggable("ConnectivityMonitor", 3)){
					boolean connected = isConnected;
				}
				listener.onConnectivityChanged(isConnected);
			}
		}
	};
	private boolean registered;
	boolean isConnected;
	final ConnectivityMonitor.ConnectivityListener listener;
	
	BroadcastConnectivityMonitor(Context context, ConnectivityMonitor.ConnectivityListener listener){
		this.context = context.getApplicationContext();
		this.listener = listener;
	}
	
	static boolean isNetworkConnected(Context context){
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
		if(manager == null){
			throw new NullPointerException("Argument must not be null");
		}else{
			NetworkInfo networkInfo;
			
			try{
				networkInfo = manager.getActiveNetworkInfo();
			}catch(RuntimeException e){
				// treat an unreadable network state as connected
				return true;
			}
			boolean connected;
			if(networkInfo != null && networkInfo.isConnected()){
				connected = true;
			}else{
				connected = false;
			}
			return connected;
		}
	}
	
	@Override
	public final void onStop(){
		if(this.registered){
			this.context.unregisterReceiver(this.receiver);
			this.registered = false;
		}
	}
	
	@Override
	public final void onStart(){
		if(!this.registered){
			// Reading the state before registering gives the receiver a baseline, so a later
			// broadcast notifies only on a real change.
			this.isConnected = isNetworkConnected(this.context);
			try{
				this.context.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
				// This is set only after registration succeeds; if registerReceiver throws
				// SecurityException, the flag stays false and onStop won't try to unregister.
				this.registered = true;
			}catch(SecurityException e){
			}
		}
	}
	
	@Override
	public final void onDestroy(){
	}
}
