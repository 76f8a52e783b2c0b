/*
 * Empty package-private class that has only a no-argument constructor and no state.
 */
package o;

class Disabled {
    Disabled() {
    }
}
