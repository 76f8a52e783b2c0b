/*
 * Moves a view so it sits offsetTop and offsetLeft away from its recorded initial position.
 */
package o;

import androidx.core.view.ViewCompat;
import android.view.View;

final class ViewOffsetHelper {

  final View view;

  int initialTop;
  int initialLeft;

  int offsetTop;
  private int offsetLeft;

  boolean verticalEnabled = true;
  private boolean horizontalEnabled = true;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  void applyOffsets() {
    // Example: initialTop 100, current top 110, offsetTop 30 gives a shift of 20, leaving top at
    // 130.
    ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - initialTop));
    ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - initialLeft));
  }
}
