package o;

public final class TextContentConsumer implements ListenerNotifier.Event {
    public final TextContent.Factory textFactory;
    public final int index;
    public final AlignmentSettings.Setting firstSetting;
    public final AlignmentSettings.Setting secondSetting;

    /**
     * The listener must be a TextContent; index is passed last, unlike in the constructor.
     */
    @Override // o.ListenerNotifier.Event
    public final void invoke(Object listener) {
        ((TextContent) listener).applySettings(this.textFactory, this.firstSetting, this.secondSetting, this.index);
    }

    /**
     * Holds the arguments so the same settings call can be replayed on each listener.
     */
    public TextContentConsumer(TextContent.Factory textFactory, int index, AlignmentSettings.Setting firstSetting, AlignmentSettings.Setting secondSetting) {
        this.textFactory = textFactory;
        this.index = index;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
    }
}
