/*
 * Base class whose four block getters return null unless a subclass overrides them.
 */
package o;

public abstract class BlockSource {
    public BlockEntry getBlocks() {
        return null;
    }

    public BlockEntry getAltBlocks() {
        return null;
    }

    public BlockEntry getSecondaryBlocks() {
        return null;
    }

    public BlockEntry getTertiaryBlocks() {
        return null;
    }
}
