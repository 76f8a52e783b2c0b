/*
 * Row for a chat message, adding body, author, send time and numeric type and status.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {

	public int type;
	public String body;
	public String author;
	public String sentAt;
	public String messageId;
	public int status;
}
