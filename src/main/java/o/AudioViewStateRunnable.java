/*
 * Runs a deferred state check on an AudioView. It compares the value that
 * AudioView.BuiltInFictitiousFunctionClassFactory returns for the callback's outer view against
 * the state captured at construction.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewStateRunnable
implements Runnable {
    private AudioView.ProtoBufTypeBuilder callback;
    private AudioViewState state;

    public AudioViewStateRunnable(AudioView.ProtoBufTypeBuilder callback, AudioViewState state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void run() {
        AudioView.ProtoBufTypeBuilder callback = this.callback;
        AudioViewState state = this.state;
        // This is an identity comparison, so only the same state object leads to
        // native_onBookmarkMouseUpEvent; anything else is handed to effectTypeIsVoIP.
        if (AudioView.BuiltInFictitiousFunctionClassFactory(callback.this$0) == state) {
            AudioView.native_onBookmarkMouseUpEvent(callback.this$0);
            return;
        }
        callback.this$0.effectTypeIsVoIP(state);
    }
}
