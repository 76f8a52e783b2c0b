/*
 * Container box whose type string is fixed to mdia by its constructor.
 */
package app;

public final class MediaBox extends ContainerBox {
    public MediaBox() {
        super("mdia");
    }
}
