package o;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

final class SwitchableLiveData<T> extends MediatorLiveData<T> {

    private LiveData<T> source;

    final void setSource(LiveData<T> liveData) {
        LiveData<T> current = this.source;
        // The previous source is detached first, so only one source feeds this LiveData at a
        // time.
        if (current != null) {
            super.removeSource(current);
        }

        this.source = liveData;

        SwitchableLiveData<T> thiz = this;
        super.addSource(liveData, input -> thiz.setValue(input));
    }

    @Override public final T getValue() {
        LiveData<T> source = this.source;
        // Reads the current source's value directly; null while no source is set.
        return source == null ? null : source.getValue();
    }
}
