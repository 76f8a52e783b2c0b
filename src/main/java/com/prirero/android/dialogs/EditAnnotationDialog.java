/*
 * Extends the new-annotation dialog by taking the builder from its parent and adding three buttons
 * with translated labels: cancel, delete and OK. Because an AlertDialog.Builder holds one button
 * per slot, the OK and cancel buttons set here replace the ones the parent set.
 */
package com.prirero.android.dialogs;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.AlertDialog;
import common.TrHelper;
import common.TranslationProvider;

/**
 * Edit annotation dialog representation helper class.
 */
public class EditAnnotationDialog extends NewAnnotationDialog {

	/**
	 * May be null; the OK handler checks it before touching the field.
	 */
	private EditAnnotationListener editAnnotationDialogListener;

	public void setEditAnnotationListener(EditAnnotationListener pEditAnnotationDialogListener) {
		editAnnotationDialogListener = pEditAnnotationDialogListener;
	}

	@Override
	protected AlertDialog.Builder getDialogBuilder(final AppCompatEditText field) {
		final TrHelper trHelper = TranslationProvider.getHelper();
		// The parent call runs first so the title and the scrolling edit field are already on the
		// builder before its buttons are overridden.
		return super.getDialogBuilder(field)
					.setNeutralButton(trHelper.translate("general.cancel"), (dialog, which) -> {
					})
					.setNegativeButton(trHelper.translate("general.delete"), (dialogInterface, i) -> {

					})
					.setPositiveButton(trHelper.translate("general.ok"), (dialog, which) -> {
						if (editAnnotationDialogListener != null) {
							field.getText();
						}
					});
	}

	public interface EditAnnotationListener {
	}

}
