/*
 * Resolves a position for obj: keeps i when obj is null or already sits at i, otherwise uses the
 * provider's mapped index, falling back to i.
 */
package app

import o.ManualEntryTabKtLeadHeader1

object IndexLookup {
    @JvmStatic
    fun findIndex(provider: ManualEntryTabKtLeadHeader1, obj: Any?, i: Int): Int {
        if (obj == null) {
            return i
        }
        if (i < provider.findIgnoreUnknownProperties() && obj == provider.findIgnoreUnknownProperties(i)) {
            return i
        }
        val num = provider.BuiltInFictitiousFunctionClassFactory()[obj] as Int?
        if (num != null) {
            return num
        }
        return i
    }
}
