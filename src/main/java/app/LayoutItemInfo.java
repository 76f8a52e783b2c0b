/*
 * Describes a laid-out item by index, offset and size supplied by subclasses; toString formats all
 * three.
 */
package app;

public abstract class LayoutItemInfo {
    @Override
    public String toString() {
        // For index 2, offset 40 and size 100 the result is SnapperLayoutItemInfo(index=2,
        // offset=40, size=100).
        int index = getIndex();
        int offset = getOffset();
        int size = getSize();
        StringBuilder sb = new StringBuilder();
        sb.append("SnapperLayoutItemInfo(index=");
        sb.append(index);
        sb.append(", offset=");
        sb.append(offset);
        sb.append(", size=");
        sb.append(size);
        sb.append(")");
        return sb.toString();
    }

    public abstract int getIndex();

    public abstract int getOffset();

    public abstract int getSize();
}
