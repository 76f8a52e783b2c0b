/*
 * A feed entity holding a sequence of child entities. Removal and update leave this instance alone
 * and return a copy with rebuilt children. Id lookups recurse into the children, so an id can
 * match at any depth. Updates take one of three paths depending on the payload's type.
 */
package app

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.fasterxml.jackson.core.type.TypeReference

data class CompositeFeedEntity(
    val children: Sequence<FeedEntity>,
    val id: String,
    private val scriptInfo: AppScriptInfo?,
    var childFlag: Boolean,
    val tag: String?
) : FeedEntity(id, scriptInfo) {

    override fun entityId(): String = id

    override fun actions(): AppScriptInfo? = scriptInfo

    /**
     * The base class checks this entity's own id first; only then are the children searched
     * recursively.
     */
    override fun containsEntity(entityId: String): Boolean = super.containsEntity(entityId) || children.any {
        it.containsEntity(entityId)
    }

    override fun removeEntity(deletedEntityId: String): FeedEntity? {
        val havingId = id == deletedEntityId
        // Removing this composite's own id drops the whole subtree, because the caller receives
        // null.
        if (havingId) return null

        // Only the first child that contains the id is rebuilt. If that child's removal returns
        // null, it is filtered out, so the copy has one child fewer.
        children.indexOfFirst { it.containsEntity(deletedEntityId) }.takeIf { it > -1 }?.let {
            val map = children.toMutableList<FeedEntity?>().apply {
                this[it] = children.elementAt(it).removeEntity(deletedEntityId)
            }.filterNotNull()
            return copy(children = map.asSequence())
        }

        return super.removeEntity(deletedEntityId)
    }

    override fun updateEntity(entity: Any, poiId: String): FeedEntity {
        // A map with a non-null label is forwarded to the first child containing poiId. If no
        // child contains it, the copy keeps the same children.
        if (entity is Map<*, *> && entity["label"] != null) {
            val map = children.toMutableList().apply {
                firstOrNull { it.containsEntity(poiId) }?.let {
                    this[indexOf(it)] = it.updateEntity(entity, poiId)
                }
            }
            return copy(children = map.asSequence())
        }

        fun createEntity(info: BlockInfo): CompositeFeedEntity? {
            return Dispatcher.dispatch(
                arrayOf<Any?>(info, childFlag, info.authorId),
                1505742498,
                -1505742498,
                System.currentTimeMillis().toInt()
            ) as CompositeFeedEntity?
        }

        if (entity is InlineBlockInfo) {
            val map = children.toMutableList()
                .apply {

                    // cleanup previous posters
                    removeAll { it is PosterEntity }

                    // Posters are replaced by the one entity built from this block. A null result
                    // leaves the list with no poster at all.
                    val entity = createEntity(info = entity)

                    if (entity != null) {
                        add(entity)
                    }
                }
            return copy(children = map.asSequence())
        }

        // Any other payload is converted to a list of inline blocks. A failed conversion gives an
        // empty list, which still clears the posters and nested composites.
        val bloc = try {
            JsonMapping.mapper().convertValue(entity, object : TypeReference<List<InlineBlockInfo>>() {})
        } catch (e: Throwable) {
            null
        }.orEmpty()

        val map = children.toMutableList()
            .apply {

                // cleanup previous posters
                removeAll { it is PosterEntity }
                removeAll { it is CompositeFeedEntity }

                addAll(
                    bloc.mapNotNull { block ->
                        createEntity(info = block)
                    }
                )
            }
        return copy(children = map.asSequence())
    }

    override fun toString(): String =
        "accessenterPictureInPicture(ProtoBufTypeBuilder=$children, effectTypeIsVoIP=$id, " +
            "BuiltInFictitiousFunctionClassFactory=$scriptInfo, native_onBookmarkMouseUpEvent=$childFlag, " +
            "findIgnoreUnknownProperties=$tag)"

}
