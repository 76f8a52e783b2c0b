/*
 * Describes a tree node with name, count, index, enabled and visible state, and attributes; Branch
 * adds parent and child links, while Leaf adds nothing.
 */
package o;

import java.util.List;
import java.util.Map;

public interface TreeNode2 {
    interface Leaf extends TreeNode2 {
    }

    interface Branch extends TreeNode2 {
        Branch getParent();

        List<Branch> getChildren();
    }


    String getName();


    int getCount();

    int getIndex();

    Branch getRoot();

    boolean isEnabled();

    boolean isVisible();

    Map<String, String> getAttributes();
}
