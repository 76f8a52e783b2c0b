package o;

public interface KeyEventHandler extends ProviderHolder {
    boolean onKeyEvent(KeyEventData keyEventData);

    boolean onPreKeyEvent(KeyEventData keyEventData);
}
