package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

import o.BaseSessionRowInfoParser;

/**
 * Row info of the second session rows (shared.Session2RowInflater): times, tag and its colours,
 * and the flags that hide the hours or the end time and show the checkmark.
 */
public class Session2RowInfoCalculator extends BaseSessionRowInfoParser {

    @Override
    public RowInfo preCalculateRow(RenderValues values) {
        Session2RowInfo info = (Session2RowInfo) buildSessionRowInfo(values);
        info.startTime = renderString(values, "start");
        info.endTime = renderString(values, "end");
        info.tagText = renderString(values, "tag");
        info.tagColor = renderString(values, "tag_color");
        info.tagFontColor = renderString(values, "tag_font_color");
        info.endDateHidden = renderString(values, "end_date_hidden");
        info.hideHours = renderString(values, "hide_hours");
        info.checked = renderString(values, "checked");
        return info;
    }

    @Override
    public BaseRowInfo createBaseRowInfo() {
        return new Session2RowInfo();
    }
}
