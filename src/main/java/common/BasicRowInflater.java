package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import app.BaseRowInflater;

/**
 * The plain row: title, subtitle, badge and image as the base inflater binds them (the text, image
 * and heading row types, and the fallback of a type without an inflater of its own).
 */
public class BasicRowInflater extends BaseRowInflater<BaseRowInflater.RowHolder, BaseRowInfo> {
}
