package o;

public interface TransformConsumer extends Modifier2.Element {
    void accept(Transformer transform);
}
