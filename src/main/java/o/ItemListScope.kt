/*
 * Lazy-list item methods whose default bodies throw IllegalStateException through error, so an
 * implementation must override each method it uses.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
interface ItemListScope {
    fun addItem(option1: Any? = null, option2: Any? = null, function: (LazyItemScope, Composer, Int) -> Unit) {
        error("The method is not implemented")
    }

    /**
     * If no content-type function is passed, every index gets a null content type from
     * NoOpOptionHandler.
     */
    fun addItems(
        colorOptionCount: Int,
        key: ((Int) -> Any)? = null,
        contentType: (Int) -> Any? = NoOpOptionHandler,
        function: (LazyItemScope, Int, Composer, Int) -> Unit
    ) {
        error("The method is not implemented")
    }
}
