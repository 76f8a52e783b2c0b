/*
 * Pairs the email PIN page's view, which shows texts, the PIN boxes, a resend countdown and the
 * invalid-code state, with its presenter. Each of the presenter's six default methods forwards to
 * one abstract method, so an implementation writes only those six.
 */
package o;

/** The email PIN page: the PIN mailed to the user signs the account in. */
public interface EmailPinLoginContract {

    interface View extends BaseContract.View, ActivationPageContract.ActivationPageView {
        void showPinLayout();

        void displayQuestionText(String question);

        void displayOpenEmailText(String open);

        void displayResendText(String resend);

        void showResendText();

        void hideResendText();

        void openEmailApp();

        void showInvalidCodeLayout();

        void startResendCountDown(String label, int countDownStartSecond);

        void displayInvalidCodeText(String invalidMessage);

        void clearPinFields(long millisBeforeExecution);
    }

    /** The presenter's names, and the page's names for them. */
    interface Presenter {
        void loadArguments();

        void showTexts();

        void resendEmail();

        void openEmailApp();

        void validateCode(CharSequence receivedCode);

        void restoreResendText();

        /**
         * start only loads arguments; texts reach the view later, through onViewReady.
         */
        default void start() {
            loadArguments();
        }

        default void onViewReady() {
            showTexts();
        }

        default void onOpenEmailClicked() {
            openEmailApp();
        }

        default void onResendClicked() {
            resendEmail();
        }

        /**
         * The entered digits reach validateCode as they are, with no check here.
         */
        default void onPinEntered(CharSequence digits) {
            validateCode(digits);
        }

        default void onCountdownFinished() {
            restoreResendText();
        }
    }
}
