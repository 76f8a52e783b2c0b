/*
 * Wraps a TypedArray together with its Context to read drawable and color attributes. When an
 * attribute holds a resource id, the value is loaded through AppCompat resource loaders. Otherwise
 * getDrawable and getColorStateList fall back to the TypedArray's own getters.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;

public final class StyledAttributes {
   public final Context context;
   public TypedValue typedValue;
   public final TypedArray typedArray;

   public StyledAttributes(Context context, TypedArray typedArray) {
      this.context = context;
      this.typedArray = typedArray;
   }

   public final Drawable getDrawable(int index) {
      // Checking hasValue first sends absent attributes straight to the fallback. A resource id of
      // 0 means the value is not a resource reference, so it is read directly instead.
      if (this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if (resourceId != 0) {
            return AppCompatResources.getDrawable(this.context, resourceId);
         }
      }

      // For an absent attribute the TypedArray getter returns null.
      return this.typedArray.getDrawable(index);
   }

   /**
    * Unlike getDrawable there is no TypedArray fallback, so a missing attribute or a non-reference
    * value gives null.
    */
   public final Drawable getDrawableFromResource(int index) {
      if (this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if (resourceId != 0) {
            return ResourceManagerInternal.get().getDrawable(this.context, resourceId);
         }
      }

      return null;
   }

   public final ColorStateList getColorStateList(int index) {
      if (this.typedArray.hasValue(index)) {
         int resourceId = this.typedArray.getResourceId(index, 0);
         if (resourceId != 0) {
            ColorStateList colors = AppCompatResources.getColorStateList(this.context, resourceId);
            // A null from AppCompat falls through to the TypedArray lookup below instead of being
            // returned.
            if (colors != null) {
               return colors;
            }
         }
      }

      return this.typedArray.getColorStateList(index);
   }
}
