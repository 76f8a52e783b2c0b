/*
 * Shows and hides the on-screen keyboard for a view through an implementation chosen once at
 * construction by SDK level. API 30 and above uses the WindowInsetsController, API 20 to 29 uses
 * InputMethodManager calls on the view, and older levels do nothing. The public methods only
 * delegate. InsetsImpl falls back to the InputMethodManager path of ViewImpl whenever no insets
 * controller can be found.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftInputController {

    private final BaseImpl impl;

    public SoftInputController(View view) {
        // InsetsImpl extends ViewImpl, so on API 30 and above the InputMethodManager path is still
        // available as a fallback.
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsImpl(view);
        } else if (Build.VERSION.SDK_INT >= 20) {
            impl = new ViewImpl(view);
        } else {
            impl = new BaseImpl();
        }
    }

    @Deprecated
    SoftInputController(WindowInsetsController insetsController) {
        impl = new InsetsImpl(insetsController);
    }

    public final void showSoftInput() {
        impl.showSoftInput();
    }

    public final void hideSoftInput() {
        impl.hideSoftInput();
    }

    static class BaseImpl {
        void showSoftInput() {
        }

        void hideSoftInput() {
        }
    }

    static class ViewImpl extends BaseImpl {

        private final View view;

        ViewImpl(View view) {
            this.view = view;
        }

        @Override
        void showSoftInput() {
            if (view == null) {
                return;
            }
            View currentFocus;
            // A text editor (or a view in edit mode) is focused and used itself; otherwise
            // whatever already holds focus in the window is used, and failing that the content
            // root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                currentFocus = view;
                currentFocus.requestFocus();
            } else {
                currentFocus = view.getRootView().findFocus();
            }
            if (currentFocus == null) {
                currentFocus = view.getRootView().findViewById(android.R.id.content);
            }

            // Nothing is shown unless the chosen view's window has focus.
            if (currentFocus == null || !currentFocus.hasWindowFocus()) {
                return;
            }

            View focusedView = currentFocus;
            // The request is queued on the view's message queue rather than made right away.
            currentFocus.post(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(focusedView, 0);
            });
        }

        @Override
        void hideSoftInput() {
            if (view == null) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding works through the view's window token, so the view need not be focused.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    static class InsetsImpl extends ViewImpl {
        private WindowInsetsController controller;

        /**
         * This field shadows the private view in ViewImpl; the view constructor sets both, while
         * the controller constructor leaves both null.
         */
        private View view;

        InsetsImpl(View view) {
            super(view);
            this.view = view;
        }

        InsetsImpl(WindowInsetsController insetsController) {
            super(null);
            this.controller = insetsController;
        }

        @Override
        void showSoftInput() {
            if (view != null && Build.VERSION.SDK_INT < 33) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.isActive();
            }

            WindowInsetsController insetsController;
            // An explicitly given controller wins, then the view's own controller; with neither,
            // the ViewImpl path runs, and it returns at once when the view is null.
            if (controller != null) {
                insetsController = controller;
            } else if (view != null) {
                insetsController = view.getWindowInsetsController();
            } else {
                insetsController = null;
            }

            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.ime());
            } else {
                super.showSoftInput();
            }
        }

        @Override
        void hideSoftInput() {
            WindowInsetsController insetsController;
            if (controller != null) {
                insetsController = controller;
            } else if (view != null) {
                insetsController = view.getWindowInsetsController();
            } else {
                insetsController = null;
            }

            if (insetsController != null) {
                // The flag is read straight after the listener is registered, so it is true only
                // if a callback reporting IME control arrived during registration.
                AtomicBoolean imeControllable = new AtomicBoolean(false);
                WindowInsetsController.OnControllableInsetsChangedListener listener = (controller, typeMask) -> imeControllable.set((typeMask & WindowInsets.Type.ime()) != 0);
                insetsController.addOnControllableInsetsChangedListener(listener);

                // When the IME is not reported as controllable and a view exists, the keyboard is
                // first hidden through InputMethodManager as well.
                if (!imeControllable.get() && view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                insetsController.removeOnControllableInsetsChangedListener(listener);
                // The listener is removed before the controller's hide call, which runs in every
                // case on this branch.
                insetsController.hide(WindowInsets.Type.ime());
            } else {
                super.hideSoftInput();
            }
        }
    }
}
