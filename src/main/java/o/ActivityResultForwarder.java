package o;

import androidx.activity.result.ActivityResultCallback;

import com.prirero.android.PrireRoActivity;

public final class ActivityResultForwarder
        implements ActivityResultCallback<Object> {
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
