/*
 * Implements ItemInterval by holding two index lookups plus a render handler.
 */
package o

class ItemContentInterval(
    override val primaryLookup: ((Int) -> Any)?,
    override val secondaryLookup: (Int) -> Any?,
    val handler: (ItemScope, Int, RenderContext, Int) -> Unit
) : ItemInterval
