package o;

/**
 * Video enabled state.
 */
public abstract class VideoEnabledState extends BaseState {

    /**
     * A plain public field, read and written directly with no synchronization.
     */
    public boolean enabled;
}
