package o;

public abstract class TreeNode
{
    public int depth;
    TreeNode parent;
    
    public TreeNode() {
        // Stamped with the current snapshot id at creation time.
        this.depth = SnapshotTracker.current().getId();
    }
    
    public abstract TreeNode copy();
    
    public abstract void attach(final TreeNode p0);
}
