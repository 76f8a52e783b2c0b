/*
 * Session row with speaker, room, track, times and summary, plus tag colours, a track indicator
 * colour, and start and registration values, all held as strings.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo
{
	private static final long serialVersionUID = -7715658411919219621L;
	
	public String speaker;
	public String room;
	public String track;
	public String startTime;
	public String endTime;
	public String summary;
	public String date;

	// Filled by o.SessionRowInfoParser, shown by o.SessionRowBinder
	public String tag;
	public String tagColor;
	public String tagTitleColor;
	public String tagBorderColor;
	public String trackIndicatorColor;
	public String start;
	public String registered;
}
