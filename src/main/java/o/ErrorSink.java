package o;

import androidx.media3.common.PlaybackException;

public final class ErrorSink implements ListenerRegistry.Event {
    public final PlaybackListener.EventInfo eventInfo;
    public final PlaybackException error;

    public ErrorSink(PlaybackListener.EventInfo eventInfo, PlaybackException error) {
        this.eventInfo = eventInfo;
        this.error = error;
    }

    @Override // o.ListenerRegistry.Event
    public final void invoke(Object obj) {
        // Only checks the listener type; nothing is dispatched to it.
        PlaybackListener listener = (PlaybackListener) obj;
    }
}
