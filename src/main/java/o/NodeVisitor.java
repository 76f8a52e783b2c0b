/*
 * Base for visitors over a tree of nodes, each visitor naming the element names it handles through
 * names(). The shared visitChildren helper walks a node's children and hands each element child to
 * the visitor the registry returns for its name.
 */
package o;

import java.util.Collection;
import java.util.Iterator;

public abstract class NodeVisitor
{
    public abstract void visit(final EditingContext editingContext, final Registry registry, final TreeNode2 node);
    
    public abstract Collection<String> names();
    
    /**
     * Only element children are dispatched; other nodes are skipped. When a registered visitor
     * takes a child, that child's subtree is left to the visitor. When none is registered, the
     * walk recurses, so deeper elements are still reached.
     */
    protected static void visitChildren(final EditingContext editingContext, final Registry registry, final TreeNode2.Node node) {
        final Iterator<TreeNode2.Node> iterator = node.children().iterator();
        while (iterator.hasNext()) {
            final TreeNode2.Node node2 = iterator.next();
            if (!node2.isElement()) {
                continue;
            }
            final NodeVisitor visitor = registry.visitorFor(node2.getName());
            if (visitor != null) {
                visitor.visit(editingContext, registry, (TreeNode2) node2);
            }
            else {
                // No visitor for this node, descend into its children
                visitChildren(editingContext, registry, node2);
            }
        }
    }
}
