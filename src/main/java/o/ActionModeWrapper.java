package o;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends BaseActionMode implements MenuModel.Callback {
   private ActionContextBar toolbar;
   private Context context;
   private boolean finished;
   private BaseActionMode.Callback callback;
   private MenuModel menu;
   private WeakReference<View> customViewRef;
   private boolean titleOptional;

   public ActionModeWrapper(Context context, ActionContextBar toolbar, BaseActionMode.Callback callback, boolean titleOptional) {
      this.context = context;
      this.toolbar = toolbar;
      this.callback = callback;
      MenuModel menu = new MenuModel(toolbar.getContext());
      menu.defaultShowAsAction = 1;
      this.menu = menu;
      // Item selections and menu mode changes come back to this wrapper, which forwards them to
      // the callback.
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
   public final void setTitleOptional(boolean titleOptional) {
      super.setTitleOptional(titleOptional);
      this.toolbar.setTitleOptional(titleOptional);
   }

   @Override
   public final boolean isTitleOptional() {
      // Reads the toolbar's flag, which setTitleOptional keeps in step.
      return this.toolbar.titleOptional;
   }

   @Override
   public final void setCustomView(View view) {
      this.toolbar.setCustomView(view);
      // Only a weak reference is kept, so this wrapper never keeps the view alive and
      // getCustomView may return null later.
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
      // The finished flag makes finish idempotent, so onDestroyActionMode fires at most once
      // however often finish is called.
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
      return this.toolbar.title;
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.toolbar.subtitle;
   }

   @Override
   public final View getCustomView() {
      View view;
      // Null when no view was set, when null was set, or when the view was already collected.
      if (this.customViewRef != null) {
         view = this.customViewRef.get();
      } else {
         view = null;
      }

      return view;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A new inflater on each call, bound to the toolbar's context rather than the one passed in.
      return new CompatMenuInflater(this.toolbar.getContext());
   }

   @Override
   public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem item) {
      return this.callback.onActionItemClicked(this, item);
   }

   @Override
   public final void onMenuModeChange(MenuModel menuModel) {
      // The menu is re-prepared before the overflow opens, so the overflow shows the current
      // items.
      this.callback.onPrepareActionMode(this, this.menu);
      this.toolbar.showOverflowMenu();
   }
}
