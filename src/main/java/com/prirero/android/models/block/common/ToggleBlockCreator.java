/*
 * A toggle block whose holder takes its title by the toggle's own id.
 */
package com.prirero.android.models.block.common;

import android.view.ViewGroup;

import com.prirero.android.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class ToggleBlockCreator extends NewBlockCreator<Object, ToggleBlockCreator.ToggleViewHolder> {

	public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {

		public ToggleViewHolder(ViewGroup container) {
			super(container);
		}

		/**
		 * Read from the base constructor, so the value must not depend on subclass state.
		 */
		@Override
		protected int getBlockTitleId() {
			return R.id.toggleTitle;
		}
	}
}
