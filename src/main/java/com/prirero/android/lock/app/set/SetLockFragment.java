/*
 * A full-screen, non-cancelable dialog where the user enters a new PIN or password and then
 * confirms it over a blurred snapshot of the host screen. onCreate creates a LockSetupPresenter as
 * the action listener, unless one was injected earlier through setActionListener. onCreateView
 * binds the views, wires the listeners and builds the background. Each keystroke spins the knob,
 * and Enter or Done in the confirm field passes both strings to the listener. The public LockView
 * methods let the listener set texts, input types and errors, and dismiss plays a green blink and
 * a slide-out before notifying the host activity.
 */
package com.prirero.android.lock.app.set;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;

import java.util.Random;

import common.LockPropertiesSource;
import common.ScreenBlur;
import common.ServiceLocator;
import common.SetLockContract;
import o.KeyboardUtils;
import o.LockSetupPresenter;
import o.MainApplication;

public class SetLockFragment extends DialogFragment implements SetLockContract.LockView {

    /**
     * Keys read as tool_bar then background_color from the default theme, giving the color string
     * used when the blur fails.
     */
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String TOOL_BAR = "tool_bar";
    private static final float BLUR_DOWNSCALE_FACTOR = 0.3f;
    private static final int BLUR_RADIUS = 25;
    /**
     * In spinCircle, r = nextInt(MAX_RAND) - MIN_RAND falls in -1..8, so one spin turns between
     * -36 and 288 degrees in STEP_DEGREES (36 degree) steps, in either direction.
     */
    private static final int MIN_RAND = 1;
    private static final int MAX_RAND = 10;
    private static final int STEP_DEGREES = 36;
    /**
     * Accumulated knob angle, so each spin starts at the angle where the previous one stopped.
     */
    private int fromDegrees = 0;
    /**
     * Set and cleared by the spin animation's listener; while it is true, spinCircle does nothing,
     * so keystrokes during a 500 ms spin are ignored rather than restarting it.
     */
    private boolean isSpinning;
    /**
     * Assigned in onCreate only when still null, so a listener injected through setActionListener
     * before onCreate replaces the presenter.
     */
    private SetLockContract.ActionListener actionListener;

    private View dial;
    /**
     * Only onTextChanged acts: each edit of the password field asks for a knob spin.
     */
    private TextWatcher textWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            spinCircle();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Kept as a separate instance from textWatcher so onDestroyView can detach each field's
     * watcher by reference.
     */
    private TextWatcher confirmTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            spinCircle();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private View knob;
    private View blink;
    private ThemeHelper themeHelper;
    private TextView title;
    private TextView subtitle;
    private View lockDialBackground;
    private TextInputLayout passwordTextInputLayout;
    private TextInputLayout passwordConfirmTextInputLayout;
    private TextInputEditText passwordTextInputEditText;
    private TextInputEditText passwordConfirmTextInputEditText;
    private View top;
    private View circle;
    private View bottom;
    private String navigationBarColor;
    private FrameLayout coordinator;
    /**
     * Application context, used for every animation load so loading does not depend on the
     * fragment being attached.
     */
    private MainApplication prireRoApplication;

    /**
     * A public no-arg constructor lets the framework recreate the fragment; the collaborators come
     * from singletons instead of arguments.
     */
    public SetLockFragment() {
        this.themeHelper = ThemeHelper.getInstance();
        this.prireRoApplication = MainApplication.instance;
    }

    public static SetLockFragment newInstance() {
        return new SetLockFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched on every onCreate but used only when no listener is set yet.
        LockPropertiesSource lockPropertiesSource = ServiceLocator.getLockPropertiesRepository();
        setDialogFullScreen();
        if (actionListener == null) {
            actionListener = new LockSetupPresenter(lockPropertiesSource, this);
        }
    }

