/*
 * Supplies fixed numbers to ErrorCountBase and fixed item limits from getMaxItems.
 */
package o;

final class EventListenerCompanion extends ErrorCountBase {
    EventListenerCompanion() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int getMaxItems(int i) {
        return i <= 8 ? 156 : 155;
    }

    @Override
    public final int getMaxItems() {
        return 10;
    }
}
