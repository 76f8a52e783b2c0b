/*
 * A slider block with base behaviour; its holder takes the title view by R.id.block_title, or
 * null.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

public class SliderBlockCreator extends NewBlockCreator<Object, SliderBlockCreator.SliderBlockViewHolder> {

	public static class SliderBlockViewHolder extends BlockCreator.BlockViewHolder {

		public SliderBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
