/*
 * Resolver for CallbackToFutureAdapter that asks the owner's torch control to turn the torch on
 * and complete the future. "TorchOn" is the adapter's debug tag.
 */
package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TorchOnResolver implements CallbackToFutureAdapter.Resolver {
    public final CameraControls.TorchRequest owner;

    public TorchOnResolver(CameraControls.TorchRequest owner) {
        this.owner = owner;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.owner.controller.torchControl().setTorch(completer, true);
        return "TorchOn";
    }
}
