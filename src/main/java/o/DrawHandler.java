package o;

public interface DrawHandler extends ProviderHolder {
    void draw(PaintScope paintScope);

    /**
     * The no-op default means implementers override it only when needed.
     */
    default void onAttached() {
    }
}
