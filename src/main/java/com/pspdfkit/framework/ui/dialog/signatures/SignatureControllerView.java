/*
 * Shows three color buttons stacked on one spot, each tinted with a color from the theme style,
 * with only the selected one opaque. A tap while collapsed fans them out sideways (mirrored for
 * right-to-left layouts) with fade-in animations. A tap while expanded makes the tapped button the
 * selection, reports its color to the listener and collapses the rest. Layout gives all three
 * buttons the same rectangle, so every spread comes from the animated translationX.
 * setCurrentlySelectedColor syncs the selection from outside, and detaching clears the listener.
 */
package com.pspdfkit.framework.ui.dialog.signatures;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pspdfkit.framework.ViewUtils;
import com.prirero.eventspace.R;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.CompletableSubject;

import java.util.HashMap;
import java.util.Map;

import lib.Completable;
import lib.Consumer;
import lib.Disposable;
import lib.ObjectHelper;
import lib.ResourceIds;
import lib.ViewAnimations;

/**
 * Displays a couple of buttons that can be used to select a signature pen color.
 */
public class SignatureControllerView extends ViewGroup implements View.OnClickListener {

    /** Default style resource. */
    private static final int DEF_STYLE_RES = R.style.PSPDFKit_SignatureLayout;
    /**
     * Theme attribute checked first for the style; DEF_STYLE_RES applies when the theme leaves it
     * unset.
     */
    private static final int DEF_STYLE_ATTR = R.attr.pspdf__signatureControllerStyle;

    /**
     * The ResourceIds.Styleable.signatureLayout*Color constants index into this attribute array.
     */
    private static final int[] ATTRS = ResourceIds.Styleable.signatureLayout;

    /**
     * Called only when a tap confirms a choice in the expanded state, with the tapped button's
     * color.
     */
    public interface ColorSelectionListener {
        void onColorSelected(int color);
    }

    private FloatingActionButton firstColorButton;
    private FloatingActionButton secondColorButton;
    private FloatingActionButton thirdColorButton;
    /**
     * Pixel sizes read from dimension resources in initViews and truncated to int.
     */
    private int buttonSize;
    private int spacing;
    private int buttonMargin;

    /**
     * The button whose color is current; it is brought to front so it covers the others in the
     * shared rectangle.
     */
    FloatingActionButton selectedButton;

    /**
     * Flips on each tap of a color button and decides whether a tap expands or collapses.
     */
    private boolean expanded = false;

    /**
     * Maps each button to its color, for the listener callback and for the reverse lookup in
     * setCurrentlySelectedColor.
     */
    private Map<FloatingActionButton, Integer> colorByButton = new HashMap<>(3);

    public SignatureControllerView(final Context context) {
        super(context);
        initViews(context);
    }

    public SignatureControllerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SignatureControllerView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        buttonMargin = (int) getResources().getDimension(R.dimen.pspdf__signature_add_drawing_button_margin);
        spacing = (int) getResources().getDimension(R.dimen.pspdf__color_button_spacing);
        buttonSize = (int) getResources().getDimension(R.dimen.pspdf__color_button_size);

        // The AttributeSet is passed as null, so the colors come only from the theme and default
        // style, not from the view's XML attributes.
        final TypedArray styleAttributes = context.getTheme().obtainStyledAttributes(null, ATTRS, DEF_STYLE_ATTR, DEF_STYLE_RES);
        final int firstColor = styleAttributes.getColor(ResourceIds.Styleable.signatureLayoutFirstColor, Color.BLACK);
        final int secondColor = styleAttributes.getColor(ResourceIds.Styleable.signatureLayoutSecondColor, Color.RED);
        final int thirdColor = styleAttributes.getColor(ResourceIds.Styleable.signatureLayoutThirdColor, Color.BLUE);
        styleAttributes.recycle();

        firstColorButton = new FloatingActionButton(context);
        firstColorButton.setBackgroundTintList(ColorStateList.valueOf(firstColor));
        firstColorButton.setOnClickListener(this);
        colorByButton.put(firstColorButton, firstColor);
        addView(firstColorButton);

        secondColorButton = new FloatingActionButton(context);
        secondColorButton.setBackgroundTintList(ColorStateList.valueOf(secondColor));
        secondColorButton.setOnClickListener(this);
        colorByButton.put(secondColorButton, secondColor);
        addView(secondColorButton);

        thirdColorButton = new FloatingActionButton(context);
        thirdColorButton.setBackgroundTintList(ColorStateList.valueOf(thirdColor));
        thirdColorButton.setOnClickListener(this);
        colorByButton.put(thirdColorButton, thirdColor);
        addView(thirdColorButton);

        // The first color is the default selection; it is put on top because all three buttons are
        // laid out in one place.
        selectedButton = firstColorButton;
        selectedButton.bringToFront();

