/*
 * Contract for a ScriptEntry getter and two loads whose results come back through a Callback's
 * onStart and onResult.
 */
package o;

import com.prirero.android.lock.data.LockProperties;

public interface ScriptStrategy {

    public interface Callback<T> {
        void onResult(T t);

        void onStart();
    }

    ScriptEntry getEntry();

    void loadEntry(Callback<LockProperties> callback);

    void loadEntry(ScriptEntry scriptEntry, Callback<ScriptEntry> callback);
}
