/*
 * Wraps a listener removal as a Runnable, so it can be handed to anything that accepts one. Both
 * targets are fixed at construction, and run changes findIgnoreUnknownProperties on whatever
 * thread calls it.
 */
package o;

import androidx.camera.video.internal.encoder.EncoderImpl;

/**
 * Removes a listener from the encoder's collection when run.
 */
public final class RemoveListenerRunnable implements Runnable {

    public final EncoderImpl.BuiltInFictitiousFunctionClassFactory encoder;
    public final IconCompat.Listener listener;

    @Override
    public final void run() {
        encoder.findIgnoreUnknownProperties.remove(listener);
    }

    public RemoveListenerRunnable(EncoderImpl.BuiltInFictitiousFunctionClassFactory encoder,
            IconCompat.Listener listener) {
        this.encoder = encoder;
        this.listener = listener;
    }
}
