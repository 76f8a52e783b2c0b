package app

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A view model's one-off event (an error, a sent message, a call to start): each value reaches
 * the observers once, so a screen made again does not see it a second time.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private var pending = false
    private var version = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var seen = if (pending) version - 1 else version
        super.observe(owner) { value ->
            if (seen != version) {
                seen = version
                pending = false
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        version++
        pending = true
        super.setValue(value)
    }
}
