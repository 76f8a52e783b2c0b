package o;

public interface ValueFilter extends ValueModifier.Element {
    /**
     * An element of ValueModifier that acts through the given resolver.
     */
    void apply(ValueResolver resolver);
}
