package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Extends RowInfo directly, so it declares its own display fields instead of inheriting
 * BaseRowInfo's.
 */
public class ConversationRowInfo extends RowInfo {

    private static final long serialVersionUID = -5615889567293919111L;

    public String previewText;
    public String lastMessage;
    public String position;
    public String conversationTitle;
    public String updatedBy;
    public boolean unread;
    public String thumbnail;
    public boolean pinned;
    public long timestamp;
    public String img;
    public String backgroundImage;
    public String placeHolder;
    public String badge;

    // A message row of a conversation (ConversationAdapter, ConversationNavFragment)
    public String id;
    public String messageId;
    public String senderPid;
    public String conversationId;
    /** Orders the messages: a new one goes before the first with a greater key. */
    public String sortKey = "";
    /** When the message was sent, in milliseconds. */
    public long sentAt;
    public String type;
    public String text;
    public String systemText;
    public String dateText;
    public String time;
    public String readState;
    public boolean callActive;
    public boolean sending;

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

}
