/*
 * Node type whose parent must itself be a block; setParent throws for any other parent, null
 * included, before storing it, and asBlock casts the parent back.
 */
package o;

public abstract class BlockElement extends DocumentNode {


    public final BlockElement asBlock() {
        return (BlockElement) super.getParent();
    }

    @Override
    protected final void setParent(DocumentNode parent) {
        if (!(parent instanceof BlockElement)) {
            throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
        }
        super.setParent(parent);
    }
}
