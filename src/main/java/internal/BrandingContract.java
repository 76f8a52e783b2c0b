package internal;

/**
 * The set-branding dialog and its presenter.
 */
public interface BrandingContract {

    interface View {

        /** Told when the user has set a branding. */
        interface Listener {
            void onBrandingSet(String branding);
        }

        void setTitle(String title);

        void setSubtitle(String subtitle);

        void showToastMessage(String message);

        void closeView();

        void showInputText();

        void hideInputText();

        void showProgressBar();

        void hideProgressBar();

        void disableButtons();

        void enableButtons();
    }

    interface Presenter {
        void start();

        void confirm(String branding, View.Listener listener);

        void cancel();
    }
}
