package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

/**
 * Pre-calculates row info for the rows of a renderable nav doc.
 *
 * @param <Row> type of row result
 */
public interface RowPreCalculator<Row extends RowInfo> {

    /**
     * Receives the nav doc and row render type that later rows are calculated for.
     */
    void init(RenderableNavDoc data, RowRenderType rowRenderType);

    /**
     * Builds the row info for a single row's data.
     */
    Row preCalculateRow(RenderValues rowData);

}
