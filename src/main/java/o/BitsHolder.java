package o;

/**
 * Declares no fields or methods, and only code in package o can create it.
 */
final class BitsHolder implements Marker {
    BitsHolder() {
    }
}
