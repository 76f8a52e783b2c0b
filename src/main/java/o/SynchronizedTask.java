/*
 * Runnable that briefly takes a shared lock's monitor, then attaches that lock to a Resource
 * obtained through MethodDispatcher from the holder's value.
 */
package o;

public final class SynchronizedTask implements Runnable {
    public final Resource.Holder holder;
    public final SharedLock lock;

    @Override
    public final void run() {
        Object[] objArr = new Object[1];
        Resource.Holder holder = this.holder;
    SharedLock lock = this.lock;
    // waits until no other thread holds the lock
    synchronized (lock) {
        }
        // The monitor is already released here, so dispatch and attach run outside it. Dispatch
        // gets the holder's value as its only array element, and its result is cast to Resource.
        objArr[0] = holder.value;
        ((Resource) MethodDispatcher.dispatch(objArr, -290531781, 290531797, (int) System.currentTimeMillis())).attach(lock);
    }

    public SynchronizedTask(Resource.Holder holder, SharedLock lock) {
        this.holder = holder;
    this.lock = lock;
    }
}
