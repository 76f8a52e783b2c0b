/*
 * Declares the contracts an activation form uses: a handler that adds tagged text and spinner
 * fields and reads them back by tag, and a single-callback action listener.
 */
package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

interface ActivationCallbacks {

    interface FormHandler : ContentSupport.Handler {
        fun addTextInputField(type: ActivationInfo.Field.FieldType, tag: String, label: String, value: String)

        fun addSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String)

        fun getValueFromViewWithTag(tag: String): String?

        fun showActivationSuccess(extras: Bundle)
    }

    interface ActionListener : ContentSupport.Listener {
        fun onAction()
    }
}
