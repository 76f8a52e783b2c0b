/*
 * Inflates an empty View that serves as vertical spacing in a row list, with its height taken in
 * dp from the row's RowNavDoc.
 */
package core;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import app.BaseRowInflater;
import common.DisplayUnits;

public class SpacerRowInflater extends BaseRowInflater {
    public final RowNavDoc getRowNavDoc() {
        // The renderable doc must be a RowNavDoc, or this cast throws ClassCastException.
        return (RowNavDoc) getRenderableDoc();
    }

    @Override
    protected View inflateLayout(int i, ViewGroup viewGroup) {
        return new View(viewGroup.getContext());
    }

    @Override
    public void bindRow(BaseRowInflater.RowHolder holder, BaseRowInfo baseRowInfo) {
        int rowHeight = getRowNavDoc().getRowHeight();
        // A height of 0 or less leaves the layout params untouched; a positive value such as 16 is
        // converted from dp to pixels.
        if (rowHeight > 0) {
            holder.itemView.getLayoutParams().height = (int) DisplayUnits.dpToPx(rowHeight);
        }
    }
}
