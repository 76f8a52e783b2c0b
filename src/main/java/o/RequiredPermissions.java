/*
 * An empty class implementing SplashScreenController.Marker, with no state or behavior.
 */
package o;

public final class RequiredPermissions implements SplashScreenController.Marker {
}
