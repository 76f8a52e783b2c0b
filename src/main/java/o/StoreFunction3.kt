/*
 * Offsets a viewport from the zoom state and, when maxSizeEnabled is on and zoom.flag is off, also
 * sets its scale and blur.
 */
package o

public class StoreFunction3(private val zoom: ZoomState, private val maxSizeEnabled: Boolean) : Function1<Viewport, Unit> {

  public override fun invoke(frame: Viewport) {
    frame.setOffset(zoom.current.value - scaled(frame.blur()));
    if (maxSizeEnabled && !zoom.flag.value) {
      val inst = Scales.factor();
      val f = zoom.current.value / zoom.max.value;
      // For current 2 and max 4, f is 0.5, and whatever fit returns is clamped into 0..1.
      val next = inst.fit(f).coerceIn(0f, 1f);
      frame.setScale(next);
      frame.setBlur(next);
    }
  }
}
