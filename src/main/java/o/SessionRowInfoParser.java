/*
 * Builds session rows from RenderValues. The three build entry points all end in
 * populateSessionRowInfo, which takes the base fields from the superclass's buildSessionRowInfo
 * and then copies seven string values read by fixed keys into the row. Both factory methods return
 * a fresh SessionRowInfo.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoParser extends BaseSessionRowInfoParser {
    @Override
    public final BaseRowInfo buildRowInfo(RenderValues values) {
        return populateSessionRowInfo(values);
    }

    @Override
    public final BaseSessionRowInfo buildSessionRowInfo(RenderValues values) {
        return populateSessionRowInfo(values);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues values) {
        return populateSessionRowInfo(values);
    }

    private SessionRowInfo populateSessionRowInfo(RenderValues values) {
        // The cast succeeds only if the superclass returns a SessionRowInfo, the type both factory
        // methods below create.
        SessionRowInfo info = (SessionRowInfo) super.buildSessionRowInfo(values);
        info.tag = renderString(values, "tag");
        info.tagColor = renderString(values, "tag_color");
        info.tagTitleColor = renderString(values, "tag_title_color");
        info.tagBorderColor = renderString(values, "tag_border_color");
        info.trackIndicatorColor = renderString(values, "track_indicator_color");
        info.start = renderString(values, "start");
        info.registered = renderString(values, "registered");
        return info;
    }

    /**
     * Both factories return a new SessionRowInfo, so rows built here carry the session-specific
     * fields.
     */
    @Override
    public final BaseRowInfo createBaseRowInfo() {
        return new SessionRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
