/*
 * Declares a drawing-layer interface with no implementation here. Callers pass position and size
 * as packed long values and apply all visual properties in one setProperties call. They supply
 * drawing commands through record and paint the layer into a Canvas with drawTo. The interface
 * enforces no call order.
 */
package o;

import androidx.compose.ui.geometry.MutableRect;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface RenderLayer {
   void setPosition(long position);

   void setSize(long size);

   void setProperties(float scaleX, float scaleY, float alpha, float translationX, float translationY, float shadowElevation, float rotationX, float rotationY, float rotationZ, float cameraDistance, long transformOrigin, Shape shape, boolean clip, RenderEffect renderEffect, long ambientShadowColor, long spotShadowColor, int compositingStrategy, LayoutDirection layoutDirection, Density density);

   void invalidate();

   void drawInto(MutableRect bounds, boolean inverse);

   void startRecording();

   void record(Function1<? super Canvas, Unit> drawBlock, Function0<Unit> invalidateBlock);

   void discardDisplayList();

   boolean isInside(long position);

   void drawTo(Canvas canvas);

   long getOffset(long point, boolean inverse);
}
