/*
 * Failure listener that ignores every exception it receives, shared through the single INSTANCE
 * behind a private constructor.
 */
package o;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {
    public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
    }

    private NoOpFailureListener() {
    }
}
