/*
 * Toggle state with enabled and checked flags that can be reset, plus a callback taking a Composer
 * and an Integer.
 */
package o;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ToggleListener {
   void reset();

   boolean isEnabled();

   boolean isChecked();

   void setOnToggle(Function2<? super Composer, ? super Integer, Unit> onToggle);
}
