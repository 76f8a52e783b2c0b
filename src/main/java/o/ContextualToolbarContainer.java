/*
 * Lays out a row or column of ContextualToolbarMenuItem children for a contextual toolbar and
 * animates them in and out. setMenuItems splits the items into start and end groups, adds them as
 * children at zero scale, and records whether the close-button id is among them. onMeasure and
 * onLayout then size and place the two groups from opposite edges, with orientation taken from
 * whether width is at least height. Padding, background and submenu indicators depend on the
 * toolbar position read from the parent and on the submenu flag. ItemsAnimator scales a list of
 * items to full or zero size and reports completion once every animation has ended or been
 * cancelled.
 */
package o;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout.LayoutParams.Position;

import java.util.ArrayList;
import java.util.List;

public final class ContextualToolbarContainer extends ViewGroup {
    /**
     * Fraction of an item subtracted by snapToItemSize, so the snapped length ends three quarters
     * of the way into the last counted item.
     */
    private static final double ITEM_SIZE_FACTOR = 0.25d;
    private static final int MARGIN_DP = 8;
    private int backgroundColor;
    /**
     * 56 dp in pixels. The close button is measured at this size, but onLayout gives it this size
     * only when it is the first visible start item.
     */
    private int closeButtonSize;
    /**
     * Items placed from the end edge, laid out from the far end inward in reverse list order.
     */
    private final List<ContextualToolbarMenuItem> endItems;
    /**
     * True when setMenuItems received an item with the close-button id; getContentLength then
     * counts one slot at closeButtonSize.
     */
    private boolean hasCloseButton;
    private boolean isSubmenu;
    /**
     * 48 dp in pixels, set by initSizes; every item except a leading close button is laid out as a
     * square of this size.
     */
    private int itemSize;
    private final List<ContextualToolbarMenuItem> startItems;

    /**
     * Completes a CompletionEmitter after scaling every item in its list to 1 (show) or 0 (hide)
     * over the given duration. remaining starts at the list size and counts down once per item on
     * either end or cancel, so a cancelled animation does not keep the emitter waiting.
     */
    static final class ItemsAnimator implements CompletionSource {
        private final long duration;
        private CompletionEmitter onDone;
        private int remaining;
        private final boolean show;
        private final List<ContextualToolbarMenuItem> items;

        ItemsAnimator(List<ContextualToolbarMenuItem> list, long duration, boolean show) {
            super();
            this.items = list;
            this.duration = duration;
            this.show = show;
            this.remaining = list.size();
        }

        /**
         * Removes the per-item listener after its callback has run, so it does not stay attached
         * to the item's animator.
         */
        private void clearListener(ContextualToolbarMenuItem contextualToolbarMenuItem) {
            ViewCompatUtils.animate(contextualToolbarMenuItem).setListener((AnimationListener) null);
        }

