/*
 * A fixed budget whose limit and maximum both return 1024 * 1024 = 1,048,576, while the current
 * size stays zero because nothing here assigns it.
 */
package o;

public final class MemoryBudget implements SizeLimits {

    private long maxSize = 1024 * 1024;
    private long currentSize;

    @Override
    public final long getSizeLimit() {
        return maxSize;
    }

    @Override
    public final long getMaxSize() {
        return maxSize;
    }

    @Override
    public final long getCurrentSize() {
        return currentSize;
    }

}
