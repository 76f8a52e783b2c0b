/*
 * Row factory whose overrides only log the layout id or the nav document's render type, then hand
 * off to BaseRowFactory's own inflation and binding.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class LayoutRowInflater extends BaseRowFactory {

    @Override
    protected final View inflateLayout(int layoutId, ViewGroup parent) {
        AppLog.log("Unable to inflation the row, layout id: : " + String.valueOf(layoutId));
        return super.inflateLayout(layoutId, parent);
    }

    @Override
    public final void bindRow(RowBinder.Event event, BaseRowInfo info) {
        // The log is written first, so the message appears even if the base binding then fails.
        AppLog.log("Unable to setup the row for navDoc: " + getNavDoc() + ", Unknown row type" + getNavDoc().getRowRenderType());
        super.bindRow(event, info);
    }

}
