/*
 * Builds the row info of one conversation message. It calls the base class's preCalculateRow, then
 * sets each message field to the string rendered from the render values under the key of the same
 * name.
 */
package com.prirero.android.adapters.recyclerviews;

import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo;
import com.prirero.android.utils.RenderValues;

import o.BaseRowInflater;

/**
 * Row info of a conversation's messages (ConversationNavFragment, ConversationAdapter): each field
 * rendered from the nav doc's template of the same key.
 */
public class ConversationRowInfoCalculator extends BaseRowInflater<ConversationRowInfo> {

    @Override
    protected ConversationRowInfo createInfoObject() {
        return new ConversationRowInfo();
    }

    @Override
    public ConversationRowInfo preCalculateRow(RenderValues values) {
        ConversationRowInfo info = super.preCalculateRow(values);
        info.id = renderString(values, "id");
        // messageId holds the same rendered value as id.
        info.messageId = info.id;
        info.conversationId = renderString(values, "conversation_id");
        info.senderPid = renderString(values, "sender_pid");
        info.sortKey = renderString(values, "sort_key");
        info.type = renderString(values, "type");
        info.text = renderString(values, "text");
        info.systemText = renderString(values, "system_text");
        info.dateText = renderString(values, "date_text");
        info.time = renderString(values, "time");
        info.readState = renderString(values, "read_state");
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other text,
        // an empty string or null leaves the call marked inactive.
        info.callActive = Boolean.parseBoolean(renderString(values, "call_active"));
        return info;
    }
}
