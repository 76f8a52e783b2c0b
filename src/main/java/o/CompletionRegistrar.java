package o;

public interface CompletionRegistrar extends Modifier2.Element {
    void register(Action3 action);
}
