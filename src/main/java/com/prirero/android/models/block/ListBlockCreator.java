/*
 * A list block drawn with base behaviour; Object as content class keeps the parsed content
 * unconverted.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

public class ListBlockCreator extends NewBlockCreator<Object, ListBlockCreator.ListBlockViewHolder> {

	public static class ListBlockViewHolder extends BlockCreator.BlockViewHolder {

		public ListBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
