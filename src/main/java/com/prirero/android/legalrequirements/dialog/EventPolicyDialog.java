/*
 * Shows the event's legal requirements in a title-less modal dialog and records which of them were
 * accepted. The host builds it through newInstance with a listener and puts the requirements under
 * LEGAL_REQUIREMENTS_ARG. onCreate reads that list, and onCreateView has PrireRoPolicyCreator
 * build the policy view, appends the OK/Cancel bar and places both in the ScrollView. Check box
 * clicks toggle the OK button. OK stores the accepted ids with the legal requirements manager
 * before calling the listener and closing, while Cancel and Back only close.
 */
package com.prirero.android.legalrequirements.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.Condition;
import common.FilterStage;
import common.MapStage;
import common.Pipeline;
import common.ServiceLocator;
import common.ViewNameProvider;

import app.Mapper;
import o.Translator;

/**
 * Modal dialog that lists the event's legal requirements with check boxes. It notifies its
 * listener only once every requirement is accepted, and it receives check box clicks from
 * PrireRoPolicyCreator.
 */
public class EventPolicyDialog extends DialogFragment implements PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener, ViewNameProvider {

    public interface PolicyDialogListener {
        void onAllPoliciesAccepted();
    }

    /**
     * Arguments key whose value must be an ArrayList of LegalRequirement stored as a Serializable;
     * onCreate casts it without checking the element type.
     */
    public static final String LEGAL_REQUIREMENTS_ARG = "legal_requirements";
    /**
     * Replaced in onCreate by the list from the arguments when they hold one; otherwise it stays
     * empty.
     */
    private ArrayList<LegalRequirement> legalRequirements = new ArrayList<>();

    /**
     * Set only through newInstance, so a fragment rebuilt by the system starts with it null.
     */
    private PolicyDialogListener policyDialogListener;
    private LinearLayout prireRoPolicyLayout;
    private Button okButton;
    private Button cancelButton;

    private final Translator translator = ServiceLocator.getTranslator();

    public static EventPolicyDialog newInstance(@NonNull final PolicyDialogListener policyDialogListener) {
        EventPolicyDialog eventPolicyDialog = new EventPolicyDialog();
        eventPolicyDialog.setPolicyDialogListener(policyDialogListener);
        return eventPolicyDialog;
    }

    private void setPolicyDialogListener(PolicyDialogListener policyDialogListener) {
        this.policyDialogListener = policyDialogListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

        if (getArguments() != null && getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG) != null) {
            legalRequirements = (ArrayList<LegalRequirement>) getArguments().getSerializable(LEGAL_REQUIREMENTS_ARG);
        }

        // Stops the default cancel on Back or an outside touch; Back still closes the dialog
        // through the onBackPressed override in onCreateDialog.
        setCancelable(false);

        // The fragment manager recreates the dialog (after a rotation) without the listener that the
        // host's call handed in, so it closes, as Back does, and the page can ask again.
        if (policyDialogListener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes Back dismiss even though the fragment is not cancelable; closing this way never
        // calls the listener or stores anything.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                EventPolicyDialog.this.dismiss();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_policy_dialog, container, false);

        // Must run before the bottom bar is added, because it builds the prireRoPolicyLayout that
        // the bar goes into.
        createPrireRoPolicyViewIfNecessary();

        ScrollView policyContainer = view.findViewById(R.id.policy_container);
        View bottomBar = initBottomBar();
        // The bar goes inside the policy layout rather than below the ScrollView, so it scrolls
        // with the requirements and sits after the last one.
        prireRoPolicyLayout.addView(bottomBar);
        policyContainer.addView(prireRoPolicyLayout);

        initListeners();

        return view;
    }

