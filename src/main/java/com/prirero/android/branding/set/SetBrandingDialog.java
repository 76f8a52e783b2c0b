/*
 * A modal dialog fragment serves as the view side of a branding presenter contract for entering
 * branding text. The constructor binds a new BrandingPresenterImpl to this view, and the test
 * constructor injects one instead. onCreateView inflates the layout, captures the widgets, wires
 * OK and Cancel to the presenter, blocks dismissal and then calls the presenter's start. OK passes
 * the current input text and the registered listener to the presenter. The presenter then drives
 * the dialog through the title, visibility, button and close methods. The visibility, button and
 * toast methods post their work to the UI thread through the host activity.
 */
package com.prirero.android.branding.set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import internal.BrandingContract;
import com.google.android.material.textfield.TextInputEditText;
import internal.BrandingPresenterImpl;

public class SetBrandingDialog
        extends DialogFragment
        implements BrandingContract.View {

    private Button okButton;
    private Button cancelButton;

    private TextView subtitleTextView;
    private TextInputEditText brandingTextInputEditText;
    /**
     * Stays null until registerBrandingViewListener is called, and confirm passes whatever is set
     * at that moment.
     */
    private BrandingContract.View.Listener brandingViewListener;
    private BrandingContract.Presenter userActionListener;
    private ProgressBar progressBar;

    public static SetBrandingDialog newInstance() {
        return new SetBrandingDialog();
    }

    public SetBrandingDialog() {
        // The presenter is created here so it already exists when onCreateView calls start.
        userActionListener = new BrandingPresenterImpl (this); // pass SetBrandingDialog extends DialogFragment view instance to init presenter

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.set_branding_dialog, container, false /* attachToRoot */);

        subtitleTextView = root.findViewById(R.id.subtitleTextView);
        brandingTextInputEditText = root.findViewById(R.id.brandingTextInputEditText);
        progressBar = root.findViewById(R.id.progressBar);
        okButton = root.findViewById(R.id.ok);
        cancelButton = root.findViewById(R.id.cancel);
        // Listeners can only be attached after the buttons have been looked up above.
        initListeners();

        // Back presses and outside taps no longer close the dialog, so it closes only through
        // closeView.
        setCancelable(false);
        // start runs last because the presenter may call setSubtitle or the show/hide methods at
        // once, and these need the widgets assigned above.
        userActionListener.start();

        return root;
    }

    private void initListeners() {
        okButton.setOnClickListener(v -> confirm());
        cancelButton.setOnClickListener(v -> cancel());
    }

    public void confirm(){
        // An empty field yields an empty string.
        String brandingInputText = brandingTextInputEditText.getText().toString();
        userActionListener.confirm(brandingInputText, brandingViewListener);
    }
    public void cancel(){
        userActionListener.cancel();
    }

    @Override
    public void setTitle(String title) {
        // Unlike the visibility methods, this is not posted to the UI thread, so it must be called
        // from that thread.
        getDialog().setTitle(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        subtitleTextView.setText(subtitle);
    }

    public void registerBrandingViewListener(BrandingContract.View.Listener brandingViewListener) {
        this.brandingViewListener = brandingViewListener;
    }

    @Override
    public void showToastMessage(String message) {
        // Posting through the activity lets the presenter call these methods from background
        // threads.
        getActivity().runOnUiThread(() -> {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void closeView() {
        dismiss();
    }

    @Override
    public void showInputText() {
        getActivity().runOnUiThread(() -> {
            brandingTextInputEditText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideInputText() {
        getActivity().runOnUiThread(() -> {
            brandingTextInputEditText.setVisibility(View.GONE);
        });
    }

    @Override
    public void showProgressBar() {
        getActivity().runOnUiThread(() -> {
            progressBar.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideProgressBar() {
        getActivity().runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void disableButtons() {
        getActivity().runOnUiThread(() -> {
            okButton.setEnabled(false);
            cancelButton.setEnabled(false);
        });
    }

    @Override
    public void enableButtons() {
        getActivity().runOnUiThread(() -> {
            okButton.setEnabled(true);
            cancelButton.setEnabled(true);
        });
    }

    //Only for test
    public static SetBrandingDialog newInstanceForTesting(BrandingContract.Presenter presenter) {
        return new SetBrandingDialog(presenter);
    }

    //Only for test
    public SetBrandingDialog(BrandingContract.Presenter presenter) {
        userActionListener = presenter;
    }
}
