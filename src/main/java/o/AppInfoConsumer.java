/*
 * Passes the details of the held ApplicationInfo to each AppInfoSource.Listener that a
 * ListenerGroup hands to invoke.
 */
package o;

public final class AppInfoConsumer implements ListenerGroup.Action {
    public final ApplicationInfo info;

    @Override
    public final void invoke(Object target) {
        ((AppInfoSource.Listener) target).onAppInfoChanged(this.info.details);
    }

    public AppInfoConsumer(ApplicationInfo info2) {
        this.info = info2;
    }
}
