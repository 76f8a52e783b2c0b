/*
 * A CallbackToFutureAdapter resolver that stores the completer it receives into the shared
 * CompleterHolder, so code holding that holder can complete the future later.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterAttachingResolver implements CallbackToFutureAdapter.Resolver {
    public final CapturePipeline.CompleterHolder holder;

    public CompleterAttachingResolver(CapturePipeline.CompleterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        holder.completer = completer;
        return "";
    }
}
