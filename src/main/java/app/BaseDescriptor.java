/*
 * Holds two integer fields, tag and sizeOfInstance, which toString prints as BaseDescriptor{tag=…,
 * sizeOfInstance=…}.
 */
package app;

public abstract class BaseDescriptor
{
    int tag;
    int sizeOfInstance;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("BaseDescriptor");
        sb.append("{tag=").append(this.tag);
        sb.append(", sizeOfInstance=").append(this.sizeOfInstance);
        sb.append('}');
        return sb.toString();
    }
}
