/*
 * Splits the event login page into a View and a Presenter. The presenter receives the user's input
 * and page events: text changes, the policy checkbox, the login click and the dialog outcomes. The
 * view shows hints, notices HTML and policies, hands back the entered values, and starts
 * activation. The View also inherits ActivationPageContract.ActivationPageView, which supplies
 * showBackEndErrorDialog.
 */
package common;

import com.prirero.android.domain.data.model.node.NodeInfo;
import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;

import o.ActivationPageContract;
import o.ActivationPresenter;

/** The event login page (StandardPlus): an email and the event's code activate the event for that participant. */
public interface ActivationEventLoginContract {

    interface View extends ActivationPageContract.ActivationPageView {
        void showNoticesHtml(String html);

        void displayEmailInputHint(String emailInputHint);

        void displayPasswordInputHint(String passwordInputHint);

        void addPrireRoPolicies(ArrayList<LegalRequirement> legalRequirements);

        String getEmailInputValue();

        String getPasswordInputValue();

        void activateWithActivationPlus(String activationCode, NodeInfo.ActivationPlus activationPlus);

        /** The platform policies shown on the page are all ticked. */
        default boolean arePoliciesAccepted() {
            // The answer comes from a static check on ActivationPresenter's companion, not from
            // the implementing view's own state, so every view gets the same result unless it
            // overrides this.
            return ActivationPresenter.Companion.allLegalRequirementsAccepted();
        }

        default void showError(int errorCode) {
            // A shortcut for the error dialog when there is only a code; the second argument is
            // passed as null.
            showBackEndErrorDialog(errorCode, null);
        }
    }

    interface Presenter {
        void onViewCreated();

        void onEmailChanged(String email);

        void onPasswordChanged(String password);

        void onPolicyCheckBoxClicked();

        void onLoginClicked();

        void onReopenDialogDismissed();

        void onEventPolicyAccepted(String password);

        void onEventPolicyDismissed();
    }
}
