/*
 * Builds text row info: the base inflater's precalculated row is cast to TextRowInfo and given the
 * rendered "body" value as its body.
 */
package o

import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

class BodyRowInfoFactory : BaseRowInflater<BaseRowInfo>() {

    override fun createInfoObject(): BaseRowInfo {
        return TextRowInfo("")
    }

    override fun preCalculateRow(values: RenderValues?): BaseRowInfo {
        val rowInfo = super.preCalculateRow(values)
        (rowInfo as TextRowInfo).body = renderString(values, "body")
        return rowInfo
    }

    companion object
}
