/*
 * Removes output sizes that compare below 320 by 240, but only when the quirk lookup found an
 * entry and that quirk is enabled.
 */
package o;

import android.util.Size;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MinimumSizeFilter {
    private static final Size MIN_SIZE = new Size(320, 240);
    private static final Comparator<Size> SIZE_COMPARATOR = new SizeComparator();
    private final MinimumSizeQuirk flagProvider = Quirks.get(MinimumSizeQuirk.class);

    // Drops every size below MIN_SIZE while the quirk is present and enabled.
    public Size[] filterSizes(Size[] output) {
        MinimumSizeQuirk quirk = this.flagProvider;
        if (quirk != null && MinimumSizeQuirk.isEnabled()) {
            List<Size> ret = new ArrayList<>();
            for (Size size : output) {
                // Sizes that compare equal to the minimum are kept, and the input order is
                // preserved.
                if (SIZE_COMPARATOR.compare(size, MIN_SIZE) >= 0) {
                    ret.add(size);
                }
            }
            return (Size[]) ret.toArray(new Size[0]);
        }
        // Without the quirk, the same array comes back unchanged rather than as a copy.
        return output;
    }
}
