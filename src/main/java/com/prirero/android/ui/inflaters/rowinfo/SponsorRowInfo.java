/*
 * Sponsor row with description, category, ranking numbers and links, plus body, time, status and a
 * label whose colours are stored as ints.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo
{
	public String description;
	public String category;
	public int level;
	public int order;
	public String link;
	public String website;

	// Filled by o.SponsorRowInflater, shown by common.SponsorRowInflater
	public String body;
	public String time;
	public String status;
	public String label;
	public int labelBackgroundColor;
	public int labelTextColor;
}
