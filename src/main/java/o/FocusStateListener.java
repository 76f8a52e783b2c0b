package o;

public interface FocusStateListener extends ProviderHolder {
    void onFocusStateChanged(FocusStatus state);
}
