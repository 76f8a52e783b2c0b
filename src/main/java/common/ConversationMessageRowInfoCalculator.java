package common;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import o.RowInfoInflater;

/**
 * Row info of a message row (conversation and mail message rows): the common row fields, the
 * message's body and when it was sent.
 */
public class ConversationMessageRowInfoCalculator extends RowInfoInflater {

    @Override
    public RowInfo preCalculateRow(RenderValues values) {
        MessageRowInfo info = (MessageRowInfo) buildRowInfo(values);
        info.body = renderString(values, "body");
        info.sentAt = renderString(values, "time");
        return info;
    }

    @Override
    protected BaseRowInfo createRowInfo() {
        return new MessageRowInfo();
    }
}
