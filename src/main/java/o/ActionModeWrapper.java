/*
 * Adapts an action mode onto an ActionBarContextView. Title, subtitle, title-optional and
 * custom-view calls go to that view, while menu events and lifecycle go to the supplied
 * ActionMode.Callback. The constructor creates a MenuBuilder and registers this wrapper as its
 * callback. Item selection therefore reaches onActionItemClicked, and a menu mode change re-runs
 * onPrepareActionMode before the overflow menu is shown. finish is guarded so onDestroyActionMode
 * runs at most once.
 */
package o;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
   private ActionBarContextView toolbar;
   private Context context;
   private boolean finished;
   private ActionMode.Callback callback;
   private MenuBuilder menu;
   private WeakReference<View> customViewRef;
   private boolean titleOptional;

   public ActionModeWrapper(Context context, ActionBarContextView toolbar, ActionMode.Callback callback, boolean titleOptional) {
      this.context = context;
      this.toolbar = toolbar;
      this.callback = callback;
      MenuBuilder menu = new MenuBuilder(toolbar.getContext());
      // Items added without their own show-as-action setting get 1, the if-room setting.
      menu.setDefaultShowAsAction(1);
      this.menu = menu;
      // Without this registration, item clicks and mode changes would never reach
      // onMenuItemSelected and onMenuModeChange below, and so never reach the callback.
      this.menu.setCallback(this);
      this.titleOptional = titleOptional;
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.toolbar.setTitle(title);
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.toolbar.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      String title = this.context.getString(resId);
      this.toolbar.setTitle(title);
   }

   @Override
   public final void setSubtitle(int resId) {
      String subtitle = this.context.getString(resId);
      this.toolbar.setSubtitle(subtitle);
   }

   @Override
   public final void setTitleOptionalHint(boolean titleOptional) {
      // The hint is recorded by the superclass and also pushed to the view, which is what
      // isTitleOptional reads back.
      super.setTitleOptionalHint(titleOptional);
      this.toolbar.setTitleOptional(titleOptional);
   }

   @Override
   public final boolean isTitleOptional() {
      return this.toolbar.isTitleOptional();
   }

   @Override
   public final void setCustomView(View view) {
      this.toolbar.setCustomView(view);
      // Only a weak reference is kept, so if the view is collected, getCustomView returns null
      // even though the toolbar was given it. A null argument clears the reference.
      WeakReference<View> ref;
      if (view != null) {
         ref = new WeakReference<>(view);
      } else {
         ref = null;
      }

      this.customViewRef = ref;
   }

   @Override
   public final void invalidate() {
      this.callback.onPrepareActionMode(this, this.menu);
   }

   @Override
   public final void finish() {
      // Repeated finish calls become no-ops after the first, so the callback's destroy hook fires
      // once.
      if (!this.finished) {
         this.finished = true;
         this.callback.onDestroyActionMode(this);
      }
   }

   @Override
   public final Menu getMenu() {
      return this.menu;
   }

   @Override
   public final CharSequence getTitle() {
      return this.toolbar.getTitle();
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.toolbar.getSubtitle();
   }

   @Override
   public final View getCustomView() {
      View view;
      if (this.customViewRef != null) {
         view = this.customViewRef.get();
      } else {
         view = null;
      }

      return view;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A fresh inflater is built on each call from the toolbar's context, not the stored context.
      return new SupportMenuInflater(this.toolbar.getContext());
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem item) {
      return this.callback.onActionItemClicked(this, item);
   }

   @Override
   public final void onMenuModeChange(MenuBuilder menuModel) {
      // The callback re-prepares the menu before the overflow menu is opened, so it can adjust
      // items for the new mode.
      this.callback.onPrepareActionMode(this, this.menu);
      this.toolbar.showOverflowMenu();
   }
}
