/*
 * Adds a session id, its URL and a bookmarked flag, false by default, to a row.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class BaseSessionRowInfo extends BaseRowInfo
{
	private static final long serialVersionUID = -2293825547664004228L;
	
	public String sessionId;
	public String sessionUrl;
	public boolean bookmarked;
}
