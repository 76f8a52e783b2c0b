/*
 * Shows a MenuBuilder's items as a single-level dropdown list anchored to a view, using a
 * ListMenuPopup fed by a MenuAdapter. show() wires the popup's dismiss, click and key listeners,
 * registers a global-layout listener and an attach-state listener on the anchor, measures the
 * content width once and displays the list with an optional header. onDismiss flags the instance
 * as dismissed, closes the menu, removes those listeners and notifies the dismiss listener; after
 * that, show() throws, so an instance is shown for one session only. Choosing a submenu opens it
 * in a nested MenuPopupHelper that takes over the dismiss listener.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.R;

import java.lang.ref.WeakReference;

final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, View.OnKeyListener {
    /**
     * Row layout handed to the MenuAdapter built in the constructor.
     */
    private static final int itemLayout = R.layout.abc_popup_menu_item_layout;
    private View anchorView;
    private MenuPresenter.Callback callback;
    private final MenuAdapter adapter;
    private final Context context;
    /**
     * Set only in onDismiss and never cleared; isShowing() and show() both check it, so a
     * dismissed instance reports not showing and refuses to show again.
     */
    private boolean dismissed;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Passed to the popup in show() and read in onSubMenuSelected to detect right alignment.
     */
    private int dropDownGravity = 0;
    private final boolean forceOverflow;
    /**
     * Acts only while showing and non-modal: dismisses when the shown anchor is null or no longer
     * shown, otherwise calls show() on the popup again to apply the new layout.
     */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (StandardMenuPopup.this.isShowing() && !StandardMenuPopup.this.popup.isModal()) {
                View view = StandardMenuPopup.this.shownAnchor;
                if (view == null || !view.isShown()) {
                    StandardMenuPopup.this.dismiss();
                } else {
                    StandardMenuPopup.this.popup.show();
                }
            }
        }
    };
    /**
     * Width limit handed to measureMenuWidth: the larger of half the display width and the
     * abc_config_prefDialogWidth dimension; e.g. a 1080px-wide display with a 580px dimension
     * gives max(540, 580) = 580.
     */
    private final int maxWidth;
    private final MenuBuilder menuBuilder;
    /**
     * Cleared by updateMenuView so the next show() measures menuWidth again after the items
     * change.
     */
    private boolean menuWidthMeasured;
    private int menuWidth;
    final ListMenuPopup popup;
    private boolean showHeader;
    /**
     * Anchor captured at show() time; listeners, onDismiss and submenus use it rather than
     * anchorView, which setAnchorView can replace later.
     */
    View shownAnchor;
    /**
     * When the anchor leaves its window, removes the layout listener, first taking a fresh
     * observer from the view if the saved one is no longer alive, then unregisters itself so it
     * runs at most once per attachment.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public final void onViewAttachedToWindow(View view) {
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            ViewTreeObserver viewTreeObserver = StandardMenuPopup.this.treeObserver;
            if (viewTreeObserver != null) {
                if (!viewTreeObserver.isAlive()) {
                    StandardMenuPopup.this.treeObserver = view.getViewTreeObserver();
                }
                StandardMenuPopup.this.treeObserver.removeGlobalOnLayoutListener(StandardMenuPopup.this.globalLayoutListener);
            }
            view.removeOnAttachStateChangeListener(this);
        }
    };
    /**
     * Observer the layout listener was added to; null means none is registered, which show()
     * checks to avoid adding it twice and onDismiss restores.
     */
    ViewTreeObserver treeObserver;
    private final int xOffset;
    private final int yOffset;

    @Override
    public final void addMenu(MenuBuilder menu) {
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        // Forces width measurement at the next show() and asks the adapter to rebuild its rows for
        // the changed menu.
        this.menuWidthMeasured = false;
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setGravity(int gravity) {
        this.dropDownGravity = gravity;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.popup.setHorizontalOffset(offset);
    }

    @Override
    public final void setVerticalOffset(int offset) {
        this.popup.setVerticalOffset(offset);
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showHeader = showTitle;
    }

    @Override
    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void setForceShowIcon(boolean forceShowIcon) {
        // Written straight into the adapter, so it applies on the adapter's next row rebuild.
        this.adapter.forceShowIcon = forceShowIcon;
    }

    @Override
    public final void dismiss() {
        // A no-op unless isShowing(), so calling it before show() or after dismissal does nothing.
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public final void setCallback(MenuPresenter.Callback presenterCallback) {
        this.callback = presenterCallback;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // Submenus without visible items are not handled and return false.
        if (subMenu.hasVisibleItems()) {
            MenuPopupHelper helper = new MenuPopupHelper(this.context, subMenu, this.shownAnchor, this.forceOverflow, this.xOffset, this.yOffset);
            MenuPresenter.Callback presenterCallback = this.callback;
            // The callback and icon choice are set on the helper and, if it already has a popup,
            // on that popup as well, so both paths see the same values.
            helper.presenterCallback = presenterCallback;
            MenuPopup helperPopup = helper.popup;
            if (helperPopup != null) {
                helperPopup.setCallback(presenterCallback);
            }
            boolean preserveIconSpacing = MenuPopup.shouldPreserveIconSpacing(subMenu);
            helper.forceShowIcon = preserveIconSpacing;
            MenuPopup iconPopup = helper.popup;
            if (iconPopup != null) {
                iconPopup.setForceShowIcon(preserveIconSpacing);
            }
            helper.onDismissListener = this.dismissListener;
            // Moved to the helper and cleared here, so the listener fires when the submenu closes
            // rather than from this popup's own onDismiss.
            this.dismissListener = null;
            this.menuBuilder.close(false);
            // The submenu starts from this popup's offsets; e.g. horizontal offset 0 with a
            // right-aligned 200px-wide anchor becomes 200.
            int horizontalOffset = this.popup.getHorizontalOffset();
            int verticalOffset = this.popup.getVerticalOffset();
            // Right-aligned menus open their submenu past the anchor's right edge.
            if ((Gravity.getAbsoluteGravity(this.dropDownGravity, ViewUtils.getLayoutDirection(this.anchorView)) & 7) == 5) {
                horizontalOffset += this.anchorView.getWidth();
            }
            MenuPopup shownPopup = helper.popup;
            // The helper is shown only if its popup is not already showing; without an anchor it
            // cannot show, so the submenu is reported as not handled.
            if (shownPopup == null || !shownPopup.isShowing()) {
                if (helper.anchorView == null) {
                    return false;
                }
                helper.showPopup(horizontalOffset, verticalOffset, true, true);
            }
            MenuPresenter.Callback openCallback = this.callback;
            if (openCallback != null) {
                openCallback.onOpenSubMenu(subMenu);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Only this popup's own menu is acted on: it is dismissed and the close is forwarded to
        // the presenter callback; closes of other menus are ignored.
        if (menu == this.menuBuilder) {
            dismiss();
            MenuPresenter.Callback closeCallback = this.callback;
            if (closeCallback != null) {
                closeCallback.onCloseMenu(menu, allMenusAreClosing);
            }
        }
    }

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int xOffset, int yOffset, boolean forceOverflow) {
        this.context = context;
        this.menuBuilder = menu;
        this.forceOverflow = forceOverflow;
        this.adapter = new MenuAdapter(menu, LayoutInflater.from(context), forceOverflow, itemLayout);
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        Resources resources = context.getResources();
        // Uses the larger of half the display width and the dialog-width dimension as the
        // measuring limit.
        this.maxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchorView = anchorView;
        this.popup = new ListMenuPopup(context, xOffset, yOffset);
        // Registers this presenter on the menu through a weak reference, so the menu's list does
        // not keep the popup alive; presentersChanged is set after initForMenu.
        menu.presenters.add(new WeakReference(this));
        initForMenu(context, menu);
        menu.presentersChanged = true;
    }

    @Override
    public final void show() {
        // Does nothing if already showing; throws if this instance was dismissed before or no
        // anchor has been set.
        if (!isShowing()) {
            if (this.dismissed || this.anchorView == null) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
            this.shownAnchor = this.anchorView;
            this.popup.setOnDismissListener(this);
            this.popup.setOnItemClickListener(this);
            this.popup.setModal(true);
            View view = this.shownAnchor;
            // The layout listener is added only when no observer is stored yet, so repeated show()
            // calls do not register it twice.
            boolean addLayoutListener = this.treeObserver == null;
            this.treeObserver = view.getViewTreeObserver();
            if (addLayoutListener) {
                this.treeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
            }
            view.addOnAttachStateChangeListener(this.attachStateListener);
            this.popup.setAnchorView(view);
            this.popup.setDropDownGravity(this.dropDownGravity);
            // Measured at most once until updateMenuView resets the flag, with maxWidth given as
            // the limit.
            if (!this.menuWidthMeasured) {
                this.menuWidth = measureMenuWidth(this.adapter, this.context, this.maxWidth);
                this.menuWidthMeasured = true;
            }
            this.popup.setContentWidth(this.menuWidth);
            this.popup.setInputMethodMode(2);
            this.popup.setEpicenterBounds(this.epicenterBounds);
            // The first show() comes before getListView(), whose list then receives the key
            // listener and header; the second show() follows once the adapter is attached.
            this.popup.show();
            ListView listView = this.popup.getListView();
            listView.setOnKeyListener(this);
            // The header row is added only when titles are enabled and the menu has a header
            // title; it is disabled and passed as non-selectable, so it takes neither clicks nor
            // selection.
            if (this.showHeader && this.menuBuilder.headerTitle != null) {
                FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
                if (textView != null) {
                    textView.setText(this.menuBuilder.headerTitle);
                }
                frameLayout.setEnabled(false);
                listView.addHeaderView(frameLayout, (Object) null, false);
            }
            this.popup.setAdapter(this.adapter);
            this.popup.show();
        }
    }

    @Override
    public final boolean isShowing() {
        // Returns false once dismissed even if the underlying popup still reports showing.
        if (!this.dismissed && this.popup.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver;
        // Runs when the popup closes; it uses shownAnchor, so it relies on show() having set it.
        this.dismissed = true;
        this.menuBuilder.close();
        ViewTreeObserver viewTreeObserver2 = this.treeObserver;
        if (viewTreeObserver2 != null) {
            // A dead observer cannot remove listeners, so the shown anchor's current observer is
            // used instead; treeObserver is then nulled so a later show() would register again.
            if (!viewTreeObserver2.isAlive()) {
                viewTreeObserver = this.shownAnchor.getViewTreeObserver();
            } else {
                viewTreeObserver = this.treeObserver;
            }
            viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.treeObserver = null;
        }
        this.shownAnchor.removeOnAttachStateChangeListener(this.attachStateListener);
        // This is null when onSubMenuSelected has handed the listener to a submenu.
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Consumes only the key-up of the menu key (ACTION_UP 1, KEYCODE_MENU 82) and dismisses;
        // every other key and action is passed on unhandled.
        if (keyEvent.getAction() != 1 || keyCode != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final ListView getListView() {
        // Delegates to the popup, returning the list that show() set up with the key listener,
        // header and adapter.
        return this.popup.getListView();
    }
}
