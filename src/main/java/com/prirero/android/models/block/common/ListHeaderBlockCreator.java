/*
 * A list header block; its holder finds the title under its own id.
 */
package com.prirero.android.models.block.common;

import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class ListHeaderBlockCreator extends NewBlockCreator<Object, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {

	public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {

		public ListHeaderBlockViewHolder(ViewGroup container) {
			super(container);
		}

		/**
		 * Runs inside the base constructor, before this class's fields are set, so it must read
		 * none.
		 */
		@Override
		protected int getBlockTitleId() {
			return R.id.listHeaderTitle;
		}
	}
}
