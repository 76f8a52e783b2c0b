/*
 * Renders an AlertDialog from the title, message and buttons set through the setters before the
 * dialog is created. Up to three button definitions in mButtons become the negative, positive and
 * neutral buttons, in list order. The inner ButtonClickListener maps a click back to the same list
 * index, calls the matching subclass hook, turns that button's "target" into a PrireRoFunction and
 * executes it on the parent nav fragment, or on this dialog when none is set. Without a button
 * list, the dialog shows one button that only dismisses it.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import common.Logger;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.AppUri;
import common.ServiceLocator;
import o.TemplateRenderer;

/**
 * Class represents default widget for AlertDialog rendering
 */
public class AlertDialogFragment extends DialogFragment {

    protected static final String TAG = "AlertDialogFragment";
    /**
     * When true, string targets are parsed in before-start mode and the dialog is made
     * non-cancelable.
     */
    protected boolean mBeforeStart;
    /**
     * The fragment that button target functions execute on; null means this dialog is used
     * instead.
     */
    private Fragment parentNavFragment;
    /**
     * Each map is read for "title" and "target"; only the first three entries are used.
     */
    protected List<Map<String, Object>> mButtons;
    /**
     * Used only when mButtons is null.
     */
    protected String mSingleButtonText;
    protected String mMessage;
    protected String mTitle;
    /**
     * Values for rendering string button targets; button titles are rendered with a separate empty
     * RenderValues.
     */
    protected RenderValues mMappings = new RenderValues();

    public AlertDialogFragment() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction and plain commit.
        manager.beginTransaction().add(this, tag).commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        RenderValues renderValues = new RenderValues();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        if (!TextUtils.isEmpty(mTitle)) {
            alertDialogBuilder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            alertDialogBuilder.setMessage(mMessage);
        }

        if (mButtons != null) {
            // Any failure while reading or rendering titles is logged, and the dialog is still
            // built with the buttons added before the failure.
            try {
                // Index 0 is the negative button, 1 the positive and 2 the neutral;
                // ButtonClickListener uses the same mapping, so the two must stay aligned. A null
                // title becomes an empty string.
                if (mButtons.size() > 0) {
                    Object mTitleValue = mButtons.get(0).get("title");
                    String mButtonTitle = mTitleValue == null ? "" : mTitleValue.toString();
                    mButtonTitle = TemplateRenderer.render(mButtonTitle, renderValues);

                    alertDialogBuilder.setNegativeButton(mButtonTitle, buttonClickListener);
                }

                if (mButtons.size() > 1) {
                    Object mTitleValue = mButtons.get(1).get("title");
                    String mButtonTitle = mTitleValue == null ? "" : mTitleValue.toString();
                    mButtonTitle = TemplateRenderer.render(mButtonTitle, renderValues);

                    alertDialogBuilder.setPositiveButton(mButtonTitle, buttonClickListener);
                }

                if (mButtons.size() > 2) {
                    Object mTitleValue = mButtons.get(2).get("title");
                    String mButtonTitle = mTitleValue == null ? "" : mTitleValue.toString();
                    mButtonTitle = TemplateRenderer.render(mButtonTitle, renderValues);

                    alertDialogBuilder.setNeutralButton(mButtonTitle, buttonClickListener);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Unable to add buttons to dialog", e);
            }
        } else {
            // These lambdas bypass ButtonClickListener, so no hook or target runs; the custom text
            // goes on the positive button, otherwise the translated "general.dismiss" goes on the
            // negative one.
            if (mSingleButtonText != null) {
                alertDialogBuilder.setPositiveButton(mSingleButtonText, (dialog, which) -> dialog.dismiss());

            } else {
                alertDialogBuilder.setNegativeButton(ServiceLocator.getTranslationHelper().translate("general.dismiss"), (dialog, which) -> dialog.dismiss());
            }
        }

        return alertDialogBuilder.create();
    }

    @Override
    public void onDestroyView() {
        // Keeps a retained dialog from being dismissed when its view is destroyed
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    public void setButtons(List<Map<String, Object>> mButtons) {
        this.mButtons = mButtons;
    }

    public void setBeforeStart(boolean mBeforeStart) {
        this.mBeforeStart = mBeforeStart;
        // Passing false does not make the dialog cancelable again.
        if (mBeforeStart) {
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setSingleButton(String mSingleButtonText) {
        this.mSingleButtonText = mSingleButtonText;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setParentNavFragment(Fragment fragment) {
        this.parentNavFragment = fragment;
    }

    public Fragment getParentNavFragment() {
        return this.parentNavFragment;
    }

    /**
     * Empty by default; each hook runs before the button's target is executed.
     */
    protected void onPositiveButtonClick(DialogInterface dialog) {

    }

    protected void onNegativeButtonClick(DialogInterface dialog) {

    }

    protected void onNeutralButtonClick(DialogInterface dialog) {

    }

    final class ButtonClickListener implements DialogInterface.OnClickListener {

        private AlertDialogFragment dialogFragment;

        public ButtonClickListener() {
            this.dialogFragment = AlertDialogFragment.this;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            Map<String, Object> mButtonData = null;
            switch (which) {
                case Dialog.BUTTON_NEGATIVE: {
                    dialogFragment.onNegativeButtonClick(dialog);
                    mButtonData = dialogFragment.mButtons.get(0);
                }
                break;
                case Dialog.BUTTON_NEUTRAL: {
                    dialogFragment.onNeutralButtonClick(dialog);
                    mButtonData = dialogFragment.mButtons.get(2);
                }
                break;
                case DialogInterface.BUTTON_POSITIVE: {
                    dialogFragment.onPositiveButtonClick(dialog);
                    mButtonData = dialogFragment.mButtons.get(1);
                }
                break;
            }

            if (mButtonData != null) {
                try {
                    Object mTarget = mButtonData.get("target");

                    PrireRoFunction mTargetFunction;
                    if (mTarget instanceof Map) {
                        mTargetFunction = AppUri.fromMap((Map) mTarget).toFunction();
                    } else {
                        String mString = mTarget == null ? "" : mTarget.toString();
                        mString = TemplateRenderer.render(mString, dialogFragment.mMappings);

                        mTargetFunction = AppUri.parse(mString, dialogFragment.mBeforeStart).toFunction();
                    }

                    // Functions execute against the parent nav fragment when one was set.
                    Fragment rootFragment = (dialogFragment.parentNavFragment != null) ? dialogFragment.parentNavFragment : dialogFragment;
                    mTargetFunction.execute(rootFragment);

                    // Functions flagged as before-start without UI are announced with a local
                    // "before_start_executed" broadcast.
                    if (mTargetFunction.isBeforeStartFunctionWithoutUi()){
                        Intent intent = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(dialogFragment.getActivity()).sendBroadcast(intent);
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, "Unable to execute button template!", ex);
                }
            }

            // Reached on every click, including when executing the target failed.
            dialog.dismiss();
        }
    }
}
