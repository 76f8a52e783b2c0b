/*
 * Labels a Locale by its BCP 47 language tag, e.g. en-US.
 */
package o

import java.util.Locale

class LocaleTag(val locale: Locale) : Labeled {
    override fun getLabel(): String = locale.toLanguageTag()
}
