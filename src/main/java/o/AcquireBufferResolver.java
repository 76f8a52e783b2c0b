/*
 * Adapts buffer acquisition to CallbackToFutureAdapter: attaching a completer posts an
 * AcquireBufferTask, built from the encoder callback and that completer, through the execute
 * method of the callback's enclosing encoder.
 */
package o;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class AcquireBufferResolver implements CallbackToFutureAdapter.Resolver {
    public final EncoderImpl.BuiltInFictitiousFunctionClassFactory encoderCallback;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        EncoderImpl.BuiltInFictitiousFunctionClassFactory callback = encoderCallback;
        callback.this$0.ProtoBufTypeBuilder_3.execute(new AcquireBufferTask(callback, completer));
        // The returned string serves as the future's debug tag.
        return "acquireBuffer";
    }

    public AcquireBufferResolver(EncoderImpl.BuiltInFictitiousFunctionClassFactory callback) {
        this.encoderCallback = callback;
    }
}
