/*
 * Creates a DocumentInsets bound to AppModule's shared appScope, making a new one on every call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DocumentInsetsFactory : Lambda<DocumentInsets>(0), Function0<DocumentInsets> {

    override fun invoke() = DocumentInsets(AppModule.appScope)
}
