/*
 * Carries one PlaybackListener.EventInfo and hands it to the listener passed to invoke by calling
 * its onPlaybackEvent.
 */
package o;

public final class FactoryForwarder implements ListenerRegistry.Event {
    public final PlaybackListener.EventInfo eventInfo;

    public FactoryForwarder(PlaybackListener.EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    @Override // o.ListenerRegistry.Event
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlaybackEvent(this.eventInfo);
    }
}
