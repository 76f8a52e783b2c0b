/*
 * Thin pass-throughs to the platform autofill API: the setters put an id, type or hints onto a
 * ViewStructure, and the rest report an AutofillValue's kind or return its text.
 */
package o

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

internal object AutofillApiHelper {
    fun setViewAutofillId(structure: ViewStructure, autofillId: AutofillId, virtualId: Int) {
        structure.setAutofillId(autofillId, virtualId)
    }

    fun getViewAutofillId(structure: ViewStructure): AutofillId? {
        return structure.autofillId
    }

    fun setViewAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    fun setViewAutofillHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    fun isTextValue(value: AutofillValue): Boolean {
        return value.isText
    }

    fun isDateValue(value: AutofillValue): Boolean {
        return value.isDate
    }

    fun isListValue(value: AutofillValue): Boolean {
        return value.isList
    }

    fun isToggleValue(value: AutofillValue): Boolean {
        return value.isToggle
    }

    /**
     * The platform getter throws IllegalStateException when the value is not text, so check
     * isTextValue first.
     */
    fun getTextValue(value: AutofillValue): CharSequence {
        return value.textValue
    }
}
