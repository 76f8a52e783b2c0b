/*
 * A base for tree nodes kept as parent links plus a doubly linked list of siblings, with each
 * parent tracking its first and last child. Both insertion methods first call unlink on the
 * incoming node, so a moved node leaves its old list and that parent's ends are repaired.
 * Subclasses supply accept for visitors and may extend toString through toStringAttributes.
 */
package o;

public abstract class TreeNode {
    public TreeNode parent = null;
    public TreeNode firstChild = null;
    public TreeNode lastChild = null;
    public TreeNode prev = null;
    public TreeNode next = null;

    public TreeNode getParent() {
        return parent;
    }

    protected void setParent(TreeNode node) {
        this.parent = node;
    }

    public final void addChild(TreeNode node) {
        node.unlink();
        node.setParent(this);
        if (this.lastChild != null) {
            TreeNode treeNode = this.lastChild;
            treeNode.next = node;
            node.prev = treeNode;
            this.lastChild = node;
        } else {
            this.firstChild = node;
            this.lastChild = node;
        }
    }

    /**
     * Splices this node out of its sibling list. Removing B from A-B-C gives A.next = C and C.prev
     * = A, while removing an only child sets both parent.firstChild and parent.lastChild to null.
     */
    public final void unlink() {
        TreeNode prevNode = this.prev;
        if (prevNode != null) {
            prevNode.next = this.next;
        } else {
            TreeNode parentNode = this.parent;
            if (parentNode != null) {
                parentNode.firstChild = this.next;
            }
        }

        TreeNode nextNode = this.next;
        if (nextNode != null) {
            nextNode.prev = prevNode;
        } else {
            TreeNode parentNode = this.parent;
            if (parentNode != null) {
                parentNode.lastChild = this.prev;
            }
        }

        // Links are cleared only at the end, because the steps above still read parent, prev and
        // next.
        this.parent = null;
        this.next = null;
        this.prev = null;
    }

    public final void insertAfter(TreeNode node) {
        node.unlink();
        // The node takes over this node's old successor before this.next is overwritten below, and
        // the successor's back link is repointed.
        node.next = this.next;
        if (node.next != null) {
            node.next.prev = node;
        }
        node.prev = this;
        this.next = node;
        node.parent = this.parent;
        TreeNode parentNode = node.parent;
        // Only when this node was the last sibling does the parent's lastChild move to the
        // inserted node, and firstChild never changes here.
        if (node.next == null) {
            parentNode.lastChild = node;
        }

    }

    public abstract void accept(NodeVisitor visitor);

    @Override
    public String toString() {
        // Produces ClassName{attributes}, with empty braces when toStringAttributes is not
        // overridden.
        return new java.lang.StringBuilder().append(this.getClass().getSimpleName())
                .append("{").append(this.toStringAttributes())
                .append("}")

                .toString();
    }

    protected String toStringAttributes() {
        return "";
    }
}