        // Only the selected button is visible initially.
        secondColorButton.setAlpha(0f);
        thirdColorButton.setAlpha(0f);
    }

    @Override
    public void onClick(final View v) {
        if (v == firstColorButton || v == secondColorButton || v == thirdColorButton) {
            if (expanded) {
                // Collapse if we already are in expanded state.
                selectedButton = (FloatingActionButton) v;
                if (listener != null) {
                    // Every button is in the map, so the unboxed Integer cannot be null here.
                    listener.onColorSelected(colorByButton.get(v));
                }
                expanded = false;
                // All buttons slide back to zero translation; only the new selection stays opaque.
                final Completable first = fadeOut(firstColorButton, firstColorButton == selectedButton);
                final Completable second = fadeOut(secondColorButton, secondColorButton == selectedButton);
                ObjectHelper.requireNonNull(second, "other is null");
                final Completable firstAndSecond = Completable.mergeArray(first, second);
                final Completable third = fadeOut(thirdColorButton, thirdColorButton == selectedButton);
                ObjectHelper.requireNonNull(third, "other is null");
                // Subscribing starts the merged animations; each fade's animation only starts when
                // subscribed, so without this call nothing would move.
                Completable.mergeArray(firstAndSecond, third).subscribe();
            } else {
                // Expand if we are not expanded and one of the color selection FABs has been tapped.
                expanded = true;
                final Completable first = fadeIn(firstColorButton, 0);
                // With buttonSize 40 and spacing 8, the offsets are 0, 48 and 96 pixels, so the
                // buttons sit side by side with 8 pixels between them.
                final Completable second = fadeIn(secondColorButton, buttonSize + spacing);
                ObjectHelper.requireNonNull(second, "other is null");
                final Completable firstAndSecond = Completable.mergeArray(first, second);
                final Completable third = fadeIn(thirdColorButton, (buttonSize + spacing) * 2);
                ObjectHelper.requireNonNull(third, "other is null");
                Completable.mergeArray(firstAndSecond, third).subscribe();
            }
        }
        // Moves the tapped view to the top of the drawing order; after a collapse this keeps the
        // new selection over the hidden buttons.
        v.bringToFront();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener on detach; a view that is attached again needs setListener called
        // again.
        listener = null;
    }

    /**
     * Returns a Completable that animates only once subscribed and completes from the animation's
     * end action. The distance is in pixels and is negated for right-to-left layouts so the
     * buttons fan to the left.
     */
    private Completable fadeIn(final FloatingActionButton button, final int distance) {
        final boolean isRTL = ViewUtils.isRtl(getContext());
        final CompletableSubject subject = CompletableSubject.create();
        final Consumer<Disposable> runnable = (disposable) ->
                ViewAnimations.animate(button)
                        .translationX(isRTL ? (float) -distance : distance)
                        .alpha(1f)
                        .setDuration(300L)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(subject::onComplete);
        // Only the subscribe callback does anything; the other lifecycle hooks are no-ops.
        return subject.doOnLifecycle(runnable, Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    /**
     * Moves the button back to its resting position, keeping it visible only if {@code visible} is set.
     */
    private Completable fadeOut(final FloatingActionButton button, final boolean visible) {
        final CompletableSubject subject = CompletableSubject.create();
        final Consumer<Disposable> runnable = (disposable) ->
                ViewAnimations.animate(button)
                        .translationX(0f)
                        .alpha(visible ? 1f : 0f)
                        .setDuration(300L)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(subject::onComplete);
        return subject.doOnLifecycle(runnable, Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // buttonMargin serves as both the side and the top inset.
        final int horizontalPadding = buttonMargin;
        final int left;
        final int right;
        if (ViewUtils.isRtl(getContext())) {
            // For RTL place the buttons on the right.
            right = getMeasuredWidth() - horizontalPadding;
            left = right - buttonSize;
        } else {
            left = horizontalPadding;
            right = left + buttonSize;
        }

        final int topPadding = buttonMargin;
        final int bottom = topPadding + buttonSize;

        // Identical bounds for all three; fadeIn's translationX is what separates them.
        firstColorButton.layout(left, topPadding, right, bottom);
        secondColorButton.layout(left, topPadding, right, bottom);
        thirdColorButton.layout(left, topPadding, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int itemSize = buttonSize;
        final int childCount = getChildCount();
        final int totalHeight = itemSize + buttonMargin * 2;
        // With three children, buttonSize 40, spacing 8 and buttonMargin 16: 120 + 16 + 32 = 168,
        // just enough for the fully fanned row plus margins.
        final int desiredWidth = childCount * buttonSize + spacing * 2 + buttonMargin * 2;
        // resolveSizeAndState keeps the desired size unless the parent's measure spec forces or
        // caps it.
        setMeasuredDimension(ViewGroup.resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                ViewGroup.resolveSizeAndState(totalHeight, heightMeasureSpec, 0));
    }

    /**
     * Select the button for the color {@code color}.
     */
    public void setCurrentlySelectedColor(final int color) {
        // If no button has this color, the selection and alphas stay unchanged. If colors repeat,
        // the match visited last wins, in the HashMap's unspecified order.
        for (final Map.Entry<FloatingActionButton, Integer> buttonAndColor : colorByButton.entrySet()) {
            // getValue() is unboxed, so the colors are compared by value.
            if (buttonAndColor.getValue() == color) {
                if (!expanded) {
                    // When collapsed only the selected button is opaque.
                    selectedButton.setAlpha(0f);
                    buttonAndColor.getKey().setAlpha(1f);
                }
                selectedButton = buttonAndColor.getKey();
                selectedButton.bringToFront();
            }
        }
    }

    /**
     * May be null, either before setListener is called or after detach; onClick checks for this
     * before calling it.
     */
    ColorSelectionListener listener;

    /**
     * Replaces any earlier listener; null turns callbacks off.
     */
    public void setListener(final ColorSelectionListener listener) {
        this.listener = listener;
    }
}
