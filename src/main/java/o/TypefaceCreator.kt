/*
 * Implements TypefaceResolver by sending both public methods into createTypeface, with or without
 * a family name. A call with no name, normal alignment and a normal slant gets Typeface.DEFAULT.
 * Any other call starts from the named family, or the default, and applies the alignment's weight
 * and an italic flag taken from bold.
 */
package o

import android.graphics.Typeface

internal class TypefaceCreator : TypefaceResolver {

    override fun createFromStyle(textAlignment: TextAlignment, bold: Int): Typeface =
        createTypeface(null, textAlignment, bold)

    override fun createFromFamily(
        fontFamily: FontFamily,
        textAlignment: TextAlignment,
        bold: Int
    ): Typeface = createTypeface(fontFamily.name, textAlignment, bold)

    private fun createTypeface(
        name: String?,
        textAlignment: TextAlignment,
        bold: Int
    ): Typeface {
        // Default style and weight without a family name map to the system default typeface
        if (SlantStyle.matches(bold, SlantStyle.normal()) &&
            textAlignment == TextAlignment.normal() &&
            name.isNullOrEmpty()
        ) {
            return Typeface.DEFAULT
        }
        val familyTypeface = if (name == null) Typeface.DEFAULT else Typeface.create(name, Typeface.NORMAL)
        // This three-argument overload takes a numeric weight and an italic flag and needs API
        // level 28 or later.
        return Typeface.create(
            familyTypeface,
            textAlignment.weight,
            SlantStyle.matches(bold, SlantStyle.italic())
        )
    }
}
