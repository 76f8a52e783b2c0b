/*
 * Holds one ServiceState, created in the constructor and never replaced.
 */
package o;

public final class ServiceHolder {
    public final ServiceState service;

    public ServiceHolder() {
        ServiceState state = new ServiceState();
        this.service = state;
    }
}
