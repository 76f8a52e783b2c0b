package common;

/**
 * A screen that names itself for tracking (fragments, dialogs and activities).
 */
public interface ViewNameProvider {
    String getViewName();
}
