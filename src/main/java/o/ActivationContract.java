package o;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;

/**
 * What the activation presenters (o.ActivationPresenter and its subclasses) call on their screens,
 * and what the screens call back. ActivationPageFragment implements the view for every activation
 * screen.
 */
public interface ActivationContract {

    interface ActivationView {
        void displayTitleText(String title);

        void displayDescriptionText(String description);

        void displayButtonText(String text);

        void enableButton();

        void disableButton();

        void showButton();

        void hideButton();

        void setButtonColor(int buttonColor);

        void setButtonFontColor(int buttonFontColor);

        void showProgressBar();

        void hideProgressBar();

        void showFragment(int id, Bundle bundle, boolean addToBackStack, boolean clearBackStack);

        void showToastMessage(String message);

        void showActivationEmailLoginFragment();

        void showActivationThirdPartyLoginFragment();

        void showActivationSsoFragment();

        void showActivationEventLoginFragment();

        void showActivationAccountLoginLandingFragment();

        void showActivationUniversalLoginFragment();

        void showActivationWithScanFragment();

        void showActivationListPageFragment();

        void showEventPolicyDialog(String activationCode, ArrayList<LegalRequirement> legalRequirements);

        void showEventListFragment(String email);

        void showDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel, Object additionalArg);

        void showNoInternetDialog();

        void showBackEndErrorDialog(int errorCode, String i18nKey);

        /** The screen's view lifecycle: results are observed for as long as the view stands. */
        LifecycleOwner getLifecycleOwner();

        /** An error dialog for a failed request, with the generic message of its error code. */
        static void showErrorDialog(ActivationView view, int errorCode) {
            view.showBackEndErrorDialog(errorCode, null);
        }
    }

    /** An activation page's view under the other version's name (the account email page's presenter casts to it). */
    interface View extends ActivationView {
    }

    /** Screens that rate a new password; colorRes is the colour of the rating's text. */
    interface PasswordStrengthView {
        void displayPasswordDescription(String description, int colorRes);
    }

    interface ActivationCallbacks {
        void onCacheCleared();

        void onCacheReset();

        void onActivationCodeEntered(String activationCode);

        /** Colours the screen's button from the event theme. */
        void applyTheme();
    }
}
