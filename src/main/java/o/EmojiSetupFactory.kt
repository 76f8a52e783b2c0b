/*
 * Zero-argument function that returns a freshly constructed EmojiSetup on each call.
 */
package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object EmojiSetupFactory : Lambda<EmojiSetup>(0), Function0<EmojiSetup> {

    override fun invoke() = EmojiSetup()
}
