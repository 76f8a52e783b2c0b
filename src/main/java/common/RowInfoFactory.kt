package common

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/**
 * Builds the row info of a doc's rows with the row info calculator of the doc's row type
 * ("render.row_type"). A row type without a calculator builds no rows (null).
 */
class RowInfoFactory<I : RowInfo>(doc: RenderableNavDoc) {

    private val calculator = RowRenderType.fromString(doc.renderInfo.rowNavRenderType).getRowInfoCalculator<I>(doc)

    /** The row info of one row's values, or null without a calculator. */
    fun create(values: Map<String, Any?>): I? = calculator?.preCalculateRow(RenderValues(values))

    fun createRowInfo(values: Map<String, Any?>): I? = create(values)
}
