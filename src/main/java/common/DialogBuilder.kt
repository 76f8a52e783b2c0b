package common

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder: an AppCompat AlertDialog.Builder whose setters hand back this
 * type, so that chained calls keep it.
 */
open class DialogBuilder @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    AlertDialog.Builder(context, themeResId) {

    override fun setTitle(title: CharSequence?): DialogBuilder = apply { super.setTitle(title) }

    override fun setMessage(message: CharSequence?): DialogBuilder = apply { super.setMessage(message) }

    override fun setIcon(icon: Drawable?): DialogBuilder = apply { super.setIcon(icon) }

    override fun setIcon(iconId: Int): DialogBuilder = apply { super.setIcon(iconId) }

    override fun setView(view: View?): DialogBuilder = apply { super.setView(view) }

    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setPositiveButton(text, listener) }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setNegativeButton(text, listener) }

    override fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): DialogBuilder =
        apply { super.setNeutralButton(text, listener) }
}
