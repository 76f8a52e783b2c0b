package o;

import android.os.RemoteException;

/**
 * A wrapper interface for invoking a service method.
 *
 * @param <S> Service to make remote call to.
 * @param <R> Result type.
 */
public interface RemoteCall<S, R> {
	/**
	 * A RemoteException from the service call propagates to the caller unchanged.
	 */
	R invoke(S service) throws RemoteException;
}
