/*
 * Binds a view to the platform autofill service: construction looks up the AutofillManager, throws
 * if it is unavailable, then opts the view into autofill.
 */
package o

import android.view.View
import android.view.autofill.AutofillManager

class AutofillBinding(
    val view: View,
    val callback: AutofillCallback
): AutofillHandler {
    val autofillManager: AutofillManager

    init {
        autofillManager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")

        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