    private void initListeners() {
        // Cancel only closes; no ids are stored and the listener is not called.
        cancelButton.setOnClickListener(view -> dismiss());

        okButton.setOnClickListener(view -> {
            // With an empty requirement list the check passes, so OK stores an empty id set and
            // still notifies the listener.
            if (areAllPrireRoPolicesAccepted()) {
                storeEventLegalRequirementsAcceptedIds();
                policyDialogListener.onAllPoliciesAccepted();
                dismiss();
            } else {
                Toast.makeText(getActivity(), translator.translate("login.legal_requirements.error"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs only after areAllPrireRoPolicesAccepted returned true, so the filter keeps every
     * requirement; the HashSet drops repeated ids, e.g. ids a, b, a are stored as {a, b}.
     */
    private void storeEventLegalRequirementsAcceptedIds() {
        // Keep only the accepted requirements, then map them to their ids
        Pipeline<LegalRequirement> requirements = Pipeline.of(legalRequirements);
        Condition<LegalRequirement> isAccepted = legalRequirement -> legalRequirement.isAccepted;
        Pipeline<LegalRequirement> acceptedRequirements = new Pipeline<>(requirements.params,
                new FilterStage<>(requirements.iterator, isAccepted));
        Mapper<LegalRequirement, String> toId = legalRequirement -> legalRequirement.id;
        List<String> acceptedIds = new Pipeline<>(acceptedRequirements.params,
                new MapStage<>(acceptedRequirements.iterator, toId))
                .toList();

        ServiceLocator.getLegalRequirementsManager().storeEventLegalRequirementsAcceptedIds(new HashSet<>(acceptedIds));
    }

    /**
     * The host is cast to PrireRoActivity only when there are requirements; with none, an empty
     * vertical LinearLayout is created so onCreateView can still append the bottom bar to it.
     */
    private void createPrireRoPolicyViewIfNecessary() {
        if (hasPrireRoPolicies()) {
            PrireRoPolicyCreator prireRoPolicyCreator = new PrireRoPolicyCreator((PrireRoActivity) getActivity(), this);
            prireRoPolicyLayout = (LinearLayout) prireRoPolicyCreator.createPrireRoPolicyView(legalRequirements);
        } else {
            prireRoPolicyLayout = new LinearLayout(getActivity());
            prireRoPolicyLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    private View initBottomBar() {
        // Inflated without a parent, so layout_ attributes on the bar's root are not applied; only
        // the Cancel label is translated here, and the OK button keeps the text its layout gives
        // it.
        View bottomPolicyLayout = getLayoutInflater().inflate(R.layout.event_policy_dialog_bottom_bar, null);
        cancelButton = bottomPolicyLayout.findViewById(R.id.cancel_button);
        cancelButton.setText(translator.translate("general.cancel"));
        okButton = bottomPolicyLayout.findViewById(R.id.ok_button);
        return bottomPolicyLayout;
    }

    private boolean hasPrireRoPolicies() {
        return legalRequirements != null && legalRequirements.size() > 0;
    }

    @Override
    public void onPolicyCheckBoxClicked() {
        enableOkButtonWhenAllRequirementsAreChecked();
    }

    /**
     * Called on every check box click, so the OK button follows the current state; this class does
     * not set the button's enabled state before the first click.
     */
    private void enableOkButtonWhenAllRequirementsAreChecked() {
        if (areAllPrireRoPolicesAccepted()) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    private boolean areAllPrireRoPolicesAccepted() {
        boolean areAllPrireRoPolicesAccepted = true;
        // Visits every requirement and ends false if any one is not accepted, e.g. accepted, not
        // accepted, accepted gives false; an empty list gives true.
        for (LegalRequirement legalRequirement : legalRequirements) {
            if (!legalRequirement.isAccepted && areAllPrireRoPolicesAccepted) {
                areAllPrireRoPolicesAccepted = false;
            }
        }
        return areAllPrireRoPolicesAccepted;
    }

    @Override
    public void onDestroyView() {
        // Releases the host's listener when the view is torn down, so the fragment no longer holds
        // a reference to it.
        setPolicyDialogListener(null);
        super.onDestroyView();
    }

    @Override
    public String getViewName() {
        return "policy-dialog";
    }
}
