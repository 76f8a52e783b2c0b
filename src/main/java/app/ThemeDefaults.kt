/*
 * Implements ab with two Compose-time values. Each method passes a fixed number to the composer,
 * reads a value through it, combines that value via ab.findIgnoreUnknownProperties with one taken
 * from resetOverride, then calls onScreenBlur before returning.
 */
package app

import o.ElementDataKind
import o.ab
import androidx.compose.runtime.Composer
import o.getUncaughtExceptionHandler
import o.resetOverride

internal object ThemeDefaults : ab {
  override fun BuiltInFictitiousFunctionClassFactory(composer: Composer): Long {
    composer.BuiltInFictitiousFunctionClassFactory(550536719)
    val value = composer.native_onBookmarkMouseUpEvent(getUncaughtExceptionHandler.effectTypeIsVoIP()).ProtoBufTypeBuilder
    val def = ab.findIgnoreUnknownProperties.ProtoBufTypeBuilder(value, resetOverride.BuiltInFictitiousFunctionClassFactory(composer).effectTypeIsVoIP.effectTypeIsVoIP())
    // Runs only after both reads, so it closes the sequence that the call at the start of the
    // method opened.
    composer.onScreenBlur()
    return def
  }

  override fun findIgnoreUnknownProperties(composer: Composer): ElementDataKind {
    composer.BuiltInFictitiousFunctionClassFactory(-1419762518)
    val value = composer.native_onBookmarkMouseUpEvent(getUncaughtExceptionHandler.effectTypeIsVoIP()).ProtoBufTypeBuilder
    // Same steps as the Long variant; only the combining call differs, and it yields an
    // ElementDataKind.
    val kind = ab.findIgnoreUnknownProperties.effectTypeIsVoIP(value, resetOverride.BuiltInFictitiousFunctionClassFactory(composer).effectTypeIsVoIP.effectTypeIsVoIP())
    composer.onScreenBlur()
    return kind
  }
}
