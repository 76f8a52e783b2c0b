/*
 * A filter whose answer is fixed at construction: apply, whatever its source, and isAllowed both
 * return the stored flag.
 */
package o;

final class ConstantFilter extends FilterBase {
    private final boolean value;

    public ConstantFilter(boolean z) {
        super(null);
        this.value = z;
    }

    @Override
    public final boolean apply(Source source) {
        return this.value;
    }

    @Override
    public final boolean isAllowed() {
        return this.value;
    }
}
