package o;

import com.prirero.android.PrireRoActivity;

public final class ActivityResultForwarder
        implements ActivityResultListener {
    public ActivityResultForwarder() {
    }

    /**
     * The result object is ignored; every call only triggers
     * PrireRoActivity.handleActivityResult().
     */
    @Override
    public final void onActivityResult(Object result) {
        PrireRoActivity.handleActivityResult();
    }
}
