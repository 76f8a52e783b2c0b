/*
 * Declares no members of its own beyond ViewPager.OnPageChangeListener.
 */
package o;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {

}
