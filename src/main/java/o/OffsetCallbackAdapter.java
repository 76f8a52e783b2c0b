/*
 * Adapts a ServiceFunction to a remote invocation. accept casts the received object to IInterface,
 * applies the delegate and hands its result to the sink.
 */
package o;

import android.os.IInterface;
import android.os.RemoteException;

public final class OffsetCallbackAdapter implements RemoteInvocation {
    public final ServiceFunction delegate;

    @Override
    public final void accept(Object obj, ResultSink sink) throws RemoteException {
        sink.setResult(this.delegate.apply((IInterface) obj));
    }

    public OffsetCallbackAdapter(ServiceFunction delegate) {
        this.delegate = delegate;
    }
}
