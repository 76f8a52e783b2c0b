/*
 * Carries one error report to a listener as a Runnable: the constructor captures the arguments,
 * and run, on whatever thread executes it, passes them to the listener held by the holder's
 * enclosing object.
 */
package o;

import android.util.Pair;

import java.io.IOException;

public final class ErrorNotification implements Runnable {
    public final ErrorDispatcher.Holder holder;
    public final Pair arguments;
    public final DataSourceException dataSourceException;
    public final Metadata metadata;
    public final IOException ioException;
    public final boolean wasCanceled;

    @Override // java.lang.Runnable
    public final void run() {
        ErrorDispatcher.Holder holder = this.holder;
        Pair arguments = this.arguments;
        DataSourceException dataSourceException = this.dataSourceException;
        Metadata metadata = this.metadata;
        IOException ioException = this.ioException;
        boolean wasCanceled = this.wasCanceled;
        // The pair's first element is unboxed to the int argument and its second is cast to
        // Request, so the pair must hold an Integer and a Request.
        holder.this$0.listener.onError(((Integer) arguments.first).intValue(), (Request) arguments.second, dataSourceException, metadata, ioException, wasCanceled);
    }

    public ErrorNotification(ErrorDispatcher.Holder holder, Pair pair, DataSourceException dataSourceException, Metadata metadata, IOException ioException, boolean wasCanceled) {
        this.holder = holder;
        this.arguments = pair;
        this.dataSourceException = dataSourceException;
        this.metadata = metadata;
        this.ioException = ioException;
        this.wasCanceled = wasCanceled;
    }
}
