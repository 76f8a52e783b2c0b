/*
 * Action that holds a TextContent.Spec and a BlockCreator in public final fields; apply only casts
 * its argument to TextContent.
 */
package o;

public final class PointIntoViewHandler implements ContentActions.Action {
    public final TextContent.Spec factory;
    public final BlockCreator blockCreator;

    public PointIntoViewHandler(TextContent.Spec factory, BlockCreator blockCreator) {
        this.factory = factory;
        this.blockCreator = blockCreator;
    }

    @Override
    public final void apply(Object obj) {
        // Only the type of the argument is checked here.
        TextContent textContent = (TextContent) obj;
    }
}
