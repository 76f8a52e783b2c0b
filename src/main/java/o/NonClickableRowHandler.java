/*
 * Binds rows through RowHandler, then makes the row view non-clickable after super.bind,
 * overriding any clickable state that binding set.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRowHandler extends RowHandler {
    @Override
    public final void bind(RowAdapter.RowViewHolder holder, BaseRowInfo baseRowInfo) {
        super.bind(holder, baseRowInfo);
        holder.itemView.setClickable(false);
    }
}
