package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

/**
 * Common display fields for a list row; subclasses add type-specific ones.
 */
public class BaseRowInfo extends RowInfo
{
	private static final long serialVersionUID = -104890284496448811L;

	public String title;
	public String subtitle;
	public String badge;
	public String img;
	public String placeHolder;
	public ScaleMode imageScaleMode;
	public String backgroundImage;

	/**
	 * Jackson maps this field to and from the "swipe_actions" key.
	 */
	@JsonProperty("swipe_actions")
	public List<SwipeAction> swipeActions;

	/**
	 * swipeActions is left out of this text.
	 */
	@Override
	public String toString()
	{
		return "BaseRowInfo{" +
				"title='" + title + '\'' +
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
