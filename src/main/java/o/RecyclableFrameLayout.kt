package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.forEach
import com.pspdfkit.internal.xk

/**
 * A [FrameLayout] that is recyclable itself, and recycles
 * every child view that is recyclable too.
 */
class RecyclableFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), xk {

    override fun recycle() {
        // Only direct children that implement xk are recycled. Other children are skipped, and
        // their own children are not visited.
        forEach { (it as? xk)?.recycle() }
    }
}
