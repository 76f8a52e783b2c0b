/*
 * Exposes one value built when the object initializes: the dl result, handed ContentRenderAction,
 * then cast to a four-argument function type.
 */
package o

import androidx.compose.runtime.Composer
import o.dl
import o.getHasAccount
import o.xh

object ErrorBarComposables {
    @Suppress("UNCHECKED_CAST")
    private val errorBarContent: Function4<getHasAccount, xh, Composer, Int, Unit> =
            dl(683269486, false).also { it.findIgnoreUnknownProperties(ContentRenderAction) } as Function4<getHasAccount, xh, Composer, Int, Unit>

    fun getErrorBarContent() = errorBarContent
}
