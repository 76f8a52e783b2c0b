/*
 * Orders TimedFeature objects by ascending timestamp using Long.compare, and any other argument
 * type throws ClassCastException.
 */
package o;

import java.util.Comparator;

public final class FeatureTimestampComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        TimedFeature timedFeature1 = (TimedFeature) o1;
        TimedFeature timedFeature2 = (TimedFeature) o2;
        return Long.compare(timedFeature1.timestamp, timedFeature2.timestamp);
    }
}
