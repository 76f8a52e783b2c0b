/*
 * Exposes one shared Object created at class load, plus fail(), which always throws
 * UnsupportedOperationException.
 */
package o;

public final class Sentinel
{
    private static final Object instance;
    
    static {
        instance = new Object();
    }
    
    public static final Object getInstance() {
        return Sentinel.instance;
    }
    
    public static final Void fail() {
        throw new UnsupportedOperationException();
    }
}
