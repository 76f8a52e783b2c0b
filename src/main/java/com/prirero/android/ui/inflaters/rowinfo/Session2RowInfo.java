/*
 * Session row with schedule details, text values for tag styling and display flags, and a nullable
 * bookmark state.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo
{
	private static final long serialVersionUID = -1204500760091969706L;

	public String speaker;
	public String room;
	public String track;
	public String startTime;
	public String endTime;
	public String summary;
	public String date;

	/**
	 * Boxed, so it can be null, unlike the inherited primitive bookmarked, which defaults to
	 * false.
	 */
	public Boolean bookmarkState;

	// Filled by common.Session2RowInfoCalculator, shown by shared.Session2RowInflater
	public String tagText;
	public String tagColor;
	public String tagFontColor;
	public String endDateHidden;
	public String hideHours;
	public String checked;
}
