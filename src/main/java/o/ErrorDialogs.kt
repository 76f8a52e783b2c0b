package o

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.R
import common.DialogBuilder
import common.TrHelper

/**
 * The error dialog of a failed request: the translated message of its i18n key, followed by the
 * error code the user can quote to support.
 */
object ErrorDialogs {
    const val TAG = "error_dialog"

    @JvmStatic
    @JvmOverloads
    fun show(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String, title: String? = null) {
        ErrorDialogFragment().apply {
            arguments = bundleOf("error_code" to errorCode, "i18n_key" to i18nKey, "title" to title)
        }.show(fragmentManager, TAG)
    }

    class ErrorDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val tr = TrHelper()
            return DialogBuilder(requireActivity())
                .setTitle(args.getString("title") ?: tr.translate("general.error"))
                .setMessage("${tr.translate(args.getString("i18n_key") ?: "")} [${args.getInt("error_code")}]")
                .setIcon(R.drawable.alert)
                .setPositiveButton(tr.translate("general.ok"), null)
                .create()
        }
    }
}
