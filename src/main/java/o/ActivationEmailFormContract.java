package o;

import android.os.Bundle;

import com.prirero.android.models.ActivationInfo;

import java.util.List;

/** The form a new email's account is made with: the fields the server asks for, before the PIN. */
public interface ActivationEmailFormContract {

    interface View extends ActivationPageContract.ActivationPageView {
        void addTextInputField(ActivationInfo.Field.FieldType fieldType, String id, String label, String placeholder);

        void addSpinnerInputField(String id, List<ActivationInfo.Value> values, String label);

        String getValueFromViewWithTag(String id);

        void showActivationSuccess(Bundle bundle);

        /** Opens the page on top of this one. */
        default void showFragmentWithBundle(int id, Bundle bundle) {
            showFragment(id, bundle, true, false);
        }
    }

    /** The presenter's names, and the page's names for them. */
    interface Presenter {
        void loadForm();

        void submitForm();

        void onFormValueChanged();

        default void start() {
            loadForm();
        }

        default void onSubmitClicked() {
            submitForm();
        }

        default void onTextChanged() {
            onFormValueChanged();
        }
    }
}
