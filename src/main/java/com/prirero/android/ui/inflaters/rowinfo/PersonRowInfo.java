/*
 * Row for a person, adding a position and an avatar key to the base row fields.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo
{
	public String position;
	/** Picks the colour of the row's avatar background. */
	public String avatarKey;

	/**
	 * Prints position first, then the inherited fields in BaseRowInfo's order, then rawData.
	 */
	@Override
	public String toString()
	{
		return "PersonRowInfo{" +
				"position='" + position + '\'' +
				", title='" + title + '\'' +
				", subtitle='" + subtitle + '\'' +
				", badge='" + badge + '\'' +
				", img='" + img + '\'' +
				", placeHolder='" + placeHolder + '\'' +
				", imageScaleMode=" + imageScaleMode +
				", backgroundImage='" + backgroundImage + '\'' +
				", rawData=" + rawData +
				'}';
	}
}
