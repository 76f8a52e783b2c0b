/*
 * When run, compares pending with the value ProtoBufTypeBuilder returns for holder.this$0. If they
 * are the same object, it calls the static native_onBookmarkMouseUpEvent on that view; otherwise
 * it calls the view's instance overload with pending.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewRunnable implements Runnable
{
    private AudioView.effectTypeIsVoIP holder;
    private PendingState pending;
    
    public AudioViewRunnable(final AudioView.effectTypeIsVoIP holder, final PendingState pending) {
        this.holder = holder;
        this.pending = pending;
    }
    
    @Override
    public final void run() {
        final AudioView.effectTypeIsVoIP currentHolder = this.holder;
        final PendingState pendingState = this.pending;
        if (AudioView.ProtoBufTypeBuilder(currentHolder.this$0) == pendingState) {
            AudioView.native_onBookmarkMouseUpEvent(currentHolder.this$0);
        }
        else {
            currentHolder.this$0.native_onBookmarkMouseUpEvent(pendingState);
        }
    }
}