        @Override
        public final void subscribe(CompletionEmitter emitter) throws Exception {
            // A new subscription completes any emitter stored by an earlier one before replacing
            // it, so that earlier caller is not left waiting.
            CompletionEmitter previous = this.onDone;
            if (previous != null) {
                previous.onComplete();
            }
            // With no items no animation callback would ever fire, so the emitter is completed at
            // once and not stored.
            if (this.items.isEmpty()) {
                emitter.onComplete();
                return;
            }
            onDone = emitter;
            for (ContextualToolbarMenuItem contextualToolbarMenuItem : this.items) {
                ViewCompatUtils.animate(contextualToolbarMenuItem).scaleX(this.show ? 1.0f : 0.0f).scaleY(this.show ? 1.0f : 0.0f).setDuration(this.duration).setInterpolator(new DecelerateInterpolator()).setListener(new AnimationListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(View view) {
                        CompletionEmitter done = ItemsAnimator.this.onDone;
                        if (done != null) {
                            // Example: three items give remaining 3; the third end or cancel
                            // brings it to 0 and completes the emitter.
                            if (--ItemsAnimator.this.remaining == 0) {
                                done.onComplete();
                            }
                        }
                        ItemsAnimator.this.clearListener(contextualToolbarMenuItem);
                    }

                    @Override
                    public final void onAnimationCancel(View view) {
                        CompletionEmitter done = ItemsAnimator.this.onDone;
                        if (done != null) {
                            if (--ItemsAnimator.this.remaining == 0) {
                                done.onComplete();
                            }
                        }
                        ItemsAnimator.this.clearListener(contextualToolbarMenuItem);
                    }
                }).start();
            }
        }
    }

    public ContextualToolbarContainer(Context context) {
        super(context);
        // Initial capacities only; the lists grow as setMenuItems adds items.
        this.startItems = new ArrayList(2);
        this.endItems = new ArrayList(6);
        // Default color until setBackgroundColor is called.
        this.backgroundColor = -16776961;
        this.isSubmenu = false;
        this.itemSize = 0;
        this.closeButtonSize = 0;
        // Converts the fixed dp sizes to pixels for this context's display metrics; until then
        // both sizes are 0.
        initSizes(context);
    }

    /**
     * Gap kept before the first and after the last item. It is 0 only for a TOP-positioned toolbar
     * that is not a submenu when the l6.a check with 540 is false; otherwise it is qq.a applied to
     * MARGIN_DP. getContentLength, onLayout and snapToItemSize all read it, so position or submenu
     * changes affect all three.
     */
    private int getPadding() {
        Position position = getPosition();
        if (position == Position.TOP && !this.isSubmenu && !com.pspdfkit.internal.l6.a(getContext(), 540)) {
            return 0;
        }
        return com.pspdfkit.internal.qq.a(getContext(), MARGIN_DP);
    }

    /**
     * Resolves the toolbar position from the parent, defaulting to TOP. A CoordinatedToolbar
     * parent supplies it through its ToolbarCoordinatorLayout.LayoutParams, using
     * findIgnoreUnknownProperties and falling back to ProtoBufTypeBuilder when that is null. A
     * PositionedToolbar parent reports it directly, and any other parent or missing layout params
     * gives TOP.
     */
    private Position getPosition() {
        Position position = Position.TOP;
        if (getParent() instanceof CoordinatedToolbar) {
            ToolbarCoordinatorLayout.LayoutParams layoutParams = (ToolbarCoordinatorLayout.LayoutParams) ((CoordinatedToolbar) getParent()).getLayoutParams();
            if (layoutParams != null) {
                Position layoutPosition = layoutParams.findIgnoreUnknownProperties;
                if (layoutPosition == null) {
                    layoutPosition = layoutParams.ProtoBufTypeBuilder;
                }
                position = layoutPosition;
            }
            return position;
        } else if (!(getParent() instanceof PositionedToolbar)) {
            return position;
        } else {
            return ((PositionedToolbar) getParent()).getToolbarPosition();
        }
    }

    private void initSizes(Context context) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these are 48 dp and 56 dp converted to pixels
        // and truncated.
        this.itemSize = (int) TypedValue.applyDimension(1, 48.0f, context.getResources().getDisplayMetrics());
        this.closeButtonSize = (int) TypedValue.applyDimension(1, 56.0f, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a new list, start items first then end items, so callers can keep iterating it while
     * setMenuItems clears the backing lists.
     */
    public final List<ContextualToolbarMenuItem> getAllMenuItems() {
        ArrayList arrayList = new ArrayList(this.startItems.size() + this.endItems.size());
        arrayList.addAll(this.startItems);
        arrayList.addAll(this.endItems);
        return arrayList;
    }

    /**
     * Length along the main axis needed for all children. One slot is closeButtonSize when a close
     * button exists, each other child takes itemSize, and padding is added at both ends. Example
     * with four children, a close button, itemSize 48, closeButtonSize 56 and padding 8: 3*48 + 56
     * + 16 = 216. GONE children are counted too.
     */
    final int getContentLength() {
        int size = this.itemSize;
        int childCount = getChildCount();
        boolean closeButton = this.hasCloseButton;
        int firstSize = this.itemSize;
        if (closeButton) {
            firstSize = this.closeButtonSize;
        }
        return (childCount - 1) * size + firstSize + (getPadding() << 1);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x;
        int y;
        int size;
        if (changed) {
            updateBackground();
        }
        // Orientation comes from the current size: width at least height lays items along x,
        // otherwise along y. The cross axis is centered and clamped at 0.
        boolean horizontal = getWidth() >= getHeight();
        int padding = getPadding();
        int endIndex = 0;
        int startIndex = 0;
        boolean closeButtonSeen = false;
        for (ContextualToolbarMenuItem next : this.startItems) {
            // Visibility 8 is View.GONE; gone items take no slot and do not advance the index.
            if (next.getVisibility() != 8) {
                // Only a close button in the first visible start slot gets the larger size; a
                // close button elsewhere is laid out at itemSize.
                if (next.getId() == com.pspdfkit.R.id.pspdf__toolbar_close_button && startIndex == 0) {
                    size = this.closeButtonSize;
                    closeButtonSeen = true;
                } else {
                    size = this.itemSize;
                }
                // Items following the larger close button are shifted by the size difference.
                int offset = (closeButtonSeen && startIndex > 0) ? this.closeButtonSize - size : 0;
                if (horizontal) {
                    // Example with padding 8, itemSize 48 and closeButtonSize 56: the close button
                    // spans 8..64, and the next item gets offset 8 and starts at 8 + 48 + 8 = 64.
                    x = padding + (startIndex * size) + offset;
                } else {
                    x = Math.max((getWidth() - size) / 2, 0);
                }
                if (horizontal) {
                    y = Math.max(0, (getHeight() - size) / 2);
                } else {
                    y = (startIndex * size) + padding + offset;
                }
                next.layout(x, y, x + size, size + y);
                startIndex++;
            }
        }
        // End items are walked from the last entry backwards, so the last item in the list sits
        // nearest the end edge. Example: width 300, itemSize 48 and padding 8 place the first
        // visible one at x = 300 - 48 - 8 = 244 and the next at 196.
        for (int index = this.endItems.size() - 1; index >= 0; index--) {
            ContextualToolbarMenuItem contextualToolbarMenuItem = this.endItems.get(index);
            if (contextualToolbarMenuItem.getVisibility() != 8) {
                if (horizontal) {
                    x = (getWidth() - (this.itemSize * (endIndex + 1))) - padding;
                } else {
                    x = Math.max((getWidth() - this.itemSize) / 2, 0);
                }
                if (horizontal) {
                    y = Math.max(0, (getHeight() - this.itemSize) / 2);
                } else {
                    y = (getHeight() - (this.itemSize * (endIndex + 1))) - padding;
                }
                contextualToolbarMenuItem.layout(x, y, this.itemSize + x, this.itemSize + y);
                endIndex++;
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes start from the same content length. For each axis, AT_MOST (Integer.MIN_VALUE)
        // caps it at the offered size, UNSPECIFIED (0) uses it as is, and EXACTLY keeps the
        // offered size. Example: content 216 with AT_MOST 180 measures 180.
        int contentLength = getContentLength();
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mode != Integer.MIN_VALUE) {
            if (mode == 0) {
                size = contentLength;
            }
        } else {
            size = Math.min(size, contentLength);
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != Integer.MIN_VALUE) {
            if (heightMode != 0) {
                contentLength = heightSize;
            }
        } else {
            contentLength = Math.min(heightSize, contentLength);
        }
        setMeasuredDimension(size, contentLength);
        // 1073741824 is MeasureSpec.EXACTLY, so every child is measured as a square: close buttons
        // at closeButtonSize, others at itemSize. Each child is cast to ContextualToolbarMenuItem,
        // so every child must be one.
        int itemSpec = View.MeasureSpec.makeMeasureSpec(this.itemSize, 1073741824);
        int closeButtonSpec = View.MeasureSpec.makeMeasureSpec(this.closeButtonSize, 1073741824);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            ContextualToolbarMenuItem contextualToolbarMenuItem = (ContextualToolbarMenuItem) getChildAt(index);
            if (contextualToolbarMenuItem.getId() == com.pspdfkit.R.id.pspdf__toolbar_close_button) {
                contextualToolbarMenuItem.measure(closeButtonSpec, closeButtonSpec);
            } else {
                contextualToolbarMenuItem.measure(itemSpec, itemSpec);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Stores the color rather than applying it directly, because updateBackground chooses
        // between a plain color, a transparent background and a rounded drawable.
        this.backgroundColor = color;
        updateBackground();
    }

    public final void setIsSubmenu(boolean isSubmenu) {
        // The submenu flag changes padding, and requestLayout re-runs measure and layout so the
        // new padding takes effect.
        this.isSubmenu = isSubmenu;
        requestLayout();
    }

    /**
     * Replaces the children with the given list. The old items are captured before the lists are
     * cleared so they can still be detached afterwards.
     */
    public final void setMenuItems(List<ContextualToolbarMenuItem> list) {
        List<ContextualToolbarMenuItem> allMenuItems = getAllMenuItems();
        this.startItems.clear();
        this.endItems.clear();
        this.hasCloseButton = false;
        for (ContextualToolbarMenuItem next : list) {
            // The flag is ORed across the loop, so any one close-button item in the list sets it.
            this.hasCloseButton = (next.getId() == com.pspdfkit.R.id.pspdf__toolbar_close_button) | this.hasCloseButton;
            // The Position stored in setIconSize decides the group: START goes to startItems, any
            // other value to endItems.
            if (next.setIconSize == ContextualToolbarMenuItem.Position.START) {
                this.startItems.add(next);
            } else {
                this.endItems.add(next);
            }
        }
        for (ContextualToolbarMenuItem oldItem : allMenuItems) {
            removeView(oldItem);
            // Removed items get scale 1 back, so they are full size if reused elsewhere.
            oldItem.setScaleX(1.0f);
            oldItem.setScaleY(1.0f);
        }
        for (ContextualToolbarMenuItem newItem : list) {
            // An item must be detached from any previous parent before addView. This also covers
            // items from the old list, which were removed just above. New items start at scale 0,
            // so they stay invisible until scaled up, for example by an ItemsAnimator with show
            // set.
            if (newItem.getParent() != null) {
                ((ViewGroup) newItem.getParent()).removeView(newItem);
            }
            newItem.setScaleX(0.0f);
            newItem.setScaleY(0.0f);
            addView(newItem);
        }
    }

    /**
     * Called from onLayout when bounds change and from setBackgroundColor. A submenu gets a
     * transparent background, a horizontal toolbar the plain color, and a vertical one a rounded
     * rectangle.
     */
    private void updateBackground() {
        Position position = getPosition();
        if (this.isSubmenu) {
            super.setBackgroundColor(0);
        } else if (getWidth() >= getHeight() && !this.isSubmenu) {
            super.setBackgroundColor(this.backgroundColor);
        } else {
            // Vertical toolbars get a rounded background.
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Shape 0 is GradientDrawable.RECTANGLE; the eight radii are x/y pairs for the four
            // corners, given in pixels.
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadii(new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f});
            gradientDrawable.setColor(this.backgroundColor);
            ViewCompatUtils.setBackground(this, gradientDrawable);
        }
        for (ContextualToolbarMenuItem next : getAllMenuItems()) {
            // Submenu indicators go to the bottom right for TOP and LEFT, to the bottom left for
            // RIGHT, and are hidden for any other position. effectTypeIsVoIP is called on each
            // item after its field is set.
            if (position == Position.TOP || position == Position.LEFT) {
                next.setCurrentDocument = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_RIGHT;
            } else if (position == Position.RIGHT) {
                next.setCurrentDocument = ContextualToolbarMenuItem.SubmenuIndicatorPosition.BOTTOM_LEFT;
            } else {
                next.setCurrentDocument = ContextualToolbarMenuItem.SubmenuIndicatorPosition.NONE;
            }
            next.effectTypeIsVoIP();
        }
    }

    /**
     * Same initialization as the single-argument constructor; the attributes are passed only to
     * the superclass.
     */
    public ContextualToolbarContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.startItems = new ArrayList(2);
        this.endItems = new ArrayList(6);
        this.backgroundColor = -16776961;
        this.isSubmenu = false;
        this.itemSize = 0;
        this.closeButtonSize = 0;
        initSizes(context);
    }

    public ContextualToolbarContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.startItems = new ArrayList(2);
        this.endItems = new ArrayList(6);
        this.backgroundColor = -16776961;
        this.isSubmenu = false;
        this.itemSize = 0;
        this.closeButtonSize = 0;
        initSizes(context);
    }

    /**
     * Rounds a length down to whole items after padding, then drops a quarter of the last one.
     * Example: length 216, padding 8 and itemSize 48 give floor(208 / 48) = 4, then (4 - 0.25) *
     * 48 + 8 = 188.
     */
    final int snapToItemSize(int length) {
        return (int) (((double) (((int) Math.floor(((double) (length - getPadding())) / ((double) this.itemSize))) - ITEM_SIZE_FACTOR) * ((double) this.itemSize) + ((double) getPadding())));
    }
}
