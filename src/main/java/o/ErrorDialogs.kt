package o

import android.app.Dialog
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.R
import androidx.appcompat.app.AlertDialog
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

    /** The same dialog with its alert icon drawn iconSizeDp wide and high. */
    @JvmStatic
    fun show(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String, title: String?, iconSizeDp: Int) {
        ErrorDialogFragment().apply {
            arguments = bundleOf("error_code" to errorCode, "i18n_key" to i18nKey, "title" to title, "icon_size" to iconSizeDp)
        }.show(fragmentManager, TAG)
    }

    class ErrorDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val tr = TrHelper()
            return AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title") ?: tr.translate("general.error"))
                .setMessage("${tr.translate(args.getString("i18n_key") ?: "")} [${args.getInt("error_code")}]")
                .setIcon(icon(args.getInt("icon_size")))
                .setPositiveButton(tr.translate("general.ok"), null)
                .create()
        }

        /** The alert icon, at its own size unless a size is asked for. */
        private fun icon(sizeDp: Int): android.graphics.drawable.Drawable? {
            val icon = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.alert) ?: return null
            if (sizeDp <= 0) return icon
            val size = (sizeDp * resources.displayMetrics.density).toInt()
            val bitmap = icon.toBitmap(size, size)
            return android.graphics.drawable.BitmapDrawable(resources, bitmap)
        }
    }
}
