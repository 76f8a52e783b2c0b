/*
 * A text block with base behaviour, whose setupBlockView only sets up actions before
 * themeBlockView.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

public class TextBlockCreator extends NewBlockCreator<Object, TextBlockCreator.TextBlockViewHolder> {

	public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {

		public TextBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
