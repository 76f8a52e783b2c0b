package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The translator that composables read; without a provider, the app's own. */
object TranslationLocals {
    private val LocalTranslator = staticCompositionLocalOf<Translator> { common.ServiceLocator.getTranslator() }

    @JvmStatic
    fun localTranslator(): ProvidableCompositionLocal<Translator> = LocalTranslator
}
