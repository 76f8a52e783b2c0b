/*
 * Deferred call whose run() passes the captured event's key and value to the stored TlsVersions'
 * apply, so the work can be queued as a Runnable.
 */
package o;

public final class TlsVersionsTask implements Runnable
{
    public final TlsVersions.Event event;
    public final TlsVersions versions;
    
    public TlsVersionsTask(final TlsVersions.Event event, final TlsVersions versions) {
        this.event = event;
        this.versions = versions;
    }
    
    @Override
    public final void run() {
        this.versions.apply(this.event.key, this.event.value);
    }
}
