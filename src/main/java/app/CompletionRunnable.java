/*
 * Runnable that, when run, passes the factory's BuiltInFictitiousFunctionClassFactory field to the
 * completer's findIgnoreUnknownProperties method.
 */
package app;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompletionRunnable implements Runnable {
    public final EncoderImpl.BuiltInFictitiousFunctionClassFactory factory;
    public final CallbackToFutureAdapter.ProtoBufTypeBuilder completer;

    public CompletionRunnable(EncoderImpl.BuiltInFictitiousFunctionClassFactory factory, CallbackToFutureAdapter.ProtoBufTypeBuilder completer) {
        this.factory = factory;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // The field is read when run() executes, not at construction, so any change to it before
        // the runnable executes is picked up.
        EncoderImpl.BuiltInFictitiousFunctionClassFactory factory2 = this.factory;
        CallbackToFutureAdapter.ProtoBufTypeBuilder completer2 = this.completer;
        completer2.findIgnoreUnknownProperties(factory2.BuiltInFictitiousFunctionClassFactory);
    }
}
