/*
 * Adds OK and cancel buttons to a SimpleDialog through its builder hook. The click listeners are
 * supplied through showSelf and default to empty ones.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

public class YesNoDialog extends SimpleDialog {

	/**
	 * The no-op defaults keep the buttons usable when no listener is given; AlertDialog buttons
	 * dismiss the dialog on click either way.
	 */
	private DialogInterface.OnClickListener onYesListener = (dialogInterface, i) -> {
	};
	private DialogInterface.OnClickListener onNoListener = (dialogInterface, i) -> {};

	@Override
	protected void onBuilderConstructed(AlertDialog.Builder builder) {
		builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
		builder.setNegativeButton(trHelper.translate("general.cancel"), onNoListener);
	}

	public void showSelf(final FragmentManager fragmentManager, final String tag,
	                     final String dialogPrefixForDetect, DialogInterface.OnClickListener yesListener) {
		// Passing null for the no listener keeps the current one.
		showSelf(fragmentManager, tag, dialogPrefixForDetect, yesListener, null);
	}

	public void showSelf(final FragmentManager fragmentManager, final String tag,
	                     final String dialogPrefixForDetect, DialogInterface.OnClickListener yesListener,
	                     DialogInterface.OnClickListener noListener) {
		// A null leaves the earlier listener in place, so a reused instance keeps the last
		// non-null listener passed.
		if (yesListener != null) {
			this.onYesListener = yesListener;
		}

		if (noListener != null) {
			this.onNoListener = noListener;
		}

		// The listeners are assigned before delegating so the builder hook, which reads these
		// fields, sees them.
		super.showSelf(fragmentManager, tag, dialogPrefixForDetect);
	}

	@Override
	public String getDialogPrefixName() {
		return "yes_no_dialog";
	}


}
