package o;

/** What every activation page shows: messages and the errors of its requests. */
public interface BaseContract {

    interface View extends ActivationContract.View {
        default void showMessageDialog(String title, String message, String buttonLabel) {
            showDialog(title, message, buttonLabel, "", null);
        }

        default void showErrorForCode(int errorCode) {
            ActivationContract.ActivationView.showErrorDialog(this, errorCode);
        }

        /** The error dialog of a request that failed with this HTTP status. */
        static void showHttpError(ActivationContract.ActivationView view, int httpCode) {
            view.showBackEndErrorDialog(httpCode, null);
        }
    }

    /** What every activation page's presenter is; each page's contract names its own calls. */
    interface Presenter {
    }

    /** The account email and sign-up pages' views (o.SignUpContract), under the other version's name. */
    interface MvpView extends View {
    }

    /** The base of o.SignUpContract.Navigation, which nothing implements. */
    interface BaseView {
    }
}
