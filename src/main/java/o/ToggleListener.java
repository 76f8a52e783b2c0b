package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ToggleListener {
   void reset();

   boolean isEnabled();

   boolean isChecked();

   void setOnToggle(Function2<? super ToggleSource, ? super Integer, Unit> onToggle);
}
