package common

import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * A LiveData its producer publishes to from any thread. Values published on the main thread are
 * set at once, so a Loading followed by a result is never merged into the result alone.
 */
class ResultLiveData<T> : LiveData<T>() {
    fun publish(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
