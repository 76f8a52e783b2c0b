/*
 * Registers an observer with its executor on an encoder object, then, on that executor, hands the
 * observer the encoder's state as read at the moment run executes.
 */
package o;

import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.Executor;

public final class EncoderCallbackRunnable implements Runnable {
    public final EncoderImpl.BuiltInFictitiousFunctionClassFactory encoder;
    public final StateObservable.StateObserver factory;
    public final Executor executor;

    @Override
    public final void run() {
        EncoderImpl.BuiltInFictitiousFunctionClassFactory encoder = this.encoder;
        StateObservable.StateObserver factory = this.factory;
        Executor executor = this.executor;
        // The map entry pairs the observer with the executor it was registered with.
        encoder.findIgnoreUnknownProperties.put(factory, executor);
        // The state is read before posting, so the lambda delivers this snapshot even if the field
        // changes before the executor runs it.
        BufferProvider.State state = encoder.BuiltInFictitiousFunctionClassFactory;

        executor.execute(() -> EncoderImpl.BuiltInFictitiousFunctionClassFactory.native_onBookmarkMouseUpEvent(factory, state));
    }

    public EncoderCallbackRunnable(final EncoderImpl.BuiltInFictitiousFunctionClassFactory encoder, final StateObservable.StateObserver factory, final Executor executor) {
        this.encoder = encoder;
        this.factory = factory;
        this.executor = executor;
    }
}
