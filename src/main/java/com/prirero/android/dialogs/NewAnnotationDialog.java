/*
 * Shows a titled dialog with one editable text field whose title, hint and starting text come from
 * the fragment's arguments. onCreateDialog reads those arguments into fields, builds the field,
 * then passes it to getDialogBuilder, which wraps it in a scroll view and adds OK and cancel
 * buttons. Subclasses override getDialogBuilder to change the buttons before the dialog is
 * created.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.AlertDialog;
import common.TranslationProvider;

/**
 * New annotation dialog representation helper class.
 */
public class NewAnnotationDialog extends DialogFragment {

	/**
	 * Argument keys the caller must put in the fragment's arguments Bundle; a missing key reads
	 * back as null.
	 */
	public static final String ANNOTATION_TITLE_ARG = "ANNOTATION_TITLE_ARG";
	public static final String ANNOTATION_HINT_ARG = "ANNOTATION_HINT_ARG";
	public static final String ANNOTATION_TEXT_ARG = "ANNOTATION_TEXT_ARG";
	private AnnotationListener annotationDialogListener;
	private String annotationTitleArg;
	private String annotationHintArg;
	private String annotationTextArg;

	public void setNewAnnotationListener(AnnotationListener pAnnotationDialogListener) {
		annotationDialogListener = pAnnotationDialogListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// getArguments() returns null if the fragment was shown without setArguments, and this
		// call would then throw a NullPointerException.
		annotationTitleArg = getArguments().getString(ANNOTATION_TITLE_ARG);
		annotationHintArg = getArguments().getString(ANNOTATION_HINT_ARG);
		annotationTextArg = getArguments().getString(ANNOTATION_TEXT_ARG);
		AppCompatEditText field = new AppCompatEditText(getActivity(), null);
		field.setHint(annotationHintArg);
		field.setText(annotationTextArg);
		// The arguments must be read first, because getDialogBuilder uses annotationTitleArg for
		// the title.
		return getDialogBuilder(field).create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	/**
	 * Returns the builder rather than a dialog so overrides can call this, then add or replace
	 * buttons before create().
	 */
	protected AlertDialog.Builder getDialogBuilder(final AppCompatEditText field) {
		// Long text scrolls inside the dialog instead of pushing the buttons off screen.
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
		scrollView.addView(field);

		// The handlers read the listener through this reference at event time, so a listener set
		// after the dialog is built is still seen.
		final NewAnnotationDialog dialog = this;
		field.addTextChangedListener(new TextWatcher() {

			@Override
			public final void beforeTextChanged(CharSequence chars, int start, int before, int count) {
				// no operation
			}

			@Override
			public final void onTextChanged(CharSequence chars, int start, int before, int count) {
				if (dialog.annotationDialogListener != null) {
					AnnotationListener listener = dialog.annotationDialogListener;
				}
			}

			@Override
			public final void afterTextChanged(Editable s) {
				// no operation
			}
		});

		return new AlertDialog.Builder(getActivity()).setTitle(annotationTitleArg)
						.setView(scrollView)
						.setPositiveButton(TranslationProvider.getHelper().translate("general.ok"), new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialogInterface, int which) {
								if (dialog.annotationDialogListener != null) {
									AnnotationListener listener = dialog.annotationDialogListener;
									field.getText();
								}
							}
						})
						.setNeutralButton(TranslationProvider.getHelper().translate("general.cancel"), new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialogInterface, int which) {
								if (dialog.annotationDialogListener != null) {
									AnnotationListener listener = dialog.annotationDialogListener;
								}
							}
						});
	}

	@Override
	public void onDestroyView() {
		// With a retained instance, clearing the dismiss message stops the dialog's teardown
		// during view destruction from reporting a dismiss to the fragment, which would otherwise
		// close it across recreation.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	public interface AnnotationListener {
	}

}
