/*
 * Declares what the email login page shows and reads, and the calls the page makes on its
 * presenter. A presenter can implement Listener instead of Presenter: its defaults send start to
 * bindView, onSubmitClicked to onSubmit and onPolicyCheckBoxChanged to onRefresh. The three
 * text-change calls have no default, so a Listener still implements them itself.
 */
package o;

import android.os.Bundle;

import com.prirero.android.legalrequirements.data.LegalRequirement;

import java.util.ArrayList;

/** The email login page: an email (and names, where emails are shared) asks for a PIN by email. */
public interface ActivationEmailContract {

    interface View extends ActivationPageContract.ActivationPageView {
        void showNoticesHtml(String html);

        void addPrireRoPolicies(ArrayList<LegalRequirement> legalRequirements);

        String getFirstNameInputValue();

        String getLastNameInputValue();

        String getEmailInputValue();

        void showErrorOnTextInputField(String errorMessage);

        void showActivationSuccess(Bundle bundle);

        void showActivationForm(Bundle bundle);

        void displayFirstNameInputHint(String text);

        void displayLastNameInputHint(String text);

        void displayEmailInputHint(String emailInputHint);

        void displayEmailInputDescription(String emailInputDescription);

        void displayFirstNameField();

        void displayLastNameField();

        /** Opens the page on top of this one. */
        default void showFragmentWithBundle(int id, Bundle bundle) {
            // Passing addToBackStack true and clearBackStack false keeps this page on the back
            // stack, so back returns here.
            showFragment(id, bundle, true, false);
        }
    }

    interface Presenter {
        void start();

        void onSubmitClicked();

        void onEmailChanged(String email);

        void onFirstNameChanged(String name);

        void onLastNameChanged(String name);

        void onPolicyCheckBoxChanged();
    }

    /** The presenter's side under the names it implements. */
    interface Listener extends Presenter {
        void bindView();

        void onSubmit();

        void onRefresh();

        @Override
        default void start() {
            bindView();
        }

        @Override
        default void onSubmitClicked() {
            onSubmit();
        }

        @Override
        default void onPolicyCheckBoxChanged() {
            // The checkbox call carries no value, so onRefresh has to read the page's current
            // state itself.
            onRefresh();
        }
    }
}
