/*
 * Drives the caption row beneath a TextInputLayout, which holds an error view and a helper text
 * view. addHelperView lazily builds a horizontal LinearLayout with a weighted FrameLayout for slot
 * indices 0 and 1. removeHelperView takes views back out and hides the row once helperViewCount
 * falls to zero. updateCaptionState picks a targetState and hands it to setCaptionState, which
 * moves from currentState either at once or through a fade-and-slide AnimatorSet whose end
 * listener commits currentState. The layout is told to refresh after each transition.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorViewController {
    public final Context context;
    public final TextInputLayout textInputLayout;
    private LinearLayout indicatorArea;
    /**
     * Number of caption views added through addHelperView; when removeHelperView brings it back to
     * 0 the whole indicator row is set to GONE.
     */
    private int helperViewCount;
    private FrameLayout errorViewContainer;
    /**
     * The running transition, if any; set when an animated setCaptionState starts and cleared by
     * its end listener, so a non-null value means a transition is in flight.
     */
    public Animator captionAnimator;
    /**
     * Distance in pixels that an incoming caption starts above its resting place before sliding
     * down to 0, read once from a dimension resource.
     */
    private final float captionTranslationY;
    // Caption states: 0 = none, 1 = error, 2 = helper text
    public int currentState;
    public int targetState;
    public CharSequence errorText;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColors;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public TextView helperTextView;
    public int helperTextAppearance;
    public Typeface typeface;
    public CharSequence hint;
    public ColorStateList helperTextColors;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        this.captionTranslationY = (float)this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Clears the error caption: the error text is dropped and, if the error is the caption now on
     * screen, the target falls back to helper text when it is enabled and non-empty, else to no
     * caption. Any other current state leaves targetState as it was.
     */
    public final void updateCaptionState() {
        this.errorText = null;
        // Cancelling runs the animator's end listener, which commits its pending state to
        // currentState before the new transition is computed from it.
        if (this.captionAnimator != null) {
            this.captionAnimator.cancel();
        }

        if(this.currentState == 1) {
            if(this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.targetState = 2;
            } else {
                this.targetState = 0;
            }
        }

        boolean shouldAnimate = this.needsUpdate(this.errorView, (CharSequence)null);
        this.setCaptionState(this.currentState, this.targetState, shouldAnimate);
    }

    /**
     * True only when the layout is laid out and enabled and something differs: a pending state
     * change, a missing view, or view text unequal to text. For example, a laid-out enabled layout
     * with currentState 1 and targetState 0 yields true whatever the view holds.
     */
    public final boolean needsUpdate(TextView textView, CharSequence text) {
        return ViewHelper.isLaidOut(this.textInputLayout) && this.textInputLayout.isEnabled() && (this.targetState != this.currentState || textView == null || !TextUtils.equals(textView.getText(), text));
    }

    /**
     * Does nothing when the states match. Visibility values are Android's constants: 0 VISIBLE, 4
     * INVISIBLE (keeps its space), 8 GONE.
     */
    public final void setCaptionState(int oldState, int newState, boolean animate) {
        if (oldState != newState) {
            if(animate) {
                AnimatorSet animatorSet = new AnimatorSet();
                this.captionAnimator = animatorSet;
                List<Animator> animators = new ArrayList<>();
                // Helper (state 2) and error (state 1) each get animators only if they take part
                // in this transition; the collected animators are then handed to AnimatorSetHelper
                // together with the set.
                this.addAnimators(animators, this.helperTextEnabled, this.helperTextView, 2, oldState, newState);
                this.addAnimators(animators, this.errorEnabled, this.errorView, 1, oldState, newState);
                AnimatorSetHelper.playTogetherWithSpacer(animatorSet, animators);
                // The outgoing and incoming views are captured now so the listener acts on the
                // views of this transition; state 0 maps to null, meaning nothing to hide or show.
                Object hiddenCaptionView = oldState == 1 ? this.errorView : oldState == 2 ? this.helperTextView : null;
                final Object shownCaptionView = newState == 1 ? this.errorView : newState == 2 ? this.helperTextView : null;
                IndicatorViewController controller = this;
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    // Only here does currentState advance on the animated path; the outgoing view
                    // is hidden, a departing error loses its text, and the incoming view is pinned
                    // to its final offset and opacity in case the animation stopped early.
                    public void onAnimationEnd(Animator animation) {
                        controller.currentState = newState;
                        controller.captionAnimator = null;
                        if(hiddenCaptionView != null) {
                            ((TextView)hiddenCaptionView).setVisibility(4);
                            if(oldState == 1 && controller.errorView != null) {
                                controller.errorView.setText((CharSequence)null);
                            }
                        }

                        if(shownCaptionView != null) {
                            ((TextView)shownCaptionView).setTranslationY(0.0F);
                            ((TextView)shownCaptionView).setAlpha(1.0F);
                        }

                    }

                    // The incoming view must become visible before its fade-in starts, otherwise
                    // the alpha animation would run on an invisible view.
                    public void onAnimationStart(Animator animation) {
                        if(shownCaptionView != null) {
                            ((TextView)shownCaptionView).setVisibility(0);
                        }

                    }
                });
                animatorSet.start();
            } else {
                // Without animation the same end state is reached at once: incoming view visible
                // and opaque, outgoing view invisible, error text cleared when leaving state 1.
                if(newState != 0) {
                    TextView shownCaptionView = newState == 1 ? this.errorView : newState == 2 ? this.helperTextView : null;
                    if(shownCaptionView != null) {
                        shownCaptionView.setVisibility(0);
                        shownCaptionView.setAlpha(1.0F);
                    }
                }

                if(oldState != 0) {
                    TextView hiddenCaptionView = oldState == 1 ? this.errorView : oldState == 2 ? this.helperTextView : null;
                    if(hiddenCaptionView != null) {
                        hiddenCaptionView.setVisibility(4);
                        if(oldState == 1) {
                            hiddenCaptionView.setText((CharSequence)null);
                        }
                    }
                }

                this.currentState = newState;
            }

            this.textInputLayout.findIgnoreUnknownProperties();
            this.textInputLayout.native_onBookmarkMouseUpEvent(animate, false);
            this.textInputLayout.BuiltInFictitiousFunctionClassFactory();
        }

    }

    /**
     * Adds animators only for an enabled, non-null view whose state is the old or new one. The
     * incoming view fades to 1 over 167 ms and slides from -captionTranslationY to 0 over 217 ms;
     * the outgoing view only fades to 0. For old 1 and new 2, the error view gets a fade-out and
     * the helper view a fade-in plus a slide.
     */
    private void addAnimators(List<Animator> animators, boolean enabled, TextView captionView, int captionState, int oldState, int newState) {
        if(captionView != null && enabled) {
            if(captionState == newState || captionState == oldState) {
                boolean captionVisible = captionState == newState;
                float alpha = captionVisible?1.0F:0.0F;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, new float[]{alpha});
                alphaAnimator.setDuration(167L);
                alphaAnimator.setInterpolator(Interpolators.FADE_INTERPOLATOR);
                animators.add(alphaAnimator);
                if(captionState == newState) {
                    float translationYStart = -this.captionTranslationY;
                    float translationYEnd = 0.0F;
                    ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, new float[]{translationYStart, translationYEnd});
                    translationYAnimator.setDuration(217L);
                    translationYAnimator.setInterpolator(Interpolators.SLIDE_INTERPOLATOR);
                    animators.add(translationYAnimator);
                }
            }
        }

    }

    /**
     * Aligns the caption row with the EditText and does nothing unless both exist. At font scale
     * 1.3 or more, start, end and top padding come from the 1.3 dimensions; otherwise start and
     * end copy the EditText's own padding and top uses the default dimension. Example: scale 1.0
     * and an EditText start padding of 16px give the row a start padding of 16px.
     */
    public final void updateIndicatorPadding() {
        if(this.indicatorArea != null) {
            if(this.textInputLayout.editText != null) {
                EditText editText = this.textInputLayout.editText;
                boolean isTextScaleLargerThan1_3 = this.context.getResources().getConfiguration().fontScale >= 1.3F;
                LinearLayout indicatorArea = this.indicatorArea;
                int paddingStart = ViewHelper.getPaddingStart(editText);
                int paddingHorizontalDimen = isTextScaleLargerThan1_3 ? this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal) : paddingStart;
                int paddingTopResId = R.dimen.material_helper_text_font_1_3_padding_top;
                int paddingTopDimen = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
                int paddingTopResource = isTextScaleLargerThan1_3 ? this.context.getResources().getDimensionPixelSize(paddingTopResId) : paddingTopDimen;
                int paddingHorizontalDimen1 = R.dimen.material_helper_text_font_1_3_padding_horizontal;
                int paddingEnd = ViewHelper.getPaddingEnd(editText);
                int paddingEndDimen = isTextScaleLargerThan1_3 ? this.context.getResources().getDimensionPixelSize(paddingHorizontalDimen1) : paddingEnd;
                int paddingBottom = 0;
                ViewHelper.setPaddingRelative(indicatorArea, paddingHorizontalDimen, paddingTopResource, paddingEndDimen, paddingBottom);
            }
        }
    }

    public final void addHelperView(TextView textView, int index) {
        // The first call builds the row: a horizontal LinearLayout added at MATCH_PARENT width and
        // WRAP_CONTENT height, holding a FrameLayout of width 0 and weight 1 that takes all space
        // left over by later views.
        if(this.indicatorArea == null && this.errorViewContainer == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(0);
            this.textInputLayout.addView(this.indicatorArea, -1, -2);
            this.errorViewContainer = new FrameLayout(this.context);
            android.widget.LinearLayout.LayoutParams errorViewContainerParams = new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F);
            this.indicatorArea.addView(this.errorViewContainer, errorViewContainerParams);
            if (this.textInputLayout.editText != null) {
                this.updateIndicatorPadding();
            }
        }

        // Slots 0 and 1 share the FrameLayout, so their views overlap in one place; any other
        // index is appended after it at its wrapped size.
        if(index != 0 && index != 1) {
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView(textView, params);
        } else {
            this.errorViewContainer.setVisibility(0);
            this.errorViewContainer.addView(textView);
        }

        this.indicatorArea.setVisibility(0);
        ++this.helperViewCount;
    }

    /**
     * Must be given the same index used in addHelperView so the view is removed from the parent it
     * was put in. Does nothing if the row was never built; otherwise the count drops even if the
     * view was not found.
     */
    public final void removeHelperView(TextView textView, int index) {
        if(this.indicatorArea != null) {
            if((index == 0 || index == 1) && this.errorViewContainer != null) {
                this.errorViewContainer.removeView(textView);
            } else {
                this.indicatorArea.removeView(textView);
            }

            --this.helperViewCount;
            if (this.helperViewCount == 0) {
                this.indicatorArea.setVisibility(8);
            }
        }
    }

    /**
     * Uses targetState, so it reports true as soon as an error is chosen, even before its fade-in
     * has finished.
     */
    public final boolean isErrorShowing() {
        return this.targetState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }
}
