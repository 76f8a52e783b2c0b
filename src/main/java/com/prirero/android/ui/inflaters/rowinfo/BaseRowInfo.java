/*
 * Holds the display fields of a list row and builds such rows from raw item maps.
 * constructBaseRowInfoListFromItems keeps each map as rawData and copies named keys into fields
 * through text, which translates only title and subtitle. The shared Jackson mapper converts
 * swipe_actions into SwipeAction objects.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.TrHelper;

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
	 * JSON name of the list; the map-based builder reads the same key and leaves the field null
	 * when the key is absent.
	 */
	@JsonProperty("swipe_actions")
	public List<SwipeAction> swipeActions;

	/**
	 * One row per source item: the item becomes the row's values, and its title and subtitle keys
	 * are looked up as texts (a key without a text shows as it is).
	 */
	public static List<BaseRowInfo> constructBaseRowInfoListFromItems(List<? extends Map<String, ?>> items, TrHelper trHelper)
	{
		// items must not be null; an empty list gives an empty result, and rows keep the order of
		// the items.
		List<BaseRowInfo> rows = new ArrayList<>(items.size());
		for (Map<String, ?> item : items) {
			BaseRowInfo row = new BaseRowInfo();
			// Unchecked cast: the values are treated as Object whatever the map's declared value
			// type.
			row.rawData = new RenderValues((Map<String, Object>) item);
			row.title = text(item.get("title"), trHelper);
			row.subtitle = text(item.get("subtitle"), trHelper);
			row.badge = text(item.get("badge"), null);
			row.img = text(item.get("img"), null);
			row.placeHolder = text(item.get("placeholder_img"), null);
			// A missing key passes null to ScaleMode.fromString.
			row.imageScaleMode = ScaleMode.fromString(text(item.get("img_scale_mode"), null));
			row.backgroundImage = text(item.get("background_img"), null);
			Object swipeActions = item.get("swipe_actions");
			if (swipeActions != null) {
				// convertValue throws IllegalArgumentException when the value does not fit a list
				// of SwipeAction, which aborts building the whole list.
				row.swipeActions = ObjectMapperFactory.getMapper().convertValue(swipeActions, new TypeReference<List<SwipeAction>>() {});
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Non-string values become their toString form, so a number 5 gives "5"; a null trHelper skips
	 * translation.
	 */
	private static String text(Object value, TrHelper trHelper)
	{
		if (value == null) {
			return null;
		}
		return trHelper == null ? value.toString() : trHelper.translate(value.toString());
	}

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
