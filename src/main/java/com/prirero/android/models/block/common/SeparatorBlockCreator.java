/*
 * A separator block with base behaviour and content read as Object; its holder still looks up a
 * title view, which may be null.
 */
package com.prirero.android.models.block.common;

import android.view.ViewGroup;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class SeparatorBlockCreator extends NewBlockCreator<Object, SeparatorBlockCreator.SeparatorBlockViewHolder> {

	public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {

		public SeparatorBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
