package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import app.BaseRowInflater;

/**
 * The SpotMan profile rows (row_spotman_profile, row_spotman_new_profile): the plain row, over the
 * profile's background image.
 */
public class SpotManProfileRowInflater extends BasicRowInflater {

    @Override
    public void bindRow(BaseRowInflater.RowHolder holder, BaseRowInfo row) {
        super.bindRow(holder, row);
        bindImage(row.backgroundImage, holder.backgroundImageView, row, null);
    }
}
