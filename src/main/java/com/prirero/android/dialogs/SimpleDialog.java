/*
 * showSelf stores the title and message as fragment arguments and shows the dialog under the
 * subclass's tag. onCreateDialog reads them back from those arguments, so they are kept when the
 * framework recreates the fragment.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;
import common.TrHelper;
import common.TranslationProvider;

/** A dialog with a title and a message; subclasses add their buttons to the builder. */
public abstract class SimpleDialog extends DialogFragment {

	private static final String ARG_TITLE = "title";
	private static final String ARG_MESSAGE = "message";

	/**
	 * Fetched from TranslationProvider once, when the instance is constructed, and visible to
	 * subclasses.
	 */
	protected final TrHelper trHelper = TranslationProvider.getHelper();

	protected abstract void onBuilderConstructed(AlertDialog.Builder builder);

	/** The tag the dialog is shown under. */
	public abstract String getDialogPrefixName();

	public void showSelf(final FragmentManager fragmentManager, final String title, final String message) {
		Bundle arguments = new Bundle();
		arguments.putString(ARG_TITLE, title);
		arguments.putString(ARG_MESSAGE, message);
		// Arguments must be set before show, because onCreateDialog reads them with
		// requireArguments, which throws when there are none.
		setArguments(arguments);
		show(fragmentManager, getDialogPrefixName());
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
				.setTitle(requireArguments().getString(ARG_TITLE))
				.setMessage(requireArguments().getString(ARG_MESSAGE));
		// The subclass hook runs after the title and message are set and before create(), so
		// whatever it adds or overrides goes into the built dialog.
		onBuilderConstructed(builder);
		return builder.create();
	}
}
