package o;

import androidx.lifecycle.LiveData;

/**
 * Adds no state; both overrides pass the value straight on to LiveData unchanged.
 */
public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData(T t) {
        super(t);
    }

    public MutableLiveData() {
    }

    @Override
    public void BuiltInFictitiousFunctionClassFactory(T t) {
        super.BuiltInFictitiousFunctionClassFactory(t);
    }

    @Override
    public void ProtoBufTypeBuilder(T t) {
        super.ProtoBufTypeBuilder(t);
    }
}
