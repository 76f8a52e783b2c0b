package com.prirero.android.models.block.common;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prirero.android.R;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class HintEditTextBlockCreator extends NewBlockCreator<Object, HintEditTextBlockCreator.HintEditTextViewHolder> {

	/** Focuses the block's edit text and opens the soft keyboard on it. */
	public void focusEditTextAndShowSoftKeyboard() {
		EditText editText = viewHolder.editText;
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** A suggestion kept in the SuggestionCache, keyed by block input. */
	public static class SuggestionData {
	}

	public static class HintEditTextViewHolder extends BlockCreator.BlockViewHolder {

		final EditText editText;

		public HintEditTextViewHolder(ViewGroup container) {
			super(container);

			editText = container.findViewById(R.id.editText);
		}
	}
}
