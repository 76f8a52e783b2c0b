/*
 * Adapts an analytics event callback to an ApplicationInfo, so that events are processed on that
 * object's executor rather than on the thread that raised them.
 */
package o;

public final class MagnifierSourceCenter implements FirebaseAnalyticsEvent.Callback {
    public final ApplicationInfo appInfo;

    public MagnifierSourceCenter(ApplicationInfo applicationInfo) {
        this.appInfo = applicationInfo;
    }

    // Hands the event to the application info on its executor.
    @Override
    public final void onEvent(final FirebaseAnalyticsEvent.Event event) {
        // The field is copied to a final local so that the anonymous Runnable can capture it.
        final ApplicationInfo applicationInfo = this.appInfo;
        applicationInfo.executor.execute(new Runnable() {
            @Override
            public final void run() {
                applicationInfo.handleEvent(event);
            }
        });
    }
}
