/*
 * Holds a TreeNode root, with a merge hook that returns null unless overridden.
 */
package o

interface Resolver {
    val root: TreeNode?
    fun setRoot(root: TreeNode?)

    fun merge(right: TreeNode, left: TreeNode, exception: TreeNode): TreeNode? = null
}