    private void setDialogFullScreen() {
        // setStyle has effect only before the dialog is built, which is why it runs from onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_lock_new, container, false);

        coordinator = rootView.findViewById(R.id.coordinator);
        title = rootView.findViewById(R.id.lock_title);
        subtitle = rootView.findViewById(R.id.lock_description);
        passwordTextInputLayout = rootView.findViewById(R.id.passwordTextInputLayout);
        passwordConfirmTextInputLayout = rootView.findViewById(R.id.passwordConfirmTextInputLayout);
        passwordTextInputEditText = rootView.findViewById(R.id.password);
        passwordConfirmTextInputEditText = rootView.findViewById(R.id.password_confirm);
        lockDialBackground = rootView.findViewById(R.id.dialBackground);
        dial = rootView.findViewById(R.id.dial);
        knob = rootView.findViewById(R.id.knob);
        top = rootView.findViewById(R.id.top);
        bottom = rootView.findViewById(R.id.bottom);
        circle = rootView.findViewById(R.id.lockCircle);
        blink = rootView.findViewById(R.id.blink);

        // Must be read before initBlurredBackground, whose fallback parses this string as a color.
        navigationBarColor = themeHelper.getTheme().getDefault().get(TOOL_BAR).get(BACKGROUND_COLOR).asText();

        // These run after all findViewById calls because they touch the bound views;
        // initBlurredBackground also needs coordinator and navigationBarColor.
        initListeners();
        initBlurredBackground();
        setLockCircleImages();
        setSoftKeyboardInputMode();
        // Back presses and outside touches cannot close the dialog, so the
        // dismiss(DismissCallback) path is the only one shown here that closes it.
        setCancelable(false);
        return rootView;
    }

    /**
     * Creates the shared ScreenBlur and its RenderScript once per process, then reuses them. It
     * blurs the host activity's main layout into a bitmap used as the dialog background. Only
     * IllegalArgumentException falls back to a solid toolbar-colored background; any other
     * exception propagates.
     */
    private void initBlurredBackground() {
        Context context = MainApplication.instance;
        if (ScreenBlur.instance == null) {
            ScreenBlur.instance = new ScreenBlur();
            ScreenBlur.instance.renderScript = RenderScript.create(context);
        }
        try {
            final ScreenBlur blurKit = ScreenBlur.instance;
            if (blurKit != null) {
                // Needs the fragment attached and the host to contain main_constraint_layout.
                final Bitmap screenShot = blurKit.blur(getActivity().findViewById(R.id.main_constraint_layout));
                coordinator.setBackground(new BitmapDrawable(getResources(), screenShot));
            } else {
                throw new RuntimeException("BlurKit not initialized!");
            }
        } catch (IllegalArgumentException e) {
            coordinator.setBackground(new ColorDrawable(Color.parseColor(navigationBarColor)));
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void setLockCircleImages() {
        // Both images are wrapped as circular RoundedBitmapDrawables so the dial and knob are
        // clipped to circles whatever the bitmap's shape.
        final Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial);
        final RoundedBitmapDrawable dialDrawable = RoundedBitmapDrawableFactory.create(getResources(), dialBitmap);
        dialDrawable.setCircular(true);
        dial.setBackgroundDrawable(dialDrawable);

        final Bitmap knobBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.knob);
        final RoundedBitmapDrawable knobDrawable = RoundedBitmapDrawableFactory.create(getResources(), knobBitmap);
        knobDrawable.setCircular(true);
        knob.setBackgroundDrawable(knobDrawable);
    }

