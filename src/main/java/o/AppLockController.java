package o;

/** The app lock as its screens see it. */
public interface AppLockController {

    /** Told once the set-lock screen has been dismissed. */
    interface SetLockListener {
        void onSetLockDismissed();
    }
}
