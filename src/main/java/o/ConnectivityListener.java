/*
 * Callback interface whose single method, toViewConnectivity, takes no arguments.
 */
package o;

public interface ConnectivityListener {
    void toViewConnectivity();
}
