/*
 * Positions a list of measured child nodes along a main axis. place() walks the items in order
 * and, for each one, takes a base offset, optionally mirrors it against totalSize, adds the fixed
 * gap and places the node. The base offset comes from the placer when the item has parent data,
 * otherwise from the item's stored constraints. The reversed flag chooses both which node
 * dimension counts as the main size and which placement call is used.
 */
package app

class FlexLayoutState(
    override val mainAxisStart: Int,
    override val crossAxisStart: Int,
    override val tag: Any?,
    override val mainAxisSize: Int,
    private val availableSize: Int,
    private val arrangement: Int,
    val reversed: Boolean,
    val items: List<FlexItem>,
    private val placer: ItemPlacer,
    private val gap: PackedOffset,
    private val wrap: Boolean,
    private val totalSize: Int
) : FlexContainer {
    
    // Whether any item carries its own parent data, computed once at construction
    val hasItemData: Boolean = items.indices.any { 
        itemParentData(it) != null 
    }

    /**
     * The as? cast gives null when the node's parent data is not a ParentData; its type argument
     * cannot be checked at runtime.
     */
    fun itemParentData(index: Int): ParentData<PackedOffset>? = 
        items[index].node.parentData() as? ParentData<PackedOffset>

    fun place(placeScope: MeasuredNode.PlacementContext) {
        items.indices.forEach { i ->
            val node = items[i].node
            val availableSpace = availableSize
            val currentSize = if (reversed) node.height else node.width
            // Leftover main-axis room for this item, for example availableSize 100 and width 30
            // give 70, or the height when reversed.
            val space = availableSpace - currentSize
            val arrange = arrangement

            // Items with parent data get their offset from the placer; the others use their stored
            // constraints directly as a packed offset.
            var itemConstraints = if (itemParentData(i) != null) {
                placer.measure(tag, i, space, arrange, items[i].constraints)
            } else items[i].constraints

            // Mirror the main-axis offset against the total size
            if (wrap) {
                // When not reversed, only x is mirrored (totalSize 200, x 10, width 30 gives x
                // 160) and y is kept; when reversed, x is kept and y is mirrored using the height.
                val x = if (reversed) {
                    itemConstraints.x
                } else {
                    totalSize - itemConstraints.x - (if (reversed) node.height else node.width)
                }
                val y = if (reversed) {
                    totalSize - itemConstraints.y - (if (reversed) node.height else node.width)
                } else itemConstraints.y

                // Repacks x into the high 32 bits and y into the low 32 bits, the same layout used
                // when placing below.
                itemConstraints = PackedOffset(
                    (y.toLong() and 0xFFFFFFFFL) or (x.toLong() shl Int.SIZE_BITS)
                )
            }

            val horizontalOffset = itemConstraints.x + gap.x

            val verticalOffset = itemConstraints.y + gap.y

            // Reversed items go through placeAt without the placement scope; the others go through
            // place with placeScope.
            if (reversed) {
                MeasuredNode.PlacementContext.placeAt(
                    node,
                    PackedOffset(
                        (horizontalOffset.toLong() shl Int.SIZE_BITS) or 
                        (verticalOffset.toLong() and 0xFFFFFFFFL)
                    )
                )
            } else {
                MeasuredNode.PlacementContext.place(
                    placeScope,
                    node, 
                    PackedOffset(
                        (horizontalOffset.toLong() shl Int.SIZE_BITS) or 
                        (verticalOffset.toLong() and 0xFFFFFFFFL)
                    )
                )
            }
        }
    }
}
