/*
 * Combines any number of Combinable parts by wrapping them all in a new DrawerKtModalDrawer1.
 */
package o;

public final class ResponseBodyCompanionasResponseBody1 implements DrawerKtModalDrawer2 {
    @Override
    public final Combinable combine(Combinable... parts) {
        return new DrawerKtModalDrawer1(parts);
    }
}
