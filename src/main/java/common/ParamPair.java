package common;

/**
 * One param that PrireRoFunction.addParam(s) puts into a function's params.
 */
public class ParamPair<K, V> {
    public final K key;
    public final V value;

    public ParamPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