    private void setSoftKeyboardInputMode() {
        // Applied to the activity's window: the layout pans instead of resizing when the keyboard
        // appears, and the keyboard starts hidden.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initListeners() {
        // Only the confirm field submits. A hardware Enter or the IME Done action sends both raw
        // field texts, and returning false leaves the event to the default handling as well.
        passwordConfirmTextInputEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                String password = passwordTextInputEditText.getText().toString();
                String passwordConfirmation = passwordConfirmTextInputEditText.getText().toString();
                actionListener.onPasswordSubmitted(password, passwordConfirmation);
            }
            return false;
        });

        // Attached here and detached in onDestroyView, so each created view gets exactly one pair.
        passwordTextInputEditText.addTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.addTextChangedListener(confirmTextWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the listener is told again and the slide-in replays after
        // returning from the background.
        actionListener.onViewResumed();
        slideInTopWithBottom();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void slideInTopWithBottom() {
        Animation slideInAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_in_from_top);

        // The circle and bottom animations start when the top one starts, so all three slide in
        // together.
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideInLockCircle();
                slideInBottom();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // ignored
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });
        top.startAnimation(slideInAnimation);
    }

    private void slideInLockCircle() {
        Animation slideInLockCircleAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_circle_in_from_top);
        circle.startAnimation(slideInLockCircleAnimation);
    }

    private void slideInBottom() {
        Animation slideInAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_in_from_bottom);
        bottom.startAnimation(slideInAnimation);
    }

    /**
     * PIN gives a numeric keyboard and PASSWORD a text-password keyboard. Any other type falls to
     * the default, which is the same as PASSWORD. The password transformation is set explicitly so
     * numeric input, which has no password variation, is still masked.
     */
    private void setKeyboardLayout(LockType lockType) {
        switch (lockType) {
            case PIN:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case PASSWORD:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                passwordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void dismiss(SetLockContract.LockView.DismissCallback onFinished) {
        // Captured before the animations start, while the fragment is still attached. The cast
        // requires a PrireRoActivity host.
        PrireRoActivity activity = (PrireRoActivity) super.getActivity();
        // Runs in sequence: green blink, then slide-out, then hide the keyboard, report the new
        // lock to the activity, close the dialog and call onFinished. If there was no activity,
        // none of these final steps run and onFinished is never called.
        blinkGreenOneTime(() -> slideOutTopWithBottom(() -> {
            if (activity != null) {
                hideKeyboard();
                activity.onLockSet();
                dismiss();
                onFinished.onDismissed();
            }
        }));
    }

    private void blinkGreenOneTime(SetLockContract.LockView.AnimationCallback onFinished) {
        // The blink view becomes a circle with an opaque ARGB tint. It stays visible only until
        // the animation ends.
        blink.setBackground(getResources().getDrawable(R.drawable.circle));
        blink.setBackgroundTintList(ColorStateList.valueOf(0xFF4CD964));
        blink.setVisibility(View.VISIBLE);

        Animation blinkGreenAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_green);
        blinkGreenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ignored
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the callback, so the next step starts with the blink
                // gone.
                blink.setVisibility(View.GONE);
                onFinished.onComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });
        blink.startAnimation(blinkGreenAnimation);
    }

    private void slideOutTopWithBottom(SetLockContract.LockView.AnimationCallback onFinished) {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_out_from_top);

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Circle and bottom slide out in parallel with the top.
                slideOutLockCircle();
                slideOutBottom();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation without fillAfter snaps back at its end, so the panels are
                // hidden here to keep them off screen.
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                circle.setVisibility(View.GONE);
                onFinished.onComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });
        top.startAnimation(slideOutAnimation);
    }

    private void slideOutLockCircle() {
        Animation slideOutLockCircleAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_circle_out_from_top);
        circle.startAnimation(slideOutLockCircleAnimation);
    }

    private void slideOutBottom() {
        Animation slideOutAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.lock_slide_out_from_bottom);
        bottom.startAnimation(slideOutAnimation);
    }

    /**
     * Example: with fromDegrees = 72 and nextInt returning 4, r = 3 and the turn is 108 degrees.
     * That gives toDegrees 180 on a true nextBoolean or -36 on false. With r = 0 the knob does not
     * move, but it still blocks spins for 500 ms.
     */
    private void spinCircle() {
        if (!isSpinning) {
            int toDegrees;
            int randomDegrees;
            Random random = new Random();

            int r = random.nextInt(MAX_RAND) - MIN_RAND;

            if (random.nextBoolean()) {
                randomDegrees = r * STEP_DEGREES;
                toDegrees = fromDegrees + randomDegrees;
            } else {
                randomDegrees = r * STEP_DEGREES;
                toDegrees = fromDegrees - randomDegrees;
            }

            // Rotates about the knob's own center, 0.5 of its width and height.
            Animation spinAnimation = new RotateAnimation(fromDegrees, toDegrees,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spinAnimation.setDuration(500);
            spinAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Keeps the knob at the end angle; the next spin starts from the stored fromDegrees,
            // so there is no jump.
            spinAnimation.setFillAfter(true);
            spinAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isSpinning = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isSpinning = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // ignored
                }
            });
            // Updated before the animation starts, so the stored angle is already the target while
            // the knob is turning.
            fromDegrees = toDegrees;
            knob.startAnimation(spinAnimation);
        }
    }

    @Override
    public void showError(LockFieldType field, String message) {
        // Only PASSWORD and CONFIRM_PASSWORD get error text; any other field value shows no
        // message but still blinks red.
        switch (field) {
            case PASSWORD:
                passwordTextInputLayout.setErrorEnabled(true);
                passwordTextInputLayout.setError(message);
                break;
            case CONFIRM_PASSWORD:
                passwordConfirmTextInputLayout.setErrorEnabled(true);
                passwordConfirmTextInputLayout.setError(message);
                break;
        }
        blinkRedThreeTimes();
    }

    private void blinkRedThreeTimes() {
        // The blink's background and tint are not set here, so it shows whatever the blink view
        // currently has.
        blink.setVisibility(View.VISIBLE);
        Animation blinkRedThreeTimesAnimation = AnimationUtils.loadAnimation(prireRoApplication, R.anim.blink_red);
        blinkRedThreeTimesAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // ignored
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blink.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // ignored
            }
        });
        blink.startAnimation(blinkRedThreeTimesAnimation);
    }

    @Override
    public void clearErrors() {
        // Disabling the error removes the space reserved for it, and the empty string clears any
        // leftover text.
        passwordTextInputLayout.setErrorEnabled(false);
        passwordTextInputLayout.setError("");
        passwordConfirmTextInputLayout.setErrorEnabled(false);
        passwordConfirmTextInputLayout.setError("");
    }

    private void hideKeyboard() {
        // Uses the fragment's root view; dismiss calls it before the dialog closes, while getView
        // is still available.
        KeyboardUtils.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showKeyboard(LockType lockType) {
        setKeyboardLayout(lockType);
    }

    @Override
    public void showTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void showSubtitleText(String text) {
        subtitle.setText(text);
    }

    @Override
    public void showPasswordHint(String text) {
        passwordTextInputLayout.setHint(text);
    }

    @Override
    public void showPasswordConfirmHint(String text) {
        passwordConfirmTextInputLayout.setHint(text);
    }

    @SuppressWarnings("unused")
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    @SuppressWarnings("unused")
    public void setActionListener(SetLockContract.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @SuppressWarnings("unused")
    public View getLockDialBackground() {
        return lockDialBackground;
    }

    @SuppressWarnings("unused")
    public TextInputEditText getPasswordEditText() {
        return passwordTextInputEditText;
    }

    @SuppressWarnings("unused")
    public void setPasswordEditText(TextInputEditText passwordEditText) {
        this.passwordTextInputEditText = passwordEditText;
    }

    @SuppressWarnings("unused")
    public TextInputEditText getPasswordConfirmEditText() {
        return passwordConfirmTextInputEditText;
    }

    @SuppressWarnings("unused")
    public void setPasswordConfirmEditText(TextInputEditText passwordConfirmEditText) {
        this.passwordConfirmTextInputEditText = passwordConfirmEditText;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        passwordTextInputEditText.removeTextChangedListener(textWatcher);
        passwordConfirmTextInputEditText.removeTextChangedListener(confirmTextWatcher);
        passwordTextInputEditText.setText(null);
        passwordConfirmTextInputEditText.setText(null);
    }
}
